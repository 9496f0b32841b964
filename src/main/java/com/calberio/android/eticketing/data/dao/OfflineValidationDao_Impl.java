package com.calberio.android.eticketing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.calberio.android.eticketing.data.entity.OfflineValidationEntity;
import com.calberio.android.eticketing.data.entity.SyncState;
import com.calberio.android.eticketing.data.entity.TicketingConverters;
import java.lang.Class;
import java.lang.Double;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineValidationDao_Impl implements OfflineValidationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineValidationEntity> __insertionAdapterOfOfflineValidationEntity;

  private final TicketingConverters __ticketingConverters = new TicketingConverters();

  public OfflineValidationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineValidationEntity = new EntityInsertionAdapter<OfflineValidationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `offline_validations` (`id`,`contract_id`,`user_id`,`number_validated`,`qrcode`,`validation_timestamp`,`sync_state`,`validation_option_code`,`lat`,`lng`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfflineValidationEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getContractId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContractId());
        }
        statement.bindLong(3, entity.getUserId());
        statement.bindLong(4, entity.getNumberOfUnitsToBeValidated());
        if (entity.getQrCodeTagId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getQrCodeTagId());
        }
        final Long _tmp = __ticketingConverters.fromDate(entity.getValidationTimestamp());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        statement.bindString(7, __SyncState_enumToString(entity.getSyncState()));
        if (entity.getValidationOptionCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getValidationOptionCode());
        }
        if (entity.getLat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getLat());
        }
        if (entity.getLng() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getLng());
        }
      }
    };
  }

  @Override
  public Object insert(final OfflineValidationEntity validation,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflineValidationEntity.insert(validation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object pending(final int userId,
      final Continuation<? super List<OfflineValidationEntity>> arg1) {
    final String _sql = "SELECT * FROM offline_validations WHERE user_id = ? AND sync_state = 'PENDING' ORDER BY validation_timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OfflineValidationEntity>>() {
      @Override
      @NonNull
      public List<OfflineValidationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNumberOfUnitsToBeValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "number_validated");
          final int _cursorIndexOfQrCodeTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrcode");
          final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_timestamp");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfValidationOptionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_option_code");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final List<OfflineValidationEntity> _result = new ArrayList<OfflineValidationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfflineValidationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpNumberOfUnitsToBeValidated;
            _tmpNumberOfUnitsToBeValidated = _cursor.getInt(_cursorIndexOfNumberOfUnitsToBeValidated);
            final String _tmpQrCodeTagId;
            if (_cursor.isNull(_cursorIndexOfQrCodeTagId)) {
              _tmpQrCodeTagId = null;
            } else {
              _tmpQrCodeTagId = _cursor.getString(_cursorIndexOfQrCodeTagId);
            }
            final Date _tmpValidationTimestamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidationTimestamp);
            }
            _tmpValidationTimestamp = __ticketingConverters.toDate(_tmp);
            final SyncState _tmpSyncState;
            _tmpSyncState = __SyncState_stringToEnum(_cursor.getString(_cursorIndexOfSyncState));
            final String _tmpValidationOptionCode;
            if (_cursor.isNull(_cursorIndexOfValidationOptionCode)) {
              _tmpValidationOptionCode = null;
            } else {
              _tmpValidationOptionCode = _cursor.getString(_cursorIndexOfValidationOptionCode);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            _item = new OfflineValidationEntity(_tmpId,_tmpContractId,_tmpUserId,_tmpNumberOfUnitsToBeValidated,_tmpQrCodeTagId,_tmpValidationTimestamp,_tmpSyncState,_tmpValidationOptionCode,_tmpLat,_tmpLng);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object markSynced(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE offline_validations SET sync_state = 'SYNCED' WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __SyncState_enumToString(@NonNull final SyncState _value) {
    switch (_value) {
      case PENDING: return "PENDING";
      case SYNCED: return "SYNCED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private SyncState __SyncState_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "PENDING": return SyncState.PENDING;
      case "SYNCED": return SyncState.SYNCED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
