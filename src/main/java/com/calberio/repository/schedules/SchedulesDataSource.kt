/*
 * Wraps each SchedulesService endpoint in a suspend method that makes one call and passes the
 * Retrofit Response to parse, returning the Result it yields. Only the injected service is held,
 * so calls may come in any order.
 */
package com.calberio.repository.schedules

import com.calberio.core.utilities.result.Result
import com.calberio.repository.schedules.api.SchedulesService
import com.calberio.sdk.result.parse
import com.calberio.webservice.core.data.DirectionsResponse
import com.calberio.webservice.core.data.LinesResponse
import com.calberio.webservice.core.data.StopAreaResponse

class SchedulesDataSource(private val service: SchedulesService) {

    suspend fun fetchLines(networkId: Int): Result<LinesResponse> {
        return service.getLines(networkId).parse()
    }

    suspend fun fetchLinesWithModes(
        networkId: Int,
        mode: String?,
        context: String?,
        searchConstraint: String?,
        scholar: Int?,
        exclusivePrm: String?,
    ): Result<LinesResponse> {
        // The service takes scholar before searchConstraint, the reverse of this method's
        // parameters, so the arguments are reordered here. Both are nullable, so a swap would
        // still compile.
        return service.getLinesWithMode(networkId, mode, context, scholar, searchConstraint, exclusivePrm).parse()
    }

    suspend fun fetchLine(networkId: Int, lineId: String, withDirections: Boolean?): Result<LinesResponse> {
        return service.getLine(networkId, lineId, withDirections).parse()
    }

    suspend fun fetchDirectionsStopPoints(
        networkId: Int,
        lineId: String,
        isStopPoints: Boolean,
    ): Result<DirectionsResponse> {
        return service.getLineDirectionsStopPoints(networkId, lineId, isStopPoints).parse()
    }
    
    suspend fun fetchDirectionsStopAreas(
        networkId: Int,
        lineId: String,
        stopAreas: String,
    ): Result<DirectionsResponse> {
        // The stopAreas value is sent as the stopAreaId path segment, not as a query parameter.
        return service.getLineDirectionsWithStopAreas(networkId, lineId, stopAreas).parse()
    }
    
    suspend fun fetchStopAreas(networkId: Int, lineId: String): Result<List<StopAreaResponse>> {
        // An Error passes through unchanged. A Success is unwrapped to just its stopAreas list, so
        // the rest of the response is dropped.
        service.getStopArea(networkId, lineId).parse().let {
            if (it is Result.Error) return it
            return Result.Success((it as Result.Success).data.stopAreas)
        }
    }
    
}
