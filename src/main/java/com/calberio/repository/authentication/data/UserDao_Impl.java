/*
 * Implements UserDao on Room. insert binds a UserEntity into an INSERT OR REPLACE inside a
 * transaction, clear runs a reusable DELETE statement, and observeUser turns SELECT * FROM user
 * LIMIT 1 into a Flow that Room runs again whenever the user table changes. The insert query, the
 * bind loop, the read loop and the UserEntity constructor share one column order, so a new column
 * must be added at the same position in all four.
 */
package com.calberio.repository.authentication.data;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/** Room's generated implementation of UserDao (written out by hand: the build runs no annotation processor). */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class UserDao_Impl extends UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`email`,`id`,`firstname`,`lastname`,`imageUrl`,`birthdate`,`phone`,`address`,`postalCode`,`city`,`transitPasses`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserEntity entity) {
        // Parameter 1 is email, which is never null. The loop binds the other ten at positions 2
        // to 11: for example, _values[0] (id) goes to 2 and _values[9] (transitPasses) to 11.
        statement.bindString(1, entity.getEmail());
        final String[] _values = {entity.getId(), entity.getFirstname(), entity.getLastname(), entity.getImageUrl(),
            entity.getBirthdate(), entity.getPhone(), entity.getAddress(), entity.getPostalCode(), entity.getCity(),
            entity.getTransitPasses()};
        for (int _i = 0; _i < _values.length; _i++) {
          if (_values[_i] == null) {
            statement.bindNull(_i + 2);
          } else {
            statement.bindString(_i + 2, _values[_i]);
          }
        }
      }
    };
    // One statement object is shared by all clear calls; acquire and release hand it out in turn.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM user";
      }
    };
  }

  @Override
  public void insert(final UserEntity user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Released in the outer finally, so the statement goes back even when the delete or the
    // transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flow<UserEntity> observeUser() {
    // The query is acquired once per flow and reused for every emission; finalize releases it when
    // the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user"}, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table emits null.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Same order as the UserEntity constructor. A column missing from the cursor throws
          // instead of reading a wrong index.
          final String[] _columns = {"email", "id", "firstname", "lastname", "imageUrl", "birthdate", "phone", "address", "postalCode", "city", "transitPasses"};
          final String[] _values = new String[_columns.length];
          for (int _i = 0; _i < _columns.length; _i++) {
            final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, _columns[_i]);
            // SQL NULL stays null instead of being read as text.
            _values[_i] = _cursor.isNull(_index) ? null : _cursor.getString(_index);
          }
          return new UserEntity(_values[0], _values[1], _values[2], _values[3], _values[4], _values[5], _values[6], _values[7], _values[8], _values[9], _values[10]);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
