package app.base.state

/**
 * NONE, LOADING and DONE are each tested separately; isNone is true only for NONE.
 */
fun LoadState.isDone() = this == LoadState.DONE

fun LoadState.isLoading() = this == LoadState.LOADING

fun LoadState.isNone() = this == LoadState.NONE
