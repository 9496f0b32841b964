/*
 * Declares the Retrofit endpoints that fetch stops, parks, shared-vehicle stations, points of
 * interest and schedules for one network. Every call is a suspend function scoped by a networkId
 * path segment and returns a Retrofit Response, so HTTP error statuses arrive as unsuccessful
 * responses for the caller to check, while network failures are thrown. The user's position is
 * sent either as one combined lat-lon string or as separate lat and lon doubles, depending on the
 * endpoint. Retrofit drops any query parameter passed as null, so every position argument is
 * optional.
 */
package com.calberio.repository.place.api

import com.calberio.webservice.core.data.ClusteredLineStopPointResponse
import com.calberio.webservice.core.data.LinesResponse
import com.calberio.webservice.core.data.StopAreasResponse
import com.calberio.webservice.core.data.StopPointsResponse
import com.calberio.webservice.core.data.place.BikeParksResponse
import com.calberio.webservice.core.data.place.BikeRentalAgenciesResponse
import com.calberio.webservice.core.data.place.BikeSharingStationsResponse
import com.calberio.webservice.core.data.place.CarSharingStationsResponse
import com.calberio.webservice.core.data.place.ChargingStationsResponse
import com.calberio.webservice.core.data.place.FreeFloatingVehicleResponse
import com.calberio.webservice.core.data.place.GroupedPointsResponse
import com.calberio.webservice.core.data.place.KickScooterStationsResponse
import com.calberio.webservice.core.data.place.ParkAndRidesResponse
import com.calberio.webservice.core.data.place.ParksResponse
import com.calberio.webservice.core.data.place.PointOfInterestResponse
import com.calberio.webservice.core.data.place.PointOfSalesResponse
import com.calberio.webservice.core.data.place.PointsOfInterestResponse
import com.calberio.webservice.core.data.place.RideSharingParksResponse
import com.calberio.webservice.core.data.place.RideSharingStationsResponse
import com.calberio.webservice.core.data.place.SecureBikeParksResponse
import com.calberio.webservice.core.data.place.WsSchedulesModeGroupedPointResponse
import com.calberio.webservice.core.data.place.WsSchedulesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaceService {

    /**
     * The fields query defaults to lines, so callers that omit it still request that field, and
     * passing null explicitly drops the parameter from the URL.
     */
    @GET("networks/{networkId}/stopAreas/{id}")
    suspend fun getStopAreaAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("userLatLon") latLng: String?,
        @Query("fields") fields: String? = "lines"
    ): Response<StopAreasResponse>

    /**
     * Retrofit URL-encodes each path value, so an id containing a slash stays inside a single
     * segment; the same holds for every id path parameter below.
     */
    @GET("networks/{networkId}/stopPoints/{id}")
    suspend fun getStopPointAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("userLatLon") latLng: String?
    ): Response<StopPointsResponse>

    /**
     * Clustered stops take the position as lat and lon doubles rather than the combined userLatLon
     * string used by the two stop calls above.
     */
    @GET("networks/{networkId}/clusteredLineStopPoints/{id}")
    suspend fun getClusteredLineStopPointAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<ClusteredLineStopPointResponse>

    @GET("networks/{networkId}/parks/{id}")
    suspend fun getParkingAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("userLatLon") latLng: String?
    ): Response<ParksResponse>

    /**
     * This endpoint and several below send the key as userlatlon in lower case, and Retrofit uses
     * each query name exactly as written.
     */
    @GET("networks/{networkId}/parkAndRides/{id}")
    suspend fun getParkAndRideAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("userlatlon") latLng: String?
    ): Response<ParkAndRidesResponse>

    @GET("networks/{networkId}/rideSharingParks/{id}")
    suspend fun getRideSharingParkAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("userlatlon") latLng: String?
    ): Response<RideSharingParksResponse>

    /**
     * The shared-vehicle and station lookups from here on fetch one item by id and pass the
     * position as separate lat and lon values.
     */
    @GET("networks/{networkId}/bikeSharingStations/{id}")
    suspend fun getBikeSharingStationAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<BikeSharingStationsResponse>

    @GET("networks/{networkId}/rideSharingStations/{id}")
    suspend fun getRideSharingStationAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<RideSharingStationsResponse>

    @GET("networks/{networkId}/carSharingStations/{id}")
    suspend fun getCarSharingStationAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<CarSharingStationsResponse>

    @GET("networks/{networkId}/freeFloatingVehicles/{id}")
    suspend fun getFreeFloatingAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<FreeFloatingVehicleResponse>

    @GET("networks/{networkId}/bikeRentalAgencies/{id}")
    suspend fun getBikeRentalAgencyAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<BikeRentalAgenciesResponse>

    @GET("networks/{networkId}/bikeParks/{id}")
    suspend fun getBikeParkAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("userlatlon") latLng: String?
    ): Response<BikeParksResponse>

    @GET("networks/{networkId}/secureBikeParks/{id}")
    suspend fun getSecureBikeParkAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("userlatlon") latLng: String?
    ): Response<SecureBikeParksResponse>

    @GET("networks/{networkId}/kickScooterStations/{id}")
    suspend fun getKickScooterStationAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<KickScooterStationsResponse>

    /**
     * Fetches a single point of interest by id, while getPointsOfInterestAsync further down lists
     * several by category.
     */
    @GET("networks/{networkId}/pointOfInterests/{id}")
    suspend fun getPointOfInterestAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<PointOfInterestResponse>

    @GET("networks/{networkId}/pointOfSales/{id}")
    suspend fun getPointOfSaleAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("userlatlon") latLng: String?
    ): Response<PointOfSalesResponse>

    /**
     * A grouped point is looked up here by id, and its schedules come from getGroupedPointSchedule
     * below.
     */
    @GET("networks/{networkId}/groupedPoints/{id}")
    suspend fun getGroupedPointAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("userlatlon") latLng: String?
    ): Response<GroupedPointsResponse>

    @GET("networks/{networkId}/chargingStations/{id}")
    suspend fun getChargingStationAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String,
        @Query("userlatlon") latLng: String?
    ): Response<ChargingStationsResponse>

    /**
     * Lists points of interest filtered by categoryId and subCategoryId. Leaving either filter
     * null removes it from the query string, and lat and lon are likewise optional.
     */
    @GET("networks/{networkId}/pointOfInterests")
    suspend fun getPointsOfInterestAsync(
        @Path("networkId") networkId: Int,
        @Query("categoryId") categoryId: String?,
        @Query("subCategoryId") subCategoryId: String?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<PointsOfInterestResponse>

    /**
     * Unlike the single stop lookups, this sub-resource call and the next one take no position,
     * only the network and the stop id.
     */
    @GET("networks/{networkId}/stopPoints/{id}/lines")
    suspend fun getStopPointLinesAsync(
        @Path("networkId") networkId: Int,
        @Path("id") id: String
    ): Response<LinesResponse>

    @GET("networks/{networkId}/stopAreas/{id}/stopPoints")
    suspend fun getStopPointsInStopArea(
        @Path("networkId") networkId: Int,
        @Path("id") id: String
    ): Response<StopPointsResponse>

    /**
     * The fixed context query written into the path is sent along with the annotated parameters.
     * Retrofit expands the modes list into one parameter per element, so listOf("A", "B") becomes
     * modes=A&modes=B, and an empty or null list sends none. The body is parsed as a JSON object
     * whose keys each map to one schedule entry.
     */
    @GET("networks/{networkId}/groupedPoints/{groupedPointId}/schedules?context=PROXIMITY_SCHEDULES")
    suspend fun getGroupedPointSchedule(
        @Path("networkId") networkId: Int,
        @Path("groupedPointId") groupedPointId: String,
        @Query("modes") modes: List<String>?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<Map<String, WsSchedulesModeGroupedPointResponse>>

    /**
     * Needs both the line and the stop point in the path and takes the position as a userLatLon
     * string, while getStopAreaSchedule below takes lat and lon instead.
     */
    @GET("networks/{networkId}/lines/{lineId}/stopPoints/{stopPointId}/schedules?context=PROXIMITY_SCHEDULES")
    suspend fun getStopPointSchedule(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Path("stopPointId") stopPointId: String,
        @Query("userLatLon") latLng: String?
    ): Response<WsSchedulesResponse>

    /**
     * Carries the same fixed context query as the other schedule calls, with lineId and stopAreaId
     * each encoded into its own path segment.
     */
    @GET("networks/{networkId}/lines/{lineId}/stopAreas/{stopAreaId}/schedules?context=PROXIMITY_SCHEDULES")
    suspend fun getStopAreaSchedule(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Path("stopAreaId") stopAreaId: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<WsSchedulesResponse>
}
