package com.calberio.repository.journey.data

import com.calberio.repository.journey.api.JourneyService
import com.calberio.webservice.route.data.JourneyRequest
import com.calberio.webservice.route.data.JourneysResponse
import retrofit2.Response

/** The journey search with the mode first, as [JourneyRemoteDataSource] calls it. */
internal suspend fun JourneyService.getNewJourneysAsync(
    mode: String?,
    networkId: Int,
    parameters: JourneyRequest?
): Response<JourneysResponse> = getNewJourneysAsync(networkId, mode, parameters)
