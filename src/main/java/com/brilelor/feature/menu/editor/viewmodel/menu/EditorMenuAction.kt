/*
 * The inputs the menu editor view model accepts: save, reset, load a menu by id, and move one
 * category to a new position.
 */
package com.brilelor.feature.menu.editor.viewmodel.menu

import com.brilelor.base.core.view.model.Menu2 as Menu

sealed class EditorMenuAction {

    object SaveAction : EditorMenuAction()

    object ResetAction : EditorMenuAction()

    data class LoadMenu(val id: Long) : EditorMenuAction()

    data class ItemMoved(val newPosition: Int, val item: Menu.Category) : EditorMenuAction()

}
