/*
 * Reads and writes a five-table menu tree in SQLite through Room: menus, their categories, items,
 * options and option items, each child row pointing at its parent by id. Every single-row write
 * binds an entity into a prepared statement and runs in its own transaction on Room's transaction
 * dispatcher. The multi-row saves run MenuDao's default bodies under withTransaction, and those
 * bodies call back into the single-row methods. Every tree read runs its top query, gathers the
 * parent ids into a LongSparseArray of empty lists, and lets the loader of the next level fill
 * those lists; each loader but the last first calls the one below it. The row readers at the end
 * turn one cursor row into one entity for both the top queries and the loaders.
 */
package com.brilelor.library.database.datasource.database.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brilelor.base.core.view.model.Menu2.DietaryLabel;
import com.brilelor.library.database.datasource.database.converter.LabelConverter;
import com.brilelor.library.database.datasource.database.model.MenuEntity;
import com.brilelor.library.database.datasource.database.model.MenuEntity.CategoryEntity;
import com.brilelor.library.database.datasource.database.model.MenuEntity.CategoryWithItems;
import com.brilelor.library.database.datasource.database.model.MenuEntity.ItemEntity;
import com.brilelor.library.database.datasource.database.model.MenuEntity.ItemWithOptions;
import com.brilelor.library.database.datasource.database.model.MenuEntity.MenuWithCategories;
import com.brilelor.library.database.datasource.database.model.MenuEntity.OptionEntity;
import com.brilelor.library.database.datasource.database.model.MenuEntity.OptionItemEntity;
import com.brilelor.library.database.datasource.database.model.MenuEntity.OptionWithOptionItems;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room implementation of {@link MenuDao} for the menu tables and their relations, written by hand in
 * the form Room generates (as OrderDaoImpl is), since Room's annotation processor does not run in
 * this build. The SQL of each query is the one given on the MenuDao method; the relation loaders
 * read children by their parent ids with bound IN (...) parameters, in batches of at most
 * RoomDatabase.MAX_BIND_PARAMETER_CNT.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDaoImpl implements MenuDao {
  // Every statement, cursor and transaction in this class goes through this one database.
  private final RoomDatabase __db;

  // One insertion adapter per table. Each keeps a compiled INSERT and binds an entity into it on
  // every call; insertAndReturnId gives back the row id of the insert.
  private final EntityInsertionAdapter<MenuEntity> __insertionAdapterOfMenuEntity;

  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  private final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity;

  private final EntityInsertionAdapter<OptionEntity> __insertionAdapterOfOptionEntity;

  private final EntityInsertionAdapter<OptionItemEntity> __insertionAdapterOfOptionItemEntity;

  // One update adapter per table. handle binds the entity and runs the UPDATE, matching the row by
  // the id bound last.
  private final EntityDeletionOrUpdateAdapter<MenuEntity> __updateAdapterOfMenuEntity;

  private final EntityDeletionOrUpdateAdapter<CategoryEntity> __updateAdapterOfCategoryEntity;

  private final EntityDeletionOrUpdateAdapter<ItemEntity> __updateAdapterOfItemEntity;

  private final EntityDeletionOrUpdateAdapter<OptionEntity> __updateAdapterOfOptionEntity;

  private final EntityDeletionOrUpdateAdapter<OptionItemEntity> __updateAdapterOfOptionItemEntity;

  // Shared statements for the fixed-shape deletes and the stock update. Each call acquires one,
  // binds its arguments and releases it when done, so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOption;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOptionItem;

  private final SharedSQLiteStatement __preparedStmtOfUpdateItemStock;

  // The same converter joins labels into one column on write and splits them back on read, so the
  // stored form is whatever joinLabels produces and splitLabels must read it.
  private final LabelConverter __labelConverter = new LabelConverter();

  public MenuDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuEntity = new EntityInsertionAdapter<MenuEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row untouched and reports -1, which the upsert defaults
        // in MenuDao turn into an update.
        return "INSERT OR IGNORE INTO `menu_table` (`id`,`lastModified`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MenuEntity value) {
        stmt.bindLong(1, value.getId());
        // lastModified is nullable: null goes in as SQL NULL, any other value as text.
        if (value.getLastModified() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastModified());
        }
      }
    };
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `menu_category_table` (`id`,`menuId`,`name`,`orderPosition`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final CategoryEntity value) {
        // Bind positions follow the INSERT's column list: 1 id, 2 menuId, 3 name, 4 orderPosition.
        // Moving a column in one without the other would put values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMenuId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // A category without a position is stored as NULL, not 0, and readPosition keeps the two
        // apart on the way back.
        if (value.getOrderPosition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrderPosition());
        }
      }
    };
    // Eight columns, bound in the order listed. A null name, description, price or position goes
    // in as NULL; id, categoryId and stock are primitives and always go in as numbers.
    this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `menu_item_table` (`id`,`categoryId`,`name`,`description`,`price`,`stock`,`orderPosition`,`labels`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          // Prices are bound as text, so the column keeps the exact string the entity holds.
          stmt.bindString(5, value.getPrice());
        }
        stmt.bindLong(6, value.getStock());
        if (value.getOrderPosition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOrderPosition());
        }
        // The labels list is joined into a single text value; if the converter returns null, the
        // column gets NULL.
        final String _tmp = __labelConverter.joinLabels(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
      }
    };
    // Six columns; itemId ties the option to its item and is the parent key loadOptionsByItemId
    // later groups by.
    this.__insertionAdapterOfOptionEntity = new EntityInsertionAdapter<OptionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `menu_option_table` (`id`,`itemId`,`name`,`minChoices`,`maxChoices`,`orderPosition`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OptionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // minChoices and maxChoices are primitives, so they are never NULL.
        stmt.bindLong(4, value.getMinChoices());
        stmt.bindLong(5, value.getMaxChoices());
        if (value.getOrderPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getOrderPosition());
        }
      }
    };
    // optionId is the parent key loadOptionItemsByOptionId groups by; labels go through the same
    // converter as item labels.
    this.__insertionAdapterOfOptionItemEntity = new EntityInsertionAdapter<OptionItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `menu_option_item_table` (`id`,`optionId`,`name`,`price`,`orderPosition`,`labels`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OptionItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOptionId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        if (value.getOrderPosition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getOrderPosition());
        }
        final String _tmp = __labelConverter.joinLabels(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__updateAdapterOfMenuEntity = new EntityDeletionOrUpdateAdapter<MenuEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by its id, bound again after the new values.
        return "UPDATE OR REPLACE `menu_table` SET `id` = ?,`lastModified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MenuEntity value) {
        // SET id and WHERE id get the same value, so an update rewrites every other column but
        // never moves a row to another id. A MenuEntity whose id has no row changes nothing.
        stmt.bindLong(1, value.getId());
        if (value.getLastModified() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastModified());
        }
        stmt.bindLong(3, value.getId());
      }
    };
    this.__updateAdapterOfCategoryEntity = new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the update breaks a UNIQUE or PRIMARY KEY constraint, SQLite deletes
        // the rows in the way instead of failing the statement.
        return "UPDATE OR REPLACE `menu_category_table` SET `id` = ?,`menuId` = ?,`name` = ?,`orderPosition` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final CategoryEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMenuId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getOrderPosition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrderPosition());
        }
        // The match is the fifth binding, after the four SET values.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__updateAdapterOfItemEntity = new EntityDeletionOrUpdateAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Every item column is written from the entity, stock included.
        return "UPDATE OR REPLACE `menu_item_table` SET `id` = ?,`categoryId` = ?,`name` = ?,`description` = ?,`price` = ?,`stock` = ?,`orderPosition` = ?,`labels` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrice());
        }
        stmt.bindLong(6, value.getStock());
        if (value.getOrderPosition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOrderPosition());
        }
        final String _tmp = __labelConverter.joinLabels(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // The match is the ninth binding, after the eight SET values.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__updateAdapterOfOptionEntity = new EntityDeletionOrUpdateAdapter<OptionEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `menu_option_table` SET `id` = ?,`itemId` = ?,`name` = ?,`minChoices` = ?,`maxChoices` = ?,`orderPosition` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OptionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getMinChoices());
        stmt.bindLong(5, value.getMaxChoices());
        if (value.getOrderPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getOrderPosition());
        }
        // The match is the seventh binding, after the six SET values.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__updateAdapterOfOptionItemEntity = new EntityDeletionOrUpdateAdapter<OptionItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `menu_option_item_table` SET `id` = ?,`optionId` = ?,`name` = ?,`price` = ?,`orderPosition` = ?,`labels` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OptionItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOptionId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        if (value.getOrderPosition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getOrderPosition());
        }
        final String _tmp = __labelConverter.joinLabels(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // The match is the seventh binding here as well.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the one row in menu_category_table with this id; this statement touches no
        // other table.
        final String _query = "DELETE FROM menu_category_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_item_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOption = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_option_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOptionItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_option_item_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateItemStock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only stock, so every other item column stays as stored.
        final String _query = "UPDATE menu_item_table SET stock=? WHERE id = ?";
        return _query;
      }
    };
  }

  // CoroutinesRoom.execute with true runs the Callable on Room's transaction dispatcher and
  // suspends the caller until it finishes; inside a withTransaction block it runs in that block's
  // transaction. setTransactionSuccessful is reached only if the insert does not throw, so a
  // failure is rolled back when endTransaction runs in the finally.
  @Override
  public Object insertMenu(final MenuEntity menu, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMenuEntity.insertAndReturnId(menu);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // An entity whose id matches no row updates nothing and returns normally. The count of changed
  // rows from handle is not passed on, so callers cannot tell the two cases apart.
  @Override
  public Object updateMenu(final MenuEntity menu, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMenuEntity.handle(menu);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same shape as insertMenu for a category row. Called from a tree save, it runs inside that
  // save's transaction rather than committing on its own.
  @Override
  public Object insertCategory(final CategoryEntity category, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCategoryEntity.insertAndReturnId(category);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCategory(final CategoryEntity category, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCategoryEntity.handle(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The item's labels are joined by the converter inside bind, so the conversion runs within this
  // transaction.
  @Override
  public Object insertItem(final ItemEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfItemEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the whole item row; a stock value set through updateItemStock is replaced by the
  // stock this entity carries.
  @Override
  public Object updateItem(final ItemEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfItemEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same shape as insertMenu for an option row; the returned id is the row id, or -1 when nothing
  // was inserted.
  @Override
  public Object insertOption(final OptionEntity option, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfOptionEntity.insertAndReturnId(option);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateOption(final OptionEntity option, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfOptionEntity.handle(option);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same shape as insertMenu for an option-item row, the lowest level of the tree.
  @Override
  public Object insertOptionItem(final OptionItemEntity optionItem, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfOptionItemEntity.insertAndReturnId(optionItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same shape as updateMenu for an option-item row; no matching id means nothing changes.
  @Override
  public Object updateOptionItem(final OptionItemEntity optionItem, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfOptionItemEntity.handle(optionItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertMenu(final MenuEntity menu, final Continuation<? super Unit> $completion) {
    // Runs the interface's default body inside withTransaction, so its separate writes commit or
    // roll back together; nested calls join the outer transaction.
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.upsertMenu(MenuDaoImpl.this, menu, __cont), $completion);
  }

  @Override
  public Object upsertCategory(final CategoryEntity category, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.upsertCategory(MenuDaoImpl.this, category, __cont), $completion);
  }

  @Override
  public Object replaceCategories(final List<CategoryEntity> categories, final Continuation<? super Unit> $completion) {
    // MenuDaoImpl.this is passed as the DAO the default body works on, so each write it makes
    // comes back into this class's insert, update and delete methods.
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.replaceCategories(MenuDaoImpl.this, categories, __cont), $completion);
  }

  @Override
  public Object upsertItem(final ItemEntity item, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.upsertItem(MenuDaoImpl.this, item, __cont), $completion);
  }

  @Override
  public Object replaceItems(final List<ItemEntity> items, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.replaceItems(MenuDaoImpl.this, items, __cont), $completion);
  }

  @Override
  public Object upsertOption(final OptionEntity option, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.upsertOption(MenuDaoImpl.this, option, __cont), $completion);
  }

  @Override
  public Object replaceOptions(final List<OptionEntity> options, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.replaceOptions(MenuDaoImpl.this, options, __cont), $completion);
  }

  @Override
  public Object saveOptionWithOptionItemsTree(final OptionWithOptionItems optionWithOptionItems, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.saveOptionWithOptionItemsTree(MenuDaoImpl.this, optionWithOptionItems, __cont), $completion);
  }

  @Override
  public Object upsertOptionItem(final OptionItemEntity optionItem, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.upsertOptionItem(MenuDaoImpl.this, optionItem, __cont), $completion);
  }

  @Override
  public Object replaceOptionItems(final List<OptionItemEntity> optionItems, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.replaceOptionItems(MenuDaoImpl.this, optionItems, __cont), $completion);
  }

  @Override
  public Object saveMenuWithCategoriesTree(final MenuWithCategories menuWithCategories, final Continuation<? super Unit> $completion) {
    // The whole tree save holds one transaction, so a failure in any of its writes undoes the
    // writes already made in the same call.
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.saveMenuWithCategoriesTree(MenuDaoImpl.this, menuWithCategories, __cont), $completion);
  }

  @Override
  public Object saveCategoryWithItems(final CategoryWithItems categoryWithItems, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.saveCategoryWithItems(MenuDaoImpl.this, categoryWithItems, __cont), $completion);
  }

  @Override
  public Object saveItemWithOptionsTree(final ItemWithOptions itemWithOptions, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> MenuDao.DefaultImpls.saveItemWithOptionsTree(MenuDaoImpl.this, itemWithOptions, __cont), $completion);
  }

  // The statement is acquired and bound before the transaction starts and released only after it
  // ends, in the finally, so it goes back for reuse even if the delete throws.
  @Override
  public Object deleteCategory(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategory.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCategory.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteItem(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // An id with no row deletes nothing and does not throw.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOption(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOption.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOption.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOptionItem(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOptionItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOptionItem.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateItemStock(final long id, final int stock, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemStock.acquire();
        // :stock comes first in the statement, then :id.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, stock);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // Only the stock column changes; an id with no row leaves the table as it is.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateItemStock.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The query has no filter, so the first row read is returned, or null when the table is empty.
   */
  @Override
  public Object getMenu(final Continuation<? super MenuEntity> $completion) {
    // Acquired from Room's shared query pool here, before the Callable runs, and released in its
    // finally after the cursor is closed.
    final String _sql = "SELECT * FROM menu_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<MenuEntity>() {
      @Override
      public MenuEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // getColumnIndexOrThrow turns a missing column into an error here instead of a silent
            // 0 or null.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final MenuEntity _result;
            // With no ORDER BY, which of several rows comes first is left to SQLite.
            if(_cursor.moveToFirst()) {
              _result = readMenu(_cursor, _cursorIndexOfId, _cursorIndexOfLastModified);
            } else {
              _result = null;
            }
            // Marked successful only after the row is read, so a read error ends the transaction
            // unsuccessfully.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The menu row with its whole tree. The main query and all relation queries run in one
   * transaction, so a concurrent write cannot leave a category paired with stale items.
   */
  @Override
  public Object getMenuWithCategories(final Continuation<? super MenuWithCategories> $completion) {
    final String _sql = "SELECT * FROM menu_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<MenuWithCategories>() {
      @Override
      public MenuWithCategories call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            // The keys are collected first so the categories of every menu load in batched IN
            // queries; each menu gets an empty list up front, so a menu without categories reads
            // back with an empty list rather than null.
            final LongSparseArray<ArrayList<CategoryWithItems>> _collectionCategories = new LongSparseArray<ArrayList<CategoryWithItems>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionCategories.get(_tmpKey) == null) {
                _collectionCategories.put(_tmpKey, new ArrayList<CategoryWithItems>());
              }
            }
            // Rewinds the cursor, because the key pass left it after the last row.
            _cursor.moveToPosition(-1);
            // Fills the lists already in the map; the same list objects are looked up again below,
            // so nothing has to be copied back.
            loadCategoriesByMenuId(_collectionCategories);
            final MenuWithCategories _result;
            if(_cursor.moveToFirst()) {
              final MenuEntity _tmpMenu = readMenu(_cursor, _cursorIndexOfId, _cursorIndexOfLastModified);
              ArrayList<CategoryWithItems> _tmpCategories = _collectionCategories.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpCategories == null) {
                _tmpCategories = new ArrayList<CategoryWithItems>();
              }
              // Only the first menu row becomes the result, carrying the categories gathered under
              // its id.
              _result = new MenuWithCategories(_tmpMenu,_tmpCategories);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The category with its items, their options and option items, or null when no row has this id.
   */
  @Override
  public Object getCategoryWithItems(final long id, final Continuation<? super CategoryWithItems> $completion) {
    // The id is bound when the statement is acquired, before the Callable is handed to Room.
    final String _sql = "SELECT * FROM menu_category_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, true, new Callable<CategoryWithItems>() {
      @Override
      public CategoryWithItems call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOrderPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPosition");
            final LongSparseArray<ArrayList<ItemWithOptions>> _collectionItems = new LongSparseArray<ArrayList<ItemWithOptions>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionItems.get(_tmpKey) == null) {
                _collectionItems.put(_tmpKey, new ArrayList<ItemWithOptions>());
              }
            }
            _cursor.moveToPosition(-1);
            // Loads the whole subtree under this category with one query per level: items, then
            // their options, then those options' option items. Example: a category with 5 items of
            // 2 options each takes 4 queries in all, counting this one, as long as no level passes
            // the bind limit.
            loadItemsByCategoryId(_collectionItems);
            final CategoryWithItems _result;
            if(_cursor.moveToFirst()) {
              final CategoryEntity _tmpCategory = readCategory(_cursor, _cursorIndexOfId, _cursorIndexOfMenuId, _cursorIndexOfName, _cursorIndexOfOrderPosition);
              ArrayList<ItemWithOptions> _tmpItems = _collectionItems.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpItems == null) {
                _tmpItems = new ArrayList<ItemWithOptions>();
              }
              _result = new CategoryWithItems(_tmpCategory,_tmpItems);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The item with its options and their option items, or null when no row has this id.
   */
  @Override
  public Object getItemWithOptions(final long id, final Continuation<? super ItemWithOptions> $completion) {
    final String _sql = "SELECT * FROM menu_item_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, true, new Callable<ItemWithOptions>() {
      @Override
      public ItemWithOptions call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
            final int _cursorIndexOfOrderPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPosition");
            final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
            final LongSparseArray<ArrayList<OptionWithOptionItems>> _collectionOptions = new LongSparseArray<ArrayList<OptionWithOptionItems>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionOptions.get(_tmpKey) == null) {
                _collectionOptions.put(_tmpKey, new ArrayList<OptionWithOptionItems>());
              }
            }
            _cursor.moveToPosition(-1);
            // Three queries in all for an item: this one, its options, and their option items,
            // each level as one IN query.
            loadOptionsByItemId(_collectionOptions);
            final ItemWithOptions _result;
            if(_cursor.moveToFirst()) {
              final ItemEntity _tmpItem = readItem(_cursor, _cursorIndexOfId, _cursorIndexOfCategoryId, _cursorIndexOfName, _cursorIndexOfDescription, _cursorIndexOfPrice, _cursorIndexOfStock, _cursorIndexOfOrderPosition, _cursorIndexOfLabels);
              ArrayList<OptionWithOptionItems> _tmpOptions = _collectionOptions.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpOptions == null) {
                _tmpOptions = new ArrayList<OptionWithOptionItems>();
              }
              _result = new ItemWithOptions(_tmpItem,_tmpOptions);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The option with its option items, or null when no row has this id.
   */
  @Override
  public Object getOptionWithOptionItems(final long id, final Continuation<? super OptionWithOptionItems> $completion) {
    final String _sql = "SELECT * FROM menu_option_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, true, new Callable<OptionWithOptionItems>() {
      @Override
      public OptionWithOptionItems call() throws Exception {
        __db.beginTransaction();
        try {
          // The shared reader returns every row found; this method keeps the first, or null when
          // there is none.
          final List<OptionWithOptionItems> _options = readOptionsWithOptionItems(_statement);
          __db.setTransactionSuccessful();
          return _options.isEmpty() ? null : _options.get(0);
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Every option of every item, each with its option items, in query order.
   */
  @Override
  public Object getOptionsWithOptionItems(final Continuation<? super List<OptionWithOptionItems>> $completion) {
    final String _sql = "SELECT * FROM menu_option_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<OptionWithOptionItems>>() {
      @Override
      public List<OptionWithOptionItems> call() throws Exception {
        __db.beginTransaction();
        try {
          // Unfiltered, so the option-items query binds one id per option in the table, split into
          // batches once that count passes the bind limit.
          final List<OptionWithOptionItems> _result = readOptionsWithOptionItems(_statement);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs an option query and attaches the option items of each row. Called inside the caller's
  // transaction; releases the statement.
  private List<OptionWithOptionItems> readOptionsWithOptionItems(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMinChoices = CursorUtil.getColumnIndexOrThrow(_cursor, "minChoices");
      final int _cursorIndexOfMaxChoices = CursorUtil.getColumnIndexOrThrow(_cursor, "maxChoices");
      final int _cursorIndexOfOrderPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPosition");
      final LongSparseArray<ArrayList<OptionItemEntity>> _collectionOptionItems = new LongSparseArray<ArrayList<OptionItemEntity>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionOptionItems.get(_tmpKey) == null) {
          _collectionOptionItems.put(_tmpKey, new ArrayList<OptionItemEntity>());
        }
      }
      // Without this rewind the second pass would start after the last row and return an empty
      // list.
      _cursor.moveToPosition(-1);
      loadOptionItemsByOptionId(_collectionOptionItems);
      // Sized to the row count, since each row gives exactly one result entry.
      final List<OptionWithOptionItems> _result = new ArrayList<OptionWithOptionItems>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OptionEntity _tmpOption = readOption(_cursor, _cursorIndexOfId, _cursorIndexOfItemId, _cursorIndexOfName, _cursorIndexOfMinChoices, _cursorIndexOfMaxChoices, _cursorIndexOfOrderPosition);
        ArrayList<OptionItemEntity> _tmpOptionItems = _collectionOptionItems.get(_cursor.getLong(_cursorIndexOfId));
        if (_tmpOptionItems == null) {
          _tmpOptionItems = new ArrayList<OptionItemEntity>();
        }
        _result.add(new OptionWithOptionItems(_tmpOption,_tmpOptionItems));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Appends each menu's categories, with their items, to the menu's list.
  private void loadCategoriesByMenuId(final LongSparseArray<ArrayList<CategoryWithItems>> _map) {
    // No parents means no query: the lists stay as they are and nothing below this level is
    // loaded.
    if (_map.isEmpty()) {
      return;
    }
    // Above the limit the keys are split into batches of MAX_BIND_PARAMETER_CNT, and each batch
    // runs through this same method. The batch maps hold the caller's own list objects, so rows
    // added for a batch land in the caller's lists. Example: with Room's limit of 999, 2,100 menu
    // ids run as batches of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<CategoryWithItems>> _tmpInnerMap = new LongSparseArray<ArrayList<CategoryWithItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadCategoriesByMenuId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CategoryWithItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last, shorter batch runs here; with an exact multiple of the limit it is empty and
      // skipped.
      if(_tmpIndex > 0) {
        loadCategoriesByMenuId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built on each call because the number of ? placeholders equals the number of
    // keys: 3 keys give IN (?,?,?).
    _stringBuilder.append("SELECT `id`,`menuId`,`name`,`orderPosition` FROM `menu_category_table` WHERE `menuId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in the map's ascending key order, from index 1, one per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // getColumnIndex gives -1 instead of throwing; without the parent-key column no row can be
      // matched to a parent, so the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "menuId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndex(_cursor, "menuId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfOrderPosition = CursorUtil.getColumnIndex(_cursor, "orderPosition");
      // Item lists are keyed by category id and gathered in a first pass over this level's rows.
      final LongSparseArray<ArrayList<ItemWithOptions>> _collectionItems = new LongSparseArray<ArrayList<ItemWithOptions>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionItems.get(_tmpKey) == null) {
          _collectionItems.put(_tmpKey, new ArrayList<ItemWithOptions>());
        }
      }
      _cursor.moveToPosition(-1);
      // Items, and below them options and option items, are loaded for all categories of this
      // batch before any CategoryWithItems is built, so each is built with its full item list.
      loadItemsByCategoryId(_collectionItems);
      while(_cursor.moveToNext()) {
        // Each row is appended to its menu's list by menuId, in cursor order. There is no ORDER
        // BY, and orderPosition is read but not sorted on here.
        final ArrayList<CategoryWithItems> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final CategoryEntity _tmpCategory = readCategory(_cursor, _cursorIndexOfId, _cursorIndexOfMenuId, _cursorIndexOfName, _cursorIndexOfOrderPosition);
          ArrayList<ItemWithOptions> _tmpItems = _collectionItems.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpItems == null) {
            _tmpItems = new ArrayList<ItemWithOptions>();
          }
          _tmpRelation.add(new CategoryWithItems(_tmpCategory,_tmpItems));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each category's items, with their options, to the category's list.
  private void loadItemsByCategoryId(final LongSparseArray<ArrayList<ItemWithOptions>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<ItemWithOptions>> _tmpInnerMap = new LongSparseArray<ArrayList<ItemWithOptions>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadItemsByCategoryId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ItemWithOptions>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadItemsByCategoryId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The item columns are selected by name, so the indexes below do not depend on the table's
    // column order.
    _stringBuilder.append("SELECT `id`,`categoryId`,`name`,`description`,`price`,`stock`,`orderPosition`,`labels` FROM `menu_item_table` WHERE `categoryId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "categoryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndex(_cursor, "stock");
      final int _cursorIndexOfOrderPosition = CursorUtil.getColumnIndex(_cursor, "orderPosition");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndex(_cursor, "labels");
      final LongSparseArray<ArrayList<OptionWithOptionItems>> _collectionOptions = new LongSparseArray<ArrayList<OptionWithOptionItems>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionOptions.get(_tmpKey) == null) {
          _collectionOptions.put(_tmpKey, new ArrayList<OptionWithOptionItems>());
        }
      }
      _cursor.moveToPosition(-1);
      // One options query covers all items of this batch, made before any ItemWithOptions is
      // built.
      loadOptionsByItemId(_collectionOptions);
      while(_cursor.moveToNext()) {
        // Each item joins the list of the category named by its categoryId, the list object the
        // caller reads.
        final ArrayList<ItemWithOptions> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final ItemEntity _tmpItem = readItem(_cursor, _cursorIndexOfId, _cursorIndexOfCategoryId, _cursorIndexOfName, _cursorIndexOfDescription, _cursorIndexOfPrice, _cursorIndexOfStock, _cursorIndexOfOrderPosition, _cursorIndexOfLabels);
          ArrayList<OptionWithOptionItems> _tmpOptions = _collectionOptions.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpOptions == null) {
            _tmpOptions = new ArrayList<OptionWithOptionItems>();
          }
          _tmpRelation.add(new ItemWithOptions(_tmpItem,_tmpOptions));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each item's options, with their option items, to the item's list.
  private void loadOptionsByItemId(final LongSparseArray<ArrayList<OptionWithOptionItems>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<OptionWithOptionItems>> _tmpInnerMap = new LongSparseArray<ArrayList<OptionWithOptionItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadOptionsByItemId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OptionWithOptionItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadOptionsByItemId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`itemId`,`name`,`minChoices`,`maxChoices`,`orderPosition` FROM `menu_option_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfMinChoices = CursorUtil.getColumnIndex(_cursor, "minChoices");
      final int _cursorIndexOfMaxChoices = CursorUtil.getColumnIndex(_cursor, "maxChoices");
      final int _cursorIndexOfOrderPosition = CursorUtil.getColumnIndex(_cursor, "orderPosition");
      final LongSparseArray<ArrayList<OptionItemEntity>> _collectionOptionItems = new LongSparseArray<ArrayList<OptionItemEntity>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionOptionItems.get(_tmpKey) == null) {
          _collectionOptionItems.put(_tmpKey, new ArrayList<OptionItemEntity>());
        }
      }
      _cursor.moveToPosition(-1);
      // Option items for every option of this batch come in one query, then each option is built
      // with its list.
      loadOptionItemsByOptionId(_collectionOptionItems);
      while(_cursor.moveToNext()) {
        final ArrayList<OptionWithOptionItems> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final OptionEntity _tmpOption = readOption(_cursor, _cursorIndexOfId, _cursorIndexOfItemId, _cursorIndexOfName, _cursorIndexOfMinChoices, _cursorIndexOfMaxChoices, _cursorIndexOfOrderPosition);
          ArrayList<OptionItemEntity> _tmpOptionItems = _collectionOptionItems.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpOptionItems == null) {
            _tmpOptionItems = new ArrayList<OptionItemEntity>();
          }
          _tmpRelation.add(new OptionWithOptionItems(_tmpOption,_tmpOptionItems));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each option's option items to the option's list.
  private void loadOptionItemsByOptionId(final LongSparseArray<ArrayList<OptionItemEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<OptionItemEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<OptionItemEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadOptionItemsByOptionId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OptionItemEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadOptionItemsByOptionId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The last level loads nothing below it and reads its cursor once, with no key pass and no
    // rewind.
    _stringBuilder.append("SELECT `id`,`optionId`,`name`,`price`,`orderPosition`,`labels` FROM `menu_option_item_table` WHERE `optionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "optionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOptionId = CursorUtil.getColumnIndex(_cursor, "optionId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfOrderPosition = CursorUtil.getColumnIndex(_cursor, "orderPosition");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndex(_cursor, "labels");
      while(_cursor.moveToNext()) {
        // An option item joins the list of the option its optionId names; that list object is the
        // one the caller reads.
        final ArrayList<OptionItemEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          _tmpRelation.add(readOptionItem(_cursor, _cursorIndexOfId, _cursorIndexOfOptionId, _cursorIndexOfName, _cursorIndexOfPrice, _cursorIndexOfOrderPosition, _cursorIndexOfLabels));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Row readers. An index of -1 (a column missing from the result) reads as 0 or null, as in
  // OrderDaoImpl's relation loaders; the top-level queries look their columns up with
  // getColumnIndexOrThrow, so they never pass -1.

  private MenuEntity readMenu(final Cursor _cursor, final int _id, final int _lastModified) {
    final long _tmpId = _id == -1 ? 0 : _cursor.getLong(_id);
    final String _tmpLastModified = _lastModified == -1 ? null : _cursor.getString(_lastModified);
    return new MenuEntity(_tmpId,_tmpLastModified);
  }

  private CategoryEntity readCategory(final Cursor _cursor, final int _id, final int _menuId, final int _name,
      final int _orderPosition) {
    final long _tmpId = _id == -1 ? 0 : _cursor.getLong(_id);
    final long _tmpMenuId = _menuId == -1 ? 0 : _cursor.getLong(_menuId);
    final String _tmpName = _name == -1 ? null : _cursor.getString(_name);
    final Integer _tmpOrderPosition = readPosition(_cursor, _orderPosition);
    return new CategoryEntity(_tmpId,_tmpMenuId,_tmpName,_tmpOrderPosition);
  }

  private ItemEntity readItem(final Cursor _cursor, final int _id, final int _categoryId, final int _name,
      final int _description, final int _price, final int _stock, final int _orderPosition, final int _labels) {
    final long _tmpId = _id == -1 ? 0 : _cursor.getLong(_id);
    final long _tmpCategoryId = _categoryId == -1 ? 0 : _cursor.getLong(_categoryId);
    final String _tmpName = _name == -1 ? null : _cursor.getString(_name);
    final String _tmpDescription = _description == -1 ? null : _cursor.getString(_description);
    final String _tmpPrice = _price == -1 ? null : _cursor.getString(_price);
    final int _tmpStock = _stock == -1 ? 0 : _cursor.getInt(_stock);
    final Integer _tmpOrderPosition = readPosition(_cursor, _orderPosition);
    // A NULL labels column reaches splitLabels as null, since getString gives null for NULL on
    // SQLite cursors; what comes back is then up to LabelConverter.
    final List<DietaryLabel> _tmpLabels = _labels == -1 ? null : __labelConverter.splitLabels(_cursor.getString(_labels));
    return new ItemEntity(_tmpId,_tmpCategoryId,_tmpName,_tmpDescription,_tmpPrice,_tmpStock,_tmpOrderPosition,_tmpLabels);
  }

  private OptionEntity readOption(final Cursor _cursor, final int _id, final int _itemId, final int _name,
      final int _minChoices, final int _maxChoices, final int _orderPosition) {
    final long _tmpId = _id == -1 ? 0 : _cursor.getLong(_id);
    final long _tmpItemId = _itemId == -1 ? 0 : _cursor.getLong(_itemId);
    final String _tmpName = _name == -1 ? null : _cursor.getString(_name);
    final int _tmpMinChoices = _minChoices == -1 ? 0 : _cursor.getInt(_minChoices);
    final int _tmpMaxChoices = _maxChoices == -1 ? 0 : _cursor.getInt(_maxChoices);
    final Integer _tmpOrderPosition = readPosition(_cursor, _orderPosition);
    return new OptionEntity(_tmpId,_tmpItemId,_tmpName,_tmpMinChoices,_tmpMaxChoices,_tmpOrderPosition);
  }

  private OptionItemEntity readOptionItem(final Cursor _cursor, final int _id, final int _optionId, final int _name,
      final int _price, final int _orderPosition, final int _labels) {
    final long _tmpId = _id == -1 ? 0 : _cursor.getLong(_id);
    final long _tmpOptionId = _optionId == -1 ? 0 : _cursor.getLong(_optionId);
    final String _tmpName = _name == -1 ? null : _cursor.getString(_name);
    final String _tmpPrice = _price == -1 ? null : _cursor.getString(_price);
    final Integer _tmpOrderPosition = readPosition(_cursor, _orderPosition);
    final List<DietaryLabel> _tmpLabels = _labels == -1 ? null : __labelConverter.splitLabels(_cursor.getString(_labels));
    return new OptionItemEntity(_tmpId,_tmpOptionId,_tmpName,_tmpPrice,_tmpOrderPosition,_tmpLabels);
  }

  private static Integer readPosition(final Cursor _cursor, final int _orderPosition) {
    // On SQLite cursors getInt reads NULL as 0, so the isNull check keeps an unset position null:
    // a stored NULL reads back as null and a stored 0 as 0.
    if (_orderPosition == -1 || _cursor.isNull(_orderPosition)) {
      return null;
    }
    return _cursor.getInt(_orderPosition);
  }
}
