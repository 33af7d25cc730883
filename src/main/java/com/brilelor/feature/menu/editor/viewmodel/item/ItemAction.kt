/*
 * Sealed hierarchy of item editor actions: parameterless steps are singleton objects, field edits
 * carry the new value, and reordering carries the option with its target index.
 */
package com.brilelor.feature.menu.editor.viewmodel.item

import com.brilelor.base.core.view.model.Menu2
import java.math.BigDecimal

/**
 * User intents for the item editor.
 */
sealed class EditorItemAction {
    object DeleteItem : EditorItemAction()

    object SaveItem : EditorItemAction()

    object ResetItem : EditorItemAction()

    /**
     * Loads the options of other items that could be copied onto this one.
     */
    object SelectCopyOptions : EditorItemAction()

    data class LoadItem(
        val id: Long,
    ) : EditorItemAction()

    data class ItemNameUpdated(val name: String?) : EditorItemAction()

    data class ItemDescriptionUpdated(val description: String?) : EditorItemAction()

    data class ItemLabelsUpdated(val labels: List<Menu2.DietaryLabel>) : EditorItemAction()

    /**
     * Price is non-null here, although the state's price field allows null.
     */
    data class ItemPriceUpdated(val price: BigDecimal) : EditorItemAction()

    data class ItemStockUpdated(val stock: Int) : EditorItemAction()

    /**
     * The action carries no range check, so newPosition is not validated against the option list.
     */
    data class ItemOptionMoved(
        val newPosition: Int,
        val option: Menu2.Option
    ) : EditorItemAction()
}
