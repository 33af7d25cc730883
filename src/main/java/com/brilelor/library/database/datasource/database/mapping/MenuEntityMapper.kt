/*
 * Rebuilds the domain menu tree from Room relation objects. toMenu maps each category, each
 * category maps its items, each item maps its options, and each option maps its option items, so
 * one call converts a whole menu. Every level orders its children the same way, and the stored
 * text for time and price is parsed back into typed values.
 */
package com.brilelor.library.database.datasource.database.mapping

import com.brilelor.base.core.view.model.Menu2
import com.brilelor.library.database.datasource.database.model.MenuEntity
import app.format.parsePrice
import app.format.toZonedDateTime

// Each list puts the entries with an order position first, sorted by it, followed by the rest.
fun MenuEntity.MenuWithCategories.toMenu() = Menu2(
    id = menuEntity.id,
    lastModified = menuEntity.lastModified.toZonedDateTime(),
    categories = categoriesWithItems
        .map { it.toCategory() }
        .partition { it.orderPosition != null }
        .let { (sorted, unsorted) -> sorted.sortedBy { it.orderPosition } + unsorted }
)

fun MenuEntity.CategoryWithItems.toCategory() = Menu2.Category(
    id = categoryEntity.id,
    menuId = categoryEntity.menuId,
    name = categoryEntity.name,
    orderPosition = categoryEntity.orderPosition,
    items = itemsWithOptions
        .map { it.toItem() }
        .partition { it.orderPosition != null }
        .let { (sorted, unsorted) -> sorted.sortedBy { it.orderPosition } + unsorted }
)

fun MenuEntity.ItemWithOptions.toItem() = Menu2.Item(
    id = itemEntity.id,
    categoryId = itemEntity.categoryId,
    name = itemEntity.name,
    description = itemEntity.description,
    price = itemEntity.price.parsePrice(),
    stock = itemEntity.stock,
    orderPosition = itemEntity.orderPosition,
    labels = itemEntity.labels,
    options = optionsWithOptionItems
        .map { it.toOption() }
        .partition { it.orderPosition != null }
        .let { (sorted, unsorted) -> sorted.sortedBy { it.orderPosition } + unsorted }
)

/**
 * minChoices and maxChoices are copied unchanged, with no check that one is at most the other.
 */
fun MenuEntity.OptionWithOptionItems.toOption() = Menu2.Option(
    id = optionEntity.id,
    itemId = optionEntity.itemId,
    name = optionEntity.name,
    minChoices = optionEntity.minChoices,
    maxChoices = optionEntity.maxChoices,
    orderPosition = optionEntity.orderPosition,
    items = optionItemEntities
        .map { it.toOptionItem() }
        .partition { it.orderPosition != null }
        .let { (sorted, unsorted) -> sorted.sortedBy { it.orderPosition } + unsorted }
)

/**
 * The stored price string is parsed back with parsePrice, reversing the toPlainString used when
 * saving.
 */
fun MenuEntity.OptionItemEntity.toOptionItem() = Menu2.Option.OptionItem(
    id = id,
    optionId = optionId,
    name = name,
    price = price.parsePrice(),
    orderPosition = orderPosition,
    labels = labels
)

/**
 * The read mappings above, and the write mappings of MenuDomainMapper.kt, under the names the menu
 * use cases call them by.
 */
object MenuEntityMapper {
    // Each function only delegates to the extension of the same meaning, so both ways of calling
    // give identical results.
    fun toMenu(entity: MenuEntity.MenuWithCategories): Menu2 = entity.toMenu()
    fun toCategory(entity: MenuEntity.CategoryWithItems): Menu2.Category = entity.toCategory()
    fun toItem(entity: MenuEntity.ItemWithOptions): Menu2.Item = entity.toItem()
    fun toOption(entity: MenuEntity.OptionWithOptionItems): Menu2.Option = entity.toOption()
    fun toMenuEntity(menu: Menu2): MenuEntity = menu.toMenuEntity()
    fun toCategoryEntity(category: Menu2.Category): MenuEntity.CategoryEntity = category.toCategoryEntity()
    fun toItemEntity(item: Menu2.Item): MenuEntity.ItemEntity = item.toItemEntity()
    fun toOptionEntity(option: Menu2.Option): MenuEntity.OptionEntity = option.toOptionEntity()
    fun toOptionItemEntity(optionItem: Menu2.Option.OptionItem): MenuEntity.OptionItemEntity = optionItem.toOptionItemEntity()
}
