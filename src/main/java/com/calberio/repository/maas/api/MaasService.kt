/*
 * Declares the app's HTTP client contract for the mobility backend as a Retrofit interface: every
 * call is a suspend function whose path is scoped by a numeric networkId and resolved against the
 * configured base URL. Results come back as Response wrappers, so non-2xx statuses are returned
 * for the caller to inspect rather than thrown, while transport failures still surface as
 * exceptions. Several flows are split across calls: fetching an interaction or form, then posting
 * a free-form map or typed request, then booking and later reading, cancelling or invoicing by
 * provider and booking id.
 */
package com.calberio.repository.maas.api

import com.calberio.model.maas.data.booking.Booking
import com.calberio.repository.maas.data.bookings.BookRequest
import com.calberio.repository.maas.data.bookings.BookTaxiRequest
import com.calberio.repository.maas.data.bookings.BookTodRequest
import com.calberio.repository.maas.data.bookings.BookVirtualTodRequest
import com.calberio.repository.maas.data.bookings.ReturnRequest
import com.calberio.repository.maas.data.bookings.UseRequest
import com.calberio.webservice.maas.BookingResponse
import com.calberio.webservice.maas.BookingResponseWrapper
import com.calberio.webservice.maas.CarSharingSearchRequest
import com.calberio.webservice.maas.CarsharingStationSearchFormResponse
import com.calberio.webservice.maas.CarsharingStationSearchResponse
import com.calberio.webservice.maas.InteractionResponse
import com.calberio.webservice.maas.ProviderResponse
import com.calberio.webservice.maas.QrCodeSearchRequest
import com.calberio.webservice.maas.QrCodeSearchResponse
import com.calberio.webservice.maas.SearchResponse
import com.calberio.webservice.maas.SearchRideSharingAdsResponse
import com.calberio.webservice.maas.ServicesResponse
import com.calberio.webservice.maas.VehiclePriceTableResponse
import com.calberio.webservice.maas.booking.BookResponse
import com.calberio.webservice.maas.taxi.TaxiSearchResponse
import com.calberio.webservice.maas.tod.TodSearchFormResponse
import com.calberio.webservice.maas.tod.TodSearchRequest
import com.calberio.webservice.maas.tod.TodSearchResponse

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Implemented at runtime by Retrofit from the annotations; the region markers only group calls and
 * carry no behaviour.
 */
interface MaasService {

    //region ACCOUNT

    @GET("networks/{networkId}/interactions/{interaction}")
    suspend fun getInteractionAsync(
        @Path("networkId") networkId: Int,
        @Path("interaction") interaction: String
    ): Response<InteractionResponse>

    /**
     * The map is serialized by the configured converter as a JSON object, so keys and value types
     * must match what the server expects for the interaction.
     */
    @POST("networks/{networkId}/search")
    suspend fun customInteractionPostAsync(
        @Path("networkId") networkId: Int,
        @Body interactionRequest: HashMap<String, Any>
    ): Response<SearchResponse>

    /**
     * The provider-scoped variant of getInteractionAsync, with providerId filling the provider
     * path segment.
     */
    @GET("networks/{networkId}/providers/{provider}/interactions/{interaction}")
    suspend fun getProviderInteractionAsync(
        @Path("networkId") networkId: Int,
        @Path("provider") providerId: String,
        @Path("interaction") interaction: String
    ): Response<InteractionResponse>

    //endregion

    //region QRCODE

    @GET("networks/{networkId}/services/providers/search/qrcode")
    suspend fun providersSupportingQrCodeAsync(
        @Path("networkId") networkId: Int
    ): Response<List<ProviderResponse>>

    @POST("networks/{networkId}/providers/{provider}/user")
    suspend fun createServiceAccountAsync(
        @Path("networkId") networkId: Int,
        @Path("provider") providerId: String
    ): Response<QrCodeSearchResponse>

    /**
     * Returns the same response type as createServiceAccountAsync.
     */
    @POST("networks/{networkId}/qrcode/search")
    suspend fun qrCodeSearchAsync(
        @Path("networkId") networkId: Int,
        @Body request: QrCodeSearchRequest
    ): Response<QrCodeSearchResponse>

    //endregion

    //region CAR

    @POST("networks/{networkId}/bookings")
    suspend fun bookCarAsync(
        @Path("networkId") networkId: Int,
        @Body bookRequest: BookRequest
    ): Response<BookResponse>

    /**
     * Shares its path with getBookingAsync and differs only by verb; brandId fills the provider
     * segment, so it must be the same provider key used to fetch the booking.
     */
    @DELETE("networks/{networkId}/bookings/{provider}/{bookingId}")
    suspend fun cancelAsync(
        @Path("networkId") networkId: Int,
        @Path("provider") brandId: String,
        @Path("bookingId") bookingId: String
    ): Response<Unit>

    @GET("networks/{networkId}/bookings")
    suspend fun getBookingsAsync(
        @Path("networkId") networkId: Int,
        @Query(value = "statuses") statuses: List<@JvmSuppressWildcards Booking.Status>
    ): Response<BookingResponseWrapper>

    /**
     * The provider and bookingId pair identifies one booking, as in cancelAsync and
     * downloadInvoiceAsync.
     */
    @GET("networks/{networkId}/bookings/{provider}/{bookingId}")
    suspend fun getBookingAsync(
        @Path("networkId") networkId: Int,
        @Path("provider") providerId: String,
        @Path("bookingId") bookingId: String
    ): Response<BookingResponse>

    /**
     * page and pageSize are non-null Ints, so both are always sent.
     */
    @GET("networks/{networkId}/bookings/active")
    suspend fun getActiveBookingsAsync(
        @Path("networkId") networkId: Int,
        @Query(value = "page") page: Int,
        @Query(value = "pageSize") pageSize: Int
    ): Response<BookingResponseWrapper>

    /**
     * Paged with the same query parameters as getActiveBookingsAsync and returning the same
     * wrapper type.
     */
    @GET("networks/{networkId}/bookings/past")
    suspend fun getPastBookingsAsync(
        @Path("networkId") networkId: Int,
        @Query(value = "page") page: Int,
        @Query(value = "pageSize") pageSize: Int
    ): Response<BookingResponseWrapper>

    @Streaming
    @Headers("Accept: application/pdf")
    @GET("networks/{networkId}/invoice/{provider}/{bookingId}")
    suspend fun downloadInvoiceAsync(
        @Path("networkId") networkId: Int,
        @Path("provider") providerId: String,
        @Path("bookingId") bookingId: String
    ): Response<ResponseBody>

    //endregion

    //region TAXI

    @GET("networks/{networkId}/tariffs/{operatorId}/{vehicleName}")
    suspend fun getPriceTableForOperator(
        @Path("networkId") networkId: Int,
        @Path("operatorId") operatorId: String,
        @Path("vehicleName") vehicleName: String
    ): Response<VehiclePriceTableResponse>

    /**
     * Takes a free-form map body like customInteractionPostAsync but posts to the taxi search path
     * and returns a taxi-specific response.
     */
    @POST("networks/{networkId}/taxi/search")
    suspend fun postTaxiInteractionAsync(
        @Path("networkId") networkId: Int,
        @Body interactionRequest: HashMap<String, Any>
    ): Response<TaxiSearchResponse>

    /**
     * Returns the same BookResponse type as bookCarAsync.
     */
    @POST("networks/{networkId}/bookings/taxi")
    suspend fun bookTaxiAsync(
        @Path("networkId") networkId: Int,
        @Body bookTaxiRequest: BookTaxiRequest
    ): Response<BookResponse>

    /**
     * Takes the same request as bookTaxiAsync but posts to the validation path; with a Unit body
     * the outcome is carried only by the HTTP status.
     */
    @POST("networks/{networkId}/bookings/validation/taxi")
    suspend fun verifyBookTaxyAsync(
        @Path("networkId") networkId: Int,
        @Body bookTaxiRequest: BookTaxiRequest
    ): Response<Unit>

    //endregion

    //region AUTH

    @POST("networks/{networkId}/providers/{provider}/basic/token")
    suspend fun postLoginFormAsync(
        @Path("networkId") networkId: Int,
        @Path("provider") providerId: String,
        @Body interactionRequest: HashMap<String, Any>
    ): Response<InteractionResponse>

    /**
     * The response is typed as Any, so whatever body comes back is left to the converter without a
     * fixed shape.
     */
    @GET("networks/{networkId}/providers/{providerId}/oauth/authorize")
    suspend fun sendAuthorizeProviderAsync(
        @Path("networkId") networkId: Int,
        @Path("providerId") providerId: String
    ): Response<Any>

    /**
     * A null verifierCode is omitted from the query string by Retrofit, while code is always sent.
     */
    @GET("networks/{networkId}/providers/{providerId}/oauth/token")
    suspend fun sendAuthTokenAsync(
        @Path("networkId") networkId: Int,
        @Path("providerId") providerId: String,
        @Query(value = "code") code: String,
        @Query(value = "verifierCode") verifierCode: String?
    ): Response<Unit>

    /**
     * Uses the same path as sendAuthTokenAsync with the DELETE verb.
     */
    @DELETE("networks/{networkId}/providers/{providerId}/oauth/token")
    suspend fun deleteAuthTokenAsync(
        @Path("networkId") networkId: Int,
        @Path("providerId") providerId: String
    ): Response<Any>

    //endregion

    //region VELO

    @POST("networks/{networkId}/bookings/virtual-tod")
    suspend fun bookVirtualTodAsync(
        @Path("networkId") networkId: Int,
        @Body bookTodRequest: BookVirtualTodRequest
    ): Response<List<BookResponse>>

    /**
     * Returns a single BookResponse, unlike the two virtual-tod and tod booking calls, which
     * return lists.
     */
    @POST("networks/{networkId}/use")
    suspend fun useAsync(
        @Path("networkId") networkId: Int,
        @Body request: UseRequest
    ): Response<BookResponse>

    /**
     * Takes the same UseRequest type as useAsync but expects no response body.
     */
    @POST("networks/{networkId}/lock")
    suspend fun lockAsync(
        @Path("networkId") networkId: Int,
        @Body request: UseRequest
    ): Response<Unit>

    //endregion

    //region CARSHARING

    @POST("networks/{networkId}/carsharingstations/search")
    suspend fun carsharingStationsSearch(
        @Path("networkId") networkId: Int,
        @Body parameter: CarSharingSearchRequest
    ): Response<CarsharingStationSearchResponse>

    /**
     * A GET with no query parameters, so only networkId selects the form.
     */
    @GET("networks/{networkId}/carsharing/form/search")
    suspend fun carsharingStationsSearchForm(
        @Path("networkId") networkId: Int
    ): Response<CarsharingStationSearchFormResponse>

    /**
     * With a Unit body, success or failure is read only from the HTTP status.
     */
    @POST("networks/{networkId}/return")
    suspend fun returnAsync(
        @Path("networkId") networkId: Int,
        @Body request: ReturnRequest
    ): Response<Unit>

    //endregion

    //region OTHER

    @GET("networks/{networkId}/services")
    suspend fun getServicesAsync(
        @Path("networkId") networkId: Int
    ): Response<ServicesResponse>

    /**
     * Same response type as getServicesAsync, from the highlight sub-path.
     */
    @GET("networks/{networkId}/services/highlight")
    suspend fun getServicesHighlightAsync(
        @Path("networkId") networkId: Int
    ): Response<ServicesResponse>

    /**
     * Returns a ProviderResponse, the same element type that providersSupportingQrCodeAsync
     * returns in a list.
     */
    @GET("networks/{networkId}/services/details/{provider}")
    suspend fun getProviderDetails(
        @Path("networkId") networkId: Int,
        @Path("provider") providerId: String
    ): Response<ProviderResponse>


    //endregion

    //region TOD

    @GET("networks/{networkId}/forms/search/{todType}")
    suspend fun getTodForm(
        @Path("networkId") networkId: Int,
        @Path("todType") todType: String
    ): Response<TodSearchFormResponse>

    /**
     * The todType used with getTodForm is not part of this path.
     */
    @POST("networks/{networkId}/search/tod")
    suspend fun searchTodTrips(
        @Path("networkId") networkId: Int,
        @Body request: TodSearchRequest
    ): Response<TodSearchResponse>

    /**
     * Returns a list of BookResponse, like bookVirtualTodAsync.
     */
    @POST("networks/{networkId}/bookings/tod")
    suspend fun bookTodAsync(
        @Path("networkId") networkId: Int,
        @Body bookTodRequest: BookTodRequest
    ): Response<List<BookResponse>>

    //endregion

    //region Carpooling
    @POST("networks/{networkId}/ridesharing/search")
    suspend fun searchRideSharingAds(
        @Path("networkId") networkId: Int,
        @Body interactionRequest: HashMap<String, Any>
    ): Response<SearchRideSharingAdsResponse>
    //endregion
}
