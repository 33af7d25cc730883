/*
 * Moves one element of a list to a new index and returns the new order, or an empty list when that
 * order equals the original one. Each move builds on the last repositioned list, or on the
 * original list when that is empty.
 */
package com.brilelor.feature.menu.editor.usecase

import app.usecase.BaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RepositionItemUseCase<T> @Inject constructor(
    private val dispatcher: CoroutineDispatcher
) :
    BaseUseCase<RepositionItemUseCase.Result<T>, RepositionItemUseCase.Argument<T>>() {

    override suspend fun onExecute(argument: Argument<T>) {
        // An empty list is returned when the new order equals the original one
        val repositionedItems = withContext(dispatcher) {
            with(argument) {
                repositionedItems.takeIf { it.isNotEmpty() } ?: originalItems
            }.toMutableList().apply {
                // Example: from [A, B, C], moving C to 0 gives [C, A, B]; moving it back to 2
                // matches the original, so the result is empty.
                remove(argument.item)
                add(argument.newPosition, argument.item)
            }.takeIf {
                it != argument.originalItems
            } ?: (emptyList())
        }
        setResult(Result(repositionedItems))
    }

    data class Argument<out T>(
        val newPosition: Int,
        val item: T,
        val originalItems: List<T>,
        val repositionedItems: List<T>
    )

    data class Result<out T>(
        val newRepositionedItems: List<T>
    )
}
