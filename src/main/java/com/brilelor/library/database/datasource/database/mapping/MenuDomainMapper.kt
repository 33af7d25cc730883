/*
 * Turns domain menu objects into flat database entity rows, one row type per level from menu down
 * to option item. Each mapping copies fields one-to-one and ties a row to its parent only through
 * the parent id that the domain object already carries. Child lists are not written here, so each
 * level must be saved on its own.
 */
package com.brilelor.library.database.datasource.database.mapping

import com.brilelor.base.core.view.model.Menu2
import com.brilelor.library.database.datasource.database.model.MenuEntity

fun Menu2.toMenuEntity() = MenuEntity(
    id = id,
    lastModified = lastModified.toString(),
)

fun Menu2.Category.toCategoryEntity() = MenuEntity.CategoryEntity(
    id = id,
    menuId = menuId,
    name = name,
    orderPosition = orderPosition,
)

fun Menu2.Item.toItemEntity() = MenuEntity.ItemEntity(
    id = id,
    categoryId = categoryId,
    name = name,
    description = description,
    price = price.toPlainString(),
    stock = stock,
    orderPosition = orderPosition,
    labels = labels,
)

fun Menu2.Option.toOptionEntity() = MenuEntity.OptionEntity(
    id = id,
    itemId = itemId,
    name = name,
    minChoices = minChoices,
    maxChoices = maxChoices,
    orderPosition = orderPosition,
)

fun Menu2.Option.OptionItem.toOptionItemEntity() = MenuEntity.OptionItemEntity(
    id = id,
    optionId = optionId,
    name = name,
    price = price.toPlainString(),
    orderPosition = orderPosition,
    labels = labels,
)

/**
 * The write mappings above under the names SaveCategoryUseCase calls them by.
 */
object MenuEntityWriteMapper {
    fun toCategoryEntity(category: Menu2.Category): MenuEntity.CategoryEntity = category.toCategoryEntity()
    fun toItemEntity(item: Menu2.Item): MenuEntity.ItemEntity = item.toItemEntity()
}
