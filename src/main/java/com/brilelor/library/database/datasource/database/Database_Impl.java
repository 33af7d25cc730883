/*
 * Defines the SQLite schema for menus and orders and plugs it into Room: a RoomOpenHelper delegate
 * creates, drops and validates fifteen tables, while the outer class builds the open helper, the
 * invalidation tracker and two lazily created DAOs. When the file is opened, RoomOpenHelper
 * compares the stored identity hash and version with the ones given here and then calls
 * createAllTables, runs migrations, or validates. onOpen then turns on foreign keys and starts
 * invalidation tracking before user callbacks run. Both DAOs are constructed with this database
 * object. clearAllTables empties every table in one transaction and then checkpoints and vacuums
 * the file.
 */
package com.brilelor.library.database.datasource.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brilelor.library.database.datasource.database.dao.MenuDao;
import com.brilelor.library.database.datasource.database.dao.MenuDaoImpl;
import com.brilelor.library.database.datasource.database.dao.OrderDao;
import com.brilelor.library.database.datasource.database.dao.OrderDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final subclass of Database that supplies the schema, the open helper, the table tracker and the
 * two DAO instances that the abstract type declares.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Cached MenuDao, null until the first menuDao() call. It is volatile so that the unsynchronized
  // null check in menuDao() sees an instance that another thread fully built and wrote under the
  // lock.
  private volatile MenuDao _menuDao;

  // Cached OrderDao, null until ordersDao() first runs. It is volatile for the same double-checked
  // reason as _menuDao.
  private volatile OrderDao _orderDao;

  // Builds the SupportSQLiteOpenHelper that Room uses for its connections. It wraps the schema
  // delegate in a RoomOpenHelper callback, then asks the configured factory to create a helper for
  // the configured context and file name.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 2, and RoomOpenHelper compares it with the file's
    // version to choose between creating, migrating or just opening. The two trailing strings are
    // the identity hashes it checks against room_master_table; the first is the same value that
    // createAllTables writes. Any schema edit must keep the CREATE SQL, the validation tables and
    // those hashes in step.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a fresh file to create every table and index. The IF NOT EXISTS clauses turn a
      // rerun over existing objects into a no-op rather than an error. Parent tables are created
      // before the tables that reference them.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Root of the menu hierarchy, which runs menu_table, categories, items, options, option
        // items. Each child carries its parent's id with ON DELETE CASCADE, so once onOpen enables
        // foreign keys, deleting one menu row removes its whole tree. lastModified is required
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_table` (`id` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // orderPosition is the only nullable column here, which matches the false not-null flag
        // given for it in onValidateSchema. The category is tied to its menu through menuId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_category_table` (`id` INTEGER NOT NULL, `menuId` INTEGER NOT NULL, `name` TEXT NOT NULL, `orderPosition` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`menuId`) REFERENCES `menu_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The menuId index keeps lookups by parent, including the cascading delete, from scanning
        // the whole category table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_category_table_menuId` ON `menu_category_table` (`menuId`)");
        // price and labels are stored as required TEXT and stock as a required INTEGER, so inserts
        // must supply all three. orderPosition stays optional as in the other menu tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_item_table` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `stock` INTEGER NOT NULL, `orderPosition` INTEGER, `labels` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `menu_category_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_item_table_categoryId` ON `menu_item_table` (`categoryId`)");
        // minChoices and maxChoices are plain NOT NULL integers with no CHECK constraint. The
        // table itself enforces no relation between them and no range.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_option_table` (`id` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, `name` TEXT NOT NULL, `minChoices` INTEGER NOT NULL, `maxChoices` INTEGER NOT NULL, `orderPosition` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`itemId`) REFERENCES `menu_item_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_option_table_itemId` ON `menu_option_table` (`itemId`)");
        // Leaf of the menu tree. It cascades from menu_option_table through optionId and repeats
        // the TEXT price and labels pattern of menu items.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_option_item_table` (`id` INTEGER NOT NULL, `optionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `price` TEXT NOT NULL, `orderPosition` INTEGER, `labels` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`optionId`) REFERENCES `menu_option_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_option_item_table_optionId` ON `menu_option_item_table` (`optionId`)");
        // Root of the order data. It declares no foreign keys and no secondary indexes. Only id,
        // displayId, type and status are required; the other TEXT columns, including notes,
        // updated, created, make, collect, done and deleted, may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_table` (`id` INTEGER NOT NULL, `displayId` TEXT NOT NULL, `externalId` TEXT, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `notes` TEXT, `updated` TEXT, `created` TEXT, `make` TEXT, `collect` TEXT, `done` TEXT, `deleted` TEXT, PRIMARY KEY(`id`))");
        // Delivery details hang off order_table by orderId with cascade delete. The address first
        // line, postcode, REAL coordinates and deliveryPrice are required, while customer name,
        // phone, second address line and notes may be null. Nothing makes orderId unique here, so
        // the schema allows several delivery rows per order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_delivery_table` (`id` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `customerName` TEXT, `customerPhone` TEXT, `addressFirstLine` TEXT NOT NULL, `addressSecondLine` TEXT, `addressPostcode` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `deliveryPrice` TEXT NOT NULL, `notes` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`orderId`) REFERENCES `order_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_delivery_table_orderId` ON `order_delivery_table` (`orderId`)");
        // Basket rows also cascade from order_table through orderId. discount and tip are required
        // TEXT values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_basket_table` (`id` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `discount` TEXT NOT NULL, `tip` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`orderId`) REFERENCES `order_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_basket_table_orderId` ON `order_basket_table` (`orderId`)");
        // Basket items cascade from order_basket_table. menuItemId is indexed but is not a foreign
        // key, so removing a menu item neither blocks nor deletes basket items that name it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_basket_item_table` (`id` INTEGER NOT NULL, `basketId` INTEGER NOT NULL, `menuItemId` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `freeText` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`basketId`) REFERENCES `order_basket_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_basket_item_table_basketId` ON `order_basket_item_table` (`basketId`)");
        // Second index on basket items, serving lookups by menuItemId independently of the
        // basketId index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_basket_item_table_menuItemId` ON `order_basket_item_table` (`menuItemId`)");
        // The order_menu_* tables keep their own name, price and labels next to an
        // originalMenuItemId-style column and declare no foreign keys. Menu cascades and order
        // cascades leave them untouched, and only direct deletes empty them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_menu_item_table` (`id` INTEGER NOT NULL, `originalMenuItemId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `labels` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // menuItemId is indexed for lookups by item but is not declared as a foreign key, like the
        // rest of the order_menu_* links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_menu_option_table` (`id` INTEGER NOT NULL, `originalMenuOptionId` INTEGER NOT NULL, `menuItemId` INTEGER NOT NULL, `name` TEXT NOT NULL, `minChoices` INTEGER NOT NULL, `maxChoices` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_menu_option_table_menuItemId` ON `order_menu_option_table` (`menuItemId`)");
        // Option items for order menu options, indexed by menuOptionId. They keep their own price
        // and labels with no foreign key to either menu or order rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_menu_option_item_table` (`id` INTEGER NOT NULL, `originalMenuOptionItemId` INTEGER NOT NULL, `menuOptionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `price` TEXT NOT NULL, `labels` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_menu_option_item_table_menuOptionId` ON `order_menu_option_item_table` (`menuOptionId`)");
        // Selected options cascade from basket items through basketItemId. menuOptionId is indexed
        // but has no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_selected_options_table` (`id` INTEGER NOT NULL, `basketItemId` INTEGER NOT NULL, `menuOptionId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`basketItemId`) REFERENCES `order_basket_item_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_selected_options_table_basketItemId` ON `order_selected_options_table` (`basketItemId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_selected_options_table_menuOptionId` ON `order_selected_options_table` (`menuOptionId`)");
        // Selected option items cascade from selected options. Deleting an order_table row
        // therefore reaches this table through basket, basket item and selected option in turn.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_selected_option_items_table` (`id` INTEGER NOT NULL, `selectedOptionId` INTEGER NOT NULL, `menuOptionItemId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`selectedOptionId`) REFERENCES `order_selected_options_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_selected_option_items_table_selectedOptionId` ON `order_selected_option_items_table` (`selectedOptionId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_selected_option_items_table_menuOptionItemId` ON `order_selected_option_items_table` (`menuOptionItemId`)");
        // Payment records cascade from order_table. timestampPaid, currency, type, paid and
        // refunded are required, while the refund time, the codes and the card-related fields may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_transactions_table` (`id` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `timestampPaid` TEXT NOT NULL, `timestampRefunded` TEXT, `currency` TEXT NOT NULL, `type` TEXT NOT NULL, `paid` TEXT NOT NULL, `refunded` TEXT NOT NULL, `transactionCode` TEXT, `merchantCode` TEXT, `cardLastFourDigits` TEXT, `cardType` TEXT, `entryMode` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`orderId`) REFERENCES `order_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_transactions_table_orderId` ON `order_transactions_table` (`orderId`)");
        // Room's bookkeeping table. It holds the identity hash that RoomOpenHelper reads on later
        // opens to detect a schema that differs from the one this code expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row and overwrites any earlier hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75ba443c98ca1393a10beb6ce22f1e4a')");
      }

      // Drops every entity table during a destructive migration, after which RoomOpenHelper
      // recreates them through createAllTables. room_master_table is not dropped; its row is
      // overwritten when the tables are recreated.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets a partially created schema be dropped without raising an error for tables
        // that never existed.
        _db.execSQL("DROP TABLE IF EXISTS `menu_table`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_category_table`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_item_table`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_option_table`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_option_item_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_delivery_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_basket_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_basket_item_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_menu_item_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_menu_option_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_menu_option_item_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_selected_options_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_selected_option_items_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_transactions_table`");
        // Each registered callback learns of the destructive migration only after all tables are
        // gone. The null check skips notification when no callback list is set.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards the event to each
      // registered callback, in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection in the base class first, so the tracker setup and callbacks
        // below find an open database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Installs the invalidation tracker's bookkeeping on this connection, so that writes to
        // the tracked tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, once foreign keys and tracking are in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS sync triggers through DBUtil before migration steps run; this schema
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to run after a migration in this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the on-disk schema against what the entities expect, one table at a time and in the
      // same order as createAllTables. For each table it builds an expected TableInfo from
      // columns, foreign keys and indexes, reads the actual one with TableInfo.read, and returns a
      // failed result at the first mismatch. RoomOpenHelper then reports that failure with the
      // Expected/Found text.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map is sized to the table's column count, here 2. Each Column takes the name, type
        // affinity, not-null flag, primary-key position, default value and origin.
        final HashMap<String, TableInfo.Column> _columnsMenuTable = new HashMap<String, TableInfo.Column>(2);
        // Primary-key position 1 marks id as the first and only key column; position 0 marks a
        // column outside the key. No column in this schema declares a default value.
        _columnsMenuTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTable.put("lastModified", new TableInfo.Column("lastModified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets record that menu_table declares no foreign keys and no indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuTable = new TableInfo("menu_table", _columnsMenuTable, _foreignKeysMenuTable, _indicesMenuTable);
        final TableInfo _existingMenuTable = TableInfo.read(_db, "menu_table");
        // A difference such as a changed type or nullability fails the check here. The message
        // names the table and the entity class and prints both descriptions side by side.
        if (!_infoMenuTable.equals(_existingMenuTable)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_table(com.brilelor.library.database.datasource.database.model.MenuEntity).\n"
                  + " Expected:\n" + _infoMenuTable + "\n"
                  + " Found:\n" + _existingMenuTable);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuCategoryTable = new HashMap<String, TableInfo.Column>(4);
        _columnsMenuCategoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCategoryTable.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCategoryTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false not-null flag corresponds to orderPosition lacking NOT NULL in the CREATE
        // statement. The two must change together, or validation fails.
        _columnsMenuCategoryTable.put("orderPosition", new TableInfo.Column("orderPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuCategoryTable = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. Here it reads menuId to menu_table.id with
        // CASCADE on delete and NO ACTION on update, as createAllTables declares.
        _foreignKeysMenuCategoryTable.add(new TableInfo.ForeignKey("menu_table", "CASCADE", "NO ACTION", Arrays.asList("menuId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMenuCategoryTable = new HashSet<TableInfo.Index>(1);
        // The false flag marks the index as non-unique, matching the plain CREATE INDEX above. The
        // index name must match exactly too.
        _indicesMenuCategoryTable.add(new TableInfo.Index("index_menu_category_table_menuId", false, Arrays.asList("menuId")));
        final TableInfo _infoMenuCategoryTable = new TableInfo("menu_category_table", _columnsMenuCategoryTable, _foreignKeysMenuCategoryTable, _indicesMenuCategoryTable);
        final TableInfo _existingMenuCategoryTable = TableInfo.read(_db, "menu_category_table");
        if (!_infoMenuCategoryTable.equals(_existingMenuCategoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_category_table(com.brilelor.library.database.datasource.database.model.MenuEntity.CategoryEntity).\n"
                  + " Expected:\n" + _infoMenuCategoryTable + "\n"
                  + " Found:\n" + _existingMenuCategoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuItemTable = new HashMap<String, TableInfo.Column>(8);
        _columnsMenuItemTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemTable.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemTable.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemTable.put("stock", new TableInfo.Column("stock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemTable.put("orderPosition", new TableInfo.Column("orderPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemTable.put("labels", new TableInfo.Column("labels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuItemTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMenuItemTable.add(new TableInfo.ForeignKey("menu_category_table", "CASCADE", "NO ACTION", Arrays.asList("categoryId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMenuItemTable = new HashSet<TableInfo.Index>(1);
        _indicesMenuItemTable.add(new TableInfo.Index("index_menu_item_table_categoryId", false, Arrays.asList("categoryId")));
        final TableInfo _infoMenuItemTable = new TableInfo("menu_item_table", _columnsMenuItemTable, _foreignKeysMenuItemTable, _indicesMenuItemTable);
        final TableInfo _existingMenuItemTable = TableInfo.read(_db, "menu_item_table");
        if (!_infoMenuItemTable.equals(_existingMenuItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_item_table(com.brilelor.library.database.datasource.database.model.MenuEntity.ItemEntity).\n"
                  + " Expected:\n" + _infoMenuItemTable + "\n"
                  + " Found:\n" + _existingMenuItemTable);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuOptionTable = new HashMap<String, TableInfo.Column>(6);
        _columnsMenuOptionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuOptionTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuOptionTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuOptionTable.put("minChoices", new TableInfo.Column("minChoices", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuOptionTable.put("maxChoices", new TableInfo.Column("maxChoices", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuOptionTable.put("orderPosition", new TableInfo.Column("orderPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuOptionTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMenuOptionTable.add(new TableInfo.ForeignKey("menu_item_table", "CASCADE", "NO ACTION", Arrays.asList("itemId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMenuOptionTable = new HashSet<TableInfo.Index>(1);
        _indicesMenuOptionTable.add(new TableInfo.Index("index_menu_option_table_itemId", false, Arrays.asList("itemId")));
        final TableInfo _infoMenuOptionTable = new TableInfo("menu_option_table", _columnsMenuOptionTable, _foreignKeysMenuOptionTable, _indicesMenuOptionTable);
        final TableInfo _existingMenuOptionTable = TableInfo.read(_db, "menu_option_table");
        if (!_infoMenuOptionTable.equals(_existingMenuOptionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_option_table(com.brilelor.library.database.datasource.database.model.MenuEntity.OptionEntity).\n"
                  + " Expected:\n" + _infoMenuOptionTable + "\n"
                  + " Found:\n" + _existingMenuOptionTable);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuOptionItemTable = new HashMap<String, TableInfo.Column>(6);
        _columnsMenuOptionItemTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuOptionItemTable.put("optionId", new TableInfo.Column("optionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuOptionItemTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuOptionItemTable.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuOptionItemTable.put("orderPosition", new TableInfo.Column("orderPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuOptionItemTable.put("labels", new TableInfo.Column("labels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuOptionItemTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMenuOptionItemTable.add(new TableInfo.ForeignKey("menu_option_table", "CASCADE", "NO ACTION", Arrays.asList("optionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMenuOptionItemTable = new HashSet<TableInfo.Index>(1);
        _indicesMenuOptionItemTable.add(new TableInfo.Index("index_menu_option_item_table_optionId", false, Arrays.asList("optionId")));
        final TableInfo _infoMenuOptionItemTable = new TableInfo("menu_option_item_table", _columnsMenuOptionItemTable, _foreignKeysMenuOptionItemTable, _indicesMenuOptionItemTable);
        final TableInfo _existingMenuOptionItemTable = TableInfo.read(_db, "menu_option_item_table");
        if (!_infoMenuOptionItemTable.equals(_existingMenuOptionItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_option_item_table(com.brilelor.library.database.datasource.database.model.MenuEntity.OptionItemEntity).\n"
                  + " Expected:\n" + _infoMenuOptionItemTable + "\n"
                  + " Found:\n" + _existingMenuOptionItemTable);
        }
        // order_table has 12 columns, hence the initial capacity of 12. Only id, displayId, type
        // and status carry a true not-null flag.
        final HashMap<String, TableInfo.Column> _columnsOrderTable = new HashMap<String, TableInfo.Column>(12);
        _columnsOrderTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("displayId", new TableInfo.Column("displayId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("externalId", new TableInfo.Column("externalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("make", new TableInfo.Column("make", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("collect", new TableInfo.Column("collect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("done", new TableInfo.Column("done", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("deleted", new TableInfo.Column("deleted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderTable = new TableInfo("order_table", _columnsOrderTable, _foreignKeysOrderTable, _indicesOrderTable);
        final TableInfo _existingOrderTable = TableInfo.read(_db, "order_table");
        if (!_infoOrderTable.equals(_existingOrderTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_table(com.brilelor.library.database.datasource.database.model.OrderEntity).\n"
                  + " Expected:\n" + _infoOrderTable + "\n"
                  + " Found:\n" + _existingOrderTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderDeliveryTable = new HashMap<String, TableInfo.Column>(11);
        _columnsOrderDeliveryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDeliveryTable.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDeliveryTable.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDeliveryTable.put("customerPhone", new TableInfo.Column("customerPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDeliveryTable.put("addressFirstLine", new TableInfo.Column("addressFirstLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDeliveryTable.put("addressSecondLine", new TableInfo.Column("addressSecondLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDeliveryTable.put("addressPostcode", new TableInfo.Column("addressPostcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The coordinates are the only REAL columns in the schema, so their affinity string must
        // read REAL to match the table.
        _columnsOrderDeliveryTable.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDeliveryTable.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDeliveryTable.put("deliveryPrice", new TableInfo.Column("deliveryPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDeliveryTable.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderDeliveryTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderDeliveryTable.add(new TableInfo.ForeignKey("order_table", "CASCADE", "NO ACTION", Arrays.asList("orderId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOrderDeliveryTable = new HashSet<TableInfo.Index>(1);
        _indicesOrderDeliveryTable.add(new TableInfo.Index("index_order_delivery_table_orderId", false, Arrays.asList("orderId")));
        final TableInfo _infoOrderDeliveryTable = new TableInfo("order_delivery_table", _columnsOrderDeliveryTable, _foreignKeysOrderDeliveryTable, _indicesOrderDeliveryTable);
        final TableInfo _existingOrderDeliveryTable = TableInfo.read(_db, "order_delivery_table");
        if (!_infoOrderDeliveryTable.equals(_existingOrderDeliveryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_delivery_table(com.brilelor.library.database.datasource.database.model.OrderEntity.DeliveryEntity).\n"
                  + " Expected:\n" + _infoOrderDeliveryTable + "\n"
                  + " Found:\n" + _existingOrderDeliveryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderBasketTable = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderBasketTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBasketTable.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBasketTable.put("discount", new TableInfo.Column("discount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBasketTable.put("tip", new TableInfo.Column("tip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderBasketTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderBasketTable.add(new TableInfo.ForeignKey("order_table", "CASCADE", "NO ACTION", Arrays.asList("orderId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOrderBasketTable = new HashSet<TableInfo.Index>(1);
        _indicesOrderBasketTable.add(new TableInfo.Index("index_order_basket_table_orderId", false, Arrays.asList("orderId")));
        final TableInfo _infoOrderBasketTable = new TableInfo("order_basket_table", _columnsOrderBasketTable, _foreignKeysOrderBasketTable, _indicesOrderBasketTable);
        final TableInfo _existingOrderBasketTable = TableInfo.read(_db, "order_basket_table");
        if (!_infoOrderBasketTable.equals(_existingOrderBasketTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_basket_table(com.brilelor.library.database.datasource.database.model.OrderEntity.BasketEntity).\n"
                  + " Expected:\n" + _infoOrderBasketTable + "\n"
                  + " Found:\n" + _existingOrderBasketTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderBasketItemTable = new HashMap<String, TableInfo.Column>(5);
        _columnsOrderBasketItemTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBasketItemTable.put("basketId", new TableInfo.Column("basketId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBasketItemTable.put("menuItemId", new TableInfo.Column("menuItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBasketItemTable.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBasketItemTable.put("freeText", new TableInfo.Column("freeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderBasketItemTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderBasketItemTable.add(new TableInfo.ForeignKey("order_basket_table", "CASCADE", "NO ACTION", Arrays.asList("basketId"), Arrays.asList("id")));
        // Two indexes are expected on basket items, one for basketId and one for menuItemId, so
        // the set is sized 2.
        final HashSet<TableInfo.Index> _indicesOrderBasketItemTable = new HashSet<TableInfo.Index>(2);
        _indicesOrderBasketItemTable.add(new TableInfo.Index("index_order_basket_item_table_basketId", false, Arrays.asList("basketId")));
        _indicesOrderBasketItemTable.add(new TableInfo.Index("index_order_basket_item_table_menuItemId", false, Arrays.asList("menuItemId")));
        final TableInfo _infoOrderBasketItemTable = new TableInfo("order_basket_item_table", _columnsOrderBasketItemTable, _foreignKeysOrderBasketItemTable, _indicesOrderBasketItemTable);
        final TableInfo _existingOrderBasketItemTable = TableInfo.read(_db, "order_basket_item_table");
        if (!_infoOrderBasketItemTable.equals(_existingOrderBasketItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_basket_item_table(com.brilelor.library.database.datasource.database.model.OrderEntity.BasketItemEntity).\n"
                  + " Expected:\n" + _infoOrderBasketItemTable + "\n"
                  + " Found:\n" + _existingOrderBasketItemTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderMenuItemTable = new HashMap<String, TableInfo.Column>(6);
        _columnsOrderMenuItemTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuItemTable.put("originalMenuItemId", new TableInfo.Column("originalMenuItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuItemTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuItemTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuItemTable.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuItemTable.put("labels", new TableInfo.Column("labels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indexes are expected for order_menu_item_table, which matches its
        // CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderMenuItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderMenuItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderMenuItemTable = new TableInfo("order_menu_item_table", _columnsOrderMenuItemTable, _foreignKeysOrderMenuItemTable, _indicesOrderMenuItemTable);
        final TableInfo _existingOrderMenuItemTable = TableInfo.read(_db, "order_menu_item_table");
        if (!_infoOrderMenuItemTable.equals(_existingOrderMenuItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_menu_item_table(com.brilelor.library.database.datasource.database.model.OrderEntity.MenuItemEntity).\n"
                  + " Expected:\n" + _infoOrderMenuItemTable + "\n"
                  + " Found:\n" + _existingOrderMenuItemTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderMenuOptionTable = new HashMap<String, TableInfo.Column>(6);
        _columnsOrderMenuOptionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuOptionTable.put("originalMenuOptionId", new TableInfo.Column("originalMenuOptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuOptionTable.put("menuItemId", new TableInfo.Column("menuItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuOptionTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuOptionTable.put("minChoices", new TableInfo.Column("minChoices", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuOptionTable.put("maxChoices", new TableInfo.Column("maxChoices", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderMenuOptionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderMenuOptionTable = new HashSet<TableInfo.Index>(1);
        // Only the menuItemId index is expected here; the table has no foreign key to check.
        _indicesOrderMenuOptionTable.add(new TableInfo.Index("index_order_menu_option_table_menuItemId", false, Arrays.asList("menuItemId")));
        final TableInfo _infoOrderMenuOptionTable = new TableInfo("order_menu_option_table", _columnsOrderMenuOptionTable, _foreignKeysOrderMenuOptionTable, _indicesOrderMenuOptionTable);
        final TableInfo _existingOrderMenuOptionTable = TableInfo.read(_db, "order_menu_option_table");
        if (!_infoOrderMenuOptionTable.equals(_existingOrderMenuOptionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_menu_option_table(com.brilelor.library.database.datasource.database.model.OrderEntity.MenuOptionEntity).\n"
                  + " Expected:\n" + _infoOrderMenuOptionTable + "\n"
                  + " Found:\n" + _existingOrderMenuOptionTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderMenuOptionItemTable = new HashMap<String, TableInfo.Column>(6);
        _columnsOrderMenuOptionItemTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuOptionItemTable.put("originalMenuOptionItemId", new TableInfo.Column("originalMenuOptionItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuOptionItemTable.put("menuOptionId", new TableInfo.Column("menuOptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuOptionItemTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuOptionItemTable.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderMenuOptionItemTable.put("labels", new TableInfo.Column("labels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderMenuOptionItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderMenuOptionItemTable = new HashSet<TableInfo.Index>(1);
        _indicesOrderMenuOptionItemTable.add(new TableInfo.Index("index_order_menu_option_item_table_menuOptionId", false, Arrays.asList("menuOptionId")));
        final TableInfo _infoOrderMenuOptionItemTable = new TableInfo("order_menu_option_item_table", _columnsOrderMenuOptionItemTable, _foreignKeysOrderMenuOptionItemTable, _indicesOrderMenuOptionItemTable);
        final TableInfo _existingOrderMenuOptionItemTable = TableInfo.read(_db, "order_menu_option_item_table");
        if (!_infoOrderMenuOptionItemTable.equals(_existingOrderMenuOptionItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_menu_option_item_table(com.brilelor.library.database.datasource.database.model.OrderEntity.MenuOptionItemEntity).\n"
                  + " Expected:\n" + _infoOrderMenuOptionItemTable + "\n"
                  + " Found:\n" + _existingOrderMenuOptionItemTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderSelectedOptionsTable = new HashMap<String, TableInfo.Column>(3);
        _columnsOrderSelectedOptionsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderSelectedOptionsTable.put("basketItemId", new TableInfo.Column("basketItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderSelectedOptionsTable.put("menuOptionId", new TableInfo.Column("menuOptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderSelectedOptionsTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderSelectedOptionsTable.add(new TableInfo.ForeignKey("order_basket_item_table", "CASCADE", "NO ACTION", Arrays.asList("basketItemId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOrderSelectedOptionsTable = new HashSet<TableInfo.Index>(2);
        _indicesOrderSelectedOptionsTable.add(new TableInfo.Index("index_order_selected_options_table_basketItemId", false, Arrays.asList("basketItemId")));
        _indicesOrderSelectedOptionsTable.add(new TableInfo.Index("index_order_selected_options_table_menuOptionId", false, Arrays.asList("menuOptionId")));
        final TableInfo _infoOrderSelectedOptionsTable = new TableInfo("order_selected_options_table", _columnsOrderSelectedOptionsTable, _foreignKeysOrderSelectedOptionsTable, _indicesOrderSelectedOptionsTable);
        final TableInfo _existingOrderSelectedOptionsTable = TableInfo.read(_db, "order_selected_options_table");
        if (!_infoOrderSelectedOptionsTable.equals(_existingOrderSelectedOptionsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_selected_options_table(com.brilelor.library.database.datasource.database.model.OrderEntity.SelectedOptionsEntity).\n"
                  + " Expected:\n" + _infoOrderSelectedOptionsTable + "\n"
                  + " Found:\n" + _existingOrderSelectedOptionsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderSelectedOptionItemsTable = new HashMap<String, TableInfo.Column>(3);
        _columnsOrderSelectedOptionItemsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderSelectedOptionItemsTable.put("selectedOptionId", new TableInfo.Column("selectedOptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderSelectedOptionItemsTable.put("menuOptionItemId", new TableInfo.Column("menuOptionItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderSelectedOptionItemsTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderSelectedOptionItemsTable.add(new TableInfo.ForeignKey("order_selected_options_table", "CASCADE", "NO ACTION", Arrays.asList("selectedOptionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOrderSelectedOptionItemsTable = new HashSet<TableInfo.Index>(2);
        _indicesOrderSelectedOptionItemsTable.add(new TableInfo.Index("index_order_selected_option_items_table_selectedOptionId", false, Arrays.asList("selectedOptionId")));
        _indicesOrderSelectedOptionItemsTable.add(new TableInfo.Index("index_order_selected_option_items_table_menuOptionItemId", false, Arrays.asList("menuOptionItemId")));
        final TableInfo _infoOrderSelectedOptionItemsTable = new TableInfo("order_selected_option_items_table", _columnsOrderSelectedOptionItemsTable, _foreignKeysOrderSelectedOptionItemsTable, _indicesOrderSelectedOptionItemsTable);
        final TableInfo _existingOrderSelectedOptionItemsTable = TableInfo.read(_db, "order_selected_option_items_table");
        if (!_infoOrderSelectedOptionItemsTable.equals(_existingOrderSelectedOptionItemsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_selected_option_items_table(com.brilelor.library.database.datasource.database.model.OrderEntity.SelectedOptionItemsEntity).\n"
                  + " Expected:\n" + _infoOrderSelectedOptionItemsTable + "\n"
                  + " Found:\n" + _existingOrderSelectedOptionItemsTable);
        }
        // order_transactions_table is the widest table at 13 columns. Six of them are expected
        // nullable: timestampRefunded, transactionCode, merchantCode, cardLastFourDigits, cardType
        // and entryMode.
        final HashMap<String, TableInfo.Column> _columnsOrderTransactionsTable = new HashMap<String, TableInfo.Column>(13);
        _columnsOrderTransactionsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("timestampPaid", new TableInfo.Column("timestampPaid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("timestampRefunded", new TableInfo.Column("timestampRefunded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("paid", new TableInfo.Column("paid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("refunded", new TableInfo.Column("refunded", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("transactionCode", new TableInfo.Column("transactionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("merchantCode", new TableInfo.Column("merchantCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("cardLastFourDigits", new TableInfo.Column("cardLastFourDigits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTransactionsTable.put("entryMode", new TableInfo.Column("entryMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderTransactionsTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderTransactionsTable.add(new TableInfo.ForeignKey("order_table", "CASCADE", "NO ACTION", Arrays.asList("orderId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOrderTransactionsTable = new HashSet<TableInfo.Index>(1);
        _indicesOrderTransactionsTable.add(new TableInfo.Index("index_order_transactions_table_orderId", false, Arrays.asList("orderId")));
        final TableInfo _infoOrderTransactionsTable = new TableInfo("order_transactions_table", _columnsOrderTransactionsTable, _foreignKeysOrderTransactionsTable, _indicesOrderTransactionsTable);
        final TableInfo _existingOrderTransactionsTable = TableInfo.read(_db, "order_transactions_table");
        if (!_infoOrderTransactionsTable.equals(_existingOrderTransactionsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_transactions_table(com.brilelor.library.database.datasource.database.model.OrderEntity.TransactionEntity).\n"
                  + " Expected:\n" + _infoOrderTransactionsTable + "\n"
                  + " Found:\n" + _existingOrderTransactionsTable);
        }
        // Reached only when all fifteen tables match. A successful result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "75ba443c98ca1393a10beb6ce22f1e4a", "1094e07ef8bfcf46ef3d06c977c362ed");
    // The helper configuration carries the context, the database name from the Room configuration
    // and the RoomOpenHelper callback. Through that callback the delegate methods above get
    // invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen when the database was built creates the actual helper. The storage
    // implementation can therefore be swapped while the schema logic stays in the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the tables whose writes Room tracks for observable queries. All fifteen entity tables
  // are listed; a table left out would not invalidate queries that read it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no database views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "menu_table","menu_category_table","menu_item_table","menu_option_table","menu_option_item_table","order_table","order_delivery_table","order_basket_table","order_basket_item_table","order_menu_item_table","order_menu_option_table","order_menu_option_item_table","order_selected_options_table","order_selected_option_items_table","order_transactions_table");
  }

  // Deletes all rows from every table in one transaction, then checkpoints and compacts the file.
  // Table definitions stay as they are.
  @Override
  public void clearAllTables() {
    // Rejects main-thread calls through the base class check before any work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // One transaction covers every DELETE, so the tables are emptied together or not at all.
      // setTransactionSuccessful is reached only if every statement succeeds.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Where foreign keys are enforced, deleting a parent also cascades to its children. For
      // example, the order_table delete also empties delivery, basket and transaction rows, so the
      // later DELETEs on those tables find nothing left. The order_menu_* tables have no foreign
      // keys and are cleared only by their own statements.
      _db.execSQL("DELETE FROM `menu_table`");
      _db.execSQL("DELETE FROM `menu_category_table`");
      _db.execSQL("DELETE FROM `menu_item_table`");
      _db.execSQL("DELETE FROM `menu_option_table`");
      _db.execSQL("DELETE FROM `menu_option_item_table`");
      _db.execSQL("DELETE FROM `order_table`");
      _db.execSQL("DELETE FROM `order_delivery_table`");
      _db.execSQL("DELETE FROM `order_basket_table`");
      _db.execSQL("DELETE FROM `order_basket_item_table`");
      _db.execSQL("DELETE FROM `order_menu_item_table`");
      _db.execSQL("DELETE FROM `order_menu_option_table`");
      _db.execSQL("DELETE FROM `order_menu_option_item_table`");
      _db.execSQL("DELETE FROM `order_selected_options_table`");
      _db.execSQL("DELETE FROM `order_selected_option_items_table`");
      _db.execSQL("DELETE FROM `order_transactions_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits, or rolls back if an exception skipped setTransactionSuccessful. It
      // runs before the statements below, so they execute outside this transaction.
      super.endTransaction();
      // Restores foreign-key enforcement on old API levels whether or not the deletes succeeded.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint copies logged changes into the main database file. The returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the connection is still
      // inside an outer transaction opened by the caller. Otherwise it rebuilds the file to
      // release the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the shared MenuDao and creates it on first use with double-checked locking.
  @Override
  public MenuDao menuDao() {
    // Fast path without locking once the instance exists.
    if (_menuDao != null) {
      return _menuDao;
    } else {
      // The lock is the database object itself, which ordersDao also uses. Threads racing on first
      // use therefore create only one MenuDaoImpl.
      synchronized(this) {
        // Rechecked under the lock, because another thread may have created the instance between
        // the first check and taking the lock.
        if(_menuDao == null) {
          _menuDao = new MenuDaoImpl(this);
        }
        return _menuDao;
      }
    }
  }

  // Same lazy, double-checked creation as menuDao, giving one OrderDaoImpl per database instance.
  @Override
  public OrderDao ordersDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        // Rechecked under the shared lock, so concurrent first calls still build a single
        // OrderDaoImpl.
        if(_orderDao == null) {
          _orderDao = new OrderDaoImpl(this);
        }
        return _orderDao;
      }
    }
  }
}
