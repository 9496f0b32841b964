/*
 * Declares the Retrofit interface of the ticketing backend. Each suspend function maps to one HTTP
 * call whose path starts with networks/{networkId}, except download, which takes a whole URL. Each
 * returns the raw Response, so a non-2xx status does not throw and the caller decides what it
 * means. EticketingRemoteDatasource supplies the network id and turns each Response into a Result.
 */
package com.calberio.android.eticketing.datasource

import com.calberio.android.eticketing.data.AuthenticationResponse
import com.calberio.android.eticketing.data.ContractResponse
import com.calberio.android.eticketing.data.InvoiceResponse
import com.calberio.android.eticketing.data.ODEntryResponse
import com.calberio.android.eticketing.data.OfflineValidationsResponse
import com.calberio.android.eticketing.data.PaymentFormResponse
import com.calberio.android.eticketing.data.ProductResponse
import com.calberio.android.eticketing.data.ProfilesResponse
import com.calberio.android.eticketing.data.QrCodeResponse
import com.calberio.android.eticketing.data.SavedCardResponse
import com.calberio.android.eticketing.data.SubNetworkResponse
import com.calberio.android.eticketing.data.TotalPriceResponse
import com.calberio.android.eticketing.data.ValidationResponse
import com.calberio.android.eticketing.data.ValidationsHistoryResponse
import com.calberio.android.eticketing.request.ODPriceRequest
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.request.TicketingProfileRequest
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.android.eticketing.request.ValidationRequestOffline
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The ticketing backend (base URL: the server address + "ticketing/api/v1/"); every call needs the signed-in user. */
interface EticketingService {

    /**
     * A POST with no request body; the network id in the path is all that is sent.
     */
    @POST("networks/{networkId}/authenticate")
    suspend fun authenticate(@Path("networkId") networkId: Int): Response<AuthenticationResponse>

    @GET("networks/{networkId}/subnetworks")
    suspend fun getSubNetworks(@Path("networkId") networkId: Int): Response<List<SubNetworkResponse>>

    /**
     * Retrofit leaves out query parameters whose value is null: with supportId null and profileId
     * 7, the URL ends in products?profileId=7.
     */
    @GET("networks/{networkId}/subnetworks/{subNetworkId}/products")
    suspend fun getProducts(
        @Path("networkId") networkId: Int,
        @Path("subNetworkId") subNetworkId: String,
        @Query("supportId") supportId: String?,
        @Query("profileId") profileId: Long?,
    ): Response<List<ProductResponse>>

    /**
     * Path values are URL-encoded, so an id holding '/' stays a single segment.
     */
    @GET("networks/{networkId}/subnetworks/{subNetworkId}/products/{productId}/ods")
    suspend fun getODs(
        @Path("networkId") networkId: Int,
        @Path("subNetworkId") subNetworkId: String,
        @Path("productId") productId: String,
    ): Response<List<ODEntryResponse>>

    @GET("networks/{networkId}/users/{userId}/contracts")
    suspend fun getContracts(
        @Path("networkId") networkId: Int,
        @Path("userId") userId: Int,
        @Query("profileId") profileId: Long?,
    ): Response<List<ContractResponse>>

    /**
     * Same parameters as getContracts, one path segment deeper.
     */
    @GET("networks/{networkId}/users/{userId}/contracts/history")
    suspend fun getContractsHistory(
        @Path("networkId") networkId: Int,
        @Path("userId") userId: Int,
        @Query("profileId") profileId: Long?,
    ): Response<List<ContractResponse>>

    /**
     * The PurchaseRequest is serialized into the body by the converter Retrofit was built with.
     */
    @POST("networks/{networkId}/basket/price")
    suspend fun getBasketPrice(
        @Path("networkId") networkId: Int,
        @Query("supportId") supportId: String?,
        @Body request: PurchaseRequest,
    ): Response<TotalPriceResponse>

    @POST("networks/{networkId}/products/{productId}/odprice")
    suspend fun getODPrice(
        @Path("networkId") networkId: Int,
        @Path("productId") productId: String,
        @Body request: ODPriceRequest,
    ): Response<TotalPriceResponse>

    @POST("networks/{networkId}/users/{userId}/payments")
    suspend fun requestPayment(
        @Path("networkId") networkId: Int,
        @Path("userId") userId: Int,
        @Query("profileId") profileId: Long?,
        @Body request: PurchaseRequest,
    ): Response<PaymentFormResponse>

    @GET("networks/{networkId}/creditcards")
    suspend fun getCreditCards(@Path("networkId") networkId: Int): Response<List<SavedCardResponse>>

    /**
     * Response<Unit> means no body is read from the response.
     */
    @DELETE("networks/{networkId}/creditcards/{creditCardId}")
    suspend fun deleteCreditCard(@Path("networkId") networkId: Int, @Path("creditCardId") creditCardId: String): Response<Unit>

    @GET("networks/{networkId}/invoices")
    suspend fun getInvoices(@Path("networkId") networkId: Int, @Query("supportId") supportId: String?): Response<List<InvoiceResponse>>

    @Streaming
    @GET
    suspend fun download(@Url path: String): Response<ResponseBody>

    /**
     * Same path as getValidations; POST records a validation while GET reads the history.
     */
    @POST("networks/{networkId}/users/{userId}/validations")
    suspend fun validate(
        @Path("networkId") networkId: Int,
        @Path("userId") userId: Int,
        @Body request: ValidationRequest,
    ): Response<ValidationResponse>

    /**
     * The only validation path without a user id; everything about the batch travels in the body.
     */
    @POST("networks/{networkId}/validations/offline")
    suspend fun syncOfflineValidations(
        @Path("networkId") networkId: Int,
        @Body request: ValidationRequestOffline,
    ): Response<OfflineValidationsResponse>

    @GET("networks/{networkId}/users/{userId}/validations")
    suspend fun getValidations(@Path("networkId") networkId: Int, @Path("userId") userId: Int): Response<ValidationsHistoryResponse>

    /**
     * Addressed by validation id, not by contract or user.
     */
    @GET("networks/{networkId}/validations/{validationId}/qrcode")
    suspend fun refreshQrCode(@Path("networkId") networkId: Int, @Path("validationId") validationId: String): Response<QrCodeResponse>

    @GET("networks/{networkId}/subnetworks/{subNetworkId}/profiles")
    suspend fun getProfiles(@Path("networkId") networkId: Int, @Path("subNetworkId") subNetworkId: String): Response<ProfilesResponse>

    @POST("networks/{networkId}/profiles")
    suspend fun createProfile(@Path("networkId") networkId: Int, @Body request: TicketingProfileRequest): Response<Unit>

    @POST("networks/{networkId}/profiles/associate")
    suspend fun associateProfile(@Path("networkId") networkId: Int, @Body request: TicketingProfileRequest): Response<Unit>

    /**
     * PUT on the profile id in the path, with the new values in the body.
     */
    @PUT("networks/{networkId}/profiles/{profileId}")
    suspend fun updateProfile(
        @Path("networkId") networkId: Int,
        @Path("profileId") profileId: Long,
        @Body request: TicketingProfileRequest,
    ): Response<Unit>
}
