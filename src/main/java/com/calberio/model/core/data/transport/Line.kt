/*
 * Holds one transport line's data as an immutable value, with many optional fields nullable or
 * defaulting to empty lists, and derives an image name from its commercial mode.
 */
package com.calberio.model.core.data.transport

import com.calberio.ktulu.schedules.model.CommercialMode
import com.`is`.android.sharedextensions.stripAccents

data class Line(
        val operatorId: String,
        val id: String,
        val sName: String,
        val lName: String?,
        val imageTimestamp: String?,
        val imageName: String?,
        val mode: Modes,
        val color: String,
        val textColor: String?,
        val scheduleSearchModes: List<String>,
        val scheduleSearchMode: String? = null,
        val favoriteModes: List<String>,
        val codes: List<Code>,
        val hasTwitter: Boolean,
        val xLineInfos: XLineInfos? = null,
        val hasVehicleMonitoring: Boolean,
        val disruptions: DisruptionRecap? = null,
        val commercialMode: CommercialMode? = null,
        val directions: List<Direction> = emptyList(),
        val stopPointsMinimal: List<StopPointMinimal> = emptyList(),
        val stopPointId: String? = null,
        val mapFiles: List<LineFile> = emptyList(),
        val scheduleFiles: List<LineFile> = emptyList(),
        val subNetworkName: String? = null,
        val mobilityFacility: LineMobilityFacility?
) {

    /**
     * Pairs a stop point id with a direction type; stopPointsMinimal holds a list of these.
     */
    data class StopPointMinimal(
            val direction: Direction.DirectionType,
            val stopPointId: String
    )

    /**
     * Returns null if commercialMode or its id is null; otherwise strips accents, lowercases and
     * swaps each colon for an underscore, so an id "Mode:Bus" gives "mode_bus".
     */
    fun getModeImageName(): String? =
            commercialMode
                    ?.id
                    ?.stripAccents()
                    ?.lowercase()
                    ?.replace(":", "_")

    companion object {
        // Readable without an instance as Line.TOD_OPERATOR_CODE_TYPE.
        const val TOD_OPERATOR_CODE_TYPE = "TOD:PROVIDER"
    }
}
