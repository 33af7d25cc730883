/*
 * Immutable screen state for copying options onto an item: the item, the options available to
 * copy, the chosen ones and a copied flag.
 */
package com.brilelor.feature.menu.editor.viewmodel.optionCopy

import com.brilelor.base.core.view.model.Menu2 as Menu

data class EditorOptionCopyState(
    val item: Menu.Item,
    val existingOptions: List<Menu.Option>,
    val selectedOptions: Set<Menu.Option> = emptySet(),
    val isCopied: Boolean = false
) {
    /**
     * Computed once per instance, and copy() recomputes it from the new selection.
     */
    val hasSelectedOptions: Boolean = selectedOptions.isNotEmpty()
}
