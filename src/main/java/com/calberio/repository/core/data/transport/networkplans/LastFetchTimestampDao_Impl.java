/*
 * Room implementation of LastFetchTimestampDao, whose interface declares no queries, so it only
 * keeps the database it is given; getRequiredConverters tells Room no type converters are needed.
 */
package com.calberio.repository.core.data.transport.networkplans;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import java.lang.Class;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastFetchTimestampDao_Impl implements LastFetchTimestampDao {
  private final RoomDatabase __db;

  public LastFetchTimestampDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
