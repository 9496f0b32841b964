/*
 * Fetches disruption data from InstantCoreService for the network given by appNetworkManager and
 * unwraps it into domain values. Every method follows one path: an unsuccessful response becomes
 * the Result from parseError, a successful one with a null body becomes an error with
 * NoDataException and code 204, and otherwise the body is wrapped in Success before a field is
 * mapped out. The first two methods return that Result, while the last two turn failures into null
 * or an empty list.
 */
package com.`is`.android.data.disruptions

import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrElse
import com.calberio.core.utilities.result.getOrNull
import com.calberio.core.utilities.result.map
import com.calberio.instantbase.model.disruptions.Disruption
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.parseError
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.domain.DisruptionsResponse
import com.`is`.android.domain.LineTimeSortedLinesDisruptionsResponse
import com.`is`.android.domain.LinesDisruptionsResponse
import com.`is`.android.domain.disruptions.LineTimeSortedLinesDisruptions
import com.`is`.android.domain.disruptions.LinesDisruption

class DisruptionRepository(
    private val appNetworkManager: AppNetworkManager,
    private val instantCoreService: InstantCoreService,
    private val callMonitoringDetails: Boolean,
) {

    /**
     * context is forwarded unchanged as the second argument of the general disruptions request,
     * and only currentDisruptions is kept from the body.
     */
    suspend fun callGeneralDisruptions(context:String,): Result<List<Disruption>> {
        return instantCoreService.getGeneralDisruptions(appNetworkManager.getNetwork().id, context)
            .let { response ->
                if (!response.isSuccessful) {
                    response.parseError()
                } else {
                    response.body()?.let { Result.Success(it) } ?: Result.Error(NoDataException(), 204)
                }
            }.map(DisruptionsResponse::currentDisruptions)
    }

    /**
     * Only allDisruptions is kept from the body, and failure Results reach the caller rather than
     * being replaced.
     */
    suspend fun callLineDisruptions(): Result<List<LinesDisruption>> {
        return instantCoreService.getSortedLinesDisruptions(appNetworkManager.getNetwork().id)
            .let { response ->
                if (!response.isSuccessful) {
                    response.parseError()
                } else {
                    response.body()?.let { Result.Success(it) } ?: Result.Error(NoDataException(), 204)
                }
            }.map(LinesDisruptionsResponse::allDisruptions)
    }

    /**
     * callMonitoringDetails, fixed at construction, picks the endpoint: true reads the disruption
     * nested in the monitoring detail body, false takes the body itself, and either way any error
     * yields null.
     */
    suspend fun callDetailedDisruption(id: String): LinesDisruption? {
        return if (callMonitoringDetails) {
            instantCoreService.monitoringDetail(appNetworkManager.getNetwork().id, id)
                .let { response ->
                    if (!response.isSuccessful) {
                        response.parseError()
                    } else {
                        response.body()?.let { Result.Success(it) }
                            ?: Result.Error(NoDataException(), 204)
                    }
                }.map { it.disruption }.getOrNull()
        } else {
            instantCoreService.getDisruption(appNetworkManager.getNetwork().id, id)
                .let { response ->
                    if (!response.isSuccessful) {
                        response.parseError()
                    } else {
                        response.body()?.let { Result.Success(it) }
                            ?: Result.Error(NoDataException(), 204)
                    }
                }.getOrNull()
        }
    }

    /**
     * Line ids are sent as one pipe-separated string, so ["A","B"] becomes "A|B" and an empty list
     * sends an empty string; any error returns an empty list instead of an error Result.
     */
    suspend fun getSortedDisruptionsFromLineIds(lineIds: List<String>): List<LineTimeSortedLinesDisruptions> {
        return instantCoreService.getSpecificDisruptions(
            appNetworkManager.getNetwork().id,
            lineIds.joinToString("|")
        ).let { response ->
            if (!response.isSuccessful) {
                response.parseError()
            } else {
                response.body()?.let { Result.Success(it) }
                    ?: Result.Error(NoDataException(), 204)
            }
        }.map(LineTimeSortedLinesDisruptionsResponse::disruptions)
            .getOrElse{
                emptyList()
            }
    }

}
