/*
 * Implements DisruptionDao on Room. insertAll runs one write transaction in which an INSERT OR
 * REPLACE statement is bound and executed for each SeenDisruptionEntity, so the list is stored all
 * or nothing.
 */
package com.calberio.repository.core.data.transport.disruptions;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DisruptionDao_Impl implements DisruptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SeenDisruptionEntity> __insertionAdapterOfSeenDisruptionEntity;

  public DisruptionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeenDisruptionEntity = new EntityInsertionAdapter<SeenDisruptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes below: 1 is the id and 2 the expiry in
        // milliseconds.
        return "INSERT OR REPLACE INTO `seen_disruptions` (`id`,`expires_on`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SeenDisruptionEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getExpiresOn());
      }
    };
  }

  @Override
  public Object insertAll(final List<SeenDisruptionEntity> disruptions, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a write transaction on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If an exception occurs part way through the list, setTransactionSuccessful is never
          // reached, so the rows already written are rolled back.
          __insertionAdapterOfSeenDisruptionEntity.insert(disruptions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, since the entity has only a string and a long.
    return Collections.emptyList();
  }
}
