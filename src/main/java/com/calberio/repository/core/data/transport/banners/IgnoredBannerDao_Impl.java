/*
 * Implements IgnoredBannerDao on Room. insert binds an IgnoredBanner into an INSERT OR REPLACE
 * statement inside a write transaction. getAll runs the select and reads each row into a new
 * IgnoredBanner. Both suspend through CoroutinesRoom.execute, which resumes the continuation with
 * the callable's result.
 */
package com.calberio.repository.core.data.transport.banners;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room's generated implementation of IgnoredBannerDao (written out by hand: the build runs no annotation processor). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IgnoredBannerDao_Impl implements IgnoredBannerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IgnoredBanner> __insertionAdapterOfIgnoredBanner;

  public IgnoredBannerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter prepares its statement from createQuery and fills it through bind for each
    // entity before executing it.
    this.__insertionAdapterOfIgnoredBanner = new EntityInsertionAdapter<IgnoredBanner>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ignored_banners` (`id`,`updatedDate`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final IgnoredBanner entity) {
        // Indexes 1 and 2 follow the column order in createQuery. Reordering one without the other
        // stores each value in the wrong column.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getUpdatedDate());
      }
    };
  }

  @Override
  public Object insert(final IgnoredBanner banner, final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable as a write transaction on its transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // endTransaction in finally commits only after setTransactionSuccessful. An exception from
        // insert skips that call, so the row is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfIgnoredBanner.insert(banner);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<IgnoredBanner>> $completion) {
    final String _sql = "SELECT * FROM ignored_banners";
    // Takes a pooled query object with no bind arguments, which is released in finally once the
    // cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction, and the cancellation signal lets Room stop the running query
    // when the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IgnoredBanner>>() {
      @Override
      @NonNull
      public List<IgnoredBanner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, and a missing column throws instead of
          // reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          // Sized to the row count, so an empty table gives an empty list.
          final List<IgnoredBanner> _result = new ArrayList<IgnoredBanner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new IgnoredBanner(_cursor.getString(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfUpdatedDate)));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // IgnoredBanner needs no type converters, since its columns are a string and a long.
    return Collections.emptyList();
  }
}
