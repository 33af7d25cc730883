/*
 * Sealed set of category editor actions: parameterless steps are singleton objects, while loading,
 * renaming and moving an item carry their data.
 */
package com.brilelor.feature.menu.editor.viewmodel.category

import com.brilelor.base.core.view.model.Menu2

sealed class CategoryAction {
    object DeleteCategory : CategoryAction()

    object SaveCategory : CategoryAction()

    object ResetCategory : CategoryAction()

    data class LoadCategory(
        val id: Long,
    ) : CategoryAction()

    /**
     * The name is nullable, so a cleared field can be sent.
     */
    data class NameUpdated(val name: String?) : CategoryAction()

    data class ItemMoved(
        val newPosition: Int,
        val item: Menu2.Item
    ) : CategoryAction()
}
