/*
 * Hands back its constructor's nullable integer unchanged each time it is invoked.
 */
package com.brilelor.feature.menu.editor.view

internal class FixedIntegerSupplier(private val value: Int?) : () -> Int? {

    override fun invoke(): Int? = value
}
