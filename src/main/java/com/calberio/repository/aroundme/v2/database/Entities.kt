package com.calberio.repository.aroundme.v2.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One switch of the around me map filters: a whole category (type, mode and operator null), a type
 * of it, or a type narrowed to one mode, operator or poi subcategory. Equality ignores nothing, so
 * callers compare copies with id 0 to match rows on content.
 */
@Entity(tableName = "map_filters")
data class DbMapFilters(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val category: String,
    val type: String?,
    val mode: String?,
    val operator: String?,
    @ColumnInfo(name = "poi_sub_category") val poiSubCategory: String?,
    val displayable: Boolean,
    val enabled: Boolean,
)

/** An information layer (INFO category) of the map, shown when enabled. */
@Entity(tableName = "map_layers")
data class DbMapLayers(
    @PrimaryKey val layer: String,
    val enabled: Boolean,
    val category: String,
)

/** A map appearance (STYLE category); one of them is enabled at a time. */
@Entity(tableName = "map_styles")
data class DbMapStyles(
    @PrimaryKey val style: String,
    val enabled: Boolean,
    val category: String,
)

/** The zones of one operator (ZONE category), drawn when enabled. */
@Entity(tableName = "operator_layers")
data class DbOperatorLayers(
    @PrimaryKey @ColumnInfo(name = "operator_id") val operatorId: String,
    val enabled: Boolean,
)
