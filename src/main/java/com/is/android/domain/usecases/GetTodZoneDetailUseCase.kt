/*
 * Loads a line's on-demand zone from the line repository and turns it into display-ready zone
 * info. The loaded zone is copied field by field into an AroundMeZone.Tod. toZoneTod then converts
 * that object using the app resources and the current network's operators keyed by id.
 */
package com.`is`.android.domain.usecases

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.zone.AroundMeZone
import com.calberio.repository.core.data.line.LineRepository
import com.`is`.android.data.zone.TodZoneInfo
import com.`is`.android.data.zone.toZoneTod

/**
 * The detail of the transport-on-demand zone of a line, with its operator among the network's.
 */
class GetTodZoneDetailUseCase(
    private val context: Context,
    private val lineRepository: LineRepository,
    private val appNetworkManager: AppNetworkManager,
) {
    /**
     * Suspends while the repository loads the zone. The operator map is built from
     * appNetworkManager.network at the moment of the call, and associateBy keeps the last operator
     * when two share an id.
     */
    suspend operator fun invoke(lineId: String): Result<TodZoneInfo> =
        lineRepository.getTodZoneInformation(lineId).map { zone ->
            AroundMeZone.Tod(
                id = zone.id,
                name = zone.name,
                description = zone.description,
                zoneColor = zone.zoneColor,
                fillColor = zone.fillColor,
                durationBeforeBooking = zone.durationBeforeBooking,
                typeActions = zone.typeActions,
                coordinates = zone.coordinates,
                operatorId = zone.operatorId,
            ).toZoneTod(context.resources, appNetworkManager.network.operators.associateBy { it.id })
        }
}
