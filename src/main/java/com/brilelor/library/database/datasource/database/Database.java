/*
 * Declares the Room database holding menu and order tables, with type converters for date-time and
 * label values, and exposes one DAO each for menus and orders.
 */
package com.brilelor.library.database.datasource.database;

import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.brilelor.library.database.datasource.database.converter.DateTimeConverter;
import com.brilelor.library.database.datasource.database.converter.LabelConverter;
import com.brilelor.library.database.datasource.database.dao.MenuDao;
import com.brilelor.library.database.datasource.database.dao.OrderDao;
import com.brilelor.library.database.datasource.database.model.MenuEntity;
import com.brilelor.library.database.datasource.database.model.OrderEntity;

/**
 * Every entity listed here becomes a table; changing this list or any entity's columns needs the
 * version raised, and Room then needs a migration or a destructive fallback in the builder for
 * existing version 2 databases.
 */
@androidx.room.Database(
	entities = {
		MenuEntity.class,
		MenuEntity.CategoryEntity.class,
		MenuEntity.ItemEntity.class,
		MenuEntity.OptionEntity.class,
		MenuEntity.OptionItemEntity.class,
		OrderEntity.class,
		OrderEntity.DeliveryEntity.class,
		OrderEntity.BasketEntity.class,
		OrderEntity.BasketItemEntity.class,
		OrderEntity.MenuItemEntity.class,
		OrderEntity.MenuOptionEntity.class,
		OrderEntity.MenuOptionItemEntity.class,
		OrderEntity.SelectedOptionsEntity.class,
		OrderEntity.SelectedOptionItemsEntity.class,
		OrderEntity.TransactionEntity.class
	},
	version = 2
)
@TypeConverters(value = {DateTimeConverter.class, LabelConverter.class})
public abstract class Database extends RoomDatabase {
	public abstract MenuDao menuDao();

	public abstract OrderDao ordersDao();
}
