/*
 * Stores the map's filter, layer, style and operator-layer choices in a local database and
 * publishes them as one combined stream of MapOptions built from the raw rows. A bundled JSON
 * asset is parsed into an options DTO. insert reconciles that DTO with the stored rows: it deletes
 * rows that are no longer listed and inserts new ones in one transaction. The setters run on the
 * IO dispatcher and pass enable/disable changes to the DAO. The filter-object setter picks which
 * DAO update to run from which of the filter's fields are set.
 */
package com.calberio.repository.aroundme.v2

import android.content.res.AssetManager
import com.google.gson.Gson
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.feature.homearoundme.v2.LayerCategory
import com.calberio.model.feature.homearoundme.v2.MapFilter
import com.calberio.model.feature.homearoundme.v2.MapLayer
import com.calberio.model.feature.homearoundme.v2.MapLayerOptions
import com.calberio.model.feature.homearoundme.v2.MapOperatorOptions
import com.calberio.model.feature.homearoundme.v2.MapOptions
import com.calberio.model.feature.homearoundme.v2.MapStyle
import com.calberio.model.feature.homearoundme.v2.MapStyleCategory
import com.calberio.model.feature.homearoundme.v2.MapStyleOptions
import com.calberio.repository.aroundme.v2.database.AroundMeDatabase
import com.calberio.repository.aroundme.v2.database.DbMapFilters
import com.calberio.repository.aroundme.v2.database.DbMapLayers
import com.calberio.repository.aroundme.v2.database.DbMapStyles
import com.calberio.repository.aroundme.v2.database.DbOperatorLayers
import com.calberio.repository.aroundme.v2.database.EnabledProximityDao
import com.calberio.repository.aroundme.v2.model.AroundMeProximityOptionsDTO
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class LocalAroundMeV2Datasource(
    private val database: AroundMeDatabase,
    private val appNetworkManager: AppNetworkManager,
    private val assetManager: AssetManager
) {

    /**
     * The DAO is fetched once at construction, and every read and write below goes through this
     * one instance.
     */
    private val dao: EnabledProximityDao = database.enabledProximityDao()

    /**
     * A getter, so each access builds a new combined flow. It emits only after all four DAO flows
     * have emitted once, then again whenever any of them changes. The network's brands are read at
     * each emission, not once.
     */
    val currentMapOptionsFlow
        get() = combine(dao.getMapFilters(), dao.getMapStyles(), dao.getMapLayers(), dao.getOperatorLayers()) { filters, styles, layers, operatorLayers ->
            val brands = appNetworkManager.getNetwork().brands
            MapOptions(
                layers = layers.groupBy { it.category }.map { (category, mapLayers) ->
                    LayerCategory(
                        category = category,
                        layers = mapLayers.mapNotNull {
                            // A layer whose name matches no MapLayer constant is still kept, with
                            // a null enum and its raw name. Only an exception thrown while
                            // building MapLayerOptions drops the entry.
                            kotlin.runCatching {
                                MapLayerOptions(
                                    runCatching { MapLayer.valueOf(it.layer) }.getOrNull(),
                                    it.layer,
                                    it.enabled,
                                )
                            }.getOrNull()
                        }
                    )
                },
                filters = filters.groupBy { it.category }.mapNotNull { (category, dbMapFilters) ->
                    val types = dbMapFilters.groupBy { it.type }.mapNotNull { (type, dbMapFiltersByType) ->
                        val hasDisplayableFilters = dbMapFiltersByType.any { it.displayable }
                        // Rows whose mode string is not a known mode are skipped. With duplicate
                        // modes, toMap keeps the enabled flag of the last row. For example, (BUS,
                        // true) then (BUS, false) gives BUS to false.
                        val modes = dbMapFiltersByType.mapNotNull { Modes.fromEnumNullable(it.mode)?.to(it.enabled) }.toMap()
                        // Operator ids are resolved against the current network's brands map, and
                        // ids with no brand are dropped.
                        val operators = dbMapFiltersByType.mapNotNull { brands[it.operator]?.to(it.enabled) }.toMap()
                        // An unknown category yields no subcategories here; the runCatching below
                        // then drops that category's MapFilter.
                        val subCategories = dbMapFiltersByType.mapNotNull { kotlin.runCatching { ProximityFilters.Category.valueOf(category) }.getOrNull()?.poiSubCategoryFromString(it.poiSubCategory)?.to(it.enabled) }.toMap()
                        // A type counts as enabled if at least one of its rows is enabled, even
                        // when the others are off.
                        val typeEnabled = dbMapFiltersByType.any { it.enabled }

                        // Rows with a null type are category-wide rows. They drive the category
                        // state below but produce no Type entry.
                        if (type != null) (ProximityFilters.Type.from(value = type, modes = modes, operators = operators, poiSubCategories = subCategories, filterable = hasDisplayableFilters, enabled = typeEnabled)) else null
                    }
                    // Each group from groupBy has at least one row, so the checks never run on an
                    // empty list. Example: three rows with two enabled give PartiallyDisabled, and
                    // zero enabled give Disabled.
                    val state = when {
                        dbMapFilters.all { it.enabled } -> MapFilter.FilterState.Enabled
                        dbMapFilters.any { it.enabled } -> MapFilter.FilterState.PartiallyDisabled
                        else -> MapFilter.FilterState.Disabled
                    }
                    // If the stored category name is not a ProximityFilters.Category constant,
                    // valueOf throws and the whole category is left out of the filters.
                    kotlin.runCatching {
                        MapFilter(
                            filters = ProximityFilters(
                                category = ProximityFilters.Category.valueOf(category),
                                types = types
                            ),
                            state = state,
                        )
                    }.getOrNull()
                },
                styles = styles.groupBy { it.category }.map { (category, dbMapStyles) ->
                    MapStyleCategory(
                        category,
                        dbMapStyles.mapNotNull {
                            // Unlike layers, a style whose name is not a MapStyle constant is
                            // dropped entirely.
                            kotlin.runCatching {
                                MapStyleOptions(
                                    MapStyle.valueOf(it.style),
                                    it.enabled,
                                )
                            }.getOrNull()
                        }
                    )
                },
                operatorLayers = operatorLayers.map { MapOperatorOptions(it.operatorId, it.enabled) }
            )
        }

    /**
     * Switches to the IO dispatcher and toggles a whole category by its name.
     */
    suspend fun setMapFilterState(categoryName: String, state: Boolean) = withContext(Dispatchers.IO) {
        dao.setFilterState(categoryName, state)
    }

    suspend fun setMapLayerState(layerName: String, state: Boolean) = withContext(Dispatchers.IO) {
        dao.setLayerState(layerName, state)
    }

    suspend fun setMapStyleState(styleName: String, state: Boolean) = withContext(Dispatchers.IO) {
        dao.setStyleState(styleName, state)
    }

    suspend fun setOperatorLayerState(operatorId: String, state: Boolean) = withContext(Dispatchers.IO) {
        dao.setOperatorLayerState(operatorId, state)
    }

    /**
     * Reads the whole asset at once, using available() as the buffer size and a single read. Both
     * an empty read and a JSON parse failure end in the same "No data" error.
     */
    internal fun loadLocalAroundMeOptions(): Result<AroundMeProximityOptionsDTO> {
        val gson = Gson()
        Timber.d("Loading local around_me_options.json.")
        assetManager.open("json/around_me_options.json").use { stream ->
            val buffer = ByteArray(stream.available())
            val result = stream.read(buffer)
            // read returns the byte count, or -1 at end of stream, so anything not positive counts
            // as no data.
            if (result > 0) {
                val json = String(buffer, Charset.forName("UTF-8"))
                // Parse failures are logged at info level and become null rather than being
                // rethrown.
                val mapOptions = runCatching { gson.fromJson(json, AroundMeProximityOptionsDTO::class.java) }
                    .onFailure { Timber.i(it) }
                    .getOrNull()

                return if (mapOptions != null) Result.success(mapOptions)
                else Result.error(Exception("No data"))
            }
            return Result.error(Exception("No data"))
        }
    }

    /**
     * The DAO query runs upstream on the IO dispatcher, and the caller collects on its own
     * context.
     */
    fun getMapFilter(name: String) = dao.getMapFilter(name)
        .flowOn(Dispatchers.IO)

    /**
     * The first matching branch wins, chosen by which of type, mode, operator and poiSubCategory
     * are null. A filter with a type and a subcategory but no mode or operator fails every earlier
     * branch and reaches the last one. Any other combination, such as a null type with a mode set,
     * updates nothing.
     */
    suspend fun setMapFilterState(filter: DbMapFilters, state: Boolean) = withContext(Dispatchers.IO) {
        when {
            filter.type == null && filter.mode == null && filter.operator == null ->
                dao.setMapFilterStateWithCategory(filter.category, state)
            filter.type != null && filter.poiSubCategory == null && filter.mode == null && filter.operator == null ->
                dao.setMapFilterStateWithType(filter.category, filter.type, state)
            filter.type != null && filter.mode != null && filter.operator == null ->
                dao.setMapFilterStateWithType(filter.category, filter.type, filter.mode, state)
            filter.type != null && filter.mode == null && filter.operator != null ->
                dao.setMapFilterStateWithOperator(filter.category, filter.type, filter.operator, state)
            filter.type != null && filter.mode != null && filter.operator != null ->
                dao.setMapFilterState(filter.category, filter.type, filter.mode, filter.operator, state)
            filter.type != null && filter.poiSubCategory != null && filter.mode == null && filter.operator == null ->
                dao.setMapFilterStateWithPoiSubCategory(filter.category, filter.type, filter.poiSubCategory, state)
        }
    }

    /**
     * Snapshots the current rows with firstOrNull and copies them with enabled set to true. This
     * way they compare equal to freshly built rows, which are always enabled, so a user's on/off
     * choice does not count as a difference.
     */
    suspend fun insert(options: AroundMeProximityOptionsDTO) = withContext(Dispatchers.IO) {
        val copiedLayers = dao.getMapLayers().firstOrNull()?.map { it.copy(enabled = true) } ?: emptyList()
        val copiedStyles = dao.getMapStyles().firstOrNull()?.map { it.copy(enabled = true) } ?: emptyList()
        // Filters also get id 0 because every generated row below uses id 0, and the stored ids
        // would otherwise stop any row from matching.
        val copiedFilters = dao.getMapFilters().firstOrNull()?.map { it.copy(id = 0, enabled = true) } ?: emptyList()
        val copiedOperators = dao.getOperatorLayers().firstOrNull()?.map { it.copy(enabled = true) } ?: emptyList()

        val filters = options.mapFilters
            .flatMap { filter ->
                filter.types.flatMap {
                    // A type without subcategories becomes one row per mode/operator pair. For
                    // example, 2 modes and 3 operators give 6 rows, while a type with neither
                    // gives a single type-wide row through ifEmpty.
                    if (it.subCategories.isNullOrEmpty()) {
                        when {
                            it.modes.isNotEmpty() && it.operators.isNotEmpty() -> it.modes.flatMap { mode ->
                                it.operators.map { operator ->
                                    mode to operator
                                }
                            }
                            it.modes.isNotEmpty() && it.operators.isEmpty() -> it.modes.map { mode ->
                                mode to null
                            }
                            it.modes.isEmpty() && it.operators.isNotEmpty() -> it.operators.map { operator -> null to operator }
                            else -> emptyList()
                        }.ifEmpty { listOf(null to null) }
                            .map { (mode, operator) ->
                                DbMapFilters(
                                    id = 0,
                                    category = filter.category!!,
                                    type = it.type,
                                    mode = mode,
                                    operator = operator,
                                    poiSubCategory = null,
                                    displayable = it.display,
                                    enabled = true,
                                )
                            }
                    } else {
                        // When subcategories exist, there is one row per subcategory, and the
                        // type's modes and operators are ignored.
                        it.subCategories.map { subCategory ->
                            DbMapFilters(
                                id = 0,
                                category = filter.category!!,
                                type = it.type,
                                mode = null,
                                operator = null,
                                poiSubCategory = subCategory,
                                displayable = it.display,
                                enabled = true,
                            )
                        }
                    }
                }.ifEmpty {
                    // A category without any type still gets a single category-wide filter
                    listOf(DbMapFilters(0, filter.category!!, null, null, null, null, false, true))
                }
            }

        // subtract returns sets, so duplicate rows produced above collapse into one. Only rows new
        // to the table are inserted, and only rows missing from the DTO are deleted.
        val filtersToInsert = (filters).subtract(copiedFilters)
        val filtersToDelete = (copiedFilters).subtract(filters)

        // Only layer groups whose category is exactly "INFO" become map layers. Each one is paired
        // as (layer name, category) so it can be compared with the stored rows.
        val infoLayers = options.mapLayers
            .filter { it.category == "INFO" }
            .flatMap { layers ->
                layers.types.map { it to layers.category!! }
            }

        val layersToInsert = (infoLayers).subtract(copiedLayers.map { it.layer to it.category })
        val layersToDelete = (copiedLayers.map { it.layer to it.category }).subtract(infoLayers)

        val styleLayers = options.mapLayers
            .filter { it.category == "STYLE" }
            .flatMap { layers ->
                layers.types.map { it to layers.category!! }
            }

        val stylesToInsert = (styleLayers).subtract(copiedStyles.map { it.style to it.category })
        val stylesToDelete = (copiedStyles.map { it.style to it.category }).subtract(styleLayers)

        // "ZONE" groups contribute only their operator ids, which are compared as plain strings.
        val zoneOperators = options.mapLayers
            .filter { it.category == "ZONE" }
            .flatMap { it.operators }

        val operatorsToInsert = (zoneOperators).subtract(copiedOperators.map { it.operatorId })
        val operatorsToDelete = (copiedOperators.map { it.operatorId }).subtract(zoneOperators)

        // All deletes and inserts are applied together in one transaction, with each table's
        // deletes before its inserts. New layers, styles and operator layers start disabled, while
        // new filters start enabled.
        database.runInTransaction {
            dao.deleteMapFilter(*filtersToDelete.toTypedArray())
            dao.insertMapFilter(*filtersToInsert.toTypedArray())
            // Layers and styles are deleted by name only, so the category half of each pair
            // matters just for the comparison.
            dao.deleteMapLayers(*layersToDelete.map { it.first }.toTypedArray())
            dao.insertMapLayers(*layersToInsert.map { DbMapLayers(it.first, false, it.second) }.toTypedArray())
            dao.deleteMapStyles(*stylesToDelete.map { it.first }.toTypedArray())
            dao.insertMapStyles(*stylesToInsert.map { DbMapStyles(it.first, false, it.second) }.toTypedArray())
            dao.deleteOperatorLayers(*operatorsToDelete.toTypedArray())
            dao.insertOperatorLayer(*operatorsToInsert.map { DbOperatorLayers(it, false) }.toTypedArray())
        }
        // Runs only after the transaction above has completed.
        dao.ensureDefaultLayersAndStyle()
    }
}
