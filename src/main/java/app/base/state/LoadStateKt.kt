/*
 * Equality shortcuts that test a LoadStatus against each of its three values.
 */
package app.base.state

fun LoadStatus.isDone() = this == LoadStatus.DONE

fun LoadStatus.isLoading() = this == LoadStatus.LOADING

fun LoadStatus.isNone() = this == LoadStatus.NONE
