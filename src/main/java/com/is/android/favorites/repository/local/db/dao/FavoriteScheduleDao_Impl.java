/*
 * Implements the schedule DAO with Room's helpers: an insertion adapter binds a FavoriteSchedule
 * into an INSERT OR REPLACE, two shared statements carry the deletes, and fetchAll rebuilds
 * entities from cursor rows. favoriteType goes through EnumTypeConverter and data through
 * ISPlaceTypeConverter in both directions, while label is stored as plain text. Each write runs in
 * its own transaction, and every method first checks that no suspending transaction is open.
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

import com.is.android.favorites.repository.local.db.converter.EnumTypeConverter;
import com.is.android.favorites.repository.local.db.converter.ISPlaceTypeConverter;
import com.is.android.favorites.repository.local.db.entity.FavoriteSchedule;

import java.util.ArrayList;
import java.util.List;

/** Room implementation of {@link FavoriteScheduleDao} (table "schedules"). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteScheduleDao_Impl implements FavoriteScheduleDao {
  private final RoomDatabase __db;

  // Holds one compiled insert that is reused for every call.
  private final EntityInsertionAdapter<FavoriteSchedule> __insertionAdapterOfFavoriteSchedule;

  // Both shared statements are acquired per call and released in a finally block, so the next
  // caller reuses the same compiled delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteScheduleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteSchedule = new EntityInsertionAdapter<FavoriteSchedule>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `schedules` (`favoriteId`,`favoriteType`,`label`,`order`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteSchedule entity) {
        statement.bindString(1, entity.getFavoriteId());
        // favoriteType and label may be null. A null value is bound as SQL NULL without
        // conversion, so the enum converter never receives null.
        if (entity.getFavoriteType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, EnumTypeConverter.toString(entity.getFavoriteType()));
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        // The binding positions follow the column list of the INSERT: id, type, label, order,
        // data.
        statement.bindLong(4, entity.getOrder());
        final String _tmp = ISPlaceTypeConverter.toJsonISSchedule(entity.getData());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM schedules WHERE favoriteId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM schedules";
      }
    };
  }

  @Override
  public long insert(final FavoriteSchedule entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id. A row with the same favoriteId is replaced instead of raising a
      // conflict error.
      final long _result = __insertionAdapterOfFavoriteSchedule.insertAndReturnId(entity);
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
    // A null id binds NULL, which no favoriteId equals, so nothing is deleted.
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
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    // Like every method here, this throws if it is called while a suspending transaction is open,
    // because this blocking call manages its own transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count is the number of schedules removed, or 0 when the table was already empty.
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
  public List<FavoriteSchedule> fetchAll() {
    final String _sql = "SELECT * FROM schedules ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws.
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
      final int _cursorIndexOfFavoriteType = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteType");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<FavoriteSchedule> _result = new ArrayList<FavoriteSchedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteSchedule _item = new FavoriteSchedule();
        _item.setFavoriteId(_cursor.getString(_cursorIndexOfFavoriteId));
        // A NULL type stays null; otherwise EnumTypeConverter turns the stored text back into the
        // enum.
        _item.setFavoriteType(_cursor.isNull(_cursorIndexOfFavoriteType)
            ? null : EnumTypeConverter.toFavoriteType(_cursor.getString(_cursorIndexOfFavoriteType)));
        _item.setLabel(_cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel));
        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        // A NULL data cell reaches the converter as null and comes back as an empty ISSchedule, so
        // a fetched entity never has null data.
        _item.setData(ISPlaceTypeConverter.toISSchedule(
            _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData)));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }
}
