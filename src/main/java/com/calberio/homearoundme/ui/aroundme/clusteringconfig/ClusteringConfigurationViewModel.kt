/*
 * Holds an editable list of clustering groups in a StateFlow, filled from the repository's raw
 * clustering config when the ViewModel is built. Add, edit and delete each replace the whole list
 * and match entries by id. Adding also sets focusedItem to the new entry for three seconds.
 * getPlainConfig turns the current list back into pretty-printed JSON. validateConfig writes that
 * JSON as the debug config only when the repository's validation isNone, and resetConfig deletes
 * the debug config and reloads.
 */
package com.calberio.homearoundme.ui.aroundme.clusteringconfig

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.calberio.core.utilities.option.isNone
import com.calberio.core.utilities.result.Result
import com.calberio.homearoundme.data.model.clustering.ClusteringGroupItem
import com.calberio.repository.proximity.data.ProximityRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ClusterLevelResponse
import unnamed.ProximityClusteringResponse

internal class ClusteringConfigurationViewModel(
    private val repository: ProximityRepository,
    private val gson: Gson
) : ViewModel() {

    /**
     * This separate builder indents the exported JSON and leaves the injected gson instance
     * unchanged.
     */
    private val prettyPrintedGson = gson.newBuilder().setPrettyPrinting().create()

    private val _config = MutableStateFlow<List<ClusteringGroupItem>>(emptyList())
    val config: StateFlow<List<ClusteringGroupItem>> get() = _config

    private val _focusedItem = MutableStateFlow<ClusteringGroupItem?>(null)
    val focusedItem: StateFlow<ClusteringGroupItem?> get() = _focusedItem

    init {
        loadConfig()
    }

    private fun loadConfig() {
        // Each range list is read as [min, max]. getOrNull leaves a bound null when the list is
        // too short, so small = [0] gives smallMin 0 and smallMax null. A null type becomes an
        // empty string.
        _config.value = repository.getRawClusteringConfig().config.map {
            ClusteringGroupItem(
                type = it.type ?: "",
                modes = it.modes,
                smallMin = it.small.getOrNull(0),
                smallMax = it.small.getOrNull(1),
                fullMin = it.full.getOrNull(0),
                fullMax = it.full.getOrNull(1),
                nameMin = it.name.getOrNull(0),
                nameMax = it.name.getOrNull(1),
                linePictoMin = it.linePicto.getOrNull(0),
                linePictoMax = it.linePicto.getOrNull(1),
            )
        }
    }

    fun addGroup(clusteringConfigurationGroup: ClusteringGroupConfiguration) {
        // A group with no type is ignored, and nothing is added or focused.
        if (clusteringConfigurationGroup.type == null) return
        val newItem = clusteringConfigurationGroup.toClusteringGroupItem()
        _config.update { it + newItem }
        // Highlight the new group for a few seconds
        viewModelScope.launch {
            // The job runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // before the 3000 ms pass.
            _focusedItem.value = newItem
            delay(3000)
            _focusedItem.value = null
        }
    }

    fun editGroup(item: ClusteringGroupItem) {
        // If no entry has the same id, the list stays as it was.
        _config.update { list ->
            list.map { curr ->
                if (curr.id == item.id) item else curr
            }
        }
    }

    fun deleteGroup(item: ClusteringGroupItem) {
        // Every entry whose id matches is removed.
        _config.update { list -> list.filter { it.id != item.id } }
    }

    fun validateConfig(): Result<Unit> {
        // The same JSON string is validated and then written, so the stored config is exactly the
        // one that was checked.
        val cfg = getPlainConfig()
        return if (repository.validateClusteringConfig(cfg).isNone) {
            repository.writeDebugClusteringConfig(cfg)
            Result.success(Unit)
        } else {
            // Failure carries a bare Exception with no message or validation detail.
            Result.error(Exception())
        }
    }

    fun getPlainConfig(): String = prettyPrintedGson.toJson(
        ProximityClusteringResponse(
            config = config.value.map {
                // Null bounds are written as 0, so a group saved and loaded again shows 0 instead
                // of an empty bound.
                ClusterLevelResponse(
                    type = it.type,
                    modes = it.modes,
                    small = listOf(it.smallMin ?: 0, it.smallMax ?: 0),
                    full = listOf(it.fullMin ?: 0, it.fullMax ?: 0),
                    name = listOf(it.nameMin ?: 0, it.nameMax ?: 0),
                    linePicto = listOf(it.linePictoMin ?: 0, it.linePictoMax ?: 0),
                )
            }
        ),
        ProximityClusteringResponse::class.java
    )

    fun resetConfig() {
        // Reloading replaces the whole list, so any edits not yet validated are lost.
        repository.deleteDebugClusteringConfig()
        loadConfig()
    }
}
