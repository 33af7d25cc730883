package com.brilelor.feature.menu.editor.viewmodel.item

import com.brilelor.base.core.view.model.Menu2
import java.math.BigDecimal

/**
 * User intents for the item editor; DiscardItem is separate from ResetItem.
 */
internal sealed class ItemAction {
    object DeleteItem : ItemAction()

    object SaveItem : ItemAction()

    object ResetItem : ItemAction()

    object DiscardItem : ItemAction()

    data class LoadItem(
        val id: Long,
    ) : ItemAction()

    data class NameUpdated(val name: String?) : ItemAction()

    data class DescriptionUpdated(val description: String?) : ItemAction()

    data class LabelsUpdated(val labels: List<Menu2.DietaryLabel>) : ItemAction()

    data class PriceUpdated(val price: BigDecimal) : ItemAction()

    /**
     * Stock of -1 matches the editor default for an item with no stock value.
     */
    data class StockUpdated(val stock: Int) : ItemAction()

    /**
     * Carries an option and its target index.
     */
    data class ItemMoved(
        val newPosition: Int,
        val option: Menu2.Option
    ) : ItemAction()
}
