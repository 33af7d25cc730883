/*
 * Immutable snapshot of a category being edited, where the derived flags are computed once from
 * the constructor values, and copy() recomputes them.
 */
package com.brilelor.feature.menu.editor.viewmodel.category

import com.brilelor.base.core.view.model.Menu2

data class EditorCategoryState(
    val menu: Menu2,
    val category: Menu2.Category?,
    val name: String? = category?.name,
    val repositionedItems: List<Menu2.Item> = listOf(),
    val isDeleted: Boolean? = null
) {
    val hasChanges: Boolean = category?.name != name || repositionedItems.isNotEmpty()

    val isUpdated: Boolean = category != null && !hasChanges

    /**
     * A null or blank name blocks saving even when something changed.
     */
    val canSave: Boolean = hasChanges && !name.isNullOrBlank()
}
