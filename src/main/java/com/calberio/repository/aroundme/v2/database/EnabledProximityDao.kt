/*
 * Declares the queries over the four tables of user choices. Reads return flows of whole tables,
 * or of one category's filters, with filters ordered by id. Writes switch the enabled flag of rows
 * picked by name or by a growing set of filter columns, insert with replace, and delete by name or
 * by content. Two open @Transaction methods combine queries: setStyleState keeps styles exclusive,
 * and ensureDefaultLayersAndStyle turns one style on when none is on.
 */
package com.calberio.repository.aroundme.v2.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * The user's choices of around me filters, layers, styles and operator zones. Reads are flows that
 * emit again when their table changes; writes are blocking, for a background thread or a
 * transaction.
 */
@Dao
abstract class EnabledProximityDao {

    /**
     * AUTOINCREMENT ids only grow, so ORDER BY id gives the filters in the order they were
     * inserted.
     */
    @Query("SELECT * FROM map_filters ORDER BY id")
    abstract fun getMapFilters(): Flow<List<DbMapFilters>>

    @Query("SELECT * FROM map_styles")
    abstract fun getMapStyles(): Flow<List<DbMapStyles>>

    @Query("SELECT * FROM map_layers")
    abstract fun getMapLayers(): Flow<List<DbMapLayers>>

    @Query("SELECT * FROM operator_layers")
    abstract fun getOperatorLayers(): Flow<List<DbOperatorLayers>>

    /**
     * Matches category exactly; a name with no rows gives an empty list, not an error.
     */
    @Query("SELECT * FROM map_filters WHERE category = :name ORDER BY id")
    abstract fun getMapFilter(name: String): Flow<List<DbMapFilters>>

    /**
     * Runs the same statement as setMapFilterStateWithCategory: every filter row of the category
     * is switched, whatever its type, mode or operator.
     */
    @Query("UPDATE map_filters SET enabled = :state WHERE category = :categoryName")
    abstract fun setFilterState(categoryName: String, state: Boolean)

    @Query("UPDATE map_layers SET enabled = :state WHERE layer = :layerName")
    abstract fun setLayerState(layerName: String, state: Boolean)

    /**
     * Styles are exclusive: enabling one disables the others; disabling one leaves none enabled
     * until [ensureDefaultLayersAndStyle] runs.
     */
    @Transaction
    open fun setStyleState(styleName: String, state: Boolean) {
        if (state) disableAllStyles()
        // Example: style A is on and style B is off. setStyleState(B, true) turns A off and then B
        // on. setStyleState(A, false) only turns A off, which leaves no style on.
        setOneStyleState(styleName, state)
    }

    @Query("UPDATE map_styles SET enabled = 0")
    abstract fun disableAllStyles()

    @Query("UPDATE map_styles SET enabled = :state WHERE style = :styleName")
    abstract fun setOneStyleState(styleName: String, state: Boolean)

    @Query("UPDATE operator_layers SET enabled = :state WHERE operator_id = :operatorId")
    abstract fun setOperatorLayerState(operatorId: String, state: Boolean)

    @Query("UPDATE map_filters SET enabled = :state WHERE category = :category")
    abstract fun setMapFilterStateWithCategory(category: String, state: Boolean)

    /**
     * Equality with NULL never holds, so the narrower updates skip rows whose matched column is
     * NULL. The parameters are non-null, so a NULL cannot be asked for.
     */
    @Query("UPDATE map_filters SET enabled = :state WHERE category = :category AND type = :type")
    abstract fun setMapFilterStateWithType(category: String, type: String, state: Boolean)

    @Query("UPDATE map_filters SET enabled = :state WHERE category = :category AND type = :type AND mode = :mode")
    abstract fun setMapFilterStateWithType(category: String, type: String, mode: String, state: Boolean)

    @Query("UPDATE map_filters SET enabled = :state WHERE category = :category AND type = :type AND operator = :operator")
    abstract fun setMapFilterStateWithOperator(category: String, type: String, operator: String, state: Boolean)

    @Query("UPDATE map_filters SET enabled = :state WHERE category = :category AND type = :type AND mode = :mode AND operator = :operator")
    abstract fun setMapFilterState(category: String, type: String, mode: String, operator: String, state: Boolean)

    @Query("UPDATE map_filters SET enabled = :state WHERE category = :category AND type = :type AND poi_sub_category = :poiSubCategory")
    abstract fun setMapFilterStateWithPoiSubCategory(category: String, type: String, poiSubCategory: String, state: Boolean)

    /**
     * REPLACE conflicts only on the primary key id. An entity with id 0 gets a new id, so
     * inserting the same filter twice keeps two rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMapFilter(vararg filters: DbMapFilters)

    /**
     * Rows are matched on their content (category, type, mode, operator and poi subcategory), not
     * on their id, so copies made with id 0 delete the stored rows.
     */
    open fun deleteMapFilter(vararg filters: DbMapFilters) {
        // Runs one delete per filter; an empty vararg deletes nothing.
        filters.forEach { deleteMapFilterMatching(it.category, it.type, it.mode, it.operator, it.poiSubCategory) }
    }

    @Query(
        "DELETE FROM map_filters WHERE category = :category AND type IS :type AND mode IS :mode " +
            "AND operator IS :operator AND poi_sub_category IS :poiSubCategory"
    )
    /**
     * IS matches NULL against NULL, so a filter with no mode deletes the stored row that also has
     * no mode; category uses = because its column is never NULL.
     */
    abstract fun deleteMapFilterMatching(category: String, type: String?, mode: String?, operator: String?, poiSubCategory: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMapLayers(vararg layers: DbMapLayers)

    /**
     * Deletes by primary key; names that are not stored are ignored.
     */
    @Query("DELETE FROM map_layers WHERE layer IN (:layers)")
    abstract fun deleteMapLayers(vararg layers: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMapStyles(vararg styles: DbMapStyles)

    @Query("DELETE FROM map_styles WHERE style IN (:styles)")
    abstract fun deleteMapStyles(vararg styles: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOperatorLayer(vararg operators: DbOperatorLayers)

    @Query("DELETE FROM operator_layers WHERE operator_id IN (:operatorIds)")
    abstract fun deleteOperatorLayers(vararg operatorIds: String)

    /**
     * Styles are stored with enabled as 0 or 1, so this counts the styles that are on.
     */
    @Query("SELECT COUNT(*) FROM map_styles WHERE enabled = 1")
    abstract fun countEnabledStyles(): Int

    /**
     * Keeps exactly one map style enabled when there are styles: with none enabled, DEFAULT is
     * enabled (or the first style when there is no DEFAULT). Layers and operator zones stay off
     * until the user turns them on.
     */
    @Transaction
    open fun ensureDefaultLayersAndStyle() {
        // The count and the update run in one transaction, so no write can land between them.
        if (countEnabledStyles() == 0) enableDefaultStyle(DEFAULT_STYLE)
    }

    @Query(
        "UPDATE map_styles SET enabled = 1 WHERE style = (SELECT style FROM map_styles " +
            "ORDER BY CASE WHEN style = :defaultStyle THEN 0 ELSE 1 END, style LIMIT 1)"
    )
    /**
     * Example: NIGHT, DEFAULT and SATELLITE rank 1, 0 and 1, so DEFAULT is chosen. With only NIGHT
     * and SATELLITE the tie sorts by name and NIGHT wins. With no styles the subquery gives NULL
     * and nothing changes.
     */
    abstract fun enableDefaultStyle(defaultStyle: String)

    companion object {
        const val DEFAULT_STYLE = "DEFAULT"
    }
}
