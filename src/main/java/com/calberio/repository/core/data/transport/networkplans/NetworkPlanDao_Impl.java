/*
 * Runs the network_plans statements of NetworkPlanDao on the Room database it is given. The two
 * stream methods bind their arguments into a pooled query and pass it to query, which returns a
 * Flow that re-runs the SELECT whenever Room sees network_plans change and maps each row to a
 * PlanEntity. replaceBySource deletes and re-inserts one source's rows on the calling thread
 * inside one transaction, so they commit together or not at all.
 */
package com.calberio.repository.core.data.transport.networkplans;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkPlanDao_Impl implements NetworkPlanDao {
  private final RoomDatabase __db;

  public NetworkPlanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<List<PlanEntity>> streamBySource(final String source) {
    // The statement comes from Room's shared pool and is given back by finalize in query, not when
    // this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM network_plans WHERE source = ? ORDER BY categoryCode, label", 1);
    _statement.bindString(1, source);
    return query(_statement);
  }

  @Override
  public Flow<List<PlanEntity>> streamBySourceAndName(final String source, final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM network_plans WHERE source = ? AND categoryLabel = ? ORDER BY label", 2);
    _statement.bindString(1, source);
    _statement.bindString(2, name);
    return query(_statement);
  }

  @Override
  public void replaceBySource(final String source, final List<PlanEntity> plans) {
    // Fails fast when called inside a transaction opened from a suspending call, since this
    // blocking path cannot join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Delete before insert: plans absent from plans disappear, and an empty list just clears the
      // source.
      final SupportSQLiteStatement _delete = __db.compileStatement("DELETE FROM network_plans WHERE source = ?");
      _delete.bindString(1, source);
      _delete.executeUpdateDelete();
      // id is not listed, so SQLite assigns each row a new key; old ids of the source are not
      // kept.
      final SupportSQLiteStatement _insert = __db.compileStatement("INSERT INTO `network_plans` (`label`,`link`,`lastModifiedAt`,`sizeInMb`,`source`,`categoryLabel`,`categoryCode`,`lastSavedTimestamp`) VALUES (?,?,?,?,?,?,?,?)");
      for (PlanEntity plan : plans) {
        _insert.clearBindings();
        _insert.bindString(1, plan.getLabel());
        _insert.bindString(2, plan.getLink());
        // Nullable columns get SQL NULL when the property is null; label and link are non-null and
        // bound directly.
        if (plan.getLastModifiedAt() == null) _insert.bindNull(3); else _insert.bindLong(3, plan.getLastModifiedAt());
        if (plan.getSizeInMb() == null) _insert.bindNull(4); else _insert.bindDouble(4, plan.getSizeInMb());
        // Each row keeps the plan's own source, not the source argument; a plan with another
        // source is stored under that one and not cleared by the next replace of this source.
        if (plan.getSource() == null) _insert.bindNull(5); else _insert.bindString(5, plan.getSource());
        if (plan.getCategoryLabel() == null) _insert.bindNull(6); else _insert.bindString(6, plan.getCategoryLabel());
        if (plan.getCategoryCode() == null) _insert.bindNull(7); else _insert.bindLong(7, plan.getCategoryCode());
        if (plan.getLastSavedTimestamp() == null) _insert.bindNull(8); else _insert.bindLong(8, plan.getLastSavedTimestamp());
        _insert.executeInsert();
      }
      // Without this mark endTransaction rolls back, so a failing insert leaves the old rows of
      // the source in place.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // false keeps the flow's reads out of a transaction; the table list makes any change to
  // network_plans re-run the callable.
  private Flow<List<PlanEntity>> query(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(__db, false, new String[]{"network_plans"}, new Callable<List<PlanEntity>>() {
      @Override
      public List<PlanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _label = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _link = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _lastModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedAt");
          final int _sizeInMb = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeInMb");
          final int _source = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _categoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLabel");
          final int _categoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _lastSavedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSavedTimestamp");
          final List<PlanEntity> _result = new ArrayList<PlanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The isNull checks keep SQL NULL as null; getLong or getDouble alone could read it as
            // 0.
            _result.add(new PlanEntity(
                _cursor.getLong(_id),
                _cursor.getString(_label),
                _cursor.getString(_link),
                _cursor.isNull(_lastModifiedAt) ? null : _cursor.getLong(_lastModifiedAt),
                _cursor.isNull(_sizeInMb) ? null : _cursor.getDouble(_sizeInMb),
                _cursor.isNull(_source) ? null : _cursor.getString(_source),
                _cursor.isNull(_categoryLabel) ? null : _cursor.getString(_categoryLabel),
                _cursor.isNull(_categoryCode) ? null : _cursor.getInt(_categoryCode),
                _cursor.isNull(_lastSavedTimestamp) ? null : _cursor.getLong(_lastSavedTimestamp)));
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
