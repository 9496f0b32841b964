/*
 * Maps engine type strings from the server to fixed constants, each carrying the string resource
 * used to display it.
 */
package com.calberio.maas.booking.data.model

import androidx.annotation.StringRes
import com.calberio.core.R as CoreR

enum class KnownEngineTypes(val serverName: String, @StringRes val nameRes: Int) {
    Electric(serverName = "electric", nameRes = CoreR.string.maas_vehicle_engine_type_electric),
    Hybrid(serverName = "hybrid", nameRes = CoreR.string.maas_vehicle_engine_type_hybrid),
    Combustion(serverName = "combustion", nameRes = CoreR.string.maas_vehicle_engine_type_combustion);

    companion object {
        /**
         * Lowercases the input before matching, so "HYBRID" gives Hybrid. A null or unmatched
         * value makes first throw NoSuchElementException.
         */
        fun from(value: String?) = values().first { it.serverName == value?.lowercase() }
    }
}
