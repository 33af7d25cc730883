/*
 * Immutable snapshot of an item being edited within its category, with editable fields defaulting
 * to the stored item's values and flags derived once at construction.
 */
package com.brilelor.feature.menu.editor.viewmodel.item

import com.brilelor.base.core.view.model.Menu2
import java.math.BigDecimal

data class EditorItemState(
    val category: Menu2.Category,
    val item: Menu2.Item?,
    val existingOptions: List<Menu2.Option> = listOf(),
    val name: String? = item?.name,
    val description: String? = item?.description,
    val price: BigDecimal? = item?.price,
    val stock: Int = item?.stock ?: -1,
    val labels: List<Menu2.DietaryLabel> = item?.labels ?: listOf(),
    val repositionedItems: List<Menu2.Option> = listOf(),
    val isDeleted: Boolean? = null
) {
    val hasChanges: Boolean = name != item?.name
            || description != item?.description
            || price != item?.price
            || stock != (item?.stock ?: -1)
            || labels != item?.labels.orEmpty()
            || repositionedItems.isNotEmpty()

    val isUpdated: Boolean = item != null && !hasChanges

    val canSave: Boolean = hasChanges && !name.isNullOrBlank()
}
