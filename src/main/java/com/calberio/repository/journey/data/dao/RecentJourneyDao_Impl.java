/*
 * Runs RecentJourneyDao against the RecentJourney table. The write statements are built once in
 * the constructor and reused, each write runs in a transaction through CoroutinesRoom.execute, and
 * every read maps rows through readAll. Reads are ordered by savedAt, newest first.
 * selectAllAsFlow re-runs its query each time the invalidation tracker reports a change to
 * RecentJourney, so every insert or delete reaches observers.
 */
package com.calberio.repository.journey.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link RecentJourneyDao}, written the way Room's annotation processor
 * writes it (the build runs no annotation processor).
 */
public final class RecentJourneyDao_Impl implements RecentJourneyDao {
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT for one row; Room compiles it once and reuses it.
     */
    private final EntityInsertionAdapter<RecentJourneyDb> __insertionAdapterOfRecentJourneyDb;

    /**
     * Shared statements are compiled once and handed out with acquire and release, so one SQL text
     * serves every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfKeepNewest;

    private final SharedSQLiteStatement __preparedStmtOfDeleteRecentJourneyItemByUuid;

    private final SharedSQLiteStatement __preparedStmtOfDeleteRecentJourneys;

    public RecentJourneyDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentJourneyDb = new EntityInsertionAdapter<RecentJourneyDb>(__db) {
            public String createQuery() {
                // OR REPLACE means that saving a journey whose uuid is already stored replaces
                // that row. Its new savedAt moves it to the front instead of adding a duplicate.
                return "INSERT OR REPLACE INTO `RecentJourney` (`uuid`,`journey`,`fromPoi`,`toPoi`,`departureDate`,`arrivalDate`,`journeyType`,`savedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, RecentJourneyDb value) {
                stmt.bindString(1, value.getUuid());
                bindNullable(stmt, 2, value.getJourney());
                bindNullable(stmt, 3, value.getFromPoi());
                bindNullable(stmt, 4, value.getToPoi());
                bindNullable(stmt, 5, value.getDepartureDate());
                bindNullable(stmt, 6, value.getArrivalDate());
                // A null journeyType becomes SQL NULL; otherwise the Integer is unboxed and bound
                // as a long.
                if (value.getJourneyType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getJourneyType());
                }
                stmt.bindLong(8, value.getSavedAt());
            }
        };
        this.__preparedStmtOfKeepNewest = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // The subquery keeps the uuids of the newest rows up to the bound limit and
                // deletes every other row: with 11 rows and a limit of 10, the oldest one goes.
                // Among rows with equal savedAt, SQLite picks which ones fall past the limit.
                return "DELETE FROM RecentJourney WHERE uuid NOT IN (SELECT uuid FROM RecentJourney ORDER BY savedAt DESC LIMIT ?)";
            }
        };
        this.__preparedStmtOfDeleteRecentJourneyItemByUuid = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM RecentJourney WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfDeleteRecentJourneys = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM RecentJourney";
            }
        };
    }

    /**
     * Binds NULL explicitly for a null string, because bindString rejects null.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /** Inserts (or replaces) the row, then drops all but the newest rows, in one transaction. */
    public Object insert(final RecentJourneyDb recentJourney, final Continuation<? super Unit> continuation) {
        // true sends the work to Room's transaction executor, off the caller's thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                RecentJourneyDao_Impl.this.__db.beginTransaction();
                SupportSQLiteStatement _stmt = RecentJourneyDao_Impl.this.__preparedStmtOfKeepNewest.acquire();
                try {
                    // Insert and trim share one transaction, so no reader sees more than
                    // MAX_RECENT_JOURNEYS rows. If the trim throws, setTransactionSuccessful is
                    // skipped and the insert is rolled back too.
                    RecentJourneyDao_Impl.this.__insertionAdapterOfRecentJourneyDb.insert(recentJourney);
                    // MAX_RECENT_JOURNEYS is 10, so the table holds at most ten rows after any
                    // insert.
                    _stmt.bindLong(1, (long) RecentJourneyDao.MAX_RECENT_JOURNEYS);
                    _stmt.executeUpdateDelete();
                    RecentJourneyDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only when setTransactionSuccessful was reached, and
                    // the statement is released whether or not the work succeeded.
                    RecentJourneyDao_Impl.this.__db.endTransaction();
                    RecentJourneyDao_Impl.this.__preparedStmtOfKeepNewest.release(_stmt);
                }
            }
        }, continuation);
    }

    public Object deleteRecentJourneyItemByUuid(final String uuid, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = RecentJourneyDao_Impl.this.__preparedStmtOfDeleteRecentJourneyItemByUuid.acquire();
                bindNullable(_stmt, 1, uuid);
                RecentJourneyDao_Impl.this.__db.beginTransaction();
                try {
                    // An unknown uuid deletes nothing and raises no error.
                    _stmt.executeUpdateDelete();
                    RecentJourneyDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecentJourneyDao_Impl.this.__db.endTransaction();
                    RecentJourneyDao_Impl.this.__preparedStmtOfDeleteRecentJourneyItemByUuid.release(_stmt);
                }
            }
        }, continuation);
    }

    public Object deleteRecentJourneys(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = RecentJourneyDao_Impl.this.__preparedStmtOfDeleteRecentJourneys.acquire();
                RecentJourneyDao_Impl.this.__db.beginTransaction();
                try {
                    // Removes every row, leaving an empty table that selectAll returns as an empty
                    // list.
                    _stmt.executeUpdateDelete();
                    RecentJourneyDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecentJourneyDao_Impl.this.__db.endTransaction();
                    RecentJourneyDao_Impl.this.__preparedStmtOfDeleteRecentJourneys.release(_stmt);
                }
            }
        }, continuation);
    }

    private List<RecentJourneyDb> readAll(Cursor _cursor) {
        // Column positions are looked up by name once per cursor, so the column order of SELECT *
        // doesn't matter, and a missing column throws.
        int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        int _cursorIndexOfJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "journey");
        int _cursorIndexOfFromPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPoi");
        int _cursorIndexOfToPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "toPoi");
        int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
        int _cursorIndexOfArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDate");
        int _cursorIndexOfJourneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyType");
        int _cursorIndexOfSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "savedAt");
        List<RecentJourneyDb> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // Nullable columns are checked with isNull first, because getInt on NULL returns 0;
            // without the check, a stored null journeyType would read back as 0.
            _result.add(new RecentJourneyDb(
                    _cursor.getString(_cursorIndexOfUuid),
                    _cursor.isNull(_cursorIndexOfJourney) ? null : _cursor.getString(_cursorIndexOfJourney),
                    _cursor.isNull(_cursorIndexOfFromPoi) ? null : _cursor.getString(_cursorIndexOfFromPoi),
                    _cursor.isNull(_cursorIndexOfToPoi) ? null : _cursor.getString(_cursorIndexOfToPoi),
                    _cursor.isNull(_cursorIndexOfDepartureDate) ? null : _cursor.getString(_cursorIndexOfDepartureDate),
                    _cursor.isNull(_cursorIndexOfArrivalDate) ? null : _cursor.getString(_cursorIndexOfArrivalDate),
                    _cursor.isNull(_cursorIndexOfJourneyType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfJourneyType)),
                    _cursor.getLong(_cursorIndexOfSavedAt)));
        }
        return _result;
    }

    public Object selectAll(final Continuation<? super List<RecentJourneyDb>> continuation) {
        // The query is acquired here and released in the Callable's finally, so each call runs it
        // once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecentJourney ORDER BY savedAt DESC", 0);
        // false runs it outside a transaction; the cancellation signal lets a cancelled coroutine
        // stop the query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<RecentJourneyDb>>() {
            public List<RecentJourneyDb> call() throws Exception {
                Cursor _cursor = DBUtil.query(RecentJourneyDao_Impl.this.__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    public Flow<List<RecentJourneyDb>> selectAllAsFlow() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecentJourney ORDER BY savedAt DESC", 0);
        // createFlow runs the Callable once when collection starts and again each time
        // RecentJourney is invalidated. The statement therefore stays open across runs and is not
        // released after each query.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"RecentJourney"}, new Callable<List<RecentJourneyDb>>() {
            public List<RecentJourneyDb> call() throws Exception {
                Cursor _cursor = DBUtil.query(RecentJourneyDao_Impl.this.__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                // The shared query is released only when the Callable object is finalized, as the
                // flow may rerun it at any time.
                _statement.release();
            }
        });
    }

    public Object selectByUUID(final String uuid, final Continuation<? super RecentJourneyDb> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecentJourney WHERE uuid = ?", 1);
        // A null uuid would bind NULL, and uuid = NULL matches no row in SQL, so the result would
        // be null.
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<RecentJourneyDb>() {
            public RecentJourneyDb call() throws Exception {
                Cursor _cursor = DBUtil.query(RecentJourneyDao_Impl.this.__db, _statement, false, null);
                try {
                    List<RecentJourneyDb> _rows = readAll(_cursor);
                    // uuid is the primary key, so at most one row comes back; none gives null.
                    return _rows.isEmpty() ? null : _rows.get(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed: every column maps to a string, an integer or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
