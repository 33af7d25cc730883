/*
 * Holds the edit state of one option item: name, price and labels default to the stored item's
 * values, and the derived flags compare the current values back to that item.
 */
package com.brilelor.feature.menu.editor.viewmodel.optionItem

import com.brilelor.base.core.view.model.Menu2
import java.math.BigDecimal

data class EditorOptionItemState(
    val option: Menu2.Option,
    val optionItem: Menu2.Option.OptionItem?,
    val name: String? = optionItem?.name,
    val price: BigDecimal? = optionItem?.price,
    val labels: List<Menu2.DietaryLabel> = optionItem?.labels ?: emptyList(),
    val isDeleted: Boolean? = null,
) {
    val modified: Boolean =
        optionItem?.name != name ||
            optionItem?.price != price ||
            (optionItem?.labels ?: emptyList()) != labels

    /**
     * True only for a stored item whose fields are all unchanged; a new item (null optionItem) is
     * never existing.
     */
    val existing: Boolean =
        optionItem != null && !modified

    /**
     * A name counts as valid only once something differs from the stored values, so an untouched
     * item reports false even when it has a name.
     */
    val hasValidName: Boolean =
        modified && !name.isNullOrBlank()
}
