/*
 * Stores FavoritePlace rows in the SQLite table places through Room and reads them back as plain
 * values, as LiveData or as Kotlin Flow. The constructor builds reusable adapters and shared
 * statements once. Each write method opens a transaction on the shared RoomDatabase, binds entity
 * fields to numbered placeholders and commits. Each read method runs a query and maps every cursor
 * column onto a new FavoritePlace, converting enum and JSON columns through EnumTypeConverter and
 * ISPlaceTypeConverter. The delete, update and by-id paths identify rows by favoriteId, and the
 * order column holds each row's position, which list queries sort by and updateOrder and
 * reorderAfterDeletion rewrite.
 */
package com.is.android.favorites.repository.local.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.is.android.favorites.repository.local.db.converter.EnumTypeConverter;
import com.is.android.favorites.repository.local.db.converter.ISPlaceTypeConverter;
import com.is.android.favorites.repository.local.db.entity.FavoritePlace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Concrete DAO that implements the abstract queries of FavoritePlaceDao against one RoomDatabase;
 * updateData and reorder keep the parent class's logic and only add transaction handling around
 * it. Every statement targets the single table places, so any change to that table's columns must
 * be mirrored in the SQL strings, the bind methods and the cursor mappings alike.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoritePlaceDao_Impl extends FavoritePlaceDao {
  // Database that every method uses for transactions, queries and invalidation tracking; the
  // adapters and shared statements below are bound to it as well.
  private final RoomDatabase __db;

  // Insert helper whose conflict mode replaces an existing row with the same key instead of
  // failing.
  private final EntityInsertionAdapter<FavoritePlace> __insertionAdapterOfFavoritePlace;

  // Delete helper that matches a row by the entity's favoriteId alone; the entity's other fields
  // play no part.
  private final EntityDeletionOrUpdateAdapter<FavoritePlace> __deletionAdapterOfFavoritePlace;

  // Update helper that rewrites all ten columns of the row whose favoriteId equals the entity's.
  private final EntityDeletionOrUpdateAdapter<FavoritePlace> __updateAdapterOfFavoritePlace;

  // Statements without entities: each wraps one fixed SQL string and hands out a compiled
  // statement that is reused across calls while no other caller holds it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

  private final SharedSQLiteStatement __preparedStmtOfReorderAfterDeletion;

  // Only creates the adapter and statement objects; each one compiles its SQL when first acquired,
  // so construction itself runs nothing against the database.
  public FavoritePlaceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoritePlace = new EntityInsertionAdapter<FavoritePlace>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the placeholder numbers used by bind below: type is 1, picto
        // 2 and so on up to data at 10. With INSERT OR REPLACE, inserting a place whose key
        // already exists deletes the old row and writes this one in its place instead of throwing.
        return "INSERT OR REPLACE INTO `places` (`type`,`picto`,`linkedPoiId`,`linkedPoiSubCategory`,`canBeDeleted`,`favoriteId`,`localId`,`label`,`order`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the ten insert placeholders for one entity; each nullable text value is bound as SQL
      // NULL when the getter or converter returns null, instead of being passed to bindString,
      // which rejects null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoritePlace entity) {
        // type and picto are stored as the text that EnumTypeConverter produces; a null converter
        // result is stored as NULL.
        final String _tmp = EnumTypeConverter.INSTANCE.toString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = EnumTypeConverter.INSTANCE.toString(entity.getPicto());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        if (entity.getLinkedPoiId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLinkedPoiId());
        }
        if (entity.getLinkedPoiSubCategory() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLinkedPoiSubCategory());
        }
        // The boolean is stored as an integer, 1 for true and 0 for false; the reads turn any
        // non-zero value back into true.
        final int _tmp_2 = entity.isCanBeDeleted() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        if (entity.getFavoriteId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFavoriteId());
        }
        if (entity.getLocalId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLocalId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLabel());
        }
        // order is a primitive int, so it is always bound and is never stored as NULL from here.
        statement.bindLong(9, entity.getOrder());
        // The data object is stored as the JSON text that ISPlaceTypeConverter produces, which is
        // also the text that hasSamePoi searches with LIKE.
        final String _tmp_3 = ISPlaceTypeConverter.toJsonISPlace(entity.getData());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfFavoritePlace = new EntityDeletionOrUpdateAdapter<FavoritePlace>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only favoriteId is matched, so deleting through this adapter removes the row with that
        // id whatever the entity's other fields hold.
        return "DELETE FROM `places` WHERE `favoriteId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoritePlace entity) {
        // With a null favoriteId the comparison favoriteId = NULL is never true in SQL, so no row
        // is removed.
        if (entity.getFavoriteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFavoriteId());
        }
      }
    };
    this.__updateAdapterOfFavoritePlace = new EntityDeletionOrUpdateAdapter<FavoritePlace>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 10 set the columns in the same order as the insert, and placeholder 11
        // selects the row. OR REPLACE means that a unique-constraint clash during the update
        // deletes the clashing row instead of aborting the statement.
        return "UPDATE OR REPLACE `places` SET `type` = ?,`picto` = ?,`linkedPoiId` = ?,`linkedPoiSubCategory` = ?,`canBeDeleted` = ?,`favoriteId` = ?,`localId` = ?,`label` = ?,`order` = ?,`data` = ? WHERE `favoriteId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoritePlace entity) {
        // This is the same field-to-placeholder mapping as the insert bind, so any new column must
        // be added to both binds.
        final String _tmp = EnumTypeConverter.INSTANCE.toString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = EnumTypeConverter.INSTANCE.toString(entity.getPicto());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        if (entity.getLinkedPoiId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLinkedPoiId());
        }
        if (entity.getLinkedPoiSubCategory() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLinkedPoiSubCategory());
        }
        final int _tmp_2 = entity.isCanBeDeleted() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        if (entity.getFavoriteId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFavoriteId());
        }
        if (entity.getLocalId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLocalId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLabel());
        }
        statement.bindLong(9, entity.getOrder());
        final String _tmp_3 = ISPlaceTypeConverter.toJsonISPlace(entity.getData());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        // The WHERE placeholder gets the same favoriteId that placeholder 6 writes, so an update
        // never moves a row to a new id. For example, an entity with favoriteId a2 only rewrites
        // the row already keyed a2, and if no such row exists nothing changes.
        if (entity.getFavoriteId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFavoriteId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row; deleteAll uses it and reports how many rows went.
        final String _query = "DELETE FROM places";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as the delete adapter but keyed by a bare id, so callers need no entity.
        final String _query = "DELETE FROM places WHERE favoriteId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new position and placeholder 2 is the favoriteId, which is why
        // updateOrder binds them in that order.
        final String _query = "UPDATE places SET `order` = ? WHERE favoriteId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfReorderAfterDeletion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Closes the gap left by a removed row. With orders 0, 1, 2, 3 and the row at 1 deleted,
        // passing 1 turns 2 and 3 into 1 and 2, giving 0, 1, 2. Because the test is >=, a row that
        // still holds the passed order is shifted down too, so that row must be gone before this
        // runs.
        final String _query = "UPDATE places SET `order` = `order` - 1 WHERE `order` >= ?";
        return _query;
      }
    };
  }

  // Writes one place inside its own transaction and returns the row id reported by the insert;
  // because of INSERT OR REPLACE, a key clash replaces the old row rather than failing.
  @Override
  public long insert(final FavoritePlace entity) {
    // Throws when called from a coroutine context inherited from a suspending Room transaction
    // without running on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFavoritePlace.insertAndReturnId(entity);
      // Marks success so that endTransaction in finally commits; if the insert throws, this line
      // is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the list one entity at a time through the same compiled statement inside one
  // transaction, so either every row is written or, if any insert throws, none is. An empty list
  // commits an empty transaction.
  @Override
  public void insertAll(final List<FavoritePlace> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoritePlace.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the entity's favoriteId inside a transaction; the affected-row count from handle is
  // discarded, so deleting an absent row does nothing and reports no error.
  @Override
  public void delete(final FavoritePlace entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoritePlace.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row keyed by the entity's favoriteId; when no row has that id nothing is written
  // and no error is raised.
  @Override
  public void update(final FavoritePlace entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoritePlace.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies every update in one transaction, so a failure part way through rolls back the earlier
  // updates too.
  @Override
  public void updateAll(final List<FavoritePlace> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoritePlace.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent class's updateData inside one transaction so its writes commit together. Any
  // further transaction opened on this database while it runs nests inside this one, and a nested
  // transaction that ends without success makes the whole batch roll back.
  @Override
  public void updateData(final List<FavoritePlace> entities) {
    __db.beginTransaction();
    try {
      super.updateData(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending variant: withTransaction runs the parent reorder inside a database transaction on
  // Room's transaction dispatcher, so its reads and writes of order values commit together. The
  // returned Object is either the result or the coroutine suspension marker.
  @Override
  public Object reorder(final String id, final int direction,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.reorder(id, direction, __cont), continuation);
  }

  // Empties the table and returns how many rows were deleted, which is 0 when the table was
  // already empty.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and handed back in finally after
    // the transaction ends, so it returns to the pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes the row with the given id; a null id matches nothing, and the number of rows removed
  // is not reported.
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Sets one row's position and returns the number of rows changed, which is 0 when no row has
  // that id. Other rows keep their order, so this call shifts no neighbours.
  @Override
  public int updateOrder(final String id, final int position) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrder.acquire();
    int _argIndex = 1;
    // position goes to placeholder 1 because the SQL names the new order before the id.
    _stmt.bindLong(_argIndex, position);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrder.release(_stmt);
    }
  }

  // Runs the shift described at its SQL inside a transaction and does not report how many rows
  // moved. An orderOfDeleted larger than every stored order changes nothing.
  @Override
  public void reorderAfterDeletion(final int orderOfDeleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReorderAfterDeletion.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderOfDeleted);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReorderAfterDeletion.release(_stmt);
    }
  }

  // Returns LiveData that loads all places sorted by position and loads them again each time the
  // places table is invalidated, so observers see inserts, updates, deletes and reorders without
  // calling this method again.
  @Override
  public LiveData<List<FavoritePlace>> fetchAllLive() {
    final String _sql = "SELECT * FROM places ORDER BY `order`";
    // The query is compiled once here and reused by every rerun of call below. For that reason it
    // is not released at the end of call; it is released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the places table; the false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"places"}, false, new Callable<List<FavoritePlace>>() {
      @Override
      @Nullable
      public List<FavoritePlace> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, even when a converter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
          final int _cursorIndexOfLinkedPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiId");
          final int _cursorIndexOfLinkedPoiSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiSubCategory");
          final int _cursorIndexOfCanBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeDeleted");
          final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // Sized to the row count so that adding items never grows the list; an empty table
          // yields an empty list, not null.
          final List<FavoritePlace> _result = new ArrayList<FavoritePlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoritePlace _item;
            _item = new FavoritePlace();
            final String _tmp;
            // isNull is checked before getString so that a NULL cell reaches the converter as
            // null, mirroring how nulls were bound on write.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(EnumTypeConverter.INSTANCE.toISPlace(_tmp));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPicto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPicto);
            }
            // picto text is turned back into its enum through toFavoriteIcon, while type goes
            // through toISPlace.
            _item.setPicto(EnumTypeConverter.INSTANCE.toFavoriteIcon(_tmp_2));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLinkedPoiId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLinkedPoiId);
            }
            _item.setLinkedPoiId(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLinkedPoiSubCategory)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLinkedPoiSubCategory);
            }
            _item.setLinkedPoiSubCategory(_tmp_5);
            final boolean _tmp_6;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCanBeDeleted);
            // Any non-zero stored value reads as true, so both 1 and 5 give a deletable place.
            _tmp_6 = _tmp_7 != 0;
            _item.setCanBeDeleted(_tmp_6);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFavoriteId);
            }
            _item.setFavoriteId(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLocalId);
            }
            _item.setLocalId(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(_tmp_10);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmp_11);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfData);
            }
            // The JSON text is parsed back into the data object; a NULL cell is passed to the
            // parser as null.
            _item.setData(ISPlaceTypeConverter.toISPlace(_tmp_13));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the query when the callable is garbage collected, because the callable keeps using
      // it for as long as the LiveData may query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same query and mapping as fetchAllLive but delivers the lists as a Flow that emits a
  // new list whenever places changes; the statement is likewise held until the callable is
  // finalized.
  @Override
  public Flow<List<FavoritePlace>> fetchAllFlow() {
    final String _sql = "SELECT * FROM places ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call when the flow is first collected and again after each invalidation of places;
    // the false argument means no transaction wraps the read.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"places"}, new Callable<List<FavoritePlace>>() {
      @Override
      @Nullable
      public List<FavoritePlace> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
          final int _cursorIndexOfLinkedPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiId");
          final int _cursorIndexOfLinkedPoiSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiSubCategory");
          final int _cursorIndexOfCanBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeDeleted");
          final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final List<FavoritePlace> _result = new ArrayList<FavoritePlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoritePlace _item;
            _item = new FavoritePlace();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(EnumTypeConverter.INSTANCE.toISPlace(_tmp));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPicto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPicto);
            }
            _item.setPicto(EnumTypeConverter.INSTANCE.toFavoriteIcon(_tmp_2));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLinkedPoiId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLinkedPoiId);
            }
            _item.setLinkedPoiId(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLinkedPoiSubCategory)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLinkedPoiSubCategory);
            }
            _item.setLinkedPoiSubCategory(_tmp_5);
            final boolean _tmp_6;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCanBeDeleted);
            _tmp_6 = _tmp_7 != 0;
            _item.setCanBeDeleted(_tmp_6);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFavoriteId);
            }
            _item.setFavoriteId(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLocalId);
            }
            _item.setLocalId(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(_tmp_10);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmp_11);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfData);
            }
            _item.setData(ISPlaceTypeConverter.toISPlace(_tmp_13));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the single place with the given id, emitting null while no row has that id and a
  // fresh object after each change to places.
  @Override
  public LiveData<FavoritePlace> fetchByIdLive(final String id) {
    final String _sql = "SELECT * FROM places WHERE favoriteId = ?";
    // The id is bound once here and stays bound for every rerun, so the observed id is fixed for
    // the life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"places"}, false, new Callable<FavoritePlace>() {
      @Override
      @Nullable
      public FavoritePlace call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
          final int _cursorIndexOfLinkedPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiId");
          final int _cursorIndexOfLinkedPoiSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiSubCategory");
          final int _cursorIndexOfCanBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeDeleted");
          final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final FavoritePlace _result;
          // Only the first row is mapped, and any further rows with the same id are ignored.
          if (_cursor.moveToFirst()) {
            _result = new FavoritePlace();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(EnumTypeConverter.INSTANCE.toISPlace(_tmp));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPicto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPicto);
            }
            _result.setPicto(EnumTypeConverter.INSTANCE.toFavoriteIcon(_tmp_2));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLinkedPoiId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLinkedPoiId);
            }
            _result.setLinkedPoiId(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLinkedPoiSubCategory)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLinkedPoiSubCategory);
            }
            _result.setLinkedPoiSubCategory(_tmp_5);
            final boolean _tmp_6;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCanBeDeleted);
            _tmp_6 = _tmp_7 != 0;
            _result.setCanBeDeleted(_tmp_6);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFavoriteId);
            }
            _result.setFavoriteId(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLocalId);
            }
            _result.setLocalId(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLabel);
            }
            _result.setLabel(_tmp_10);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfOrder);
            _result.setOrder(_tmp_11);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfData);
            }
            _result.setData(ISPlaceTypeConverter.toISPlace(_tmp_13));
          } else {
            // A missing row yields null instead of an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-time read of all places sorted by position; an empty table gives an empty list.
  @Override
  public List<FavoritePlace> fetchAll() {
    final String _sql = "SELECT * FROM places ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs after the statement is built but before the query, so a misuse fails before
    // any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
      final int _cursorIndexOfLinkedPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiId");
      final int _cursorIndexOfLinkedPoiSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiSubCategory");
      final int _cursorIndexOfCanBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeDeleted");
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<FavoritePlace> _result = new ArrayList<FavoritePlace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoritePlace _item;
        _item = new FavoritePlace();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(EnumTypeConverter.INSTANCE.toISPlace(_tmp));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPicto)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPicto);
        }
        _item.setPicto(EnumTypeConverter.INSTANCE.toFavoriteIcon(_tmp_2));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLinkedPoiId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLinkedPoiId);
        }
        _item.setLinkedPoiId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLinkedPoiSubCategory)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLinkedPoiSubCategory);
        }
        _item.setLinkedPoiSubCategory(_tmp_5);
        final boolean _tmp_6;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanBeDeleted);
        _tmp_6 = _tmp_7 != 0;
        _item.setCanBeDeleted(_tmp_6);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfFavoriteId);
        }
        _item.setFavoriteId(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfLocalId);
        }
        _item.setLocalId(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmp_10);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmp_11);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(ISPlaceTypeConverter.toISPlace(_tmp_13));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so neither leaks when mapping
      // throws; unlike in the observable reads, this statement serves one query and is released at
      // once.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of the place with the given id. It returns null when no row has that id or
  // when id is null, because favoriteId = NULL never matches.
  @Override
  public FavoritePlace fetchById(final String id) {
    final String _sql = "SELECT * FROM places WHERE favoriteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
      final int _cursorIndexOfLinkedPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiId");
      final int _cursorIndexOfLinkedPoiSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiSubCategory");
      final int _cursorIndexOfCanBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeDeleted");
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final FavoritePlace _result;
      if (_cursor.moveToFirst()) {
        _result = new FavoritePlace();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(EnumTypeConverter.INSTANCE.toISPlace(_tmp));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPicto)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPicto);
        }
        _result.setPicto(EnumTypeConverter.INSTANCE.toFavoriteIcon(_tmp_2));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLinkedPoiId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLinkedPoiId);
        }
        _result.setLinkedPoiId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLinkedPoiSubCategory)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLinkedPoiSubCategory);
        }
        _result.setLinkedPoiSubCategory(_tmp_5);
        final boolean _tmp_6;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanBeDeleted);
        _tmp_6 = _tmp_7 != 0;
        _result.setCanBeDeleted(_tmp_6);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfFavoriteId);
        }
        _result.setFavoriteId(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfLocalId);
        }
        _result.setLocalId(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmp_10);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfOrder);
        _result.setOrder(_tmp_11);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(ISPlaceTypeConverter.toISPlace(_tmp_13));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the place at the given position, or null if no place has it. The SQL has no ORDER BY,
  // so if two rows share a position, which one comes first is not fixed.
  @Override
  public FavoritePlace fetchByOrder(final int order) {
    final String _sql = "SELECT * FROM places WHERE `order` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
      final int _cursorIndexOfLinkedPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiId");
      final int _cursorIndexOfLinkedPoiSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiSubCategory");
      final int _cursorIndexOfCanBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeDeleted");
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final FavoritePlace _result;
      // Only the first returned row is mapped, and any others at the same position are dropped.
      if (_cursor.moveToFirst()) {
        _result = new FavoritePlace();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(EnumTypeConverter.INSTANCE.toISPlace(_tmp));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPicto)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPicto);
        }
        _result.setPicto(EnumTypeConverter.INSTANCE.toFavoriteIcon(_tmp_2));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLinkedPoiId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLinkedPoiId);
        }
        _result.setLinkedPoiId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLinkedPoiSubCategory)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLinkedPoiSubCategory);
        }
        _result.setLinkedPoiSubCategory(_tmp_5);
        final boolean _tmp_6;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanBeDeleted);
        _tmp_6 = _tmp_7 != 0;
        _result.setCanBeDeleted(_tmp_6);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfFavoriteId);
        }
        _result.setFavoriteId(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfLocalId);
        }
        _result.setLocalId(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmp_10);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfOrder);
        _result.setOrder(_tmp_11);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(ISPlaceTypeConverter.toISPlace(_tmp_13));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts places whose label equals name or whose picto text equals icon, so a row that matches
  // both is counted once. A null argument only disables its own half of the test, because = NULL
  // is never true.
  @Override
  public int countPlacesWithSameNameOrIcon(final String name, final String icon) {
    final String _sql = "SELECT count(*) FROM places WHERE label = ? OR picto = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (icon == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icon);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only guards an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of rows with this id rather than a boolean; 0 means no such place is
  // stored.
  @Override
  public int exists(final String id) {
    final String _sql = "SELECT count(*) FROM places WHERE favoriteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts places whose stored data JSON contains poiId anywhere as a substring, not in one
  // particular field. SQLite LIKE ignores ASCII case by default, and a null poiId makes the whole
  // pattern NULL, so the count is then 0.
  @Override
  public int hasSamePoi(final String poiId) {
    // The || operators build the pattern around the bound value, so a poiId of 42 becomes the
    // pattern %42%.
    final String _sql = "SELECT count(*) FROM places WHERE data LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (poiId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, poiId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending count of all rows; CoroutinesRoom.execute runs the callable off the caller's thread
  // and delivers the result through the continuation.
  @Override
  public Object count(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(*) FROM places";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // count(*) is never NULL, so these null branches only keep the boxed Integer shape and
            // do not affect a normal result.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This callable runs once, so the statement is released here together with the cursor,
          // unlike the observable queries, which keep theirs.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Suspending count of places whose picto column holds STAR, run the same way as count.
  @Override
  public Object countStarFavorites(final Continuation<? super Integer> continuation) {
    // The compared value is written into the SQL itself, so nothing is bound and the statement
    // takes no arguments.
    final String _sql = "SELECT count(*) FROM places WHERE picto = \"STAR\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Flow of the place linked to poiId, emitting null while no place is linked and a new object
  // after each change to places. If several rows share the POI id, only the first one returned is
  // used.
  @Override
  public Flow<FavoritePlace> fetchByPoiId(final String poiId) {
    final String _sql = "SELECT * FROM places WHERE linkedPoiId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (poiId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, poiId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"places"}, new Callable<FavoritePlace>() {
      @Override
      @Nullable
      public FavoritePlace call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
          final int _cursorIndexOfLinkedPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiId");
          final int _cursorIndexOfLinkedPoiSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedPoiSubCategory");
          final int _cursorIndexOfCanBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeDeleted");
          final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final FavoritePlace _result;
          // Only the first matching row is mapped, and no row maps to null.
          if (_cursor.moveToFirst()) {
            _result = new FavoritePlace();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(EnumTypeConverter.INSTANCE.toISPlace(_tmp));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPicto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPicto);
            }
            _result.setPicto(EnumTypeConverter.INSTANCE.toFavoriteIcon(_tmp_2));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLinkedPoiId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLinkedPoiId);
            }
            _result.setLinkedPoiId(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLinkedPoiSubCategory)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLinkedPoiSubCategory);
            }
            _result.setLinkedPoiSubCategory(_tmp_5);
            final boolean _tmp_6;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCanBeDeleted);
            _tmp_6 = _tmp_7 != 0;
            _result.setCanBeDeleted(_tmp_6);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFavoriteId);
            }
            _result.setFavoriteId(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLocalId);
            }
            _result.setLocalId(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLabel);
            }
            _result.setLabel(_tmp_10);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfOrder);
            _result.setOrder(_tmp_11);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfData);
            }
            _result.setData(ISPlaceTypeConverter.toISPlace(_tmp_13));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the type converters that must be supplied to the database at runtime. The converters
  // here are reached through EnumTypeConverter.INSTANCE and static ISPlaceTypeConverter methods,
  // so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
