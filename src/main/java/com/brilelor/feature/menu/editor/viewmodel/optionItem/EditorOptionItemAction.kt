/*
 * User intents for the option-item editor, each dispatched to EditorOptionItemViewModel.onAction,
 * which saves, deletes, resets or updates one field of the form state.
 */
package com.brilelor.feature.menu.editor.viewmodel.optionItem

import com.brilelor.base.core.view.model.Menu2 as Menu
import java.math.BigDecimal

sealed class EditorOptionItemAction {

    object SaveOptionItem : EditorOptionItemAction()

    object DeleteOptionItem : EditorOptionItemAction()

    object ResetOptionItem : EditorOptionItemAction()

    data class LoadOptionItem constructor(val id: Long) : EditorOptionItemAction()

    /**
     * Nullable so the name can be cleared; saving turns null into an empty name.
     */
    data class NameUpdated(val name: String?) : EditorOptionItemAction()

    data class PriceUpdated(val price: BigDecimal) : EditorOptionItemAction()

    data class LabelsUpdated(val labels: List<Menu.DietaryLabel>) : EditorOptionItemAction()

}
