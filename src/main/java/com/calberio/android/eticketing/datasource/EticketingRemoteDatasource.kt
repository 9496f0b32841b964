/*
 * Wraps each EticketingService call in safeApiCall with a message for its failure. It turns the
 * Retrofit response into a Result with getAsResult when a body is expected and getUnitResult when
 * none is. downloadInvoice is the one call that reads the response itself, streaming the body into
 * the Context's cache directory. No state is kept between calls beyond the injected service,
 * network manager and context.
 */
package com.calberio.android.eticketing.datasource

import android.content.Context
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
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.result.getAsResult
import com.calberio.sdk.result.getUnitResult
import com.calberio.sdk.result.parseError
import com.calberio.sdk.result.safeApiCall
import java.io.File

/**
 * The ticketing backend's calls, each on the current network ([AppNetworkManager.id], read at call
 * time); a failure to reach the server is a [com.calberio.sdk.result.NetworkCallException].
 */
class EticketingRemoteDatasource(
    private val service: EticketingService,
    private val appNetwork: AppNetworkManager,
    private val context: Context,
) {

    /**
     * Only the network id is sent; nothing about the user is passed by this class.
     */
    suspend fun authenticate(): Result<AuthenticationResponse> =
        safeApiCall("Unable to authenticate the ticket user") { service.authenticate(appNetwork.id).getAsResult() }

    suspend fun getSubNetworks(): Result<List<SubNetworkResponse>> =
        safeApiCall("Unable to load the sub networks") { service.getSubNetworks(appNetwork.id).getAsResult() }

    /**
     * supportId and profileId may be null; the service leaves a null one out of the query string.
     */
    suspend fun retrieveProducts(subNetworkId: String, supportId: String?, profileId: Long?): Result<List<ProductResponse>> =
        safeApiCall("Unable to load the products") {
            service.getProducts(appNetwork.id, subNetworkId, supportId, profileId).getAsResult()
        }

    suspend fun retrieveODsList(subNetworkId: String, productId: String): Result<List<ODEntryResponse>> =
        safeApiCall("Unable to load the origins and destinations") {
            service.getODs(appNetwork.id, subNetworkId, productId).getAsResult()
        }

    /**
     * Takes the same arguments as retrieveContractsHistory below; the two differ only in the
     * endpoint they reach.
     */
    suspend fun retrieveContracts(userId: Int, profileId: Long?): Result<List<ContractResponse>> =
        safeApiCall("Unable to load the contracts") { service.getContracts(appNetwork.id, userId, profileId).getAsResult() }

    suspend fun retrieveContractsHistory(userId: Int, profileId: Long?): Result<List<ContractResponse>> =
        safeApiCall("Unable to load the contracts history") {
            service.getContractsHistory(appNetwork.id, userId, profileId).getAsResult()
        }

    /**
     * The basket goes in the request body and supportId, possibly null, in the query.
     */
    suspend fun requestBasketPrice(purchaseRequest: PurchaseRequest, supportId: String?): Result<TotalPriceResponse> =
        safeApiCall("Unable to price the basket") {
            service.getBasketPrice(appNetwork.id, supportId, purchaseRequest).getAsResult()
        }

    suspend fun requestODPrice(productId: String, odPriceRequest: ODPriceRequest): Result<TotalPriceResponse> =
        safeApiCall("Unable to price the trip") { service.getODPrice(appNetwork.id, productId, odPriceRequest).getAsResult() }

    /**
     * The Success value is the PaymentFormResponse the backend returns for starting the payment.
     */
    suspend fun requestPayment(userId: Int, profileId: Long?, purchaseRequest: PurchaseRequest): Result<PaymentFormResponse> =
        safeApiCall("Unable to start the payment") {
            service.requestPayment(appNetwork.id, userId, profileId, purchaseRequest).getAsResult()
        }

    suspend fun getCreditCards(): Result<List<SavedCardResponse>> =
        safeApiCall("Unable to load the credit cards") { service.getCreditCards(appNetwork.id).getAsResult() }

    /**
     * Only the status matters here; getUnitResult reads no body.
     */
    suspend fun deleteCreditCard(creditCardId: String): Result<Unit> =
        safeApiCall("Unable to delete the credit card") { service.deleteCreditCard(appNetwork.id, creditCardId).getUnitResult() }

    suspend fun getInvoices(supportId: String?): Result<List<InvoiceResponse>> =
        safeApiCall("Unable to load the invoices") { service.getInvoices(appNetwork.id, supportId).getAsResult() }

    /** Saves the invoice at [invoicePath] of the backend under the app's cache (invoices/<last segment>). */
    suspend fun downloadInvoice(invoicePath: String): Result<File> =
        safeApiCall("Unable to download the invoice") {
            // The service call is marked as streaming, so the body arrives unbuffered and must be
            // read once and closed, as the use blocks below do.
            val response = service.download(invoicePath)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // The file is named after the last path segment, so a path ending in docs/abc.pdf
                // becomes cacheDir/invoices/abc.pdf. A path with no '/' is used whole. A later
                // download with the same name overwrites the earlier file.
                val file = File(File(context.cacheDir, "invoices").apply { mkdirs() }, invoicePath.substringAfterLast('/'))
                // The use blocks close both streams whether or not the copy succeeds.
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                Result.Success(file)
            } else {
                // A non-success status or an empty body is handed to parseError, which builds the
                // Error from the response.
                parseError(response)
            }
        }

    /**
     * Posts to the user's validations path; retrieveValidationsHistory reads the same path with
     * GET.
     */
    suspend fun validateContract(userId: Int, request: ValidationRequest): Result<ValidationResponse> =
        safeApiCall("Unable to validate the ticket") { service.validate(appNetwork.id, userId, request).getAsResult() }

    /**
     * Unlike validateContract, the path carries no user id, only the network.
     */
    suspend fun syncOfflineValidations(request: ValidationRequestOffline): Result<OfflineValidationsResponse> =
        safeApiCall("Unable to send the offline validations") {
            service.syncOfflineValidations(appNetwork.id, request).getAsResult()
        }

    suspend fun retrieveValidationsHistory(userId: Int): Result<ValidationsHistoryResponse> =
        safeApiCall("Unable to load the validations") { service.getValidations(appNetwork.id, userId).getAsResult() }

    /**
     * The QR code is fetched again by validation id, not by contract.
     */
    suspend fun refreshProofQrCode(validationId: String): Result<QrCodeResponse> =
        safeApiCall("Unable to refresh the QR code") { service.refreshQrCode(appNetwork.id, validationId).getAsResult() }

    /**
     * Profiles are listed per sub network; createProfile, associateProfile and updateProfile only
     * send the network id with the request body.
     */
    suspend fun retrieveProfiles(subNetworkId: String): Result<ProfilesResponse> =
        safeApiCall("Unable to load the profiles") { service.getProfiles(appNetwork.id, subNetworkId).getAsResult() }

    suspend fun createProfile(request: TicketingProfileRequest): Result<Unit> =
        safeApiCall("Unable to create the profile") { service.createProfile(appNetwork.id, request).getUnitResult() }

    suspend fun associateProfile(request: TicketingProfileRequest): Result<Unit> =
        safeApiCall("Unable to associate the profile") { service.associateProfile(appNetwork.id, request).getUnitResult() }

    /**
     * The profile id goes in the path and the changes in the body; the result carries no data.
     */
    suspend fun updateProfile(profileId: Long, request: TicketingProfileRequest): Result<Unit> =
        safeApiCall("Unable to update the profile") { service.updateProfile(appNetwork.id, profileId, request).getUnitResult() }
}
