/*
 * Defines the messages the option editor reacts to: plain commands with no data, and data-carrying
 * actions that load an option by id, set its name or choice limits, or move an option item to a
 * new position.
 */
package com.brilelor.feature.menu.editor.viewmodel.option

import com.brilelor.base.core.view.model.Menu2 as Menu

sealed class EditorOptionAction {
    object Cancel : EditorOptionAction()

    object Save : EditorOptionAction()

    object Delete : EditorOptionAction()

    data class LoadOption(val id: Long) : EditorOptionAction()

    data class NameUpdated(val name: String?) : EditorOptionAction()

    data class MinChoicesUpdated(val minChoices: Int?) : EditorOptionAction()

    data class MaxChoicesUpdated(val maxChoices: Int?) : EditorOptionAction()

    data class ItemMoved(val newPosition: Int, val item: Menu.Option.OptionItem) : EditorOptionAction()
}
