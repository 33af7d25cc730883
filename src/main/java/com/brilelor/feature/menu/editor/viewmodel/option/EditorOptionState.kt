/*
 * Holds the option editor's editable fields, seeded from the option when one is given. It derives
 * flags by comparing those fields with that option; copy() builds a new instance, so the flags are
 * recomputed on each update.
 */
package com.brilelor.feature.menu.editor.viewmodel.option

import com.brilelor.base.core.view.model.Menu2 as Menu

data class EditorOptionState(
    val item: Menu.Item,
    val option: Menu.Option?,
    val name: String? = option?.name,
    val minChoices: Int? = option?.minChoices,
    val maxChoices: Int? = option?.maxChoices,
    val repositionedItems: List<Menu.Option.OptionItem> = emptyList(),
    val isDeleted: Boolean? = null
) {
    /**
     * With a null option, any non-null field or moved item counts as a change.
     */
    val hasChanges = option?.name != name
            || option?.minChoices != minChoices
            || option?.maxChoices != maxChoices
            || repositionedItems.isNotEmpty()

    val isSavedOption = option != null && !hasChanges

    /**
     * An unchanged name never validates; null or blank names fail too.
     */
    val isNameValid = hasChanges && name != null && !name.isBlank()
}
