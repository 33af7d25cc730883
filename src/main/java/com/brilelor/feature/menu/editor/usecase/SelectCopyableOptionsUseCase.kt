/*
 * Returns the existing options whose content matches none of an item's options. Both lists go
 * through sanitize for comparison, while the existing options that remain are returned as
 * originally given.
 */
package com.brilelor.feature.menu.editor.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Menu2.Option
import com.brilelor.base.core.view.model.Menu2.Option.OptionItem
import javax.inject.Inject

class SelectCopyableOptionsUseCase @Inject constructor() :
    BaseUseCase<List<Option>, SelectCopyableOptionsUseCase.Argument>() {

    override suspend fun onExecute(argument: Argument) {
        val allUniqueItemOptions = sanitizeAll(argument.itemOptions)
        // Keys are sanitized copies and values the original options. If two existing options
        // sanitize alike, associateBy keeps the later one, so only one of them can be returned.
        val existingOptionsMap = argument.existingOptions
            .associateBy(keySelector = { sanitize(it) })
            .toMutableMap()

        // Example: existing [A(id 5, items b,a), B] and item option A2(id 9, items a,b) sanitize
        // equally, so A is removed and the result is [B].
        allUniqueItemOptions.forEach {
            if (existingOptionsMap[it] != null) {
                existingOptionsMap.remove(it)
            }
        }

        setResult(existingOptionsMap.values.toList())
    }

    private fun sanitizeAll(options: List<Option>): List<Option> {
        return options.map { sanitize(it) }
    }

    // Clears ids (the option's, its item's and its option items'), positions and choice limits so
    // options can be compared by content only.
    private fun sanitize(option: Option): Option {
        // Items are sorted by name, so two options listing the same items in a different order
        // compare equal.
        return option.copy(
            id = 0,
            itemId = 0,
            items = option.items
                .map { item ->
                    item.copy(
                        id = 0,
                        optionId = 0,
                        orderPosition = null,
                    )
                }
                .sortedWith(OptionSortComparator()),
            orderPosition = null,
            minChoices = 0,
            maxChoices = 0,
        )
    }

    data class Argument(
        val itemOptions: List<Option>,
        val existingOptions: List<Option>
    )

    private class OptionSortComparator: Comparator<OptionItem> {

        override fun compare(first: OptionItem, second: OptionItem): Int {
            return compareValues(first.name, second.name)
        }

    }
}
