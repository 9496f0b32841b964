package com.calberio.repository.core.api

import com.calberio.repository.core.data.network.AppNetworkResponse
import com.calberio.webservice.core.data.layouts.LayoutItemsResponse
import com.calberio.webservice.core.data.route.options.JourneyOptionResponse
import com.calberio.webservice.core.data.route.options.LayoutItineraryResponse
import com.calberio.webservice.core.data.sav.HelpUrlsResponse
import com.calberio.webservice.core.data.disruptions.DisruptionBoardLightResponse
import com.calberio.webservice.core.data.disruptions.DisruptionsBoardAreasResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** InstantCore v3: the network's configuration, layouts and disruption boards. */
interface InstantCoreServiceV3 {

    @GET("networks/{networkId}")
    suspend fun getNetworkAsync(@Path("networkId") networkId: Int): Response<AppNetworkResponse>

    @GET("networks/{networkId}/layouts")
    suspend fun getAllLayoutItemsAsync(
        @Path("networkId") networkId: Int,
        @Query("lastUpdate") lastUpdate: String,
    ): Response<LayoutItemsResponse>

    @GET("networks/{networkId}/journeys/options")
    suspend fun getJourneyOptions(@Path("networkId") networkId: Int): Response<List<JourneyOptionResponse>>

    @GET("networks/{networkId}/layouts/itinerary")
    suspend fun getItineraryLayout(@Path("networkId") networkId: Int): Response<LayoutItineraryResponse>

    @GET("networks/{networkId}/helpurls")
    suspend fun requestHelpUrlsAsync(@Path("networkId") networkId: Int): Response<HelpUrlsResponse>

    @GET("networks/{networkId}/disruptions/boards/light")
    suspend fun getBoardLightDisruptions(@Path("networkId") networkId: Int): Response<DisruptionBoardLightResponse>

    @GET("networks/{networkId}/disruptions/boards/areas")
    suspend fun getBoardAreasDisruptions(@Path("networkId") networkId: Int): Response<DisruptionsBoardAreasResponse>
}
