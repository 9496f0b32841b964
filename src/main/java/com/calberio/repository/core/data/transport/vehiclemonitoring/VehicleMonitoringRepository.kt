/*
 * Holds the followed line in a StateFlow starting at null: setSelectedLine replaces it and
 * collectors of the read-only selectedLine get each new value, except that setting an equal line
 * emits nothing.
 */
package com.calberio.repository.core.data.transport.vehiclemonitoring

import com.calberio.model.core.data.transport.Line
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The line whose vehicles are followed on the map (set from the schedules screens); null while
 * none is chosen.
 */
class VehicleMonitoringRepository {

    private val _selectedLine = MutableStateFlow<Line?>(null)
    val selectedLine: StateFlow<Line?> = _selectedLine.asStateFlow()

    fun setSelectedLine(line: Line?) {
        _selectedLine.value = line
    }
}
