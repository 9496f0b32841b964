/*
 * Implements FavoriteJourneyDao over the FavoriteJourney table of a Room database. Writes go
 * through one insertion adapter and four reusable prepared statements, all built once in the
 * constructor. Reads build a pooled RoomSQLiteQuery on each call and map every cursor row into a
 * FavoriteJourneyDb. Each suspend method hands a Callable and the caller's Continuation to
 * CoroutinesRoom.execute and returns what that call returns. Each write opens a transaction on the
 * shared database, marks it successful only after its statement runs, and ends it in a finally
 * block. The `order` column holds list position: the selects sort by it, swap exchanges two of its
 * values, and findMaximumOrder reports its highest value.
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

public final class FavoriteJourneyDao_Impl implements FavoriteJourneyDao {
    /**
     * Database that every statement and query here is created against, and whose beginTransaction,
     * setTransactionSuccessful and endTransaction calls bracket each write.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the insert once and binds a FavoriteJourneyDb's eight fields into it on each call;
     * only insert uses it.
     */
    private final EntityInsertionAdapter<FavoriteJourneyDb> __insertionAdapterOfFavoriteJourneyDb;

    /**
     * Statement reused across updateJourney calls. Each call acquires it, binds both parameters,
     * and releases it in finally so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateJourney;

    private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteJourneyItemByUuid;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Statement for swap. Its six placeholders must be bound in the order that the CASE and IN
     * clauses read them.
     */
    private final SharedSQLiteStatement __preparedStmtOfSwap;

    public FavoriteJourneyDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoriteJourneyDb = new EntityInsertionAdapter<FavoriteJourneyDb>(__db) {
            public String createQuery() {
                // OR REPLACE means that a new row clashing with an existing one on a unique
                // constraint deletes the old row instead of failing. Inserting an existing
                // favourite again therefore overwrites it.
                return "INSERT OR REPLACE INTO `FavoriteJourney` (`uuid`,`journey`,`fromPoi`,`toPoi`,`departureDate`,`arrivalDate`,`journeyType`,`order`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Placeholders 1 to 8 follow the column list above. Each nullable field is checked
            // first, so a null is stored as SQL NULL rather than being passed to bindString.
            public void bind(SupportSQLiteStatement stmt, FavoriteJourneyDb value) {
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                if (value.getJourney() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJourney());
                }
                if (value.getFromPoi() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFromPoi());
                }
                if (value.getToPoi() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getToPoi());
                }
                if (value.getDepartureDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDepartureDate());
                }
                if (value.getArrivalDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getArrivalDate());
                }
                if (value.getJourneyType() == null) {
                    stmt.bindNull(7);
                } else {
                    // journeyType is a nullable Integer. It is unboxed only after the null check,
                    // because intValue on null would throw a NullPointerException.
                    stmt.bindLong(7, value.getJourneyType().intValue());
                }
                // order is a primitive int, so it is always bound and never stored as NULL by this
                // adapter.
                stmt.bindLong(8, value.getOrder());
            }
        };
        this.__preparedStmtOfUpdateJourney = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Parameter 1 is the new journey value and parameter 2 is the uuid to match;
                // updateJourney binds them in that order.
                return "UPDATE FavoriteJourney SET journey = ? WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfDeleteFavoriteJourneyItemByUuid = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM FavoriteJourney WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM FavoriteJourney";
                return _query;
            }
        };
        this.__preparedStmtOfSwap = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Example with currentPosition 2 and toPosition 5: the row at order 2 takes 5 and
                // the row at 5 takes 2, in a single statement. The WHERE clause matters because
                // the CASE has no ELSE, so without it every other row's order would become NULL.
                // If both positions are equal, the first WHEN matches and the value is unchanged.
                // If only one position is occupied, that row simply moves to the other value.
                // Several rows sharing one position all move together.
                String _query = "\n        UPDATE FavoriteJourney SET `order` = CASE\n            WHEN `order` = ? THEN ?\n            WHEN `order` = ? THEN ?\n        END\n        WHERE `order` in (?, ?)\n    ";
                return _query;
            }
        };
    }

    /**
     * The true flag passed to CoroutinesRoom.execute marks the block as transactional for Room,
     * and the callable also opens its own explicit transaction around the insert.
     */
    public Object insert(final FavoriteJourneyDb favoriteJourney, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                FavoriteJourneyDao_Impl.this.__db.beginTransaction();
                try {
                    FavoriteJourneyDao_Impl.this.__insertionAdapterOfFavoriteJourneyDb.insert(favoriteJourney);
                    // Marking success before endTransaction is what commits the insert. If insert
                    // throws, this line is skipped and endTransaction in finally rolls the work
                    // back.
                    FavoriteJourneyDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteJourneyDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    public Object updateJourney(final String uuid, final String journey, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // The statement is acquired before the transaction starts and released only in the
                // finally block, after endTransaction. It therefore returns to the shared slot
                // even when the update throws.
                SupportSQLiteStatement _stmt = FavoriteJourneyDao_Impl.this.__preparedStmtOfUpdateJourney.acquire();
                String str = journey;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                String str2 = uuid;
                // A null uuid binds NULL, and since uuid = NULL is never true in SQL, the update
                // then changes no rows. A null journey instead clears the stored journey of the
                // matched row.
                if (str2 == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, str2);
                }
                FavoriteJourneyDao_Impl.this.__db.beginTransaction();
                try {
                    // The count of affected rows is ignored, so updating an unknown uuid completes
                    // without error.
                    _stmt.executeUpdateDelete();
                    FavoriteJourneyDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteJourneyDao_Impl.this.__db.endTransaction();
                    FavoriteJourneyDao_Impl.this.__preparedStmtOfUpdateJourney.release(_stmt);
                }
            }
        }, continuation);
    }

    public Object deleteFavoriteJourneyItemByUuid(final String uuid, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // Follows the same acquire, bind, transaction and release sequence as
                // updateJourney. Deleting an absent uuid, or a null one, removes nothing and still
                // returns Unit.
                SupportSQLiteStatement _stmt = FavoriteJourneyDao_Impl.this.__preparedStmtOfDeleteFavoriteJourneyItemByUuid.acquire();
                String str = uuid;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                FavoriteJourneyDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    FavoriteJourneyDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteJourneyDao_Impl.this.__db.endTransaction();
                    FavoriteJourneyDao_Impl.this.__preparedStmtOfDeleteFavoriteJourneyItemByUuid.release(_stmt);
                }
            }
        }, continuation);
    }

    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // There are no parameters to bind, and the whole table is emptied in one
                // transaction. After this, findMaximumOrder returns null.
                SupportSQLiteStatement _stmt = FavoriteJourneyDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                FavoriteJourneyDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    FavoriteJourneyDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteJourneyDao_Impl.this.__db.endTransaction();
                    FavoriteJourneyDao_Impl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    public Object swap(final int toPosition, final int currentPosition, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = FavoriteJourneyDao_Impl.this.__preparedStmtOfSwap.acquire();
                // Bindings 1 to 4 feed the two WHEN/THEN pairs: current becomes to, and to becomes
                // current. Bindings 5 and 6 feed the IN list. Reordering them would change which
                // rows match or what value they receive.
                _stmt.bindLong(1, (long) currentPosition);
                _stmt.bindLong(2, (long) toPosition);
                _stmt.bindLong(3, (long) toPosition);
                _stmt.bindLong(4, (long) currentPosition);
                _stmt.bindLong(5, (long) currentPosition);
                _stmt.bindLong(6, (long) toPosition);
                FavoriteJourneyDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    FavoriteJourneyDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteJourneyDao_Impl.this.__db.endTransaction();
                    FavoriteJourneyDao_Impl.this.__preparedStmtOfSwap.release(_stmt);
                }
            }
        }, continuation);
    }

    public Object selectByUUID(final String uuid, final Continuation<? super FavoriteJourneyDb> continuation) {
        // The query object is taken from Room's pool and bound here, on the calling side. The
        // callable runs later and releases it in its finally block, so the object is not reused
        // after that call finishes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteJourney WHERE uuid = ?", 1);
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        // Reads pass false for the transaction flag and a cancellation signal, so a cancelled
        // coroutine can abort the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<FavoriteJourneyDb>() {
            public FavoriteJourneyDb call() throws Exception {
                FavoriteJourneyDb _result;
                String _tmpFromPoi;
                String _tmpToPoi;
                String _tmpDepartureDate;
                String _tmpArrivalDate;
                Integer _tmpJourneyType;
                // Columns are looked up by name, so getColumnIndexOrThrow fails straight away if
                // the result lacks any of the eight mapped columns.
                Cursor _cursor = DBUtil.query(FavoriteJourneyDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    int _cursorIndexOfJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "journey");
                    int _cursorIndexOfFromPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPoi");
                    int _cursorIndexOfToPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "toPoi");
                    int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
                    int _cursorIndexOfArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDate");
                    int _cursorIndexOfJourneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyType");
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    // Only the first row is read. With no match, including the null-uuid case, the
                    // result is null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        String _tmpUuid = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
                        String _tmpJourney = _cursor.isNull(_cursorIndexOfJourney) ? null : _cursor.getString(_cursorIndexOfJourney);
                        if (_cursor.isNull(_cursorIndexOfFromPoi)) {
                            _tmpFromPoi = null;
                        } else {
                            _tmpFromPoi = _cursor.getString(_cursorIndexOfFromPoi);
                        }
                        if (_cursor.isNull(_cursorIndexOfToPoi)) {
                            _tmpToPoi = null;
                        } else {
                            _tmpToPoi = _cursor.getString(_cursorIndexOfToPoi);
                        }
                        if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
                            _tmpDepartureDate = null;
                        } else {
                            _tmpDepartureDate = _cursor.getString(_cursorIndexOfDepartureDate);
                        }
                        if (_cursor.isNull(_cursorIndexOfArrivalDate)) {
                            _tmpArrivalDate = null;
                        } else {
                            _tmpArrivalDate = _cursor.getString(_cursorIndexOfArrivalDate);
                        }
                        if (_cursor.isNull(_cursorIndexOfJourneyType)) {
                            _tmpJourneyType = null;
                        } else {
                            _tmpJourneyType = Integer.valueOf(_cursor.getInt(_cursorIndexOfJourneyType));
                        }
                        // order is read with getInt and no null check, matching the non-null
                        // primitive that the insert adapter always binds.
                        _result = new FavoriteJourneyDb(_tmpUuid, _tmpJourney, _tmpFromPoi, _tmpToPoi, _tmpDepartureDate, _tmpArrivalDate, _tmpJourneyType, _cursor.getInt(_cursorIndexOfOrder));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled statement are both released in finally, whether
                    // the mapping succeeds or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    public Object selectAll(final Continuation<? super List<FavoriteJourneyDb>> continuation) {
        // Rows come back sorted ascending by `order`. Rows with equal order have no defined order
        // relative to each other.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteJourney ORDER BY `order`", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<FavoriteJourneyDb>>() {
            public List<FavoriteJourneyDb> call() throws Exception {
                Cursor _cursor = DBUtil.query(FavoriteJourneyDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    int _cursorIndexOfJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "journey");
                    int _cursorIndexOfFromPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPoi");
                    int _cursorIndexOfToPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "toPoi");
                    int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
                    int _cursorIndexOfArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDate");
                    int _cursorIndexOfJourneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyType");
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    // The list's initial capacity is the row count, so it never resizes. An empty
                    // table yields an empty list, never null.
                    List<FavoriteJourneyDb> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpUuid = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
                        String _tmpJourney = _cursor.isNull(_cursorIndexOfJourney) ? null : _cursor.getString(_cursorIndexOfJourney);
                        String _tmpFromPoi = _cursor.isNull(_cursorIndexOfFromPoi) ? null : _cursor.getString(_cursorIndexOfFromPoi);
                        String _tmpToPoi = _cursor.isNull(_cursorIndexOfToPoi) ? null : _cursor.getString(_cursorIndexOfToPoi);
                        String _tmpDepartureDate = _cursor.isNull(_cursorIndexOfDepartureDate) ? null : _cursor.getString(_cursorIndexOfDepartureDate);
                        String _tmpArrivalDate = _cursor.isNull(_cursorIndexOfArrivalDate) ? null : _cursor.getString(_cursorIndexOfArrivalDate);
                        Integer _tmpJourneyType = _cursor.isNull(_cursorIndexOfJourneyType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfJourneyType));
                        _result.add(new FavoriteJourneyDb(_tmpUuid, _tmpJourney, _tmpFromPoi, _tmpToPoi, _tmpDepartureDate, _tmpArrivalDate, _tmpJourneyType, _cursor.getInt(_cursorIndexOfOrder)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    public Flow<List<FavoriteJourneyDb>> selectAllAsFlow() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteJourney ORDER BY `order`", 0);
        // The table-name array tells Room which table to watch. Any write to it, such as insert,
        // deleteAll or swap, makes the flow run the callable again and emit a fresh list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"FavoriteJourney"}, new Callable<List<FavoriteJourneyDb>>() {
            public List<FavoriteJourneyDb> call() throws Exception {
                Cursor _cursor = DBUtil.query(FavoriteJourneyDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    int _cursorIndexOfJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "journey");
                    int _cursorIndexOfFromPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPoi");
                    int _cursorIndexOfToPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "toPoi");
                    int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
                    int _cursorIndexOfArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDate");
                    int _cursorIndexOfJourneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyType");
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    List<FavoriteJourneyDb> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpUuid = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
                        String _tmpJourney = _cursor.isNull(_cursorIndexOfJourney) ? null : _cursor.getString(_cursorIndexOfJourney);
                        String _tmpFromPoi = _cursor.isNull(_cursorIndexOfFromPoi) ? null : _cursor.getString(_cursorIndexOfFromPoi);
                        String _tmpToPoi = _cursor.isNull(_cursorIndexOfToPoi) ? null : _cursor.getString(_cursorIndexOfToPoi);
                        String _tmpDepartureDate = _cursor.isNull(_cursorIndexOfDepartureDate) ? null : _cursor.getString(_cursorIndexOfDepartureDate);
                        String _tmpArrivalDate = _cursor.isNull(_cursorIndexOfArrivalDate) ? null : _cursor.getString(_cursorIndexOfArrivalDate);
                        Integer _tmpJourneyType = _cursor.isNull(_cursorIndexOfJourneyType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfJourneyType));
                        _result.add(new FavoriteJourneyDb(_tmpUuid, _tmpJourney, _tmpFromPoi, _tmpToPoi, _tmpDepartureDate, _tmpArrivalDate, _tmpJourneyType, _cursor.getInt(_cursorIndexOfOrder)));
                    }
                    // Each emission is a new list built from a fresh cursor, so lists already
                    // emitted are not altered by later writes.
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays bound for the next
                    // re-run.
                    _cursor.close();
                }
            }

            // The flow re-runs the query on every table change, so the statement is only released on collection.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public Object findMaximumOrder(final Continuation<? super Integer> continuation) {
        // MAX over an empty table still returns one row whose value is NULL, and the null check
        // below turns that into a null result. Example: orders 0, 1 and 4 give 4.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(`order`) FROM FavoriteJourney ", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(FavoriteJourneyDao_Impl.this.__db, _statement, false, null);
                try {
                    Integer _result = null;
                    if (_cursor.moveToFirst()) {
                        // Column 0 holds the single MAX value. Skipping getInt when it is NULL
                        // keeps an empty table distinct from a maximum of 0.
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * The empty list reports that this DAO needs no type converters: every column maps directly to
     * String, Integer or int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
