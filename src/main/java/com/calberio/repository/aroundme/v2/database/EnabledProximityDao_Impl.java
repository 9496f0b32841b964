/*
 * Implements EnabledProximityDao on Room's runtime classes. Inserts go through one
 * EntityInsertionAdapter per table. Fixed updates and deletes go through SharedSQLiteStatement
 * objects prepared in the constructor, and deletes of a vararg list of names through a statement
 * compiled on each call with one placeholder per name. Every write first asserts it is not inside
 * a suspending transaction and then runs in its own transaction. Reads are flows from
 * CoroutinesRoom that run their query again whenever the invalidation tracker reports a change to
 * the table they name. The two @Transaction methods wrap the superclass code in one transaction,
 * so the writes it calls nest inside it.
 */
package com.calberio.repository.aroundme.v2.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/** Room's generated implementation of EnabledProximityDao (written out by hand: the build runs no annotation processor). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EnabledProximityDao_Impl extends EnabledProximityDao {
  // The database that every statement compiles against and every transaction opens on.
  private final RoomDatabase __db;

  // One insertion adapter per table; each builds its INSERT once and binds an entity's fields in
  // column order.
  private final EntityInsertionAdapter<DbMapFilters> __insertionAdapterOfDbMapFilters;

  private final EntityInsertionAdapter<DbMapLayers> __insertionAdapterOfDbMapLayers;

  private final EntityInsertionAdapter<DbMapStyles> __insertionAdapterOfDbMapStyles;

  private final EntityInsertionAdapter<DbOperatorLayers> __insertionAdapterOfDbOperatorLayers;

  // Each holds one compiled UPDATE or DELETE that is reused across calls: acquire lends it out,
  // and release gives it back for the next call.
  private final SharedSQLiteStatement __preparedStmtOfSetFilterState0;

  private final SharedSQLiteStatement __preparedStmtOfSetLayerState1;

  private final SharedSQLiteStatement __preparedStmtOfDisableAllStyles2;

  private final SharedSQLiteStatement __preparedStmtOfSetOneStyleState3;

  private final SharedSQLiteStatement __preparedStmtOfSetOperatorLayerState4;

  private final SharedSQLiteStatement __preparedStmtOfSetMapFilterStateWithCategory5;

  private final SharedSQLiteStatement __preparedStmtOfSetMapFilterStateWithType6;

  private final SharedSQLiteStatement __preparedStmtOfSetMapFilterStateWithType7;

  private final SharedSQLiteStatement __preparedStmtOfSetMapFilterStateWithOperator8;

  private final SharedSQLiteStatement __preparedStmtOfSetMapFilterState9;

  private final SharedSQLiteStatement __preparedStmtOfSetMapFilterStateWithPoiSubCategory10;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMapFilterMatching11;

  private final SharedSQLiteStatement __preparedStmtOfEnableDefaultStyle12;

  public EnabledProximityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbMapFilters = new EntityInsertionAdapter<DbMapFilters>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a new id. A
        // DbMapFilters with id 0 is always added as a new row, while one carrying a stored id
        // replaces that row.
        return "INSERT OR REPLACE INTO `map_filters` (`id`,`category`,`type`,`mode`,`operator`,`poi_sub_category`,`displayable`,`enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DbMapFilters entity) {
        // Parameters are one-based and follow the column list of createQuery: id, category, type,
        // mode, operator, poi_sub_category, displayable, enabled.
        statement.bindLong(1, entity.getId());
        // category is bound with no null check, matching its NOT NULL column.
        statement.bindString(2, entity.getCategory());
        // Nullable columns are bound to NULL when the field is null, so a later delete has to
        // compare them with IS.
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMode());
        }
        if (entity.getOperator() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOperator());
        }
        if (entity.getPoiSubCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPoiSubCategory());
        }
        // Booleans are stored as 1 and 0; the readers turn them back with != 0.
        statement.bindLong(7, entity.getDisplayable() ? 1 : 0);
        statement.bindLong(8, entity.getEnabled() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfDbMapLayers = new EntityInsertionAdapter<DbMapLayers>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // layer is the primary key, so inserting a known layer replaces its enabled flag and its
        // category with the entity's values.
        return "INSERT OR REPLACE INTO `map_layers` (`layer`,`enabled`,`category`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DbMapLayers entity) {
        statement.bindString(1, entity.getLayer());
        statement.bindLong(2, entity.getEnabled() ? 1 : 0);
        statement.bindString(3, entity.getCategory());
      }
    };
    this.__insertionAdapterOfDbMapStyles = new EntityInsertionAdapter<DbMapStyles>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An insert of a stored style overwrites its enabled flag with the entity's, so an insert
        // can switch a style on or off.
        return "INSERT OR REPLACE INTO `map_styles` (`style`,`enabled`,`category`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DbMapStyles entity) {
        statement.bindString(1, entity.getStyle());
        statement.bindLong(2, entity.getEnabled() ? 1 : 0);
        statement.bindString(3, entity.getCategory());
      }
    };
    this.__insertionAdapterOfDbOperatorLayers = new EntityInsertionAdapter<DbOperatorLayers>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // operator_layers holds only the id and the flag; an insert of a known id overwrites the
        // flag.
        return "INSERT OR REPLACE INTO `operator_layers` (`operator_id`,`enabled`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DbOperatorLayers entity) {
        statement.bindString(1, entity.getOperatorId());
        statement.bindLong(2, entity.getEnabled() ? 1 : 0);
      }
    };
    this.__preparedStmtOfSetFilterState0 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Binds enabled, then category; it matches every filter row of the category.
        return "UPDATE map_filters SET enabled = ? WHERE category = ?";
      }
    };
    this.__preparedStmtOfSetLayerState1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the flag and parameter 2 the layer; an unknown layer updates no row.
        return "UPDATE map_layers SET enabled = ? WHERE layer = ?";
      }
    };
    this.__preparedStmtOfDisableAllStyles2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Takes no parameters, so the statement is reused with nothing bound.
        return "UPDATE map_styles SET enabled = 0";
      }
    };
    this.__preparedStmtOfSetOneStyleState3 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Turns the chosen style on after disableAllStyles, or turns one style off when called
        // alone.
        return "UPDATE map_styles SET enabled = ? WHERE style = ?";
      }
    };
    this.__preparedStmtOfSetOperatorLayerState4 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id that is not stored changes no row, and no row is inserted for it.
        return "UPDATE operator_layers SET enabled = ? WHERE operator_id = ?";
      }
    };
    this.__preparedStmtOfSetMapFilterStateWithCategory5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same SQL as the statement of setFilterState, held in a statement object of its own.
        return "UPDATE map_filters SET enabled = ? WHERE category = ?";
      }
    };
    this.__preparedStmtOfSetMapFilterStateWithType6 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Adds type = ?, so rows with a NULL type never match.
        return "UPDATE map_filters SET enabled = ? WHERE category = ? AND type = ?";
      }
    };
    this.__preparedStmtOfSetMapFilterStateWithType7 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With mode = ? added, rows whose type or mode is NULL are left as they are.
        return "UPDATE map_filters SET enabled = ? WHERE category = ? AND type = ? AND mode = ?";
      }
    };
    this.__preparedStmtOfSetMapFilterStateWithOperator8 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches category, type and operator and ignores mode, so a filter of one operator is
        // switched in every mode.
        return "UPDATE map_filters SET enabled = ? WHERE category = ? AND type = ? AND operator = ?";
      }
    };
    this.__preparedStmtOfSetMapFilterState9 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All four columns must match, so this is the narrowest of the filter updates;
        // poi_sub_category is not part of it.
        return "UPDATE map_filters SET enabled = ? WHERE category = ? AND type = ? AND mode = ? AND operator = ?";
      }
    };
    this.__preparedStmtOfSetMapFilterStateWithPoiSubCategory10 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches by poi subcategory and ignores mode and operator.
        return "UPDATE map_filters SET enabled = ? WHERE category = ? AND type = ? AND poi_sub_category = ?";
      }
    };
    this.__preparedStmtOfDeleteMapFilterMatching11 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses IS for the nullable columns so that NULL matches NULL: deleting a filter whose type
        // is NULL removes the stored row with type NULL, which = would not match.
        return "DELETE FROM map_filters WHERE category = ? AND type IS ? AND mode IS ? AND operator IS ? AND poi_sub_category IS ?";
      }
    };
    this.__preparedStmtOfEnableDefaultStyle12 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE map_styles SET enabled = 1 WHERE style = (SELECT style FROM map_styles ORDER BY CASE WHEN style = ? THEN 0 ELSE 1 END, style LIMIT 1)";
      }
    };
  }

  @Override
  public void insertMapFilter(final DbMapFilters... filters) {
    // Room's guard: it throws when a blocking call comes from a coroutine context inherited from a
    // suspending transaction but runs outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity of the vararg goes in within one transaction; if one insert fails, none of
      // them is kept.
      __insertionAdapterOfDbMapFilters.insert(filters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMapLayers(final DbMapLayers... layers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers all the layers of the call.
      __insertionAdapterOfDbMapLayers.insert(layers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMapStyles(final DbMapStyles... styles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers all the styles of the call; styles given twice end as the last one.
      __insertionAdapterOfDbMapStyles.insert(styles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOperatorLayer(final DbOperatorLayers... operators) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers all the operator zones of the call.
      __insertionAdapterOfDbOperatorLayers.insert(operators);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setFilterState(final String categoryName, final boolean state) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts; the release in the outer finally
    // returns it even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFilterState0.acquire();
    _stmt.bindLong(1, state ? 1 : 0);
    _stmt.bindString(2, categoryName);
    try {
      // Each write has its own transaction; when it is called inside an outer one, as from
      // setStyleState, it nests and commits only with the outer one.
      __db.beginTransaction();
      try {
        // The changed row count is dropped, so a category with no rows is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // Ending the outermost transaction lets the invalidation tracker see the change, and the
        // flows of map_filters then query again.
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetFilterState0.release(_stmt);
    }
  }

  @Override
  public void setLayerState(final String layerName, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLayerState1.acquire();
    _stmt.bindLong(1, state ? 1 : 0);
    // bindString needs a non-null name, which the Kotlin signature already guarantees.
    _stmt.bindString(2, layerName);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetLayerState1.release(_stmt);
    }
  }

  @Override
  public void disableAllStyles() {
    __db.assertNotSuspendingTransaction();
    // A call from setStyleState runs inside its transaction, so a reader never sees every style
    // off while one is being switched on.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDisableAllStyles2.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDisableAllStyles2.release(_stmt);
    }
  }

  @Override
  public void setOneStyleState(final String styleName, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetOneStyleState3.acquire();
    _stmt.bindLong(1, state ? 1 : 0);
    // With state false this turns one style off and nothing else turns another on.
    _stmt.bindString(2, styleName);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetOneStyleState3.release(_stmt);
    }
  }

  @Override
  public void setOperatorLayerState(final String operatorId, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetOperatorLayerState4.acquire();
    _stmt.bindLong(1, state ? 1 : 0);
    // The flag is bound as 1 or 0, in the same form that getOperatorLayers reads back.
    _stmt.bindString(2, operatorId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetOperatorLayerState4.release(_stmt);
    }
  }

  @Override
  public void setMapFilterStateWithCategory(final String category, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMapFilterStateWithCategory5.acquire();
    _stmt.bindLong(1, state ? 1 : 0);
    // Changes the same rows as setFilterState, through a separate statement object.
    _stmt.bindString(2, category);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetMapFilterStateWithCategory5.release(_stmt);
    }
  }

  @Override
  public void setMapFilterStateWithType(final String category, final String type, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMapFilterStateWithType6.acquire();
    _stmt.bindLong(1, state ? 1 : 0);
    _stmt.bindString(2, category);
    // type is bound with bindString, so it cannot be NULL here, and rows whose type is NULL stay
    // as they were.
    _stmt.bindString(3, type);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetMapFilterStateWithType6.release(_stmt);
    }
  }

  @Override
  public void setMapFilterStateWithType(final String category, final String type, final String mode, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMapFilterStateWithType7.acquire();
    _stmt.bindLong(1, state ? 1 : 0);
    _stmt.bindString(2, category);
    _stmt.bindString(3, type);
    // Example: category BIKE, type STATION and mode ELECTRIC switch only the rows with all three
    // values, whatever their operator.
    _stmt.bindString(4, mode);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetMapFilterStateWithType7.release(_stmt);
    }
  }

  @Override
  public void setMapFilterStateWithOperator(final String category, final String type, final String operator, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMapFilterStateWithOperator8.acquire();
    _stmt.bindLong(1, state ? 1 : 0);
    _stmt.bindString(2, category);
    _stmt.bindString(3, type);
    // Example: category BIKE, type STATION and operator X switch every BIKE STATION row of X,
    // whatever its mode.
    _stmt.bindString(4, operator);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetMapFilterStateWithOperator8.release(_stmt);
    }
  }

  @Override
  public void setMapFilterState(final String category, final String type, final String mode, final String operator, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMapFilterState9.acquire();
    _stmt.bindLong(1, state ? 1 : 0);
    _stmt.bindString(2, category);
    _stmt.bindString(3, type);
    _stmt.bindString(4, mode);
    // All four values are non-null strings; a row matches only when each of its four columns
    // equals the argument given for it.
    _stmt.bindString(5, operator);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetMapFilterState9.release(_stmt);
    }
  }

  @Override
  public void setMapFilterStateWithPoiSubCategory(final String category, final String type, final String poiSubCategory, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMapFilterStateWithPoiSubCategory10.acquire();
    _stmt.bindLong(1, state ? 1 : 0);
    _stmt.bindString(2, category);
    _stmt.bindString(3, type);
    // Rows whose poi_sub_category is NULL are never switched by this update.
    _stmt.bindString(4, poiSubCategory);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetMapFilterStateWithPoiSubCategory10.release(_stmt);
    }
  }

  @Override
  public void deleteMapFilterMatching(final String category, final String type, final String mode, final String operator, final String poiSubCategory) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMapFilterMatching11.acquire();
    // Category is required; the other four are bound to NULL when they are null, so IS can match
    // NULL columns.
    _stmt.bindString(1, category);
    if (type == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, type);
    }
    if (mode == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, mode);
    }
    if (operator == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, operator);
    }
    if (poiSubCategory == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, poiSubCategory);
    }
    try {
      __db.beginTransaction();
      try {
        // Every row with that content is removed, so stored duplicates of a filter go together.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMapFilterMatching11.release(_stmt);
    }
  }

  @Override
  public void enableDefaultStyle(final String defaultStyle) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEnableDefaultStyle12.acquire();
    // The only parameter is the preferred style, and it appears only in the ORDER BY of the
    // subquery.
    _stmt.bindString(1, defaultStyle);
    try {
      __db.beginTransaction();
      try {
        // Updates at most one row, because the subquery ends with LIMIT 1.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEnableDefaultStyle12.release(_stmt);
    }
  }

  @Override
  public void deleteMapLayers(final String... layers) {
    __db.assertNotSuspendingTransaction();
    // The statement text depends on how many names are passed, so it is compiled on each call
    // instead of being shared.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM map_layers WHERE layer IN (");
    // Example: two layers give DELETE FROM map_layers WHERE layer IN (?,?), and the names are then
    // bound to 1 and 2.
    StringUtil.appendPlaceholders(_stringBuilder, layers.length);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : layers) {
      // A null name is bound to NULL, which IN never matches, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMapStyles(final String... styles) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM map_styles WHERE style IN (");
    // Deleting the style that is on leaves no style on until ensureDefaultLayersAndStyle runs.
    StringUtil.appendPlaceholders(_stringBuilder, styles.length);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : styles) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOperatorLayers(final String... operatorIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM operator_layers WHERE operator_id IN (");
    // With no ids the list is empty; SQLite accepts IN () as matching nothing, so no row is
    // deleted.
    StringUtil.appendPlaceholders(_stringBuilder, operatorIds.length);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : operatorIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<DbMapFilters>> getMapFilters() {
    // The query object is acquired once, reused by every emission, and released when the Callable
    // is finalized.
    final String _sql = "SELECT * FROM map_filters ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction; the flow runs it again each time
    // the tracker reports that map_filters changed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"map_filters"}, new Callable<List<DbMapFilters>>() {
      @Override
      @NonNull
      public List<DbMapFilters> call() throws Exception {
        // Runs the query with no copy and no cancellation signal; the cursor is closed in finally,
        // even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order in the table does not matter; a missing
          // column throws.
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOftype = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfoperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          final int _cursorIndexOfpoiSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_sub_category");
          final int _cursorIndexOfdisplayable = CursorUtil.getColumnIndexOrThrow(_cursor, "displayable");
          final int _cursorIndexOfenabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          // getCount sizes the list once, to the number of rows.
          final List<DbMapFilters> _result = new ArrayList<DbMapFilters>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpcategory = _cursor.getString(_cursorIndexOfcategory);
            // Nullable columns become null when isNull is true; category is read directly because
            // its column is NOT NULL.
            final String _tmptype = _cursor.isNull(_cursorIndexOftype) ? null : _cursor.getString(_cursorIndexOftype);
            final String _tmpmode = _cursor.isNull(_cursorIndexOfmode) ? null : _cursor.getString(_cursorIndexOfmode);
            final String _tmpoperator = _cursor.isNull(_cursorIndexOfoperator) ? null : _cursor.getString(_cursorIndexOfoperator);
            final String _tmppoiSubCategory = _cursor.isNull(_cursorIndexOfpoiSubCategory) ? null : _cursor.getString(_cursorIndexOfpoiSubCategory);
            // Any nonzero value reads as true.
            final boolean _tmpdisplayable = _cursor.getInt(_cursorIndexOfdisplayable) != 0;
            final boolean _tmpenabled = _cursor.getInt(_cursorIndexOfenabled) != 0;
            _result.add(new DbMapFilters(_tmpid, _tmpcategory, _tmptype, _tmpmode, _tmpoperator, _tmppoiSubCategory, _tmpdisplayable, _tmpenabled));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool when the Callable is collected, not when a
        // collector stops.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DbMapStyles>> getMapStyles() {
    final String _sql = "SELECT * FROM map_styles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only map_styles, so a change to another table does not run this query again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"map_styles"}, new Callable<List<DbMapStyles>>() {
      @Override
      @NonNull
      public List<DbMapStyles> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfstyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfenabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final List<DbMapStyles> _result = new ArrayList<DbMapStyles>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // style and category are NOT NULL, so they are read with no null check.
            final String _tmpstyle = _cursor.getString(_cursorIndexOfstyle);
            final boolean _tmpenabled = _cursor.getInt(_cursorIndexOfenabled) != 0;
            final String _tmpcategory = _cursor.getString(_cursorIndexOfcategory);
            _result.add(new DbMapStyles(_tmpstyle, _tmpenabled, _tmpcategory));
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

  @Override
  public Flow<List<DbMapLayers>> getMapLayers() {
    final String _sql = "SELECT * FROM map_layers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits every layer row, on or off, each time map_layers changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"map_layers"}, new Callable<List<DbMapLayers>>() {
      @Override
      @NonNull
      public List<DbMapLayers> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOflayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
          final int _cursorIndexOfenabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final List<DbMapLayers> _result = new ArrayList<DbMapLayers>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmplayer = _cursor.getString(_cursorIndexOflayer);
            final boolean _tmpenabled = _cursor.getInt(_cursorIndexOfenabled) != 0;
            final String _tmpcategory = _cursor.getString(_cursorIndexOfcategory);
            _result.add(new DbMapLayers(_tmplayer, _tmpenabled, _tmpcategory));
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

  @Override
  public Flow<List<DbOperatorLayers>> getOperatorLayers() {
    final String _sql = "SELECT * FROM operator_layers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the operator zones with their flags each time operator_layers changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"operator_layers"}, new Callable<List<DbOperatorLayers>>() {
      @Override
      @NonNull
      public List<DbOperatorLayers> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfoperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_id");
          final int _cursorIndexOfenabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final List<DbOperatorLayers> _result = new ArrayList<DbOperatorLayers>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpoperatorId = _cursor.getString(_cursorIndexOfoperatorId);
            final boolean _tmpenabled = _cursor.getInt(_cursorIndexOfenabled) != 0;
            _result.add(new DbOperatorLayers(_tmpoperatorId, _tmpenabled));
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

  @Override
  public Flow<List<DbMapFilters>> getMapFilter(final String name) {
    final String _sql = "SELECT * FROM map_filters WHERE category = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // name is bound once, when the flow is made, so each flow follows a single category; another
    // category needs another call.
    _statement.bindString(1, name);
    // The tracker watches the whole map_filters table, so a change to any category runs this query
    // again, even when its own rows stay the same.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"map_filters"}, new Callable<List<DbMapFilters>>() {
      @Override
      @NonNull
      public List<DbMapFilters> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOftype = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfoperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          final int _cursorIndexOfpoiSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_sub_category");
          final int _cursorIndexOfdisplayable = CursorUtil.getColumnIndexOrThrow(_cursor, "displayable");
          final int _cursorIndexOfenabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final List<DbMapFilters> _result = new ArrayList<DbMapFilters>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpcategory = _cursor.getString(_cursorIndexOfcategory);
            final String _tmptype = _cursor.isNull(_cursorIndexOftype) ? null : _cursor.getString(_cursorIndexOftype);
            final String _tmpmode = _cursor.isNull(_cursorIndexOfmode) ? null : _cursor.getString(_cursorIndexOfmode);
            final String _tmpoperator = _cursor.isNull(_cursorIndexOfoperator) ? null : _cursor.getString(_cursorIndexOfoperator);
            final String _tmppoiSubCategory = _cursor.isNull(_cursorIndexOfpoiSubCategory) ? null : _cursor.getString(_cursorIndexOfpoiSubCategory);
            final boolean _tmpdisplayable = _cursor.getInt(_cursorIndexOfdisplayable) != 0;
            final boolean _tmpenabled = _cursor.getInt(_cursorIndexOfenabled) != 0;
            _result.add(new DbMapFilters(_tmpid, _tmpcategory, _tmptype, _tmpmode, _tmpoperator, _tmppoiSubCategory, _tmpdisplayable, _tmpenabled));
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

  @Override
  public int countEnabledStyles() {
    // A one-shot read, not a flow: the count is taken at the moment of the call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM map_styles WHERE enabled = 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row; the 0 fallback covers a cursor with no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // Closes the cursor and returns the query object to the pool in finally, on success and on
      // failure alike.
      _statement.release();
    }
  }

  @Override
  public void setStyleState(final String styleName, final boolean state) {
    // Begins before the superclass code, so that its two updates commit together or roll back
    // together; the methods it calls make their own checks.
    __db.beginTransaction();
    try {
      super.setStyleState(styleName, state);
      // Marked successful only when super returns, so an exception also rolls back
      // disableAllStyles, and a failed switch-on never leaves every style off.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void ensureDefaultLayersAndStyle() {
    // Wraps both the count and the conditional update, so no write can land between them.
    __db.beginTransaction();
    try {
      super.ensureDefaultLayersAndStyle();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns no converters, which matches the empty entry in the database's converter map.
    return Collections.emptyList();
  }
}
