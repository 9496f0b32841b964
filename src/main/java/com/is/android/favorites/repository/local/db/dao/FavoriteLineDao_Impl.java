/*
 * Implements the line DAO with Room's helpers: an insertion adapter binds a FavoriteLine into an
 * INSERT OR REPLACE, two shared statements carry the deletes, and fetchAll maps cursor rows back
 * to entities. The data column passes through ISPlaceTypeConverter in both directions. Every
 * method refuses to run while a suspending transaction is open, and every write runs in its own
 * transaction.
 */
package com.is.android.favorites.repository.local.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.is.android.favorites.repository.local.db.converter.ISPlaceTypeConverter;
import com.is.android.favorites.repository.local.db.entity.FavoriteLine;

import java.util.ArrayList;
import java.util.List;

/** Room implementation of {@link FavoriteLineDao} (table "lines"). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteLineDao_Impl implements FavoriteLineDao {
  private final RoomDatabase __db;

  // Built once per DAO, so its compiled statement is reused for every insert.
  private final EntityInsertionAdapter<FavoriteLine> __insertionAdapterOfFavoriteLine;

  // Each shared statement is acquired for one call and released afterwards, so the next caller
  // reuses the same compiled delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteLineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteLine = new EntityInsertionAdapter<FavoriteLine>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `lines` (`favoriteId`,`order`,`data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteLine entity) {
        statement.bindString(1, entity.getFavoriteId());
        statement.bindLong(2, entity.getOrder());
        final String _tmp = ISPlaceTypeConverter.toJsonISLine(entity.getData());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM lines WHERE favoriteId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM lines";
      }
    };
  }

  @Override
  public long insert(final FavoriteLine entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row. With REPLACE, an existing row with the same
      // favoriteId is removed first, so the returned id may differ from the old row's id.
      final long _result = __insertionAdapterOfFavoriteLine.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, and favoriteId = NULL matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in finally, so the statement goes back to the pool even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports the number of rows removed, for example 3 when three lines
        // were stored, or 0 on an empty table.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FavoriteLine> fetchAll() {
    final String _sql = "SELECT * FROM lines ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a missing column throws instead of reading the wrong
      // one.
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // The list is sized from the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<FavoriteLine> _result = new ArrayList<FavoriteLine>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteLine _item = new FavoriteLine();
        _item.setFavoriteId(_cursor.getString(_cursorIndexOfFavoriteId));
        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        // A NULL data cell is passed to the converter as null, and the converter then supplies an
        // empty ISLine.
        _item.setData(ISPlaceTypeConverter.toISLine(
            _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
