/*
 * Merges a reordered list back into the original list, keeping the new order and appending the
 * originals that the reordering left out. The list work runs in withContext on the injected
 * dispatcher, and the merged list is wrapped in Result.
 */
package com.brilelor.feature.menu.editor.usecase

import app.usecase.BaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateRepositionedItemsUseCase<T> @Inject constructor(
    private val dispatcher: CoroutineDispatcher
): BaseUseCase<UpdateRepositionedItemsUseCase.Result<T>, UpdateRepositionedItemsUseCase.Argument<T>>() {

    override suspend fun onExecute(argument: Argument<T>) {
        val newRepositionedItems = withContext(dispatcher) {

            // An empty reordering yields an empty result, not the original list.
            if (argument.reorderedItems.isEmpty()) {
                return@withContext emptyList()
            }

            // Membership is checked with contains, which uses equals, so each filter scans the
            // other list once for every element.
            val originalItemsSubList = argument.originalItems
                .filter { !argument.reorderedItems.contains(it) }

            val reorderedItemsSubList = argument.reorderedItems
                .filter { !argument.originalItems.contains(it) }

            // Keeps the reordered sequence, drops items missing from the originals and appends the rest.
            return@withContext argument.reorderedItems
                .toMutableList()
                .apply {
                    // Example: originals [a,b,c,d] and reordered [c,x,a] give originalItemsSubList
                    // [b,d] and reorderedItemsSubList [x], so the result is [c,a,b,d].
                    removeAll(reorderedItemsSubList)
                    addAll(originalItemsSubList)
                }
        }

        setResult(Result(newRepositionedItems))
    }

    data class Result<T>(
        val newRepositionedItems: List<T>
    )

    data class Argument<T>(
        val originalItems: List<T>,
        val reorderedItems: List<T>
    )
}
