/*
 * Holds the editor's menu and a pending category order; a non-empty order marks the menu as
 * repositioned.
 */
package com.brilelor.feature.menu.editor.viewmodel.menu

import com.brilelor.base.core.view.model.Menu2 as Menu

data class EditorMenuState(
    val menu: Menu,
    val repositionedItems: List<Menu.Category> = emptyList()
) {

    val repositioned = repositionedItems.isNotEmpty()

}
