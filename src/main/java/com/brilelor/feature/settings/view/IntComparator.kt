/*
 * Compares Number values by their toInt results, so 1.2 and 1.9 compare equal.
 */
package com.brilelor.feature.settings.view

class IntComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int = compareValues((o1 as Number).toInt(), (o2 as Number).toInt())
}
