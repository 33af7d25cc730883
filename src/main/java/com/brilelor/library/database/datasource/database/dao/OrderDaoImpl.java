/*
 * Maps the order tables to and from entity objects. Writes go through one prepared INSERT OR
 * REPLACE adapter per table, plus one update adapter for the order row. Each public read runs a
 * query on order_table, collects the order ids in a first cursor pass, and fills a basket map and
 * a transaction-list map through private batch loaders. It then rewinds and builds one
 * OrderWithBasketAndTransactions per row. The private loaders share one pattern: take a
 * LongSparseArray keyed by parent ids, split it into batches no larger than the bind limit, run an
 * IN query, load their own children the same way, and write the results back into the caller's
 * map. Suspend methods run through CoroutinesRoom or withTransaction, and the LiveData methods
 * rerun their query whenever any table in the relation tree changes.
 */
package com.brilelor.library.database.datasource.database.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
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

import com.brilelor.base.core.view.model.Order.OrderStatus;
import com.brilelor.base.core.view.model.Order.Transaction.CardInfo;
import com.brilelor.base.core.view.model.Menu2.DietaryLabel;
import com.brilelor.library.database.datasource.database.converter.DateTimeConverter;
import com.brilelor.library.database.datasource.database.converter.LabelConverter;
import com.brilelor.library.database.datasource.database.converter.OrderStatusConverter;
import com.brilelor.library.database.datasource.database.model.MenuEntity.ItemEntity;
import com.brilelor.library.database.datasource.database.model.MenuEntity.ItemWithOptions;
import com.brilelor.library.database.datasource.database.model.MenuEntity.OptionEntity;
import com.brilelor.library.database.datasource.database.model.MenuEntity.OptionItemEntity;
import com.brilelor.library.database.datasource.database.model.MenuEntity.OptionWithOptionItems;
import com.brilelor.library.database.datasource.database.model.OrderEntity;
import com.brilelor.library.database.datasource.database.model.OrderEntity.BasketEntity;
import com.brilelor.library.database.datasource.database.model.OrderEntity.BasketItemEntity;
import com.brilelor.library.database.datasource.database.model.OrderEntity.BasketItemWithSelectedOptions;
import com.brilelor.library.database.datasource.database.model.OrderEntity.BasketWithItems;
import com.brilelor.library.database.datasource.database.model.OrderEntity.MenuItemEntity;
import com.brilelor.library.database.datasource.database.model.OrderEntity.MenuItemWithOptions;
import com.brilelor.library.database.datasource.database.model.OrderEntity.MenuOptionEntity;
import com.brilelor.library.database.datasource.database.model.OrderEntity.MenuOptionItem;
import com.brilelor.library.database.datasource.database.model.OrderEntity.MenuOptionItemEntity;
import com.brilelor.library.database.datasource.database.model.OrderEntity.MenuOptionWithOptionItems;
import com.brilelor.library.database.datasource.database.model.OrderEntity.OrderWithBasketAndTransactions;
import com.brilelor.library.database.datasource.database.model.OrderEntity.SelectedOptionItem;
import com.brilelor.library.database.datasource.database.model.OrderEntity.SelectedOptionItemsEntity;
import com.brilelor.library.database.datasource.database.model.OrderEntity.SelectedOptionWithSelectedOptionItems;
import com.brilelor.library.database.datasource.database.model.OrderEntity.SelectedOptionsEntity;
import com.brilelor.library.database.datasource.database.model.OrderEntity.TimeStamps;
import com.brilelor.library.database.datasource.database.model.OrderEntity.TransactionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.ZonedDateTime;

/**
 * Room implementation of {@link OrderDao} for the order tables and their relations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDaoImpl implements OrderDao {
  // Shared database handle. Every adapter below is bound to it, and every read and write in this
  // class opens its transaction on it. The nested loaders therefore always run inside a
  // transaction that a public method has already started on this same database.
  private final RoomDatabase __db;

  // Prepared insert for order rows. Its bind step flattens the nested TimeStamps into columns 7 to
  // 12. The SQL column list and the bind indexes 1 to 12 must be changed together, or values will
  // land in the wrong columns.
  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity;

  // Insert for basket rows. Each row is tied to an order through orderId and stores discount and
  // tip as nullable text.
  private final EntityInsertionAdapter<BasketEntity> __insertionAdapterOfBasketEntity;

  // Insert for payment transactions. The nested CardInfo is flattened into the last five columns,
  // bound at indexes 9 to 13.
  private final EntityInsertionAdapter<TransactionEntity> __insertionAdapterOfTransactionEntity;

  // Insert for basket lines. Each line points at a basket through basketId and at an order-side
  // menu item snapshot through menuItemId.
  private final EntityInsertionAdapter<BasketItemEntity> __insertionAdapterOfBasketItemEntity;

  // Insert for the order-side copy of a menu item. originalMenuItemId keeps the link back to
  // menu_item_table, which loadMenuItemsById follows when reading.
  private final EntityInsertionAdapter<MenuItemEntity> __insertionAdapterOfMenuItemEntity;

  // Insert for the order-side copy of a menu option. It links to its order-side item through
  // menuItemId and back to menu_option_table through originalMenuOptionId.
  private final EntityInsertionAdapter<MenuOptionEntity> __insertionAdapterOfMenuOptionEntity;

  // Insert for the order-side copy of an option choice. It links to its order-side option through
  // menuOptionId and to menu_option_item_table through originalMenuOptionItemId.
  private final EntityInsertionAdapter<MenuOptionItemEntity> __insertionAdapterOfMenuOptionItemEntity;

  // Insert for a basket line's chosen option. The row is only ids: the basket line and the
  // order-side menu option it refers to.
  private final EntityInsertionAdapter<SelectedOptionsEntity> __insertionAdapterOfSelectedOptionsEntity;

  // Insert for each choice made inside a selected option. It pairs selectedOptionId with an
  // order-side menuOptionItemId.
  private final EntityInsertionAdapter<SelectedOptionItemsEntity> __insertionAdapterOfSelectedOptionItemsEntity;

  // Update for order rows, matched on id. It binds the same twelve columns as the insert, then
  // binds the id a thirteenth time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<OrderEntity> __updateAdapterOfOrderEntity;

  // Turns a label list into one text column on write and back into a list on read. It is used by
  // the menu item and option item adapters and by every loader that reads a labels column.
  private final LabelConverter __labelConverter = new LabelConverter();

  // Turns an OrderStatus into the text compared with the status column in every status-filtered
  // query. Rows are found only when the stored status text equals exactly what this converter
  // produces.
  private final OrderStatusConverter __orderStatusConverter = new OrderStatusConverter();

  // Turns a ZonedDateTime into the text bound against the done column in the date-range query. The
  // comparison is therefore on text, not on parsed times.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  // Builds every prepared-statement adapter up front against the given database. Each adapter only
  // supplies SQL and a bind step, so no statement is executed until an insert or update method
  // uses one.
  public OrderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderEntity = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose key already exists is removed and written again with
        // these values. Inserting the same order id twice therefore keeps only the later version
        // instead of failing with a constraint error.
        return "INSERT OR REPLACE INTO `order_table` (`id`,`displayId`,`externalId`,`type`,`status`,`notes`,`updated`,`created`,`make`,`collect`,`done`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OrderEntity value) {
        // The id is always bound as a long. Each nullable text field binds SQL NULL when it is
        // null, so every column keeps a fixed index whatever the entity holds.
        stmt.bindLong(1, value.getId());
        if (value.getDisplayId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayId());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExternalId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        // TimeStamps is stored flat in the order row. Its six fields map to columns 7 to 12, in
        // the same order as the SQL column list.
        final TimeStamps _tmpTimestamps = value.getTimestamps();
        if (_tmpTimestamps != null) {
          if (_tmpTimestamps.getUpdated() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpTimestamps.getUpdated());
          }
          if (_tmpTimestamps.getCreated() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpTimestamps.getCreated());
          }
          if (_tmpTimestamps.getMake() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpTimestamps.getMake());
          }
          if (_tmpTimestamps.getCollect() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpTimestamps.getCollect());
          }
          if (_tmpTimestamps.getDone() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpTimestamps.getDone());
          }
          if (_tmpTimestamps.getDeleted() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpTimestamps.getDeleted());
          }
        } else {
          // A null TimeStamps writes NULL to all six time columns. On read, a row with all six
          // NULL becomes a null TimeStamps again. So a TimeStamps whose own fields are all null
          // also reads back as null, not as an empty object.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__insertionAdapterOfBasketEntity = new EntityInsertionAdapter<BasketEntity>(__db) {
      @Override
      public String createQuery() {
        // Both ids are bound as longs. Discount and tip are text, so any number formatting is
        // whatever the entity holds; nothing here parses or checks them.
        return "INSERT OR REPLACE INTO `order_basket_table` (`id`,`orderId`,`discount`,`tip`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BasketEntity value) {
        // id and orderId are primitive and cannot be null. An order id of 0 is stored as 0, and
        // the read path will join that basket to an order whose id is 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrderId());
        if (value.getDiscount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDiscount());
        }
        if (value.getTip() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTip());
        }
      }
    };
    this.__insertionAdapterOfTransactionEntity = new EntityInsertionAdapter<TransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns. The first eight come straight from TransactionEntity and the last five
        // from its nested CardInfo; the bind indexes follow this list exactly.
        return "INSERT OR REPLACE INTO `order_transactions_table` (`id`,`orderId`,`timestampPaid`,`timestampRefunded`,`currency`,`type`,`paid`,`refunded`,`transactionCode`,`merchantCode`,`cardLastFourDigits`,`cardType`,`entryMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TransactionEntity value) {
        // The paid and refunded amounts and both timestamps are text columns. They are bound as
        // given, each with its own null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrderId());
        if (value.getTimestampPaid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimestampPaid());
        }
        if (value.getTimestampRefunded() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimestampRefunded());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrency());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getPaid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPaid());
        }
        if (value.getRefunded() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRefunded());
        }
        // CardInfo is optional. When present, each of its five fields is bound on its own, so a
        // partly filled card record keeps its individual nulls.
        final CardInfo _tmpCardInfo = value.getCardInfo();
        if (_tmpCardInfo != null) {
          if (_tmpCardInfo.getTransactionCode() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCardInfo.getTransactionCode());
          }
          if (_tmpCardInfo.getMerchantCode() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCardInfo.getMerchantCode());
          }
          if (_tmpCardInfo.getCardLastFourDigits() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpCardInfo.getCardLastFourDigits());
          }
          if (_tmpCardInfo.getCardType() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpCardInfo.getCardType());
          }
          if (_tmpCardInfo.getEntryMode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpCardInfo.getEntryMode());
          }
        } else {
          // With no CardInfo all five card columns are NULL. The transaction loader turns an
          // all-NULL set back into a null CardInfo, so a CardInfo whose fields are all null does
          // not come back as an object.
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfBasketItemEntity = new EntityInsertionAdapter<BasketItemEntity>(__db) {
      @Override
      public String createQuery() {
        // menuItemId must match an order_menu_item_table id for the read path to attach the item.
        // An unmatched id reads back as a null menu item on that basket line.
        return "INSERT OR REPLACE INTO `order_basket_item_table` (`id`,`basketId`,`menuItemId`,`quantity`,`freeText`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BasketItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBasketId());
        stmt.bindLong(3, value.getMenuItemId());
        // quantity goes in as a long and comes back through getInt in the basket-item loader.
        // Stored values are therefore expected to fit in an int.
        stmt.bindLong(4, value.getQuantity());
        if (value.getFreeText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFreeText());
        }
      }
    };
    this.__insertionAdapterOfMenuItemEntity = new EntityInsertionAdapter<MenuItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Order-side copy of a menu item's display fields. The read path returns these columns
        // alongside the live menu_item_table row reached through originalMenuItemId, so both views
        // of the item come back together.
        return "INSERT OR REPLACE INTO `order_menu_item_table` (`id`,`originalMenuItemId`,`name`,`description`,`price`,`labels`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MenuItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOriginalMenuItemId());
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
        final String _tmp;
        // Labels are stored as one text value built by the converter. A null result binds NULL,
        // and readers pass the stored text back through splitLabels.
        _tmp = __labelConverter.joinLabels(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMenuOptionEntity = new EntityInsertionAdapter<MenuOptionEntity>(__db) {
      @Override
      public String createQuery() {
        // Order-side option rows. originalMenuOptionId is resolved against menu_option_table when
        // read, and menuItemId against the order-side item.
        return "INSERT OR REPLACE INTO `order_menu_option_table` (`id`,`originalMenuOptionId`,`menuItemId`,`name`,`minChoices`,`maxChoices`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MenuOptionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOriginalMenuOptionId());
        stmt.bindLong(3, value.getMenuItemId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // minChoices and maxChoices are primitives and cannot be NULL in the table through this
        // adapter. The read path defaults them to 0 only when the column itself is missing from
        // the cursor.
        stmt.bindLong(5, value.getMinChoices());
        stmt.bindLong(6, value.getMaxChoices());
      }
    };
    this.__insertionAdapterOfMenuOptionItemEntity = new EntityInsertionAdapter<MenuOptionItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Same shape as the menu item copy without a description. Labels go through the label
        // converter, and originalMenuOptionItemId points back at menu_option_item_table.
        return "INSERT OR REPLACE INTO `order_menu_option_item_table` (`id`,`originalMenuOptionItemId`,`menuOptionId`,`name`,`price`,`labels`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MenuOptionItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOriginalMenuOptionItemId());
        stmt.bindLong(3, value.getMenuOptionId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrice());
        }
        final String _tmp;
        _tmp = __labelConverter.joinLabels(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__insertionAdapterOfSelectedOptionsEntity = new EntityInsertionAdapter<SelectedOptionsEntity>(__db) {
      @Override
      public String createQuery() {
        // All three columns are ids bound as longs, so a selected option has no nullable field.
        // Readers treat a row as absent only when every column is NULL or missing.
        return "INSERT OR REPLACE INTO `order_selected_options_table` (`id`,`basketItemId`,`menuOptionId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SelectedOptionsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBasketItemId());
        stmt.bindLong(3, value.getMenuOptionId());
      }
    };
    this.__insertionAdapterOfSelectedOptionItemsEntity = new EntityInsertionAdapter<SelectedOptionItemsEntity>(__db) {
      @Override
      public String createQuery() {
        // Links one chosen order-side option item to its selected option. Readers follow
        // menuOptionItemId to an order_menu_option_item_table row.
        return "INSERT OR REPLACE INTO `order_selected_option_items_table` (`id`,`selectedOptionId`,`menuOptionItemId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SelectedOptionItemsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSelectedOptionId());
        stmt.bindLong(3, value.getMenuOptionItemId());
      }
    };
    this.__updateAdapterOfOrderEntity = new EntityDeletionOrUpdateAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets every column, including id, on the row whose id matches. If the
        // new values collide with a unique constraint on another row, that row is deleted rather
        // than the update failing.
        return "UPDATE OR REPLACE `order_table` SET `id` = ?,`displayId` = ?,`externalId` = ?,`type` = ?,`status` = ?,`notes` = ?,`updated` = ?,`created` = ?,`make` = ?,`collect` = ?,`done` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OrderEntity value) {
        // The bind order matches the SET list: index 1 is id, then the five text fields, then the
        // six flattened time fields, identical to the insert adapter.
        stmt.bindLong(1, value.getId());
        if (value.getDisplayId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayId());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExternalId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        final TimeStamps _tmpTimestamps = value.getTimestamps();
        if (_tmpTimestamps != null) {
          if (_tmpTimestamps.getUpdated() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpTimestamps.getUpdated());
          }
          if (_tmpTimestamps.getCreated() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpTimestamps.getCreated());
          }
          if (_tmpTimestamps.getMake() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpTimestamps.getMake());
          }
          if (_tmpTimestamps.getCollect() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpTimestamps.getCollect());
          }
          if (_tmpTimestamps.getDone() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpTimestamps.getDone());
          }
          if (_tmpTimestamps.getDeleted() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpTimestamps.getDeleted());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // Index 13 feeds WHERE id = ?. Because index 1 gets the same id, an update never changes a
        // row's key, and an order whose id has no row updates nothing.
        stmt.bindLong(13, value.getId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM order_table WHERE id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM order_table";
        return _query;
      }
    };
  }

  // Inserts or replaces one order row and returns its SQLite row id as the suspend result. The
  // Callable runs through CoroutinesRoom with its transaction flag set, and the begin, mark, end
  // sequence inside wraps the single insert.
  @Override
  public Object insertOrder(final OrderEntity order,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back. Every single-entity write in this class follows this
        // same order of calls.
        __db.beginTransaction();
        try {
          // insertAndReturnId executes the prepared insert with this order bound and reports the
          // row id SQLite assigned or kept.
          final Long _result = __insertionAdapterOfOrderEntity.insertAndReturnId(order);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern as insertOrder, for one basket row. The written row's id is handed
  // back to the caller.
  @Override
  public Object insertBasket(final BasketEntity basket, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBasketEntity.insertAndReturnId(basket);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes one transaction row and returns Unit. Unlike the Long-returning inserts, the caller
  // gets no row id back.
  @Override
  public Object insertTransaction(final TransactionEntity transaction,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTransactionEntity.insert(transaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertTransactions(final List<TransactionEntity> transactions,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The list overload reuses the prepared insert for each element inside one transaction.
          // Either every transaction in the list is written or, on an exception, none are. An
          // empty list commits an empty transaction.
          __insertionAdapterOfTransactionEntity.insert(transactions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default insertBasketWithItems body inside RoomDatabaseKt.withTransaction,
  // with this instance as the DAO argument. Any DAO call that body makes joins one outer
  // transaction and commits or rolls back with the rest.
  @Override
  public Object insertBasketWithItems(final BasketWithItems item,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> OrderDao.DefaultImpls.insertBasketWithItems(OrderDaoImpl.this, item, __cont), $completion);
  }

  // Writes one order-side menu item copy and returns its row id. Order-side menu options refer to
  // that id through menuItemId, which is how loadMenuOptionsByMenuItemId finds them.
  @Override
  public Object insertMenuItem(final MenuItemEntity menuItem, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMenuItemEntity.insertAndReturnId(menuItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes one order-side menu option and returns its row id. order_menu_option_item_table rows
  // reference that id through menuOptionId.
  @Override
  public Object insertMenuOption(final MenuOptionEntity menuOption,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMenuOptionEntity.insertAndReturnId(menuOption);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Wraps the interface's default insertMenuOptionWithItems body in withTransaction, so the option
  // and its items are committed as one unit.
  @Override
  public Object insertMenuOptionWithItems(final MenuOptionWithOptionItems menuOptionWithItems,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> OrderDao.DefaultImpls.insertMenuOptionWithItems(OrderDaoImpl.this, menuOptionWithItems, __cont), $completion);
  }

  // Writes a list of order-side option items in one transaction; a failure on any element rolls
  // back the whole list.
  @Override
  public Object insertMenuOptionItems(final List<MenuOptionItemEntity> menuOptionItem,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMenuOptionItemEntity.insert(menuOptionItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes one selected option and returns its row id. Selected option item rows point at that id
  // through selectedOptionId.
  @Override
  public Object insertSelectedOptions(final SelectedOptionsEntity selectedOptions,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSelectedOptionsEntity.insertAndReturnId(selectedOptions);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the default insertSelectedOptionWithItems body in one outer transaction, so a selected
  // option is never left half written with only some of its choices.
  @Override
  public Object insertSelectedOptionWithItems(
      final SelectedOptionWithSelectedOptionItems selectedOptionWithItems,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> OrderDao.DefaultImpls.insertSelectedOptionWithItems(OrderDaoImpl.this, selectedOptionWithItems, __cont), $completion);
  }

  // Writes all selected option items in one transaction. An exception on any element discards the
  // whole batch.
  @Override
  public Object insertSelectedOptionItems(
      final List<SelectedOptionItemsEntity> selectedOptionItems, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSelectedOptionItemsEntity.insert(selectedOptionItems);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the default insertBasketItemWithOptions body inside withTransaction. A basket line and
  // whatever that body writes for it succeed or fail together.
  @Override
  public Object insertBasketItemWithOptions(final BasketItemWithSelectedOptions basketItem,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> OrderDao.DefaultImpls.insertBasketItemWithOptions(OrderDaoImpl.this, basketItem, __cont), $completion);
  }

  // Writes one basket line and returns its row id. Selected options refer to that id through
  // basketItemId.
  @Override
  public Object insertBasketItem(final BasketItemEntity basketItem,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBasketItemEntity.insertAndReturnId(basketItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the default insertOrderWithDetails body in one outer transaction, so a failure anywhere
  // in the order tree rolls back every row that body wrote.
  @Override
  public Object insertOrderWithDetails(final OrderWithBasketAndTransactions orderWithDetails,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> OrderDao.DefaultImpls.insertOrderWithDetails(OrderDaoImpl.this, orderWithDetails, __cont), $completion);
  }

  // One transaction covers the whole list. An exception partway through leaves none of the listed
  // orders written by this call.
  @Override
  public Object insertOrdersWithDetails(final List<OrderWithBasketAndTransactions> ordersWithDetails,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> OrderDao.DefaultImpls.insertOrdersWithDetails(OrderDaoImpl.this, ordersWithDetails, __cont), $completion);
  }

  // Rewrites the order row with the same id in its own transaction. handle reports how many rows
  // changed, but that count is dropped here, so a missing row is not signalled to the caller.
  @Override
  public Object updateOrder(final OrderEntity order, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfOrderEntity.handle(order);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads every order with the given status, sorted by collect, each with its basket tree and
  // transactions. All nested queries run inside the same transaction as the order query.
  @Override
  public Object loadCollectOrders(final OrderStatus status,
      final Continuation<? super List<OrderWithBasketAndTransactions>> $completion) {
    // ORDER BY collect sorts the stored text ascending. SQLite places NULL before any value, so
    // orders with no collect time come first.
    final String _sql = "SELECT * FROM order_table WHERE status = ? ORDER BY collect";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // A null converter result binds NULL. Because status = NULL is never true in SQL, such a call
    // returns an empty list.
    _tmp = __orderStatusConverter.toStatusName(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The Callable runs in a transaction, so the order rows and every child row come from one
    // consistent database state even though several queries are issued.
    return CoroutinesRoom.execute(__db, true, new Callable<List<OrderWithBasketAndTransactions>>() {
      @Override
      public List<OrderWithBasketAndTransactions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails at once if order_table lacks a column. The nested
            // loaders instead use getColumnIndex and fall back to defaults for missing columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "displayId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
            final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
            final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Both maps are keyed by order id. The basket map starts with null values that
            // loadBasketsByOrderId replaces; the transaction map starts with empty lists that
            // loadTransactionsByOrderId appends to in place.
            final LongSparseArray<BasketWithItems> _collectionBasket = new LongSparseArray<BasketWithItems>();
            final LongSparseArray<ArrayList<TransactionEntity>> _collectionCompositeTransactions = new LongSparseArray<ArrayList<TransactionEntity>>();
            // The first pass only gathers keys. Baskets and transactions for all returned orders
            // are then fetched with a few IN queries rather than one query per order.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionBasket.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // Calling get before put keeps one list per id even if an id repeats. Each order
              // then receives exactly the list object the loader filled.
              ArrayList<TransactionEntity> _tmpCompositeTransactionsCollection = _collectionCompositeTransactions.get(_tmpKey_1);
              if (_tmpCompositeTransactionsCollection == null) {
                _tmpCompositeTransactionsCollection = new ArrayList<TransactionEntity>();
                _collectionCompositeTransactions.put(_tmpKey_1, _tmpCompositeTransactionsCollection);
              }
            }
            // Rewinds to before the first row so that the second pass's moveToNext starts again at
            // row one.
            _cursor.moveToPosition(-1);
            // Baskets must be loaded before assembly because each result is built with its
            // finished basket. After this call each key maps to a BasketWithItems, or stays null
            // when the order has no basket row.
            loadBasketsByOrderId(_collectionBasket);
            loadTransactionsByOrderId(_collectionCompositeTransactions);
            // Capacity is the row count, since the second pass adds exactly one result per cursor
            // row.
            final List<OrderWithBasketAndTransactions> _result = new ArrayList<OrderWithBasketAndTransactions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OrderWithBasketAndTransactions _item;
              final OrderEntity _tmpOrder;
              // The order entity is left null only when all twelve columns are NULL. Otherwise it
              // is built from whatever is present, with getLong used for the id.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpOrder = null;
              } else {
                final TimeStamps _tmpTimestamps;
                // TimeStamps is null only when all six time columns are NULL, mirroring how the
                // insert writes a null TimeStamps.
                if (_cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmpTimestamps = null;
                } else {
                  _tmpTimestamps = new TimeStamps(_cursor.getString(_cursorIndexOfUpdated),_cursor.getString(_cursorIndexOfCreated),_cursor.getString(_cursorIndexOfMake),_cursor.getString(_cursorIndexOfCollect),_cursor.getString(_cursorIndexOfDone),_cursor.getString(_cursorIndexOfDeleted));
                }
                _tmpOrder = new OrderEntity(_cursor.getLong(_cursorIndexOfId),_cursor.getString(_cursorIndexOfDisplayId),_cursor.getString(_cursorIndexOfExternalId),_cursor.getString(_cursorIndexOfType),_cursor.getString(_cursorIndexOfStatus),_cursor.getString(_cursorIndexOfNotes),_tmpTimestamps);
              }
              final BasketWithItems _tmpBasket;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              // May be null: an order with no basket row keeps the null placeholder put in during
              // the first pass.
              _tmpBasket = _collectionBasket.get(_tmpKey_2);
              final ArrayList<TransactionEntity> _tmpTransactionsCollection;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<TransactionEntity> _tmp_1 = _collectionCompositeTransactions.get(_tmpKey_3);
              // The empty-list fallback keeps the transactions field non-null even for a key that
              // got no entry in the first pass.
              if (_tmp_1 == null) {
                _tmpTransactionsCollection = new ArrayList<TransactionEntity>();
              } else {
                _tmpTransactionsCollection = _tmp_1;
              }
              _item = new OrderWithBasketAndTransactions(_tmpOrder,_tmpBasket,_tmpTransactionsCollection);
              _result.add(_item);
            }
            // Marks the transaction successful only after every row is built. An exception earlier
            // ends it unmarked, and nothing partial is returned.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the pooled statement released even on failure. The
            // statement was acquired outside the Callable for a single run, so it is released here
            // exactly once.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same assembly as loadCollectOrders, filtered by status; only the sort column differs.
  @Override
  public Object loadMakeOrders(final OrderStatus status,
      final Continuation<? super List<OrderWithBasketAndTransactions>> $completion) {
    // Sorted by the make text ascending. Orders with no make time come first, because SQLite sorts
    // NULL lowest.
    final String _sql = "SELECT * FROM order_table WHERE status = ? ORDER BY make";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __orderStatusConverter.toStatusName(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, true, new Callable<List<OrderWithBasketAndTransactions>>() {
      @Override
      public List<OrderWithBasketAndTransactions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "displayId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
            final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
            final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final LongSparseArray<BasketWithItems> _collectionBasket = new LongSparseArray<BasketWithItems>();
            final LongSparseArray<ArrayList<TransactionEntity>> _collectionCompositeTransactions = new LongSparseArray<ArrayList<TransactionEntity>>();
            // First pass over the status-filtered rows. It collects order ids for the batch
            // loaders exactly as in loadCollectOrders.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionBasket.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<TransactionEntity> _tmpCompositeTransactionsCollection = _collectionCompositeTransactions.get(_tmpKey_1);
              if (_tmpCompositeTransactionsCollection == null) {
                _tmpCompositeTransactionsCollection = new ArrayList<TransactionEntity>();
                _collectionCompositeTransactions.put(_tmpKey_1, _tmpCompositeTransactionsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            loadBasketsByOrderId(_collectionBasket);
            loadTransactionsByOrderId(_collectionCompositeTransactions);
            // One result per order row, in make order; the basket and transaction lookups below do
            // not change that order.
            final List<OrderWithBasketAndTransactions> _result = new ArrayList<OrderWithBasketAndTransactions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OrderWithBasketAndTransactions _item;
              final OrderEntity _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpOrder = null;
              } else {
                final TimeStamps _tmpTimestamps;
                if (_cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmpTimestamps = null;
                } else {
                  _tmpTimestamps = new TimeStamps(_cursor.getString(_cursorIndexOfUpdated),_cursor.getString(_cursorIndexOfCreated),_cursor.getString(_cursorIndexOfMake),_cursor.getString(_cursorIndexOfCollect),_cursor.getString(_cursorIndexOfDone),_cursor.getString(_cursorIndexOfDeleted));
                }
                _tmpOrder = new OrderEntity(_cursor.getLong(_cursorIndexOfId),_cursor.getString(_cursorIndexOfDisplayId),_cursor.getString(_cursorIndexOfExternalId),_cursor.getString(_cursorIndexOfType),_cursor.getString(_cursorIndexOfStatus),_cursor.getString(_cursorIndexOfNotes),_tmpTimestamps);
              }
              final BasketWithItems _tmpBasket;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpBasket = _collectionBasket.get(_tmpKey_2);
              final ArrayList<TransactionEntity> _tmpTransactionsCollection;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<TransactionEntity> _tmp_1 = _collectionCompositeTransactions.get(_tmpKey_3);
              if (_tmp_1 == null) {
                _tmpTransactionsCollection = new ArrayList<TransactionEntity>();
              } else {
                _tmpTransactionsCollection = _tmp_1;
              }
              _item = new OrderWithBasketAndTransactions(_tmpOrder,_tmpBasket,_tmpTransactionsCollection);
              _result.add(_item);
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

  // Same assembly as loadCollectOrders, filtered by status, with its own sort key.
  @Override
  public Object loadCreatedOrders(final OrderStatus status,
      final Continuation<? super List<OrderWithBasketAndTransactions>> $completion) {
    // The sort key is the updated column, not created. Rows come out in ascending updated text,
    // with NULL updated values first.
    final String _sql = "SELECT * FROM order_table WHERE status = ? ORDER BY updated";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __orderStatusConverter.toStatusName(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, true, new Callable<List<OrderWithBasketAndTransactions>>() {
      @Override
      public List<OrderWithBasketAndTransactions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "displayId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
            final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
            final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final LongSparseArray<BasketWithItems> _collectionBasket = new LongSparseArray<BasketWithItems>();
            final LongSparseArray<ArrayList<TransactionEntity>> _collectionCompositeTransactions = new LongSparseArray<ArrayList<TransactionEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionBasket.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<TransactionEntity> _tmpCompositeTransactionsCollection = _collectionCompositeTransactions.get(_tmpKey_1);
              if (_tmpCompositeTransactionsCollection == null) {
                _tmpCompositeTransactionsCollection = new ArrayList<TransactionEntity>();
                _collectionCompositeTransactions.put(_tmpKey_1, _tmpCompositeTransactionsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            loadBasketsByOrderId(_collectionBasket);
            loadTransactionsByOrderId(_collectionCompositeTransactions);
            // Results keep the updated ordering from the SQL, since they are appended in cursor
            // order.
            final List<OrderWithBasketAndTransactions> _result = new ArrayList<OrderWithBasketAndTransactions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OrderWithBasketAndTransactions _item;
              final OrderEntity _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpOrder = null;
              } else {
                final TimeStamps _tmpTimestamps;
                if (_cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmpTimestamps = null;
                } else {
                  _tmpTimestamps = new TimeStamps(_cursor.getString(_cursorIndexOfUpdated),_cursor.getString(_cursorIndexOfCreated),_cursor.getString(_cursorIndexOfMake),_cursor.getString(_cursorIndexOfCollect),_cursor.getString(_cursorIndexOfDone),_cursor.getString(_cursorIndexOfDeleted));
                }
                _tmpOrder = new OrderEntity(_cursor.getLong(_cursorIndexOfId),_cursor.getString(_cursorIndexOfDisplayId),_cursor.getString(_cursorIndexOfExternalId),_cursor.getString(_cursorIndexOfType),_cursor.getString(_cursorIndexOfStatus),_cursor.getString(_cursorIndexOfNotes),_tmpTimestamps);
              }
              final BasketWithItems _tmpBasket;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpBasket = _collectionBasket.get(_tmpKey_2);
              final ArrayList<TransactionEntity> _tmpTransactionsCollection;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<TransactionEntity> _tmp_1 = _collectionCompositeTransactions.get(_tmpKey_3);
              if (_tmp_1 == null) {
                _tmpTransactionsCollection = new ArrayList<TransactionEntity>();
              } else {
                _tmpTransactionsCollection = _tmp_1;
              }
              _item = new OrderWithBasketAndTransactions(_tmpOrder,_tmpBasket,_tmpTransactionsCollection);
              _result.add(_item);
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

  // Same assembly as the other status loaders, ordered with the most recent done value first.
  @Override
  public Object loadDoneOrders(final OrderStatus status,
      final Continuation<? super List<OrderWithBasketAndTransactions>> $completion) {
    // DESC puts the highest done text first. SQLite treats NULL as the smallest value, so orders
    // with no done time come last.
    final String _sql = "SELECT * FROM order_table WHERE status = ? ORDER BY done DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __orderStatusConverter.toStatusName(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, true, new Callable<List<OrderWithBasketAndTransactions>>() {
      @Override
      public List<OrderWithBasketAndTransactions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "displayId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
            final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
            final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final LongSparseArray<BasketWithItems> _collectionBasket = new LongSparseArray<BasketWithItems>();
            final LongSparseArray<ArrayList<TransactionEntity>> _collectionCompositeTransactions = new LongSparseArray<ArrayList<TransactionEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionBasket.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<TransactionEntity> _tmpCompositeTransactionsCollection = _collectionCompositeTransactions.get(_tmpKey_1);
              if (_tmpCompositeTransactionsCollection == null) {
                _tmpCompositeTransactionsCollection = new ArrayList<TransactionEntity>();
                _collectionCompositeTransactions.put(_tmpKey_1, _tmpCompositeTransactionsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            loadBasketsByOrderId(_collectionBasket);
            loadTransactionsByOrderId(_collectionCompositeTransactions);
            // Results are appended in cursor order, so the done DESC ordering carries through to
            // the list.
            final List<OrderWithBasketAndTransactions> _result = new ArrayList<OrderWithBasketAndTransactions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OrderWithBasketAndTransactions _item;
              final OrderEntity _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpOrder = null;
              } else {
                final TimeStamps _tmpTimestamps;
                if (_cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmpTimestamps = null;
                } else {
                  _tmpTimestamps = new TimeStamps(_cursor.getString(_cursorIndexOfUpdated),_cursor.getString(_cursorIndexOfCreated),_cursor.getString(_cursorIndexOfMake),_cursor.getString(_cursorIndexOfCollect),_cursor.getString(_cursorIndexOfDone),_cursor.getString(_cursorIndexOfDeleted));
                }
                _tmpOrder = new OrderEntity(_cursor.getLong(_cursorIndexOfId),_cursor.getString(_cursorIndexOfDisplayId),_cursor.getString(_cursorIndexOfExternalId),_cursor.getString(_cursorIndexOfType),_cursor.getString(_cursorIndexOfStatus),_cursor.getString(_cursorIndexOfNotes),_tmpTimestamps);
              }
              final BasketWithItems _tmpBasket;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpBasket = _collectionBasket.get(_tmpKey_2);
              final ArrayList<TransactionEntity> _tmpTransactionsCollection;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<TransactionEntity> _tmp_1 = _collectionCompositeTransactions.get(_tmpKey_3);
              if (_tmp_1 == null) {
                _tmpTransactionsCollection = new ArrayList<TransactionEntity>();
              } else {
                _tmpTransactionsCollection = _tmp_1;
              }
              _item = new OrderWithBasketAndTransactions(_tmpOrder,_tmpBasket,_tmpTransactionsCollection);
              _result.add(_item);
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

  // Loads one order by id with its basket tree and transactions, or null if no row matches. The
  // whole read runs in one transaction.
  @Override
  public Object loadOrderById(final long orderId,
      final Continuation<? super OrderWithBasketAndTransactions> $completion) {
    // Filters by id. The first pass still walks every returned row, but only the first row becomes
    // the result.
    final String _sql = "SELECT * FROM order_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    return CoroutinesRoom.execute(__db, true, new Callable<OrderWithBasketAndTransactions>() {
      @Override
      public OrderWithBasketAndTransactions call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "displayId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
            final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
            final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final LongSparseArray<BasketWithItems> _collectionBasket = new LongSparseArray<BasketWithItems>();
            final LongSparseArray<ArrayList<TransactionEntity>> _collectionCompositeTransactions = new LongSparseArray<ArrayList<TransactionEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionBasket.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<TransactionEntity> _tmpCompositeTransactionsCollection = _collectionCompositeTransactions.get(_tmpKey_1);
              if (_tmpCompositeTransactionsCollection == null) {
                _tmpCompositeTransactionsCollection = new ArrayList<TransactionEntity>();
                _collectionCompositeTransactions.put(_tmpKey_1, _tmpCompositeTransactionsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            loadBasketsByOrderId(_collectionBasket);
            loadTransactionsByOrderId(_collectionCompositeTransactions);
            final OrderWithBasketAndTransactions _result;
            // moveToFirst both rewinds after the first pass and tests for an empty result. With no
            // matching row the method returns null.
            if(_cursor.moveToFirst()) {
              final OrderWithBasketAndTransactions _item;
              final OrderEntity _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpOrder = null;
              } else {
                final TimeStamps _tmpTimestamps;
                if (_cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmpTimestamps = null;
                } else {
                  _tmpTimestamps = new TimeStamps(_cursor.getString(_cursorIndexOfUpdated),_cursor.getString(_cursorIndexOfCreated),_cursor.getString(_cursorIndexOfMake),_cursor.getString(_cursorIndexOfCollect),_cursor.getString(_cursorIndexOfDone),_cursor.getString(_cursorIndexOfDeleted));
                }
                _tmpOrder = new OrderEntity(_cursor.getLong(_cursorIndexOfId),_cursor.getString(_cursorIndexOfDisplayId),_cursor.getString(_cursorIndexOfExternalId),_cursor.getString(_cursorIndexOfType),_cursor.getString(_cursorIndexOfStatus),_cursor.getString(_cursorIndexOfNotes),_tmpTimestamps);
              }
              final BasketWithItems _tmpBasket;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpBasket = _collectionBasket.get(_tmpKey_2);
              final ArrayList<TransactionEntity> _tmpTransactionsCollection;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<TransactionEntity> _tmp = _collectionCompositeTransactions.get(_tmpKey_3);
              if (_tmp == null) {
                _tmpTransactionsCollection = new ArrayList<TransactionEntity>();
              } else {
                _tmpTransactionsCollection = _tmp;
              }
              _item = new OrderWithBasketAndTransactions(_tmpOrder,_tmpBasket,_tmpTransactionsCollection);
              _result = _item;
            } else {
              // An unknown id yields null rather than an exception, so callers must handle a
              // missing order.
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

  // Returns a LiveData that reruns the same lookup as loadOrderById whenever any listed table
  // changes. Its value is null while no row has that id.
  @Override
  public LiveData<OrderWithBasketAndTransactions> observeOrderById(final long orderId) {
    final String _sql = "SELECT * FROM order_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    // The table list covers every table the relation tree reads, from order_table through the
    // order-side menu copies to the menu_* tables reached by the original ids. A change to a live
    // menu row therefore also refreshes an observed order. The true flag runs each computation in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"menu_option_item_table",
        "menu_option_table","menu_item_table","order_menu_option_item_table",
        "order_menu_option_table","order_menu_item_table","order_selected_option_items_table",
        "order_selected_options_table","order_basket_item_table","order_basket_table",
        "order_transactions_table","order_table"}, true, new Callable<OrderWithBasketAndTransactions>() {
      @Override
      public OrderWithBasketAndTransactions call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "displayId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
            final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
            final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final LongSparseArray<BasketWithItems> _collectionBasket = new LongSparseArray<BasketWithItems>();
            final LongSparseArray<ArrayList<TransactionEntity>> _collectionCompositeTransactions = new LongSparseArray<ArrayList<TransactionEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionBasket.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<TransactionEntity> _tmpCompositeTransactionsCollection = _collectionCompositeTransactions.get(_tmpKey_1);
              if (_tmpCompositeTransactionsCollection == null) {
                _tmpCompositeTransactionsCollection = new ArrayList<TransactionEntity>();
                _collectionCompositeTransactions.put(_tmpKey_1, _tmpCompositeTransactionsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            loadBasketsByOrderId(_collectionBasket);
            loadTransactionsByOrderId(_collectionCompositeTransactions);
            final OrderWithBasketAndTransactions _result;
            // Same rewind-and-test step as in loadOrderById. An empty cursor on a rerun emits
            // null, for example after the order row is deleted.
            if(_cursor.moveToFirst()) {
              final OrderWithBasketAndTransactions _item;
              final OrderEntity _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpOrder = null;
              } else {
                final TimeStamps _tmpTimestamps;
                if (_cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmpTimestamps = null;
                } else {
                  _tmpTimestamps = new TimeStamps(_cursor.getString(_cursorIndexOfUpdated),_cursor.getString(_cursorIndexOfCreated),_cursor.getString(_cursorIndexOfMake),_cursor.getString(_cursorIndexOfCollect),_cursor.getString(_cursorIndexOfDone),_cursor.getString(_cursorIndexOfDeleted));
                }
                _tmpOrder = new OrderEntity(_cursor.getLong(_cursorIndexOfId),_cursor.getString(_cursorIndexOfDisplayId),_cursor.getString(_cursorIndexOfExternalId),_cursor.getString(_cursorIndexOfType),_cursor.getString(_cursorIndexOfStatus),_cursor.getString(_cursorIndexOfNotes),_tmpTimestamps);
              }
              final BasketWithItems _tmpBasket;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpBasket = _collectionBasket.get(_tmpKey_2);
              final ArrayList<TransactionEntity> _tmpTransactionsCollection;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<TransactionEntity> _tmp = _collectionCompositeTransactions.get(_tmpKey_3);
              if (_tmp == null) {
                _tmpTransactionsCollection = new ArrayList<TransactionEntity>();
              } else {
                _tmpTransactionsCollection = _tmp;
              }
              _item = new OrderWithBasketAndTransactions(_tmpOrder,_tmpBasket,_tmpTransactionsCollection);
              _result = _item;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The Callable runs again on every invalidation, so
            // the bound statement must outlive each run.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement goes back to the pool only when the Callable is garbage collected. Because
      // the LiveData holds the Callable, that cannot happen while the LiveData is still reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live counterpart of loadDoneOrders, with the same status filter and done DESC order,
  // recomputed whenever a listed table changes. The status text is bound once here, so watching
  // another status needs a new LiveData.
  @Override
  public LiveData<List<OrderWithBasketAndTransactions>> loadDoneOrdersLiveData(
      final OrderStatus status) {
    final String _sql = "SELECT * FROM order_table WHERE status = ? ORDER BY done DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __orderStatusConverter.toStatusName(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Same twelve observed tables as observeOrderById, because each result carries the same
    // relation tree.
    return __db.getInvalidationTracker().createLiveData(new String[]{"menu_option_item_table",
        "menu_option_table","menu_item_table","order_menu_option_item_table",
        "order_menu_option_table","order_menu_item_table","order_selected_option_items_table",
        "order_selected_options_table","order_basket_item_table","order_basket_table",
        "order_transactions_table","order_table"}, true, new Callable<List<OrderWithBasketAndTransactions>>() {
      @Override
      public List<OrderWithBasketAndTransactions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "displayId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
            final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
            final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final LongSparseArray<BasketWithItems> _collectionBasket = new LongSparseArray<BasketWithItems>();
            final LongSparseArray<ArrayList<TransactionEntity>> _collectionCompositeTransactions = new LongSparseArray<ArrayList<TransactionEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionBasket.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<TransactionEntity> _tmpCompositeTransactionsCollection = _collectionCompositeTransactions.get(_tmpKey_1);
              if (_tmpCompositeTransactionsCollection == null) {
                _tmpCompositeTransactionsCollection = new ArrayList<TransactionEntity>();
                _collectionCompositeTransactions.put(_tmpKey_1, _tmpCompositeTransactionsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            loadBasketsByOrderId(_collectionBasket);
            loadTransactionsByOrderId(_collectionCompositeTransactions);
            final List<OrderWithBasketAndTransactions> _result = new ArrayList<OrderWithBasketAndTransactions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OrderWithBasketAndTransactions _item;
              final OrderEntity _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpOrder = null;
              } else {
                final TimeStamps _tmpTimestamps;
                if (_cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmpTimestamps = null;
                } else {
                  _tmpTimestamps = new TimeStamps(_cursor.getString(_cursorIndexOfUpdated),_cursor.getString(_cursorIndexOfCreated),_cursor.getString(_cursorIndexOfMake),_cursor.getString(_cursorIndexOfCollect),_cursor.getString(_cursorIndexOfDone),_cursor.getString(_cursorIndexOfDeleted));
                }
                _tmpOrder = new OrderEntity(_cursor.getLong(_cursorIndexOfId),_cursor.getString(_cursorIndexOfDisplayId),_cursor.getString(_cursorIndexOfExternalId),_cursor.getString(_cursorIndexOfType),_cursor.getString(_cursorIndexOfStatus),_cursor.getString(_cursorIndexOfNotes),_tmpTimestamps);
              }
              final BasketWithItems _tmpBasket;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpBasket = _collectionBasket.get(_tmpKey_2);
              final ArrayList<TransactionEntity> _tmpTransactionsCollection;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<TransactionEntity> _tmp_1 = _collectionCompositeTransactions.get(_tmpKey_3);
              if (_tmp_1 == null) {
                _tmpTransactionsCollection = new ArrayList<TransactionEntity>();
              } else {
                _tmpTransactionsCollection = _tmp_1;
              }
              _item = new OrderWithBasketAndTransactions(_tmpOrder,_tmpBasket,_tmpTransactionsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed; the statement stays bound for later reruns and is
            // released in finalize below.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the statement once the Callable is collected, matching observeOrderById.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads orders with the given status whose done value lies between the two converted bounds,
  // newest first, each with its basket tree and transactions.
  @Override
  public Object loadCompletedOrdersWithinDateRange(final ZonedDateTime startDate, final ZonedDateTime endDate,
      final OrderStatus status, final Continuation<? super List<OrderWithBasketAndTransactions>> $completion) {
    // Both bounds are inclusive and compared as text against the stored done values. Results
    // follow time order only as far as the converter's output and the stored strings sort the same
    // way. A row whose done text equals the converted endDate is included.
    final String _sql = "SELECT * FROM order_table WHERE status = ? AND done >= ? AND done <= ? ORDER BY done DESC";
    // Three parameters are reserved and bound left to right as status, start and end, matching the
    // three placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __orderStatusConverter.toStatusName(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    // A null bound from the converter binds NULL. Any comparison with NULL is false, so the query
    // then returns nothing.
    _tmp_1 = __dateTimeConverter.fromDateTime(startDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2;
    _tmp_2 = __dateTimeConverter.fromDateTime(endDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    return CoroutinesRoom.execute(__db, true, new Callable<List<OrderWithBasketAndTransactions>>() {
      @Override
      public List<OrderWithBasketAndTransactions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "displayId");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
            final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
            final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final LongSparseArray<BasketWithItems> _collectionBasket = new LongSparseArray<BasketWithItems>();
            final LongSparseArray<ArrayList<TransactionEntity>> _collectionCompositeTransactions = new LongSparseArray<ArrayList<TransactionEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionBasket.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<TransactionEntity> _tmpCompositeTransactionsCollection = _collectionCompositeTransactions.get(_tmpKey_1);
              if (_tmpCompositeTransactionsCollection == null) {
                _tmpCompositeTransactionsCollection = new ArrayList<TransactionEntity>();
                _collectionCompositeTransactions.put(_tmpKey_1, _tmpCompositeTransactionsCollection);
              }
            }
            // Rewinds for the second pass after the keys have been collected for the baskets and
            // transactions of every order in range.
            _cursor.moveToPosition(-1);
            loadBasketsByOrderId(_collectionBasket);
            loadTransactionsByOrderId(_collectionCompositeTransactions);
            final List<OrderWithBasketAndTransactions> _result = new ArrayList<OrderWithBasketAndTransactions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OrderWithBasketAndTransactions _item;
              final OrderEntity _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDisplayId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpOrder = null;
              } else {
                final TimeStamps _tmpTimestamps;
                if (_cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfCollect) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmpTimestamps = null;
                } else {
                  _tmpTimestamps = new TimeStamps(_cursor.getString(_cursorIndexOfUpdated),_cursor.getString(_cursorIndexOfCreated),_cursor.getString(_cursorIndexOfMake),_cursor.getString(_cursorIndexOfCollect),_cursor.getString(_cursorIndexOfDone),_cursor.getString(_cursorIndexOfDeleted));
                }
                _tmpOrder = new OrderEntity(_cursor.getLong(_cursorIndexOfId),_cursor.getString(_cursorIndexOfDisplayId),_cursor.getString(_cursorIndexOfExternalId),_cursor.getString(_cursorIndexOfType),_cursor.getString(_cursorIndexOfStatus),_cursor.getString(_cursorIndexOfNotes),_tmpTimestamps);
              }
              final BasketWithItems _tmpBasket;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpBasket = _collectionBasket.get(_tmpKey_2);
              final ArrayList<TransactionEntity> _tmpTransactionsCollection;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<TransactionEntity> _tmp_3 = _collectionCompositeTransactions.get(_tmpKey_3);
              if (_tmp_3 == null) {
                _tmpTransactionsCollection = new ArrayList<TransactionEntity>();
              } else {
                _tmpTransactionsCollection = _tmp_3;
              }
              _item = new OrderWithBasketAndTransactions(_tmpOrder,_tmpBasket,_tmpTransactionsCollection);
              _result.add(_item);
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

  // Fills each list in the map with the menu_option_item_table rows whose optionId equals that
  // list's key. Keys with no rows keep their list as it was, normally empty. loadOptionsByItemId
  // and loadOptionsById call it to attach choices to live options.
  private void loadOptionItemsByOptionId(
      final LongSparseArray<ArrayList<OptionItemEntity>> _map) {
    // Empty input returns at once, so callers can pass maps without checking them and no IN ()
    // query is ever built.
    if (_map.isEmpty()) {
      return;
    }
    // Worked example, with the library limit of 999: for 2,100 option ids the loop below runs the
    // query path three times, with 999, 999 and 102 keys. No batch exceeds the limit, so each
    // recursive call goes straight to the query.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<OptionItemEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<OptionItemEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as the caller's map. Rows the recursive call
        // adds land directly in the caller's lists, so no copy back is needed for this one-to-many
        // case.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadOptionItemsByOptionId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OptionItemEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial batch. Without it, keys after the last full batch, the 102 in
      // the example above, would get no rows.
      if(_tmpIndex > 0) {
        loadOptionItemsByOptionId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here does not matter to the mapping below, which looks every column up by
    // name.
    _stringBuilder.append("SELECT `id`,`optionId`,`name`,`price`,`orderPosition`,`labels` FROM `menu_option_item_table` WHERE `optionId` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key, comma-separated. The bind loop below must therefore bind exactly
    // _inputSize values, starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs inside the caller's open transaction, since every path to this loader starts from a
    // public read that has begun one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is absent, the method returns with every list untouched. The finally
      // block still closes the cursor.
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
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose optionId is not a key in this batch are skipped. Rows for the same key are
        // appended in cursor order; the SQL has no ORDER BY, so that order is whatever SQLite
        // returns.
        final ArrayList<OptionItemEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OptionItemEntity _item_1;
          final long _tmpId;
          // A missing column yields 0 for longs and null for text, so an entity is still built
          // even when the cursor lacks some columns.
          _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
          final long _tmpOptionId;
          _tmpOptionId = _cursorIndexOfOptionId == -1 ? 0 : _cursor.getLong(_cursorIndexOfOptionId);
          final String _tmpName;
          _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
          final String _tmpPrice;
          _tmpPrice = _cursorIndexOfPrice == -1 ? null : _cursor.getString(_cursorIndexOfPrice);
          final Integer _tmpOrderPosition;
          // orderPosition is a nullable Integer, so both a missing column and a NULL value give
          // null. The long id fields have no null state.
          if (_cursorIndexOfOrderPosition == -1 || _cursor.isNull(_cursorIndexOfOrderPosition)) {
            _tmpOrderPosition = null;
          } else {
            _tmpOrderPosition = _cursor.getInt(_cursorIndexOfOrderPosition);
          }
          final List<DietaryLabel> _tmpLabels;
          if (_cursorIndexOfLabels == -1) {
            _tmpLabels = null;
          } else {
            // The stored label text goes through splitLabels. A missing labels column gives a null
            // list without calling the converter.
            final String _tmp = _cursor.getString(_cursorIndexOfLabels);
            _tmpLabels = __labelConverter.splitLabels(_tmp);
          }
          _item_1 = new OptionItemEntity(_tmpId,_tmpOptionId,_tmpName,_tmpPrice,_tmpOrderPosition,_tmpLabels);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Looks up menu_option_item_table rows by their own id and puts each one into the map under that
  // id, replacing the null placeholder. Ids with no row stay mapped to null. The loaders for
  // order-side option items use it to attach the live item behind each copy.
  private void loadOptionItemsById(
      final LongSparseArray<OptionItemEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<OptionItemEntity> _tmpInnerMap = new LongSparseArray<OptionItemEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // One-to-one batches carry only keys with null values. Results are written into the batch
        // map and then copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadOptionItemsById(_tmpInnerMap);
          // putAll copies the batch's filled entries over the caller's placeholders for the same
          // keys. Without it the caller's map would keep its nulls, because the batch is a
          // separate map.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<OptionItemEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadOptionItemsById(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on the primary id rather than optionId. That is the difference from
    // loadOptionItemsByOptionId, which reads the same columns from the same table.
    _stringBuilder.append("SELECT `id`,`optionId`,`name`,`price`,`orderPosition`,`labels` FROM `menu_option_item_table` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is id itself, so each row maps to exactly one map entry.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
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
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys the caller asked for are stored. In batch mode that keeps each result inside
        // its own batch map.
        if (_map.containsKey(_tmpKey)) {
          final OptionItemEntity _item_1;
          final long _tmpId;
          _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
          final long _tmpOptionId;
          _tmpOptionId = _cursorIndexOfOptionId == -1 ? 0 : _cursor.getLong(_cursorIndexOfOptionId);
          final String _tmpName;
          _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
          final String _tmpPrice;
          _tmpPrice = _cursorIndexOfPrice == -1 ? null : _cursor.getString(_cursorIndexOfPrice);
          final Integer _tmpOrderPosition;
          if (_cursorIndexOfOrderPosition == -1 || _cursor.isNull(_cursorIndexOfOrderPosition)) {
            _tmpOrderPosition = null;
          } else {
            _tmpOrderPosition = _cursor.getInt(_cursorIndexOfOrderPosition);
          }
          final List<DietaryLabel> _tmpLabels;
          if (_cursorIndexOfLabels == -1) {
            _tmpLabels = null;
          } else {
            final String _tmp = _cursor.getString(_cursorIndexOfLabels);
            _tmpLabels = __labelConverter.splitLabels(_tmp);
          }
          _item_1 = new OptionItemEntity(_tmpId,_tmpOptionId,_tmpName,_tmpPrice,_tmpOrderPosition,_tmpLabels);
          // Replaces the placeholder for this id with the built entity, so the caller reads it
          // through get with the same key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each live menu item id in the map, appends an OptionWithOptionItems for every
  // menu_option_table row with that itemId. Each option carries its own option items. It runs its
  // own two passes: gather option ids, load their items, then rewind and build.
  private void loadOptionsByItemId(
      final LongSparseArray<ArrayList<OptionWithOptionItems>> _map) {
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
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs inside the caller's transaction, like every nested loader in this class.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The grouping key is itemId, matching the map's keys, which are live menu item ids.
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
      // Keyed by option id, with each value an empty list that loadOptionItemsByOptionId fills
      // before the options are built.
      final LongSparseArray<ArrayList<OptionItemEntity>> _collectionOptionItems = new LongSparseArray<ArrayList<OptionItemEntity>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OptionItemEntity> _tmpOptionItemsCollection = _collectionOptionItems.get(_tmpKey);
        if (_tmpOptionItemsCollection == null) {
          _tmpOptionItemsCollection = new ArrayList<OptionItemEntity>();
          _collectionOptionItems.put(_tmpKey, _tmpOptionItemsCollection);
        }
      }
      // Rewinds so the build pass sees every option row again after the option items are loaded.
      _cursor.moveToPosition(-1);
      loadOptionItemsByOptionId(_collectionOptionItems);
      while(_cursor.moveToNext()) {
        // Reads the row's itemId to find which menu item's list receives this option.
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OptionWithOptionItems> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final OptionWithOptionItems _item_1;
          final OptionEntity _tmpOption;
          // A row becomes a null OptionEntity only when every listed column is missing or NULL.
          // The wrapper is still added to the list with that null option.
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfItemId == -1 || _cursor.isNull(_cursorIndexOfItemId))
              && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
              && (_cursorIndexOfMinChoices == -1 || _cursor.isNull(_cursorIndexOfMinChoices))
              && (_cursorIndexOfMaxChoices == -1 || _cursor.isNull(_cursorIndexOfMaxChoices))
              && (_cursorIndexOfOrderPosition == -1 || _cursor.isNull(_cursorIndexOfOrderPosition))) {
            _tmpOption = null;
          } else {
            final String _tmpName;
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpItemId;
            _tmpItemId = _cursorIndexOfItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfItemId);
            _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
            final int _tmpMinChoices;
            _tmpMinChoices = _cursorIndexOfMinChoices == -1 ? 0 : _cursor.getInt(_cursorIndexOfMinChoices);
            final int _tmpMaxChoices;
            _tmpMaxChoices = _cursorIndexOfMaxChoices == -1 ? 0 : _cursor.getInt(_cursorIndexOfMaxChoices);
            final Integer _tmpOrderPosition;
            if (_cursorIndexOfOrderPosition == -1 || _cursor.isNull(_cursorIndexOfOrderPosition)) {
              _tmpOrderPosition = null;
            } else {
              _tmpOrderPosition = _cursor.getInt(_cursorIndexOfOrderPosition);
            }
            _tmpOption = new OptionEntity(_tmpId,_tmpItemId,_tmpName,_tmpMinChoices,_tmpMaxChoices,_tmpOrderPosition);
          }
          // The list filled for this option id becomes the option's items. A fresh empty list is
          // used if the id has no entry.
          final ArrayList<OptionItemEntity> _tmpOptionItemsCollection_1 = _collectionOptionItems.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpOptionItemsCollection_1 == null) {
            _item_1 = new OptionWithOptionItems(_tmpOption,new ArrayList<OptionItemEntity>());
          } else {
            _item_1 = new OptionWithOptionItems(_tmpOption,_tmpOptionItemsCollection_1);
          }
          // Options are appended in cursor order, so an item's options arrive in whatever order
          // SQLite returns; orderPosition is carried in the entity, not applied here.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads menu_option_table rows by id into the map, each wrapped with its option items. Ids with
  // no row stay null. Order-side menu options use it to reach the live option behind each copy.
  private void loadOptionsById(
      final LongSparseArray<OptionWithOptionItems> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<OptionWithOptionItems> _tmpInnerMap = new LongSparseArray<OptionWithOptionItems>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only keys travel into the batch. The filled batch is copied back with putAll after each
        // recursive call.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadOptionsById(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<OptionWithOptionItems>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadOptionsById(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`itemId`,`name`,`minChoices`,`maxChoices`,`orderPosition` FROM `menu_option_table` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Keyed on id, so one row fills one entry and the map's size never changes.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfMinChoices = CursorUtil.getColumnIndex(_cursor, "minChoices");
      final int _cursorIndexOfMaxChoices = CursorUtil.getColumnIndex(_cursor, "maxChoices");
      final int _cursorIndexOfOrderPosition = CursorUtil.getColumnIndex(_cursor, "orderPosition");
      // Option items are still loaded per option id, the same as in loadOptionsByItemId, so both
      // loaders return fully filled options.
      final LongSparseArray<ArrayList<OptionItemEntity>> _collectionOptionItems = new LongSparseArray<ArrayList<OptionItemEntity>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OptionItemEntity> _tmpOptionItemsCollection = _collectionOptionItems.get(_tmpKey);
        if (_tmpOptionItemsCollection == null) {
          _tmpOptionItemsCollection = new ArrayList<OptionItemEntity>();
          _collectionOptionItems.put(_tmpKey, _tmpOptionItemsCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Child items must be in place before the rewind pass builds each OptionWithOptionItems
      // around its list.
      loadOptionItemsByOptionId(_collectionOptionItems);
      while(_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Skips rows whose id was not requested; in batch mode each recursive call only sees its
        // own keys.
        if (_map.containsKey(_tmpKey_1)) {
          final OptionWithOptionItems _item_1;
          final OptionEntity _tmpOption;
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfItemId == -1 || _cursor.isNull(_cursorIndexOfItemId))
              && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
              && (_cursorIndexOfMinChoices == -1 || _cursor.isNull(_cursorIndexOfMinChoices))
              && (_cursorIndexOfMaxChoices == -1 || _cursor.isNull(_cursorIndexOfMaxChoices))
              && (_cursorIndexOfOrderPosition == -1 || _cursor.isNull(_cursorIndexOfOrderPosition))) {
            _tmpOption = null;
          } else {
            final String _tmpName;
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpItemId;
            _tmpItemId = _cursorIndexOfItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfItemId);
            _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
            final int _tmpMinChoices;
            _tmpMinChoices = _cursorIndexOfMinChoices == -1 ? 0 : _cursor.getInt(_cursorIndexOfMinChoices);
            final int _tmpMaxChoices;
            _tmpMaxChoices = _cursorIndexOfMaxChoices == -1 ? 0 : _cursor.getInt(_cursorIndexOfMaxChoices);
            final Integer _tmpOrderPosition;
            if (_cursorIndexOfOrderPosition == -1 || _cursor.isNull(_cursorIndexOfOrderPosition)) {
              _tmpOrderPosition = null;
            } else {
              _tmpOrderPosition = _cursor.getInt(_cursorIndexOfOrderPosition);
            }
            _tmpOption = new OptionEntity(_tmpId,_tmpItemId,_tmpName,_tmpMinChoices,_tmpMaxChoices,_tmpOrderPosition);
          }
          final ArrayList<OptionItemEntity> _tmpOptionItemsCollection_1 = _collectionOptionItems.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpOptionItemsCollection_1 == null) {
            _item_1 = new OptionWithOptionItems(_tmpOption,new ArrayList<OptionItemEntity>());
          } else {
            _item_1 = new OptionWithOptionItems(_tmpOption,_tmpOptionItemsCollection_1);
          }
          // Replaces the placeholder for this option id. If the cursor held the same id twice, the
          // row read last would be kept.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends, to each basket's list, one BasketItemWithSelectedOptions per order_basket_item_table
  // row with that basketId. It first loads the order-side menu item and the selected options for
  // every line in the batch.
  private void loadBasketItemsByBasketId(
      final LongSparseArray<ArrayList<BasketItemWithSelectedOptions>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<BasketItemWithSelectedOptions>> _tmpInnerMap = new LongSparseArray<ArrayList<BasketItemWithSelectedOptions>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Shares the caller's list objects with the batch, so lines appended by the recursive call
        // reach the caller directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadBasketItemsByBasketId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<BasketItemWithSelectedOptions>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadBasketItemsByBasketId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on basketId, matching the map's keys, which are basket ids collected by
    // loadBasketsByOrderId.
    _stringBuilder.append("SELECT `id`,`basketId`,`menuItemId`,`quantity`,`freeText` FROM `order_basket_item_table` WHERE `basketId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Groups rows by basketId; a missing column ends the method with every basket's list left
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "basketId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBasketId = CursorUtil.getColumnIndex(_cursor, "basketId");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndex(_cursor, "menuItemId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfFreeText = CursorUtil.getColumnIndex(_cursor, "freeText");
      // One-to-one map from menuItemId to the resolved order-side menu item, filled by
      // loadMenuItemsById.
      final LongSparseArray<MenuItemWithOptions> _collectionMenuItem = new LongSparseArray<MenuItemWithOptions>();
      // One-to-many map from the basket line's own id to its selected options, filled by
      // loadSelectedOptionsByBasketItemId.
      final LongSparseArray<ArrayList<SelectedOptionWithSelectedOptionItems>> _collectionSelectedOptions = new LongSparseArray<ArrayList<SelectedOptionWithSelectedOptionItems>>();
      while (_cursor.moveToNext()) {
        // Collects menu item ids as one-to-one keys. Basket lines that share a menuItemId share
        // one key.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfMenuItemId);
        _collectionMenuItem.put(_tmpKey, null);
        // Selected options are keyed by the basket line's own id, one list per line.
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<SelectedOptionWithSelectedOptionItems> _tmpSelectedOptionsCollection = _collectionSelectedOptions.get(_tmpKey_1);
        if (_tmpSelectedOptionsCollection == null) {
          _tmpSelectedOptionsCollection = new ArrayList<SelectedOptionWithSelectedOptionItems>();
          _collectionSelectedOptions.put(_tmpKey_1, _tmpSelectedOptionsCollection);
        }
      }
      // Rewinds after both key sets are collected, so the build pass can read each line again with
      // its children ready.
      _cursor.moveToPosition(-1);
      // Both child loads finish before the rewind pass, so each line is built from completed menu
      // items and option lists.
      loadMenuItemsById(_collectionMenuItem);
      loadSelectedOptionsByBasketItemId(_collectionSelectedOptions);
      while(_cursor.moveToNext()) {
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        // A null list means the row's basketId was not requested, and the row is skipped.
        final ArrayList<BasketItemWithSelectedOptions> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final BasketItemWithSelectedOptions _item_1;
          final BasketItemEntity _tmpBasketItem;
          // The basket line entity is null only if all five columns are missing or NULL. Otherwise
          // missing numbers default to 0 and missing text to null.
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfBasketId == -1 || _cursor.isNull(_cursorIndexOfBasketId))
              && (_cursorIndexOfMenuItemId == -1 || _cursor.isNull(_cursorIndexOfMenuItemId))
              && (_cursorIndexOfQuantity == -1 || _cursor.isNull(_cursorIndexOfQuantity))
              && (_cursorIndexOfFreeText == -1 || _cursor.isNull(_cursorIndexOfFreeText))) {
            _tmpBasketItem = null;
          } else {
            final String _tmpFreeText;
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpBasketId;
            _tmpBasketId = _cursorIndexOfBasketId == -1 ? 0 : _cursor.getLong(_cursorIndexOfBasketId);
            final long _tmpMenuItemId;
            _tmpMenuItemId = _cursorIndexOfMenuItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfMenuItemId);
            final int _tmpQuantity;
            _tmpQuantity = _cursorIndexOfQuantity == -1 ? 0 : _cursor.getInt(_cursorIndexOfQuantity);
            _tmpFreeText = _cursorIndexOfFreeText == -1 ? null : _cursor.getString(_cursorIndexOfFreeText);
            _tmpBasketItem = new BasketItemEntity(_tmpId,_tmpBasketId,_tmpMenuItemId,_tmpQuantity,_tmpFreeText);
          }
          final MenuItemWithOptions _tmpMenuItem;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMenuItemId);
          // Lines with the same menuItemId receive the same MenuItemWithOptions object. A
          // menuItemId with no order-side item row gives null.
          _tmpMenuItem = _collectionMenuItem.get(_tmpKey_3);
          // Selected options come from the list keyed by this line's id, with an empty list as the
          // fallback.
          final ArrayList<SelectedOptionWithSelectedOptionItems> _tmpSelectedOptionsCollection_1 = _collectionSelectedOptions.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpSelectedOptionsCollection_1 == null) {
            _item_1 = new BasketItemWithSelectedOptions(_tmpBasketItem,_tmpMenuItem,new ArrayList<SelectedOptionWithSelectedOptionItems>());
          } else {
            _item_1 = new BasketItemWithSelectedOptions(_tmpBasketItem,_tmpMenuItem,_tmpSelectedOptionsCollection_1);
          }
          // Lines are appended in cursor order; the SQL has no ORDER BY, so line order within a
          // basket is whatever SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the order-id map with one BasketWithItems per order, loading every basket's items first.
  // Orders without a basket row keep null.
  private void loadBasketsByOrderId(
      final LongSparseArray<BasketWithItems> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<BasketWithItems> _tmpInnerMap = new LongSparseArray<BasketWithItems>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only order ids go into the batch. Filled results come back to the caller's map through
        // putAll below.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadBasketsByOrderId(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<BasketWithItems>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadBasketsByOrderId(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on orderId, so the number of rows can exceed the number of keys if an order has
    // several baskets.
    _stringBuilder.append("SELECT `id`,`orderId`,`discount`,`tip` FROM `order_basket_table` WHERE `orderId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A missing orderId column returns early, and every order keeps its null basket.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "orderId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndex(_cursor, "orderId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
      final int _cursorIndexOfTip = CursorUtil.getColumnIndex(_cursor, "tip");
      // Keyed by basket id, with empty lists filled by loadBasketItemsByBasketId before the
      // baskets are built.
      final LongSparseArray<ArrayList<BasketItemWithSelectedOptions>> _collectionBasketItem = new LongSparseArray<ArrayList<BasketItemWithSelectedOptions>>();
      while (_cursor.moveToNext()) {
        // Items are keyed by basket id, not order id, since basket lines point at baskets.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<BasketItemWithSelectedOptions> _tmpBasketItemCollection = _collectionBasketItem.get(_tmpKey);
        if (_tmpBasketItemCollection == null) {
          _tmpBasketItemCollection = new ArrayList<BasketItemWithSelectedOptions>();
          _collectionBasketItem.put(_tmpKey, _tmpBasketItemCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Loads every line of every basket in this batch, and with them the full menu and option
      // tree below each line.
      loadBasketItemsByBasketId(_collectionBasketItem);
      while(_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // The map is keyed by orderId, so this check compares the row's orderId with the orders
        // that were requested.
        if (_map.containsKey(_tmpKey_1)) {
          final BasketWithItems _item_1;
          final BasketEntity _tmpBasket;
          // The basket entity is null only when id, orderId, discount and tip are all missing or
          // NULL.
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfOrderId == -1 || _cursor.isNull(_cursorIndexOfOrderId))
              && (_cursorIndexOfDiscount == -1 || _cursor.isNull(_cursorIndexOfDiscount))
              && (_cursorIndexOfTip == -1 || _cursor.isNull(_cursorIndexOfTip))) {
            _tmpBasket = null;
          } else {
            final String _tmpDiscount;
            final String _tmpTip;
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpOrderId;
            _tmpOrderId = _cursorIndexOfOrderId == -1 ? 0 : _cursor.getLong(_cursorIndexOfOrderId);
            _tmpDiscount = _cursorIndexOfDiscount == -1 ? null : _cursor.getString(_cursorIndexOfDiscount);
            _tmpTip = _cursorIndexOfTip == -1 ? null : _cursor.getString(_cursorIndexOfTip);
            _tmpBasket = new BasketEntity(_tmpId,_tmpOrderId,_tmpDiscount,_tmpTip);
          }
          // Looks up this basket's lines by its own id; an empty list is used when the basket has
          // no lines.
          final ArrayList<BasketItemWithSelectedOptions> _tmpBasketItemCollection_1 = _collectionBasketItem.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpBasketItemCollection_1 == null) {
            _item_1 = new BasketWithItems(_tmpBasket,new ArrayList<BasketItemWithSelectedOptions>());
          } else {
            _item_1 = new BasketWithItems(_tmpBasket,_tmpBasketItemCollection_1);
          }
          // put replaces any earlier value for the same orderId. If baskets 5 and 8 both belong to
          // order 3, order 3 ends up with whichever of the two rows the cursor returned second.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves order-side menu item copies by id. Each result combines the copy itself, the live
  // ItemWithOptions found through originalMenuItemId, and the copy's own options. From here the
  // tree reaches both the order_menu_* and the menu_* tables.
  private void loadMenuItemsById(
      final LongSparseArray<MenuItemWithOptions> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<MenuItemWithOptions> _tmpInnerMap = new LongSparseArray<MenuItemWithOptions>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadMenuItemsById(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<MenuItemWithOptions>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadMenuItemsById(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters order_menu_item_table by its own id, the values basket lines hold in menuItemId.
    _stringBuilder.append("SELECT `id`,`originalMenuItemId`,`name`,`description`,`price`,`labels` FROM `order_menu_item_table` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOriginalMenuItemId = CursorUtil.getColumnIndex(_cursor, "originalMenuItemId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndex(_cursor, "labels");
      // One-to-one map from originalMenuItemId to the live item with its options, filled by
      // loadMenuItemsWithOptionsById.
      final LongSparseArray<ItemWithOptions> _collectionRemoteMenuItem = new LongSparseArray<ItemWithOptions>();
      // One-to-many map from this copy's id to its order-side options, filled by
      // loadMenuOptionsByMenuItemId.
      final LongSparseArray<ArrayList<MenuOptionWithOptionItems>> _collectionMenuOptions = new LongSparseArray<ArrayList<MenuOptionWithOptionItems>>();
      while (_cursor.moveToNext()) {
        // Live items are keyed by originalMenuItemId, one-to-one, so copies of the same live item
        // share its ItemWithOptions object.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfOriginalMenuItemId);
        _collectionRemoteMenuItem.put(_tmpKey, null);
        // Order-side options are keyed by the copy's own id, matching menuItemId in
        // order_menu_option_table.
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<MenuOptionWithOptionItems> _tmpMenuOptionsCollection = _collectionMenuOptions.get(_tmpKey_1);
        if (_tmpMenuOptionsCollection == null) {
          _tmpMenuOptionsCollection = new ArrayList<MenuOptionWithOptionItems>();
          _collectionMenuOptions.put(_tmpKey_1, _tmpMenuOptionsCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Loads the live menu item rows and their options before the rewind pass needs them.
      loadMenuItemsWithOptionsById(_collectionRemoteMenuItem);
      // Loads the order-side options, each with its live option and order-side items, for every
      // copy in this batch.
      loadMenuOptionsByMenuItemId(_collectionMenuOptions);
      while(_cursor.moveToNext()) {
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_2)) {
          final MenuItemEntity _item_1;
          // The copy entity is null only when all six columns are missing or NULL.
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfOriginalMenuItemId == -1 || _cursor.isNull(_cursorIndexOfOriginalMenuItemId))
              && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
              && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription))
              && (_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice))
              && (_cursorIndexOfLabels == -1 || _cursor.isNull(_cursorIndexOfLabels))) {
            // An all-NULL row gives a null MenuItemEntity, but a MenuItemWithOptions is still
            // stored with the live item and the options.
            _item_1 = null;
          } else {
            final String _tmpName;
            final String _tmpDescription;
            final String _tmpPrice;
            final List<DietaryLabel> _tmpLabels;
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpOriginalMenuItemId;
            _tmpOriginalMenuItemId = _cursorIndexOfOriginalMenuItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfOriginalMenuItemId);
            _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
            _tmpDescription = _cursorIndexOfDescription == -1 ? null : _cursor.getString(_cursorIndexOfDescription);
            _tmpPrice = _cursorIndexOfPrice == -1 ? null : _cursor.getString(_cursorIndexOfPrice);
            if (_cursorIndexOfLabels == -1) {
              _tmpLabels = null;
            } else {
              final String _tmp = _cursor.getString(_cursorIndexOfLabels);
              _tmpLabels = __labelConverter.splitLabels(_tmp);
            }
            _item_1 = new MenuItemEntity(_tmpId,_tmpOriginalMenuItemId,_tmpName,_tmpDescription,_tmpPrice,_tmpLabels);
          }
          final ItemWithOptions _tmpRemoteMenuItem;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfOriginalMenuItemId);
          // Null when the live menu item no longer has a row with this originalMenuItemId, or when
          // its row was all NULL.
          _tmpRemoteMenuItem = _collectionRemoteMenuItem.get(_tmpKey_3);
          final ArrayList<MenuOptionWithOptionItems> _tmpMenuOptionsCollection_1 = _collectionMenuOptions.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpMenuOptionsCollection_1 == null) {
            // Stores the wrapper under the copy's id, replacing the null placeholder. An id with
            // no row keeps null, and that null is what the basket line then receives.
            _map.put(_tmpKey_2, new MenuItemWithOptions(_item_1,_tmpRemoteMenuItem,new ArrayList<MenuOptionWithOptionItems>()));
          } else {
            _map.put(_tmpKey_2, new MenuItemWithOptions(_item_1,_tmpRemoteMenuItem,_tmpMenuOptionsCollection_1));
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves order-side option items by id into MenuOptionItem pairs: the copy's entity and the
  // live OptionItemEntity found through originalMenuOptionItemId. Selected option items use it to
  // reach the choice they refer to.
  private void loadMenuOptionItemsById(
      final LongSparseArray<MenuOptionItem> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<MenuOptionItem> _tmpInnerMap = new LongSparseArray<MenuOptionItem>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadMenuOptionItemsById(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<MenuOptionItem>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadMenuOptionItemsById(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters order_menu_option_item_table by its own id, the values selected option items hold in
    // menuOptionItemId.
    _stringBuilder.append("SELECT `id`,`originalMenuOptionItemId`,`menuOptionId`,`name`,`price`,`labels` FROM `order_menu_option_item_table` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOriginalMenuOptionItemId = CursorUtil.getColumnIndex(_cursor, "originalMenuOptionItemId");
      final int _cursorIndexOfMenuOptionId = CursorUtil.getColumnIndex(_cursor, "menuOptionId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndex(_cursor, "labels");
      // One-to-one map from originalMenuOptionItemId to the live option item. This relation has no
      // list children, so it is the only key collection.
      final LongSparseArray<OptionItemEntity> _collectionRemoteOptionItem = new LongSparseArray<OptionItemEntity>();
      while (_cursor.moveToNext()) {
        // Copies of the same live option item share one key, so they end up sharing one
        // OptionItemEntity object.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfOriginalMenuOptionItemId);
        _collectionRemoteOptionItem.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // Loads the live option items before the rewind pass pairs them with their copies.
      loadOptionItemsById(_collectionRemoteOptionItem);
      while(_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Skips rows whose id was not requested, keeping results inside the requested keys.
        if (_map.containsKey(_tmpKey_1)) {
          final MenuOptionItem _item_1;
          final MenuOptionItemEntity _tmpMenuOptionItem;
          // The copy entity is null only when every one of its six columns is missing or NULL.
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfOriginalMenuOptionItemId == -1 || _cursor.isNull(_cursorIndexOfOriginalMenuOptionItemId))
              && (_cursorIndexOfMenuOptionId == -1 || _cursor.isNull(_cursorIndexOfMenuOptionId))
              && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
              && (_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice))
              && (_cursorIndexOfLabels == -1 || _cursor.isNull(_cursorIndexOfLabels))) {
            _tmpMenuOptionItem = null;
          } else {
            final String _tmpName;
            final String _tmpPrice;
            final List<DietaryLabel> _tmpLabels;
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpOriginalMenuOptionItemId;
            _tmpOriginalMenuOptionItemId = _cursorIndexOfOriginalMenuOptionItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfOriginalMenuOptionItemId);
            final long _tmpMenuOptionId;
            _tmpMenuOptionId = _cursorIndexOfMenuOptionId == -1 ? 0 : _cursor.getLong(_cursorIndexOfMenuOptionId);
            _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
            _tmpPrice = _cursorIndexOfPrice == -1 ? null : _cursor.getString(_cursorIndexOfPrice);
            if (_cursorIndexOfLabels == -1) {
              _tmpLabels = null;
            } else {
              final String _tmp = _cursor.getString(_cursorIndexOfLabels);
              _tmpLabels = __labelConverter.splitLabels(_tmp);
            }
            _tmpMenuOptionItem = new MenuOptionItemEntity(_tmpId,_tmpOriginalMenuOptionItemId,_tmpMenuOptionId,_tmpName,_tmpPrice,_tmpLabels);
          }
          final OptionItemEntity _tmpRemoteMenuOptionItem;
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfOriginalMenuOptionItemId);
          // The live item may be null when originalMenuOptionItemId has no row in
          // menu_option_item_table. The pair is built regardless.
          _tmpRemoteMenuOptionItem = _collectionRemoteOptionItem.get(_tmpKey_2);
          _item_1 = new MenuOptionItem(_tmpMenuOptionItem,_tmpRemoteMenuOptionItem);
          // Replaces the placeholder for this id with the finished pair.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends, per order-side option id, a MenuOptionItem for every order_menu_option_item_table row
  // with that menuOptionId. Each copy is paired with its live option item.
  private void loadMenuOptionItemsByMenuOptionId(
      final LongSparseArray<ArrayList<MenuOptionItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<MenuOptionItem>> _tmpInnerMap = new LongSparseArray<ArrayList<MenuOptionItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadMenuOptionItemsByMenuOptionId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MenuOptionItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadMenuOptionItemsByMenuOptionId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on menuOptionId, matching the keys collected from order-side options by their own
    // ids.
    _stringBuilder.append("SELECT `id`,`originalMenuOptionItemId`,`menuOptionId`,`name`,`price`,`labels` FROM `order_menu_option_item_table` WHERE `menuOptionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A missing menuOptionId column returns early, leaving every option's item list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "menuOptionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOriginalMenuOptionItemId = CursorUtil.getColumnIndex(_cursor, "originalMenuOptionItemId");
      final int _cursorIndexOfMenuOptionId = CursorUtil.getColumnIndex(_cursor, "menuOptionId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndex(_cursor, "labels");
      // Same one-to-one live lookup as in loadMenuOptionItemsById, keyed by
      // originalMenuOptionItemId.
      final LongSparseArray<OptionItemEntity> _collectionRemoteOptionItem = new LongSparseArray<OptionItemEntity>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfOriginalMenuOptionItemId);
        _collectionRemoteOptionItem.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // Loads the live option items before pairing; ids with no live row come back as null.
      loadOptionItemsById(_collectionRemoteOptionItem);
      while(_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Rows for options not in this batch are skipped; the rest are appended in cursor order.
        final ArrayList<MenuOptionItem> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final MenuOptionItem _item_1;
          final MenuOptionItemEntity _tmpMenuOptionItem;
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfOriginalMenuOptionItemId == -1 || _cursor.isNull(_cursorIndexOfOriginalMenuOptionItemId))
              && (_cursorIndexOfMenuOptionId == -1 || _cursor.isNull(_cursorIndexOfMenuOptionId))
              && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
              && (_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice))
              && (_cursorIndexOfLabels == -1 || _cursor.isNull(_cursorIndexOfLabels))) {
            _tmpMenuOptionItem = null;
          } else {
            final String _tmpName;
            final String _tmpPrice;
            final List<DietaryLabel> _tmpLabels;
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpOriginalMenuOptionItemId;
            _tmpOriginalMenuOptionItemId = _cursorIndexOfOriginalMenuOptionItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfOriginalMenuOptionItemId);
            final long _tmpMenuOptionId;
            _tmpMenuOptionId = _cursorIndexOfMenuOptionId == -1 ? 0 : _cursor.getLong(_cursorIndexOfMenuOptionId);
            _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
            _tmpPrice = _cursorIndexOfPrice == -1 ? null : _cursor.getString(_cursorIndexOfPrice);
            if (_cursorIndexOfLabels == -1) {
              _tmpLabels = null;
            } else {
              final String _tmp = _cursor.getString(_cursorIndexOfLabels);
              _tmpLabels = __labelConverter.splitLabels(_tmp);
            }
            _tmpMenuOptionItem = new MenuOptionItemEntity(_tmpId,_tmpOriginalMenuOptionItemId,_tmpMenuOptionId,_tmpName,_tmpPrice,_tmpLabels);
          }
          final OptionItemEntity _tmpRemoteMenuOptionItem;
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfOriginalMenuOptionItemId);
          // Null when the live row is missing; the MenuOptionItem is still added with only the
          // copy.
          _tmpRemoteMenuOptionItem = _collectionRemoteOptionItem.get(_tmpKey_2);
          _item_1 = new MenuOptionItem(_tmpMenuOptionItem,_tmpRemoteMenuOptionItem);
          // Appends the pair to its option's list, so items arrive in whatever order SQLite
          // returns them.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends, per order-side menu item id, a MenuOptionWithOptionItems for each
  // order_menu_option_table row with that menuItemId. Each result combines the order-side option,
  // its live option with items, and its order-side option items.
  private void loadMenuOptionsByMenuItemId(
      final LongSparseArray<ArrayList<MenuOptionWithOptionItems>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<MenuOptionWithOptionItems>> _tmpInnerMap = new LongSparseArray<ArrayList<MenuOptionWithOptionItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadMenuOptionsByMenuItemId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MenuOptionWithOptionItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadMenuOptionsByMenuItemId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on menuItemId, matching the order-side item ids collected in loadMenuItemsById.
    _stringBuilder.append("SELECT `id`,`originalMenuOptionId`,`menuItemId`,`name`,`minChoices`,`maxChoices` FROM `order_menu_option_table` WHERE `menuItemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Groups rows by menuItemId; without that column every item's option list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "menuItemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOriginalMenuOptionId = CursorUtil.getColumnIndex(_cursor, "originalMenuOptionId");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndex(_cursor, "menuItemId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfMinChoices = CursorUtil.getColumnIndex(_cursor, "minChoices");
      final int _cursorIndexOfMaxChoices = CursorUtil.getColumnIndex(_cursor, "maxChoices");
      // One-to-one map from originalMenuOptionId to the live option with its items.
      final LongSparseArray<OptionWithOptionItems> _collectionRemoteMenuOption = new LongSparseArray<OptionWithOptionItems>();
      // One-to-many map from this option's own id to its order-side option items.
      final LongSparseArray<ArrayList<MenuOptionItem>> _collectionMenuOptionItems = new LongSparseArray<ArrayList<MenuOptionItem>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfOriginalMenuOptionId);
        _collectionRemoteMenuOption.put(_tmpKey, null);
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<MenuOptionItem> _tmpMenuOptionItemsCollection = _collectionMenuOptionItems.get(_tmpKey_1);
        if (_tmpMenuOptionItemsCollection == null) {
          _tmpMenuOptionItemsCollection = new ArrayList<MenuOptionItem>();
          _collectionMenuOptionItems.put(_tmpKey_1, _tmpMenuOptionItemsCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Live options load through loadOptionsById, which in turn loads their
      // menu_option_item_table rows. This one call therefore reaches two levels deeper.
      loadOptionsById(_collectionRemoteMenuOption);
      // Order-side option items load per option id, each paired with its live item inside that
      // loader.
      loadMenuOptionItemsByMenuOptionId(_collectionMenuOptionItems);
      while(_cursor.moveToNext()) {
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        // A null list means the row's menuItemId was not requested, and the row is skipped.
        final ArrayList<MenuOptionWithOptionItems> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final MenuOptionWithOptionItems _item_1;
          final MenuOptionEntity _tmpMenuOption;
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfOriginalMenuOptionId == -1 || _cursor.isNull(_cursorIndexOfOriginalMenuOptionId))
              && (_cursorIndexOfMenuItemId == -1 || _cursor.isNull(_cursorIndexOfMenuItemId))
              && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
              && (_cursorIndexOfMinChoices == -1 || _cursor.isNull(_cursorIndexOfMinChoices))
              && (_cursorIndexOfMaxChoices == -1 || _cursor.isNull(_cursorIndexOfMaxChoices))) {
            _tmpMenuOption = null;
          } else {
            final String _tmpName;
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpOriginalMenuOptionId;
            _tmpOriginalMenuOptionId = _cursorIndexOfOriginalMenuOptionId == -1 ? 0 : _cursor.getLong(_cursorIndexOfOriginalMenuOptionId);
            final long _tmpMenuItemId;
            _tmpMenuItemId = _cursorIndexOfMenuItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfMenuItemId);
            _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
            final int _tmpMinChoices;
            _tmpMinChoices = _cursorIndexOfMinChoices == -1 ? 0 : _cursor.getInt(_cursorIndexOfMinChoices);
            final int _tmpMaxChoices;
            _tmpMaxChoices = _cursorIndexOfMaxChoices == -1 ? 0 : _cursor.getInt(_cursorIndexOfMaxChoices);
            _tmpMenuOption = new MenuOptionEntity(_tmpId,_tmpOriginalMenuOptionId,_tmpMenuItemId,_tmpName,_tmpMinChoices,_tmpMaxChoices);
          }
          final OptionWithOptionItems _tmpRemoteMenuOption;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfOriginalMenuOptionId);
          // Options that share an originalMenuOptionId share one OptionWithOptionItems object; an
          // id with no live row gives null.
          _tmpRemoteMenuOption = _collectionRemoteMenuOption.get(_tmpKey_3);
          final ArrayList<MenuOptionItem> _tmpMenuOptionItemsCollection_1 = _collectionMenuOptionItems.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpMenuOptionItemsCollection_1 == null) {
            _item_1 = new MenuOptionWithOptionItems(_tmpMenuOption,_tmpRemoteMenuOption,new ArrayList<MenuOptionItem>());
          } else {
            _item_1 = new MenuOptionWithOptionItems(_tmpMenuOption,_tmpRemoteMenuOption,_tmpMenuOptionItemsCollection_1);
          }
          // Appends in cursor order; nothing here sorts options by any position field.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same mapping as loadMenuOptionsByMenuItemId but keyed by the option's own id, one result per
  // key. Selected options use it to reach the order-side option they refer to.
  private void loadMenuOptionsWithItemsById(
      final LongSparseArray<MenuOptionWithOptionItems> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<MenuOptionWithOptionItems> _tmpInnerMap = new LongSparseArray<MenuOptionWithOptionItems>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadMenuOptionsWithItemsById(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<MenuOptionWithOptionItems>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadMenuOptionsWithItemsById(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters order_menu_option_table by id, the values selected options hold in menuOptionId.
    _stringBuilder.append("SELECT `id`,`originalMenuOptionId`,`menuItemId`,`name`,`minChoices`,`maxChoices` FROM `order_menu_option_table` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Keyed on id, so each row fills one map entry.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOriginalMenuOptionId = CursorUtil.getColumnIndex(_cursor, "originalMenuOptionId");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndex(_cursor, "menuItemId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfMinChoices = CursorUtil.getColumnIndex(_cursor, "minChoices");
      final int _cursorIndexOfMaxChoices = CursorUtil.getColumnIndex(_cursor, "maxChoices");
      final LongSparseArray<OptionWithOptionItems> _collectionRemoteMenuOption = new LongSparseArray<OptionWithOptionItems>();
      final LongSparseArray<ArrayList<MenuOptionItem>> _collectionMenuOptionItems = new LongSparseArray<ArrayList<MenuOptionItem>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfOriginalMenuOptionId);
        _collectionRemoteMenuOption.put(_tmpKey, null);
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<MenuOptionItem> _tmpMenuOptionItemsCollection = _collectionMenuOptionItems.get(_tmpKey_1);
        if (_tmpMenuOptionItemsCollection == null) {
          _tmpMenuOptionItemsCollection = new ArrayList<MenuOptionItem>();
          _collectionMenuOptionItems.put(_tmpKey_1, _tmpMenuOptionItemsCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Loads the live options with their items, the same way as in loadMenuOptionsByMenuItemId.
      loadOptionsById(_collectionRemoteMenuOption);
      loadMenuOptionItemsByMenuOptionId(_collectionMenuOptionItems);
      while(_cursor.moveToNext()) {
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        // Skips rows whose id was not requested; in batch mode this keeps each batch's results
        // apart.
        if (_map.containsKey(_tmpKey_2)) {
          final MenuOptionEntity _tmpMenuOption;
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfOriginalMenuOptionId == -1 || _cursor.isNull(_cursorIndexOfOriginalMenuOptionId))
              && (_cursorIndexOfMenuItemId == -1 || _cursor.isNull(_cursorIndexOfMenuItemId))
              && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
              && (_cursorIndexOfMinChoices == -1 || _cursor.isNull(_cursorIndexOfMinChoices))
              && (_cursorIndexOfMaxChoices == -1 || _cursor.isNull(_cursorIndexOfMaxChoices))) {
            _tmpMenuOption = null;
          } else {
            final String _tmpName;
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpOriginalMenuOptionId;
            _tmpOriginalMenuOptionId = _cursorIndexOfOriginalMenuOptionId == -1 ? 0 : _cursor.getLong(_cursorIndexOfOriginalMenuOptionId);
            final long _tmpMenuItemId;
            _tmpMenuItemId = _cursorIndexOfMenuItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfMenuItemId);
            _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
            final int _tmpMinChoices;
            _tmpMinChoices = _cursorIndexOfMinChoices == -1 ? 0 : _cursor.getInt(_cursorIndexOfMinChoices);
            final int _tmpMaxChoices;
            _tmpMaxChoices = _cursorIndexOfMaxChoices == -1 ? 0 : _cursor.getInt(_cursorIndexOfMaxChoices);
            _tmpMenuOption = new MenuOptionEntity(_tmpId,_tmpOriginalMenuOptionId,_tmpMenuItemId,_tmpName,_tmpMinChoices,_tmpMaxChoices);
          }
          final OptionWithOptionItems _tmpRemoteMenuOption;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfOriginalMenuOptionId);
          // Null when originalMenuOptionId has no live row.
          _tmpRemoteMenuOption = _collectionRemoteMenuOption.get(_tmpKey_3);
          final ArrayList<MenuOptionItem> _tmpMenuOptionItemsCollection_1 = _collectionMenuOptionItems.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpMenuOptionItemsCollection_1 == null) {
            // Replaces the placeholder with a wrapper that always has a non-null item list, empty
            // if the option has no order-side items.
            _map.put(_tmpKey_2, new MenuOptionWithOptionItems(_tmpMenuOption,_tmpRemoteMenuOption,new ArrayList<MenuOptionItem>()));
          } else {
            _map.put(_tmpKey_2, new MenuOptionWithOptionItems(_tmpMenuOption,_tmpRemoteMenuOption,_tmpMenuOptionItemsCollection_1));
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends, per selected option id, a SelectedOptionItem for each
  // order_selected_option_items_table row with that selectedOptionId. Each row is paired with the
  // order-side option item it refers to.
  private void loadSelectedOptionItemsBySelectedOptionId(
      final LongSparseArray<ArrayList<SelectedOptionItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<SelectedOptionItem>> _tmpInnerMap = new LongSparseArray<ArrayList<SelectedOptionItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadSelectedOptionItemsBySelectedOptionId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SelectedOptionItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadSelectedOptionItemsBySelectedOptionId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on selectedOptionId, matching the selected option ids collected in
    // loadSelectedOptionsByBasketItemId.
    _stringBuilder.append("SELECT `id`,`selectedOptionId`,`menuOptionItemId` FROM `order_selected_option_items_table` WHERE `selectedOptionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A missing selectedOptionId column returns early, and every selected option keeps an empty
      // choice list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "selectedOptionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSelectedOptionId = CursorUtil.getColumnIndex(_cursor, "selectedOptionId");
      final int _cursorIndexOfMenuOptionItemId = CursorUtil.getColumnIndex(_cursor, "menuOptionItemId");
      // One-to-one map from menuOptionItemId to its resolved MenuOptionItem.
      final LongSparseArray<MenuOptionItem> _collectionMenuOptionItem = new LongSparseArray<MenuOptionItem>();
      while (_cursor.moveToNext()) {
        // Choices that name the same order-side option item share one key.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfMenuOptionItemId);
        _collectionMenuOptionItem.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // Resolves every referenced order-side option item, with its live counterpart, before the
      // rewind pass.
      loadMenuOptionItemsById(_collectionMenuOptionItem);
      while(_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // A null list means this row belongs to a selected option not in the batch, so it is
        // skipped.
        final ArrayList<SelectedOptionItem> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final SelectedOptionItem _item_1;
          final SelectedOptionItemsEntity _tmpSelectedOptionItems;
          // The entity is null only when all three id columns are missing or NULL.
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfSelectedOptionId == -1 || _cursor.isNull(_cursorIndexOfSelectedOptionId))
              && (_cursorIndexOfMenuOptionItemId == -1 || _cursor.isNull(_cursorIndexOfMenuOptionItemId))) {
            _tmpSelectedOptionItems = null;
          } else {
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpSelectedOptionId;
            _tmpSelectedOptionId = _cursorIndexOfSelectedOptionId == -1 ? 0 : _cursor.getLong(_cursorIndexOfSelectedOptionId);
            final long _tmpMenuOptionItemId;
            _tmpMenuOptionItemId = _cursorIndexOfMenuOptionItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfMenuOptionItemId);
            _tmpSelectedOptionItems = new SelectedOptionItemsEntity(_tmpId,_tmpSelectedOptionId,_tmpMenuOptionItemId);
          }
          final MenuOptionItem _tmpMenuOptionItem;
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMenuOptionItemId);
          // Choices that point at the same order-side option item share one MenuOptionItem. An id
          // with no row gives null.
          _tmpMenuOptionItem = _collectionMenuOptionItem.get(_tmpKey_2);
          _item_1 = new SelectedOptionItem(_tmpSelectedOptionItems,_tmpMenuOptionItem);
          // Appends in cursor order; the SQL has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends, per basket line id, a SelectedOptionWithSelectedOptionItems for each
  // order_selected_options_table row with that basketItemId. Each result combines the selected
  // option, the order-side option it names, and its chosen items.
  private void loadSelectedOptionsByBasketItemId(
      final LongSparseArray<ArrayList<SelectedOptionWithSelectedOptionItems>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<SelectedOptionWithSelectedOptionItems>> _tmpInnerMap = new LongSparseArray<ArrayList<SelectedOptionWithSelectedOptionItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadSelectedOptionsByBasketItemId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SelectedOptionWithSelectedOptionItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadSelectedOptionsByBasketItemId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on basketItemId, matching the basket line ids collected in
    // loadBasketItemsByBasketId.
    _stringBuilder.append("SELECT `id`,`basketItemId`,`menuOptionId` FROM `order_selected_options_table` WHERE `basketItemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Groups rows by basketItemId; without that column every line's selected-option list stays
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "basketItemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBasketItemId = CursorUtil.getColumnIndex(_cursor, "basketItemId");
      final int _cursorIndexOfMenuOptionId = CursorUtil.getColumnIndex(_cursor, "menuOptionId");
      // One-to-one map from menuOptionId to the order-side option with its live option and items.
      final LongSparseArray<MenuOptionWithOptionItems> _collectionMenuOption = new LongSparseArray<MenuOptionWithOptionItems>();
      final LongSparseArray<ArrayList<SelectedOptionItem>> _collectionSelectedOptionItems = new LongSparseArray<ArrayList<SelectedOptionItem>>();
      while (_cursor.moveToNext()) {
        // menuOptionId here is an order_menu_option_table id, resolved one-to-one by
        // loadMenuOptionsWithItemsById.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfMenuOptionId);
        _collectionMenuOption.put(_tmpKey, null);
        // Chosen items are keyed by the selected option's own id, one list per selected option.
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<SelectedOptionItem> _tmpSelectedOptionItemsCollection = _collectionSelectedOptionItems.get(_tmpKey_1);
        if (_tmpSelectedOptionItemsCollection == null) {
          _tmpSelectedOptionItemsCollection = new ArrayList<SelectedOptionItem>();
          _collectionSelectedOptionItems.put(_tmpKey_1, _tmpSelectedOptionItemsCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Resolves each referenced order-side option with its full subtree before the build pass.
      loadMenuOptionsWithItemsById(_collectionMenuOption);
      // Loads the chosen items for every selected option in this batch.
      loadSelectedOptionItemsBySelectedOptionId(_collectionSelectedOptionItems);
      while(_cursor.moveToNext()) {
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<SelectedOptionWithSelectedOptionItems> _tmpRelation = _map.get(_tmpKey_2);
        // A null list means the row's basketItemId was not requested, so the row is skipped.
        if (_tmpRelation != null) {
          final SelectedOptionWithSelectedOptionItems _item_1;
          final SelectedOptionsEntity _tmpSelectedOption;
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfBasketItemId == -1 || _cursor.isNull(_cursorIndexOfBasketItemId))
              && (_cursorIndexOfMenuOptionId == -1 || _cursor.isNull(_cursorIndexOfMenuOptionId))) {
            _tmpSelectedOption = null;
          } else {
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpBasketItemId;
            _tmpBasketItemId = _cursorIndexOfBasketItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfBasketItemId);
            final long _tmpMenuOptionId;
            _tmpMenuOptionId = _cursorIndexOfMenuOptionId == -1 ? 0 : _cursor.getLong(_cursorIndexOfMenuOptionId);
            _tmpSelectedOption = new SelectedOptionsEntity(_tmpId,_tmpBasketItemId,_tmpMenuOptionId);
          }
          final MenuOptionWithOptionItems _tmpMenuOption;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMenuOptionId);
          // Selected options naming the same order-side option share one
          // MenuOptionWithOptionItems; a missing option gives null.
          _tmpMenuOption = _collectionMenuOption.get(_tmpKey_3);
          final ArrayList<SelectedOptionItem> _tmpSelectedOptionItemsCollection_1 = _collectionSelectedOptionItems.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpSelectedOptionItemsCollection_1 == null) {
            _item_1 = new SelectedOptionWithSelectedOptionItems(_tmpSelectedOption,_tmpMenuOption,new ArrayList<SelectedOptionItem>());
          } else {
            _item_1 = new SelectedOptionWithSelectedOptionItems(_tmpSelectedOption,_tmpMenuOption,_tmpSelectedOptionItemsCollection_1);
          }
          // Appends in cursor order to the basket line's list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each order_transactions_table row to its order's list. This relation has no children,
  // so it runs a single pass and needs no rewind.
  private void loadTransactionsByOrderId(
      final LongSparseArray<ArrayList<TransactionEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ArrayList<TransactionEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<TransactionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadTransactionsByOrderId(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TransactionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadTransactionsByOrderId(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the thirteen transaction columns, including the five flattened card columns,
    // filtered on orderId.
    _stringBuilder.append("SELECT `id`,`orderId`,`timestampPaid`,`timestampRefunded`,`currency`,`type`,`paid`,`refunded`,`transactionCode`,`merchantCode`,`cardLastFourDigits`,`cardType`,`entryMode` FROM `order_transactions_table` WHERE `orderId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs inside the caller's open transaction, like the other loaders.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing orderId column returns early, and every order keeps an empty transaction list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "orderId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndex(_cursor, "orderId");
      final int _cursorIndexOfTimestampPaid = CursorUtil.getColumnIndex(_cursor, "timestampPaid");
      final int _cursorIndexOfTimestampRefunded = CursorUtil.getColumnIndex(_cursor, "timestampRefunded");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndex(_cursor, "paid");
      final int _cursorIndexOfRefunded = CursorUtil.getColumnIndex(_cursor, "refunded");
      final int _cursorIndexOfTransactionCode = CursorUtil.getColumnIndex(_cursor, "transactionCode");
      final int _cursorIndexOfMerchantCode = CursorUtil.getColumnIndex(_cursor, "merchantCode");
      final int _cursorIndexOfCardLastFourDigits = CursorUtil.getColumnIndex(_cursor, "cardLastFourDigits");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndex(_cursor, "cardType");
      final int _cursorIndexOfEntryMode = CursorUtil.getColumnIndex(_cursor, "entryMode");
      // Single pass: each row is mapped and appended straight away, since there is nothing further
      // to load.
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for orders not in this batch are skipped; the rest go to their order's list in
        // cursor order.
        final ArrayList<TransactionEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TransactionEntity _item_1;
          final long _tmpId;
          // Missing columns default to 0 for ids and null for text; a present column is read as
          // is.
          _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
          final long _tmpOrderId;
          _tmpOrderId = _cursorIndexOfOrderId == -1 ? 0 : _cursor.getLong(_cursorIndexOfOrderId);
          final String _tmpTimestampPaid;
          _tmpTimestampPaid = _cursorIndexOfTimestampPaid == -1 ? null : _cursor.getString(_cursorIndexOfTimestampPaid);
          final String _tmpTimestampRefunded;
          _tmpTimestampRefunded = _cursorIndexOfTimestampRefunded == -1 ? null : _cursor.getString(_cursorIndexOfTimestampRefunded);
          final String _tmpCurrency;
          _tmpCurrency = _cursorIndexOfCurrency == -1 ? null : _cursor.getString(_cursorIndexOfCurrency);
          final String _tmpType;
          _tmpType = _cursorIndexOfType == -1 ? null : _cursor.getString(_cursorIndexOfType);
          final String _tmpPaid;
          _tmpPaid = _cursorIndexOfPaid == -1 ? null : _cursor.getString(_cursorIndexOfPaid);
          final String _tmpRefunded;
          _tmpRefunded = _cursorIndexOfRefunded == -1 ? null : _cursor.getString(_cursorIndexOfRefunded);
          final CardInfo _tmpCardInfo;
          // CardInfo is null only when all five card columns are missing or NULL, mirroring how
          // the insert writes a null CardInfo.
          if ((_cursorIndexOfTransactionCode == -1 || _cursor.isNull(_cursorIndexOfTransactionCode))
              && (_cursorIndexOfMerchantCode == -1 || _cursor.isNull(_cursorIndexOfMerchantCode))
              && (_cursorIndexOfCardLastFourDigits == -1 || _cursor.isNull(_cursorIndexOfCardLastFourDigits))
              && (_cursorIndexOfCardType == -1 || _cursor.isNull(_cursorIndexOfCardType))
              && (_cursorIndexOfEntryMode == -1 || _cursor.isNull(_cursorIndexOfEntryMode))) {
            _tmpCardInfo = null;
          } else {
            final String _tmpTransactionCode;
            _tmpTransactionCode = _cursorIndexOfTransactionCode == -1 ? null : _cursor.getString(_cursorIndexOfTransactionCode);
            final String _tmpMerchantCode;
            _tmpMerchantCode = _cursorIndexOfMerchantCode == -1 ? null : _cursor.getString(_cursorIndexOfMerchantCode);
            final String _tmpCardLastFourDigits;
            _tmpCardLastFourDigits = _cursorIndexOfCardLastFourDigits == -1 ? null : _cursor.getString(_cursorIndexOfCardLastFourDigits);
            final String _tmpCardType;
            _tmpCardType = _cursorIndexOfCardType == -1 ? null : _cursor.getString(_cursorIndexOfCardType);
            final String _tmpEntryMode;
            _tmpEntryMode = _cursorIndexOfEntryMode == -1 ? null : _cursor.getString(_cursorIndexOfEntryMode);
            _tmpCardInfo = new CardInfo(_tmpTransactionCode,_tmpMerchantCode,_tmpCardLastFourDigits,_tmpCardType,_tmpEntryMode);
          }
          // TransactionEntity is always built for a matching row. Unlike the other loaders, this
          // one has no all-NULL check at the outer level.
          _item_1 = new TransactionEntity(_tmpId,_tmpOrderId,_tmpTimestampPaid,_tmpTimestampRefunded,_tmpCurrency,_tmpType,_tmpPaid,_tmpRefunded,_tmpCardInfo);
          // Appends to the shared list, which the order assembly then takes as is.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves live menu_item_table rows by id into ItemWithOptions, each carrying its
  // menu_option_table options and their option items through loadOptionsByItemId. Ids with no row
  // stay null.
  private void loadMenuItemsWithOptionsById(
      final LongSparseArray<ItemWithOptions> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches to stay within SQLite's bind parameter limit
      LongSparseArray<ItemWithOptions> _tmpInnerMap = new LongSparseArray<ItemWithOptions>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadMenuItemsWithOptionsById(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ItemWithOptions>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadMenuItemsWithOptionsById(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads eight columns, including stock and orderPosition, which the order-side copy does not
    // hold.
    _stringBuilder.append("SELECT `id`,`categoryId`,`name`,`description`,`price`,`stock`,`orderPosition`,`labels` FROM `menu_item_table` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Keyed on id, the originalMenuItemId values collected in loadMenuItemsById.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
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
      // Keyed by live item id, with empty lists filled by loadOptionsByItemId before the items are
      // built.
      final LongSparseArray<ArrayList<OptionWithOptionItems>> _collectionMenuOptionWithOptionItems = new LongSparseArray<ArrayList<OptionWithOptionItems>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OptionWithOptionItems> _tmpMenuOptionWithOptionItemsCollection = _collectionMenuOptionWithOptionItems.get(_tmpKey);
        if (_tmpMenuOptionWithOptionItemsCollection == null) {
          _tmpMenuOptionWithOptionItemsCollection = new ArrayList<OptionWithOptionItems>();
          _collectionMenuOptionWithOptionItems.put(_tmpKey, _tmpMenuOptionWithOptionItemsCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Loads every option of every live item in this batch, each option with its items.
      loadOptionsByItemId(_collectionMenuOptionWithOptionItems);
      while(_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Skips ids that were not requested, so batch results stay within their own map.
        if (_map.containsKey(_tmpKey_1)) {
          final ItemWithOptions _item_1;
          final ItemEntity _tmpMenuItem;
          // The item entity is null only when all eight columns are missing or NULL.
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
              && (_cursorIndexOfCategoryId == -1 || _cursor.isNull(_cursorIndexOfCategoryId))
              && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
              && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription))
              && (_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice))
              && (_cursorIndexOfStock == -1 || _cursor.isNull(_cursorIndexOfStock))
              && (_cursorIndexOfOrderPosition == -1 || _cursor.isNull(_cursorIndexOfOrderPosition))
              && (_cursorIndexOfLabels == -1 || _cursor.isNull(_cursorIndexOfLabels))) {
            _tmpMenuItem = null;
          } else {
            final String _tmpName;
            final String _tmpDescription;
            final String _tmpPrice;
            final long _tmpId;
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursorIndexOfCategoryId == -1 ? 0 : _cursor.getLong(_cursorIndexOfCategoryId);
            _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
            _tmpDescription = _cursorIndexOfDescription == -1 ? null : _cursor.getString(_cursorIndexOfDescription);
            _tmpPrice = _cursorIndexOfPrice == -1 ? null : _cursor.getString(_cursorIndexOfPrice);
            final int _tmpStock;
            // stock is a plain int that defaults to 0 only when the column is missing from the
            // cursor.
            _tmpStock = _cursorIndexOfStock == -1 ? 0 : _cursor.getInt(_cursorIndexOfStock);
            final Integer _tmpOrderPosition;
            if (_cursorIndexOfOrderPosition == -1 || _cursor.isNull(_cursorIndexOfOrderPosition)) {
              _tmpOrderPosition = null;
            } else {
              _tmpOrderPosition = _cursor.getInt(_cursorIndexOfOrderPosition);
            }
            final List<DietaryLabel> _tmpLabels_1;
            if (_cursorIndexOfLabels == -1) {
              _tmpLabels_1 = null;
            } else {
              final String _tmp = _cursor.getString(_cursorIndexOfLabels);
              _tmpLabels_1 = __labelConverter.splitLabels(_tmp);
            }
            _tmpMenuItem = new ItemEntity(_tmpId,_tmpCategoryId,_tmpName,_tmpDescription,_tmpPrice,_tmpStock,_tmpOrderPosition,_tmpLabels_1);
          }
          // Looks up this item's options by its id; an empty list is used when it has none.
          final ArrayList<OptionWithOptionItems> _tmpMenuOptionWithOptionItemsCollection_1 = _collectionMenuOptionWithOptionItems.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpMenuOptionWithOptionItemsCollection_1 == null) {
            _item_1 = new ItemWithOptions(_tmpMenuItem,new ArrayList<OptionWithOptionItems>());
          } else {
            _item_1 = new ItemWithOptions(_tmpMenuItem,_tmpMenuOptionWithOptionItemsCollection_1);
          }
          // Replaces the placeholder for this id, and the caller reads the result back under
          // originalMenuItemId.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
