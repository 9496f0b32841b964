/*
 * Implements TripPlannerDao for Room over table trip_planner. The constructor builds an insertion
 * adapter holding the INSERT OR REPLACE statement and the binding of an entity; save runs it in a
 * write transaction through Room's coroutine support and suspends until it commits. get wraps the
 * fixed SELECT of row 0 in a Flow that re-runs on every change of trip_planner, so each save
 * reaches collectors, and it emits null while the row is missing.
 */
package com.calberio.repository.core.data.transport.trippreferences;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripPlannerDao_Impl implements TripPlannerDao {
  private final RoomDatabase __db;

  // Keeps one compiled insert statement that Room reuses across saves.
  private final EntityInsertionAdapter<TripPlannerEntity> __insertionAdapterOfTripPlannerEntity;

  public TripPlannerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripPlannerEntity = new EntityInsertionAdapter<TripPlannerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE lets a save overwrite the row with the same database_id, so repeated saves at
        // id 0 keep a single row instead of failing on the key.
        return "INSERT OR REPLACE INTO `trip_planner` (`database_id`,`bike_profile`,`walk_profile`,`walk_more`,`excluded_modes`,`show_accessibility`,`wheelchair_accessible`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TripPlannerEntity entity) {
        statement.bindLong(1, entity.getDatabaseId());
        statement.bindString(2, entity.getBikeProfile());
        statement.bindString(3, entity.getWalkProfile());
        // Booleans are stored as 1 or 0; get reads any non-zero value back as true.
        statement.bindLong(4, entity.getWalkMore() ? 1 : 0);
        statement.bindString(5, entity.getExcludedModes());
        statement.bindLong(6, entity.getShowAccessibility() ? 1 : 0);
        statement.bindLong(7, entity.getWheelchairAccessible() ? 1 : 0);
      }
    };
  }

  @Override
  public Object save(final TripPlannerEntity entity, final Continuation<? super Unit> $completion) {
    // true runs the callable as a transaction on Room's transaction executor while the caller
    // suspends.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Without setTransactionSuccessful endTransaction rolls back, so a failing insert leaves
        // the earlier settings in place.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTripPlannerEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<TripPlannerEntity> get() {
    // Only row 0 is read; rows saved with another databaseId never appear here.
    final String _sql = "SELECT * FROM trip_planner WHERE database_id = 0";
    // No arguments to bind; the pooled statement is released only from the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trip_planner"}, new Callable<TripPlannerEntity>() {
      @Override
      @Nullable
      public TripPlannerEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "database_id");
          final int _cursorIndexOfBikeProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "bike_profile");
          final int _cursorIndexOfWalkProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "walk_profile");
          final int _cursorIndexOfWalkMore = CursorUtil.getColumnIndexOrThrow(_cursor, "walk_more");
          final int _cursorIndexOfExcludedModes = CursorUtil.getColumnIndexOrThrow(_cursor, "excluded_modes");
          final int _cursorIndexOfShowAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "show_accessibility");
          final int _cursorIndexOfWheelchairAccessible = CursorUtil.getColumnIndexOrThrow(_cursor, "wheelchair_accessible");
          final TripPlannerEntity _result;
          // An empty table gives no first row, and the flow emits null instead of throwing.
          if (_cursor.moveToFirst()) {
            _result = new TripPlannerEntity(
                _cursor.getInt(_cursorIndexOfDatabaseId),
                _cursor.getString(_cursorIndexOfBikeProfile),
                _cursor.getString(_cursorIndexOfWalkProfile),
                _cursor.getInt(_cursorIndexOfWalkMore) != 0,
                _cursor.getString(_cursorIndexOfExcludedModes),
                _cursor.getInt(_cursorIndexOfShowAccessibility) != 0,
                _cursor.getInt(_cursorIndexOfWheelchairAccessible) != 0);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
