/*
 * Defines the option-copy screen's actions: confirming the copy, and checking or unchecking one
 * option.
 */
package com.brilelor.feature.menu.editor.viewmodel.optionCopy

import com.brilelor.base.core.view.model.Menu2 as Menu

sealed class EditorOptionCopyAction {

    object Confirm : EditorOptionCopyAction()

    data class UpdateSelectedOptionState(val option: Menu.Option, val isChecked: Boolean) :
        EditorOptionCopyAction()
}
