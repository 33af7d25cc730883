/*
 * Returns the nullable integer given at construction, null included, on every call.
 */
package com.brilelor.feature.menu.editor.view

internal class FixedIntegerProvider(private val value: Int?) : () -> Int? {

    override fun invoke(): Int? = value
}
