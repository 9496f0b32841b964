/*
 * Moves e-ticketing data between a remote datasource and a local database. It covers subnetworks,
 * products, contracts, payments, cards, invoices, validations, offline validation sync and
 * ticketing profiles. User-scoped calls run inside authenticateRequest, which passes each block a
 * user id and an optional profile id. Remote contracts replace the local contract table and are
 * then read back with local remaining time and validation counts. When offline and allowed, a
 * validation is written locally and queued as a pending entry, which performSync later sends in
 * one batch. Enrollment and profile calls publish the user state through ticketingUserStatusFlow,
 * and setUserStatus is the only writer of that flow.
 */
package com.calberio.android.eticketing.repositories

import android.content.Context
import android.content.SharedPreferences
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.EticketUser
import com.calberio.android.eticketing.data.Invoice
import com.calberio.android.eticketing.data.NotEnrolledException
import com.calberio.android.eticketing.data.NotLoggedException
import com.calberio.android.eticketing.data.ODEntry
import com.calberio.android.eticketing.data.PaymentForm
import com.calberio.android.eticketing.data.Product
import com.calberio.android.eticketing.data.ProfileResponse
import com.calberio.android.eticketing.data.SavedCard
import com.calberio.android.eticketing.data.StatusType
import com.calberio.android.eticketing.data.SubNetwork
import com.calberio.android.eticketing.data.TicketingProfile
import com.calberio.android.eticketing.data.TicketingProfileParameters
import com.calberio.android.eticketing.data.TicketingUserStatus
import com.calberio.android.eticketing.data.TotalPrice
import com.calberio.android.eticketing.data.TransactionState
import com.calberio.android.eticketing.data.ValidationHistory
import com.calberio.android.eticketing.data.entity.ContractEntity
import com.calberio.android.eticketing.data.entity.OfflineValidationEntity
import com.calberio.android.eticketing.data.entity.ValidationEntity
import com.calberio.android.eticketing.datasource.EticketingLocalDatasource
import com.calberio.android.eticketing.datasource.EticketingRemoteDatasource
import com.calberio.android.eticketing.request.ODPriceRequest
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.android.eticketing.request.ValidationRequestOffline
import com.calberio.android.eticketing.request.ValidationRequestOfflineItem
import com.calberio.core.util.NetworkState
import com.calberio.core.util.retrieveNetworkId
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.core.utilities.result.map
import com.calberio.log.Timber
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.eticketing.R
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.ErrorDetailsContainer
import com.calberio.sdk.result.NetworkCallException
import com.`is`.android.sharedextensions.withoutMillis
import com.calberio.android.eticketing.data.entity.toEntity
import com.calberio.android.eticketing.data.entity.toValidation
import com.calberio.android.eticketing.data.entity.toContract
import com.calberio.android.eticketing.data.entity.toUser
import com.calberio.android.eticketing.data.updateRemainingTime
import com.calberio.android.eticketing.data.toEticketUser
import com.calberio.android.eticketing.data.toInvoices
import com.calberio.android.eticketing.data.toODEntries
import com.calberio.android.eticketing.data.toProducts
import com.calberio.android.eticketing.data.toSavedCards
import com.calberio.android.eticketing.data.toSubNetwork
import com.calberio.android.eticketing.data.toTicketingProfile
import com.calberio.android.eticketing.data.toTotalPrice
import com.calberio.android.eticketing.data.toPaymentForm
import com.calberio.android.eticketing.data.toValidationHistory
import com.calberio.android.eticketing.data.parseContracts
import com.calberio.android.eticketing.request.toTicketingProfileRequest
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent

/**
 * Open class whose open methods and protected remote helpers (the ones taking an extra supportId)
 * can be overridden or reused by subclasses. Members of EvidencesDelegate and
 * AuthenticationDelegate are forwarded to the instances passed to the constructor by Kotlin
 * interface delegation.
 */
open class TicketRepository(
    internal val local: EticketingLocalDatasource,
    private val remote: EticketingRemoteDatasource,
    private val tokenRepository: TokenRepository,
    open val sharedPreferences: SharedPreferences,
    open val context: Context,
    val evidencesDelegate: EvidencesDelegate,
    val authenticationDelegate: AuthenticationDelegate,
) : KoinComponent, EvidencesDelegate by evidencesDelegate, AuthenticationDelegate by authenticationDelegate {
    /**
     * True only while performSync runs; a call made meanwhile returns TOO_MANY_OFFLINE_VALIDATION
     * instead of sending the same pending validations a second time.
     */
    private var hasSyncOngoing = false
    /**
     * Serialises retrieveUserOrEnroll, so concurrent callers run one at a time: a second caller
     * waits, then checks the local user before trying remote authentication.
     */
    private val mutex = Mutex()

    /**
     * Read from resources on first access. When true: validation history is local-only (the
     * fetcher is disabled, the writer ignores fetched data, history is cut to 30 days), online
     * validations are saved locally, and unregister keeps active data.
     */
    private val hasLocalValidation: Boolean by lazy { context.resources.getBoolean(R.bool.eticketing_local_validation_history) }

    /**
     * Starts as NOT_ENROLLED and changes only through setUserStatus.
     */
    private val _ticketingUserStatusFlow: MutableStateFlow<TicketingUserStatus>
            = MutableStateFlow(TicketingUserStatus.NOT_ENROLLED)
    /**
     * Read-only view of the status, so outside code can observe it but not set it.
     */
    val ticketingUserStatusFlow: StateFlow<TicketingUserStatus>
        get() = _ticketingUserStatusFlow

    /************************** Subnetwork *****************************/

    suspend fun getSubNetworks(): Result<List<SubNetwork>> = executeGetSubNetworks()

    /**
     * Each remote subnetwork is converted with toSubNetwork inside the Result map.
     */
    private suspend fun executeGetSubNetworks(): Result<List<SubNetwork>> = remote.getSubNetworks()
        .map { subNetworks -> subNetworks.map { it.toSubNetwork() } }


    /************************** Products *****************************/

    /**
     * fetch eticketing products from Remote
     *
     * @param subNetworkId the id of the subnetwork we wan't to retrieve product
     */
    open suspend fun fetchProduct(subNetworkId: String): Result<List<Product>> =
            if (userProfileEnabled) {
                // With profiles enabled, the profile id supplied by authenticateRequest is
                // forwarded to the product request; the user id is not needed here.
                authenticateRequest { _: Int, profileId: Long? ->
                    executeFetchProductOnline(subNetworkId, profileId = profileId)
                }
            } else {
                // Without profiles there is no authentication step, and supportId and profileId
                // stay null.
                executeFetchProductOnline(subNetworkId)
            }

    /**
     * Try to retrieve product from remote
     */
    protected suspend fun executeFetchProductOnline(
            subNetworkId: String,
            supportId: String? = null,
            profileId: Long? = null,
    ): Result<List<Product>> = onEticketStatusUp {
        // The remote call is made inside onEticketStatusUp, so it runs under whatever gating that
        // wrapper applies.
        remote
                .retrieveProducts(subNetworkId, supportId, profileId)
                .map { it.toProducts() }
    }

    /**
     * fetch eticketing OD from Remote
     *
     * @param productId the specific product id
     * @param subNetworkId the id of subnetwork product
     */
    open suspend fun fetchODEntries(subNetworkId: String, productId: String): Result<List<ODEntry>> {
        // No authentication: OD entries depend only on the subnetwork and the product.
        return remote
                .retrieveODsList(subNetworkId, productId)
                .map { it.toODEntries() }
    }

    /**************************** Tickets *****************************/

    internal suspend fun getContracts(userId: Int, profileId: Long?): Result<List<Contract>> =
            when (val result = remote.retrieveContracts(userId, profileId)) {
                is Result.Success -> {
                    // Refreshes validation history before contracts are stored; its result is
                    // ignored, so a failed refresh does not fail the contract fetch.
                    fetchValidations(true)

                    // Turns the raw remote payload into domain contracts.
                    val contracts = result.data.parseContracts()
                    // Replaces every stored contract with the new list (see saveContracts).
                    saveContracts(userId, profileId, contracts)
                    // Returns what is read back from local storage rather than the parsed list, so
                    // each contract carries its local remaining time and validation count.
                    Result.success(fetchContractsLocal(userId, profileId))
                }
                is Result.Error -> {
                    // A 403 becomes GetContractsException carrying the response body. A
                    // NetworkCallException falls back to the last stored contracts, so tickets
                    // still show without a connection. Any other error is returned unchanged.
                    if (result.code == 403) Result.Error(GetContractsException(result.body))
                    else if (result.exception is NetworkCallException) Result.success(fetchContractsLocal(userId, profileId))
                    else result
                }
            }

    /**
     * Builds contracts from local rows for one user and profile, attaching each contract's
     * remaining time and validation counter read by contract id.
     */
    private suspend fun fetchContractsLocal(
            userId: Int,
            profileId: Long?,
    ): List<Contract> {
        return local.findAllContracts(userId, profileId).map {
            val contract = it.toContract()
            // A missing or failed remaining-time read counts as 0.
            val remainingTime = when (val result = retrieveRemainingTime(it.id)) {
                is Result.Error -> 0L
                is Result.Success -> result.data
            }
            // Example: remaining time 120 and two stored validations give a contract updated with
            // (120, 2).
            contract.updateRemainingTime(remainingTime, validationCounter(it.id))
        }
    }

    /**
     * Goes through getContracts with the user and profile supplied by authenticateRequest, so a
     * successful remote call replaces the local contracts.
     */
    open suspend fun retrieveContracts(refresh: Boolean): Result<List<Contract>> =
            authenticateRequest { userId: Int, profileId: Long? -> getContracts(userId, profileId) }

    open suspend fun validationCounter(contractId: String): Int {
        // A failed count read is reported as 0 validations.
        return when (val result: Result<Int> = retrieveValidationQuantity(contractId)) {
            is Result.Error -> 0
            is Result.Success -> result.data
        }
    }

    /**
     * History contracts come only from the remote and are not written to local storage.
     */
    suspend fun retrieveContractsHistory(): Result<List<Contract>> {
        return authenticateRequest { userId: Int, profileId: Long? ->
            retrieveRemoteContractsHistory(userId, profileId)
        }
    }

    private suspend fun retrieveRemoteContractsHistory(userId: Int, profileId: Long?): Result<List<Contract>> =
            remote.retrieveContractsHistory(userId, profileId).map { it.parseContracts() }

    /**
     * Local read only; fetchContractsLocal turns an error into 0.
     */
    open suspend fun retrieveRemainingTime(contractId: String): Result<Long> =
            local.getContractRemainingTime(contractId)

    /**
     * The ids from authenticateRequest are not used; the latest validation is looked up locally by
     * contract id alone.
     */
    suspend fun retriveLatestValidation(contractId: String): Result<ValidationHistory> =
            authenticateRequest { userId: Int, profileId: Long? -> local.getContractLatestValidation(contractId).map {
                it.toValidation()
                } }

    open suspend fun retrieveValidationQuantity(contractId: String): Result.Success<Int> =
            local.getContractValidationQuantity(contractId)

    /**
     * Not scoped by user: every stored contract is deleted before the new ones are saved.
     * Contracts missing from the new list therefore vanish locally, and an empty list leaves the
     * table empty.
     */
    private suspend fun saveContracts(
            userId: Int,
            profileId: Long?,
            contracts: List<Contract>,
    ) {
        local.deleteAllContracts()
        val entities = contracts.map {
            it.toEntity(userId, profileId)
        }
        local.saveAllContracts(entities)
    }

    /**
     * Used by unregister. With local validation history, only non-active data is removed.
     * Otherwise validations are deleted first and then all contracts.
     */
    private suspend fun deleteAllContracts() {
        if (hasLocalValidation) {
            local.deleteNotActive()
        } else {
            local.deleteAllValidations()
            local.deleteAllContracts()
        }
    }


    /**************************** Payment *****************************/

    open suspend fun requestBasketPrice(
            purchaseRequest: PurchaseRequest,
    ): Result<TotalPrice> = requestBasketPriceRemote(purchaseRequest)


    /**
     * A 403 maps to InvalidProductException with the body and the messages of the error detail
     * entries, dropping null messages. Details that are not a list give an empty message list.
     * Other errors pass through.
     */
    protected suspend fun requestBasketPriceRemote(
            purchaseRequest: PurchaseRequest,
            supportId: String? = null,
    ): Result<TotalPrice> = when (val result = remote.requestBasketPrice(purchaseRequest, supportId)) {
        is Result.Success -> Result.Success(result.data.toTotalPrice())
        is Result.Error -> {
            if (result.code == 403) Result.Error(
                    InvalidProductException(
                            result.body,
                            (result.details as? List<ErrorDetailsContainer>)?.mapNotNull { it.message }
                                    ?: emptyList(),
                    )
            )
            else result
        }
    }


    /**
     * OD price is requested without authentication and converted with toTotalPrice.
     */
    suspend fun requestODPrice(
            productId: String,
            odPriceRequest: ODPriceRequest,
    ): Result<TotalPrice> = remote
            .requestODPrice(productId, odPriceRequest)
            .map { it.toTotalPrice() }

    /**
     * The payment form is requested for the authenticated user and profile.
     */
    open suspend fun requestPayment(purchaseRequest: PurchaseRequest): Result<PaymentForm> =
            authenticateRequest { userId: Int, profileId: Long? ->
                requestPaymentRemote(userId, profileId, purchaseRequest)
            }

    protected suspend fun requestPaymentRemote(
            userId: Int,
            profileId: Long?,
            purchaseRequest: PurchaseRequest,
    ): Result<PaymentForm> = remote
            .requestPayment(userId, profileId, purchaseRequest)
            .map { it.toPaymentForm() }

    /**************************** Credit Card *****************************/

    suspend fun getCreditCards(): Result<List<SavedCard>> =
            remote.getCreditCards().map { it.toSavedCards() }

    /**
     * Remote only; no local card data is changed here.
     */
    suspend fun deleteCreditCard(creditCardId: String): Result<Unit> =
            remote.deleteCreditCard(creditCardId)


    /**************************** Invoice *****************************/

    open suspend fun downloadInvoice(invoicePath: String): Result<File> = executeDownloadInvoiceOnline(invoicePath)

    /**
     * The remote datasource returns the invoice as a File.
     */
    protected suspend fun executeDownloadInvoiceOnline(invoicePath: String): Result<File> =
            remote.downloadInvoice(invoicePath)


    /**************************** Validation *****************************/

    open suspend fun validateTicket(
            req: ValidationRequest,
            enableOffline: Boolean,
            isHandwritten: Boolean,
    ): Result<Boolean> = authenticateRequest { userId: Int, profileId: Long? ->
        processValidation(userId, profileId, req, enableOffline = enableOffline)
    }

    /**
     * Same path as validateTicket, but marked as a transfer. Online, a transfer decrements
     * remainingValidations instead of remainingTickets; offline, it reuses the last offline
     * timestamp and does not decrement tickets.
     */
    open suspend fun makeTransfer(
            req: ValidationRequest,
            enableOffline: Boolean,
            isHandwritten: Boolean,
    ): Result<Boolean> = authenticateRequest { userId: Int, profileId: Long? ->
        processValidation(userId, profileId, req, isTransfer = true, enableOffline = enableOffline)
    }

    /**
     * Success(true) means the validation was accepted online, and Success(false) means it was
     * stored offline. Callers can tell the two cases apart from the boolean.
     */
    internal suspend fun processValidation(
            userId: Int,
            profileId: Long?,
            req: ValidationRequest,
            isTransfer: Boolean = false,
            enableOffline: Boolean,
    ): Result<Boolean> {
        // Connectivity is checked through NetworkState before any remote call is attempted.
        return if (NetworkState.currentState(context)) {
            validateTicketRemote(userId, profileId, req, isTransfer, enableOffline)
        } else {
            if (enableOffline) {
                // A successful offline store maps Unit to false.
                validateOffline(userId, profileId, req, isTransfer).map { false }
            } else {
                // Without a connection and with offline validation disabled, the call fails
                // straight away.
                Result.Error(ValidationException(ValidationError.OFFLINE_VALIDATION_FORBIDDEN))
            }
        }
    }

    /**
     * Sends the validation to the remote. On success it updates the local history and contract
     * counters, then refreshes contracts. On a network failure it falls back to offline validation
     * when enabled. Other errors are translated by mapValidationError.
     */
    open suspend fun validateTicketRemote(
            userId: Int,
            profileId: Long?,
            req: ValidationRequest,
            isTransfer: Boolean,
            enableOffline: Boolean,
    ): Result<Boolean> = remote
            .validateContract(userId, req).let { result ->
                when (result) {
                    is Result.Success -> {
                        try {
                            // May be null; local history and counters are then left as they are,
                            // but contracts are still refreshed.
                            val validationHistoryItem = result.data.validationHistoryResponse
                            // The response history is stored locally only in local-history mode;
                            // otherwise the validations Store gets it from the remote.
                            if (hasLocalValidation && validationHistoryItem != null) {
                                val validationHistory = validationHistoryItem.toValidationHistory(
                                        isATransfer = isTransfer,
                                )
                                val entity = validationHistory.toEntity(userId = userId, profileId = profileId)
                                local.saveValidation(entity)
                            }

                            if (validationHistoryItem != null) {
                                // A missing list of impacted contracts means no counters change.
                                val numberOfValidationsByContract = validationHistoryItem.listOfImpactedContracts ?: emptyList()

                                val contractEntities = local.findAllContracts(userId, profileId)
                                val entities = mutableListOf<ContractEntity>()
                                numberOfValidationsByContract.forEach {
                                    // Impacted contracts that are not stored locally for this user
                                    // and profile are skipped.
                                    val contract = contractEntities.find { contract -> contract.id == it.contractId } ?: return@forEach
                                    // Example: a normal validation of a contract with 5 tickets
                                    // and 3 validations gives 4 tickets and 3 validations; a
                                    // transfer gives 5 and 2, and a null validation count stays
                                    // null. Either way the status becomes ACTIVE and the response
                                    // QR code is stored.
                                    entities.add(
                                            contract
                                                .copy(
                                                    remainingTickets =
                                                        if (isTransfer) contract.remainingTickets
                                                        else contract.remainingTickets - 1,
                                                    remainingValidations =
                                                        if (isTransfer) contract.remainingValidations?.minus(1)
                                                        else contract.remainingValidations,
                                                    status = StatusType.ACTIVE,
                                                    activeTickets = it.numberOfUnitsValidated!!,
                                                    qrCode = validationHistoryItem.qrCode
                                            )
                                    )
                                }
                                local.updateContracts(entities)
                            }

                            // Re-fetches contracts, and through getContracts also the validation
                            // history; the result is ignored.
                            retrieveContracts(true)
                            Result.Success(true)
                        } catch (e: Throwable) {
                            // Any exception thrown during the local updates is returned as
                            // Result.Error, including the one from a null numberOfUnitsValidated.
                            Result.Error(e)
                        }
                    }
                    is Result.Error -> {
                        // Only a NetworkCallException combined with enableOffline switches to
                        // offline validation; the offline result maps to false as in
                        // processValidation.
                        if (result.exception is NetworkCallException && enableOffline) {
                            validateOffline(userId, profileId, req, isTransfer).map { false }
                        } else {
                            mapValidationError(result)
                        }
                    }
                }
            }

    /**
     * Translates a remote validation error into a ValidationException. Code 480 is checked first
     * and wins over the type. Otherwise the type string picks the ValidationError; three forbidden
     * or no-contract types share VALIDATION_FORBIDDEN. An unmapped type returns the original error
     * object, e.g. type "OTHER" returns result itself.
     */
    fun mapValidationError(result: Result.Error): Result.Error {
        return if (result.code == 480) {
            Result.Error(ValidationException(ValidationError.KO_LOCATION_OUT_OF_RANGE))
        } else {
            when (result.type) {
                "TICKETING_PROVIDER_VALIDATION_FORBIDDEN",
                "VALIDATION_FORBIDDEN",
                "TICKETING_PROVIDER_NO_CONTRACT_FOUND" -> Result.Error(ValidationException(ValidationError.VALIDATION_FORBIDDEN))
                "KO_ANTI_PASSBACK" -> Result.Error(ValidationException(ValidationError.KO_ANTI_PASSBACK))
                "TICKETING_PROVIDER_INVALID_QR_CODE_TAG_ERROR" -> Result.Error(ValidationException(ValidationError.KO_TAG_NON_VALIDE))
                "TICKETING_PROVIDER_TICKET_NOT_FOUND" -> Result.Error(ValidationException(ValidationError.KO_NOT_FOUND))
                "TICKETING_PROVIDER_LOCATION_OUT_OF_RANGE" -> Result.Error(ValidationException(ValidationError.KO_LOCATION_OUT_OF_RANGE))
                "TICKETING_PROVIDER_INVALID_DATA" -> Result.Error(ValidationException(ValidationError.KO_INVALID_DATA))
                "TICKETING_PROVIDER_CONTRACT_ALREADY_CONSUMED" -> Result.Error(ValidationException(ValidationError.KO_OFFER_DEACTIVATED))
                "UNKNOWN" -> Result.Error(ValidationException(ValidationError.KO_GENERIC))
                "TICKETING_PROVIDER_DOOR_UNAVAILABLE" -> Result.Error(ValidationException(ValidationError.KO_DOOR_UNAVAILABLE))
                "TICKETING_PROVIDER_INVALID_TICKET" -> Result.Error(ValidationException(ValidationError.KO_EXPIRED))
                "KO_NETWORK_NON_VALIDE" -> Result.Error(ValidationException(ValidationError.KO_NETWORK_NON_VALIDE))
                "TICKETING_PROVIDER_MULTI_VALIDATION_NOT_AUTHORIZED" -> Result.Error(ValidationException(ValidationError.KO_MULTI_VALIDATION))
                else -> result
            }
        }
    }

    // With local validation history, only the last 30 days are kept
    internal fun List<ValidationHistory>.filterLocalValidations(): List<ValidationHistory> {
        return if (hasLocalValidation) {
            // 30 days is 2,592,000,000 ms. The comparison is strict, so an entry exactly at the
            // cutoff is dropped.
            val thirtyDaysAgoMillis = Date().time - TimeUnit.DAYS.toMillis(30)
            filter { it.validationTimestamp.time > thirtyDaysAgoMillis }
        } else {
            this
        }
    }

    /**
     * Store4 store of validation history keyed by (userId, profileId). The local database is the
     * source of truth that the reader streams from, and fetched results are written through the
     * writer. The fetcher returns a Result value instead of throwing, so the writer also receives
     * errors.
     */
    val validations: Store<Pair<Int, Long?>, List<ValidationHistory>> = StoreBuilder.from(
            fetcher = Fetcher.of { key: Pair<Int, Long?> ->
                if (hasLocalValidation) {
                    // In local-history mode the fetcher returns an error Result without calling
                    // the remote, and the writer ignores it, so fresh and get serve local data
                    // only.
                    Result.error(NotImplementedError())
                } else {
                    // The remote history is requested by user id only; the profile id half of the
                    // key is used only for local storage and reads.
                    remote.retrieveValidationsHistory(key.first).map {
                        it.toValidationHistory()
                    }
                }
            },
            sourceOfTruth = SourceOfTruth.of(
                    reader = { key: Pair<Int, Long?> ->
                        local.loadValidationAsFlow(key.first, key.second)
                                .map { entities -> entities.map { it.toValidation() }.filterLocalValidations() }
                    },
                    writer = writer@{ key: Pair<Int, Long?>, validationHistories: Result<List<ValidationHistory>> ->
                        if (!hasLocalValidation) {
                            // A failed fetch leaves the stored history as it is.
                            val validations = when (validationHistories) {
                                is Result.Error -> return@writer
                                is Result.Success -> validationHistories.data
                            }
                            // Deletes every stored validation, not only those for this key, before
                            // the fetched ones are saved.
                            local.deleteAllValidations()
                            validations
                                    .map {
                                        it.toEntity(key.first, key.second)
                                    }.let { validations ->
                                        local.saveValidations(validations)
                                    }
                        }
                    }
            )
    ).build()

    /**
     * With refresh true, Store.fresh fetches and then returns what the reader emits. With refresh
     * false, get returns stored data when the reader has it and fetches otherwise.
     */
    open suspend fun fetchValidations(refresh: Boolean): Result<List<ValidationHistory>> =
            authenticateRequest { userId: Int, profileId: Long? ->
                val key = userId to profileId
                Result.Success(if (refresh) validations.fresh(key) else validations.get(key))
            }

    private suspend fun saveContractValidations(userId: Int, profileId: Long?, list: List<ValidationHistory>) {
        list
            .map {
                it.toEntity(userId, profileId)
            }.also {
                saveValidationEntities(it)
            }
    }

    suspend fun refreshProofQrCode(validationId: String): Result<String> {
        // The server id is the second dash-separated part of the validation id, e.g. "a-42-b"
        // gives "42". An id without a dash is sent whole.
        return remote.refreshProofQrCode(validationId.split("-").getOrNull(1) ?: validationId)
                .map { it.qrCode }

    }

    private suspend fun saveValidationEntities(entities: List<ValidationEntity>) {
        local.deleteAllValidations()
        entities
            .forEach { entity ->
                local.saveValidation(entity)
            }
    }

    open suspend fun loadContractValidations(contractId: String): Result<List<ValidationHistory>> =
            loadContractValidationsLocal(contractId)

    /**
     * Read from local storage by contract id; the ids passed by authenticateRequest are not used.
     */
    private suspend fun loadContractValidationsLocal(contractId: String): Result<List<ValidationHistory>> =
            authenticateRequest { userId: Int, profileId: Long? ->
                local.loadValidations(contractId).map { validations -> validations.map { it.toValidation() } }
            }

    /**
     * Same local lookup as retriveLatestValidation.
     */
    open suspend fun getLatestValidation(contractId: String, filterTransfer: Boolean = true): Result<ValidationHistory> =
            authenticateRequest { userId: Int, profileId: Long? ->
                local.getContractLatestValidation(contractId).map { it.toValidation() }
            }

    suspend fun getOfflineProof(contractId: String, nbValidations: Int): Result<String> {
        // The offline proof is built by the local datasource from the user, profile, contract and
        // number of validations.
        return authenticateRequest { userId, profileId: Long? ->
            local.getOfflineProof(userId, profileId, contractId, nbValidations)
        }
    }

    open suspend fun getInvoices(supportId: String? = null): Result<List<Invoice>> = getInvoicesRemote(supportId)

    /**
     * Invoices are always fetched from the remote and optionally narrowed by supportId.
     */
    protected suspend fun getInvoicesRemote(supportId: String?): Result<List<Invoice>> =
            remote.getInvoices(supportId).map {
                it.toInvoices()
            }

    /**
     * Records a validation without a network. It writes a local history entry for the user, a
     * pending entry for performSync, and for normal validations a reduced ticket count, then
     * refreshes contracts.
     */
    private suspend fun validateOffline(
            userId: Int,
            profileId: Long?,
            req: ValidationRequest,
            isTransfer: Boolean,
    ): Result<Unit> {
        // Validation time is the current time with milliseconds removed by withoutMillis.
        var now = Calendar.getInstance().time.withoutMillis()

        when (val result = local.findMostRecentOfflineValidation(req.contractId)) {
            is Result.Success -> {
                if (isTransfer) {
                    // A transfer reuses the timestamp of the contract's latest offline validation,
                    // so it expires with that validation rather than one hour from now.
                    now = result.data.validationTimestamp
                }
            }

            is Result.Error -> {
                // Having no earlier offline validation is fine only for a normal validation. A
                // transfer without one, or any other read error, returns UNKNOWN and stores
                // nothing.
                if (result.exception !is NoDataException || isTransfer) {
                    return Result.Error(ValidationException(ValidationError.UNKNOWN))
                }
            }
        }

        val calendarExpiration = Calendar.getInstance()
        calendarExpiration.time = now
        // Offline validations expire one hour after their timestamp.
        calendarExpiration.add(Calendar.HOUR, 1)
        val expiration = calendarExpiration.time.withoutMillis()

        // Always one hour apart, so the value is 3600 seconds; e.g. 10:00:00 to 11:00:00.
        val remainingTime = TimeUnit.MILLISECONDS.toSeconds(expiration.time - now.time)

        val contractEntity = local.findContract(userId, profileId, req.contractId)
        // Prefers the QR code stored on the contract and falls back to the tag id from the
        // request.
        val qrCode = contractEntity.qrCode ?: req.qrCodeTagId

        // History entry with validatorId LOCAL, a random localValidationId and transaction state
        // UNKNOWN, scoped to the user, profile and current network id from shared preferences.
        ValidationEntity(
                qrCodeTagId = qrCode,
                validatorId = "LOCAL",
                subNetworkId = sharedPreferences.retrieveNetworkId().toString(),
                userId = userId,
                profileId = profileId,
                label = contractEntity.product.label,
                description = contractEntity.product.description,
                localValidationId = UUID.randomUUID().toString(),
                isTransfer = isTransfer,
                remainingTime = remainingTime.toInt(),
                validationsByRangeUsed = req.numberOfUnitsToBeValidated,
                validationTimestamp = now,
                expirationTimestamp = expiration,
                transactionState = TransactionState.UNKNOWN,
                contractId = req.contractId
        ).run {
            local.saveValidation(this)
        }

        // Pending entry for the sync batch; it keeps the request's own timestamp and tag id, not
        // now or the contract QR code.
        OfflineValidationEntity(
                contractId = req.contractId,
                userId = userId,
                numberOfUnitsToBeValidated = req.numberOfUnitsToBeValidated,
                qrCodeTagId = req.qrCodeTagId,
                validationTimestamp = req.validationTimestamp,
                validationOptionCode = req.validationOptionCode,
                lat = req.lat,
                lng = req.lng).run {
            local.saveOfflineValidation(this)
        }

        // Only normal validations reduce remaining tickets locally; e.g. 5 remaining and 2 units
        // leaves 3. Transfers leave the count unchanged.
        if (!isTransfer) {
            local.updateStatusOfflineValidation(
                    remainingTicket = contractEntity.remainingTickets - req.numberOfUnitsToBeValidated,
                    id = req.contractId
            )
        }

        // The refresh result is ignored. Without a connection getContracts serves local contracts
        // on a network error, so the new ticket count is read back.
        retrieveContracts(true)
        return Result.Success(Unit)
    }

    /**
     * Sends all pending offline validations for the user in one batch and lets local storage
     * reconcile them with the server response. Success(true) means a batch was sent, and
     * Success(false) means there was nothing to send. The flag stops a second sync from starting
     * while one is running.
     */
    internal suspend fun performSync(userId: Int): Result<Boolean> {
        suspend fun sendValidationRequest(
                offlineValidations: List<OfflineValidationEntity>,
        ): Result<Boolean> {
            // No pending entries means no remote call.
            return if (offlineValidations.isEmpty()) {
                Result.Success(false)
            } else {
                // Each pending entity becomes one request item, with the user id turned into a
                // string.
                offlineValidations.map {
                    ValidationRequestOfflineItem(
                            contractId = it.contractId,
                            numberOfUnitsToBeValidated = it.numberOfUnitsToBeValidated,
                            qrCodeTagId = it.qrCodeTagId,
                            validationTimestamp = it.validationTimestamp,
                            userId = it.userId.toString(),
                            lat = it.lat,
                            lng = it.lng,
                            validationOptionCode = it.validationOptionCode
                    )
                }.let {
                    val request = ValidationRequestOffline(it)

                    remote.syncOfflineValidations(request)
                }.let { result ->
                    when (result) {
                        is Result.Error -> result
                        is Result.Success -> {
                            // Local storage receives the server's per-item results together with
                            // the entities that were sent, so it can match them.
                            local.syncOfflineValidations(userId, result.data.offlineValidations, offlineValidations)

                            Result.Success(true)
                        }
                    }
                }
            }
        }

        if (hasSyncOngoing) {
            return Result.Error(ValidationException(ValidationError.TOO_MANY_OFFLINE_VALIDATION))
        }

        hasSyncOngoing = true

        try {
            // Pending entries are read inside the try, so the flag is cleared even if this read
            // throws.
            val validations = local.retrievePendingOfflineValidation(userId)
            val result = sendValidationRequest(validations)
            if (result is Result.Error) {
                // Errors are logged and also returned to the caller.
                Timber.w(result.exception)
            }
            return result
        } finally {
            // The flag is reset whether the sync returns or throws.
            hasSyncOngoing = false
        }
    }

    suspend fun hasOfflineValidations(userId: Int): Result<Boolean> {
        // True when at least one offline validation is still pending for this user.
        return local.retrievePendingOfflineValidation(userId).let { pendingValidations ->
            Result.success(pendingValidations.isNotEmpty())
        }
    }

    /**************************** Profile *****************************/

    // Send request to the backend to retrieve the profile list of the user
    // Return an error if the profile feature is not enabled
    open suspend fun getProfileList(userId: Int, subNetworkId: String): Result<List<TicketingProfile>> {
        if (!userProfileEnabled) {
            return Result.Error(NotImplementedError())
        }
        // An enrolled ticketing user is required first; authenticateTicketUser also updates the
        // status flow.
        val userResult = authenticateTicketUser(userId)
        if (userResult is Result.Error) {
            return userResult
        }
        return remote
                .retrieveProfiles(subNetworkId)
                .map { response ->
                    response.profiles.orEmpty().mapNotNull { profileResponse ->
                        try {
                            // A profile that fails to convert is logged through Timber.parser and
                            // left out by mapNotNull instead of failing the whole list.
                            profileResponse.toTicketingProfile()
                        } catch (e: Exception) {
                            Timber.parser(ProfileResponse::class.simpleName ?: "Unknown", profileResponse, Exception(e))
                            null
                        }
                    }
                }
    }

    // Get the name of the current selected user profile
    val currentProfileNameAsFlow: Flow<String>
            get() = local.getCurrentProfileAsFlow().distinctUntilChanged().map { profile ->
                listOfNotNull(profile?.firstName, profile?.lastName).joinToString(" ")
            }

    // Remove the current profile GUID from local db
    // Remove all the current transport ticket from from local db
    // Remove all the current validation from local db
    // Update the user state to have no user
    open suspend fun unregister() {
        // Contracts and validations go first, then profiles, then users; the result of deleting
        // users drives the status.
        deleteAllContracts()
        local.deleteAllProfiles()
        local.deleteAllUsers()
            .also {
                // Success sets NOT_ENROLLED. A NoProfileException error sets ENROLLED, and any
                // other error sets NOT_ENROLLED.
                setUserStatus(it, TicketingUserStatus.NOT_ENROLLED)
            }

        // Evidences are cleared last, through the delegated clearEvidences.
        clearEvidences()
    }

    // Store to local db the current profile information retrieve befor from backend
    open suspend fun selectNewProfile(profile: TicketingProfile): Result<Unit> {
        if (!userProfileEnabled) {
            return Result.Error(NotImplementedError())
        }
        // Only one current profile is kept, because all stored profiles are deleted before the
        // selected one is saved.
        local.deleteAllProfiles()
        return local.saveCurrentProfile(profile.toEntity()).also {
            // A successful save sets PROFILE_SELECTED; a failure is mapped by setUserStatus.
            setUserStatus(it, TicketingUserStatus.PROFILE_SELECTED)

        }
    }

    // Create a new profile from backend with the data provided by the user from UI
    open suspend fun createProfile(parameters: TicketingProfileParameters): Result<Unit> =
            if (userProfileEnabled) remote.createProfile(parameters.toTicketingProfileRequest())
            else Result.Error(NotImplementedError())

    // Associate a backend profile already created with the user info
    open suspend fun associateProfile(parameters: TicketingProfileParameters): Result<Unit> =
            remote.associateProfile(parameters.toTicketingProfileRequest())

    // Send to backend the updated version of the directly editable field from the profile (support id, name)
    // Save the result to local db
    open suspend fun updateProfile(profileId: Long, parameters: TicketingProfileParameters): Result<Unit> {
        if (!userProfileEnabled) {
            return Result.Error(NotImplementedError())
        }
        // The remote update comes first; any non-success result is returned without touching local
        // data.
        val result = remote.updateProfile(profileId, parameters.toTicketingProfileRequest())
        if (result !is Result.Success) {
            return result
        }
        // Missing supportId, firstName and lastName become empty strings, while email is copied as
        // given. Nothing is saved when there is no current profile.
        local
            .getCurrentProfile()
            .getOrNull()
            ?.copy(
                    supportId = parameters.supportId.orEmpty(),
                    firstName = parameters.firstName.orEmpty(),
                    lastName = parameters.lastName.orEmpty(),
                    email = parameters.email
            )?.let {
                // The local copy is saved only if the current profile is the one that was updated;
                // the remote result is returned either way.
                if (it.id == profileId) local.saveCurrentProfile(it)
            }
        return result
    }

    /**
     * Success sets ENROLLED; errors are mapped by setUserStatus.
     */
    open suspend fun authenticateTicketUser(userId: Int): Result<EticketUser> = retrieveUserOrEnroll(userId)
            .also { setUserStatus(it, TicketingUserStatus.ENROLLED) }

    // Uses the locally enrolled user, otherwise enrolls the user remotely
    protected suspend fun retrieveUserOrEnroll(userId: Int): Result<EticketUser> = mutex.withLock {
        // The local user is tried first. Any local error, including NotLoggedException, falls back
        // to remote authentication while the mutex is held.
        when (val result = retrieveEnrolledUser(userId)) {
            is Result.Success -> result
            is Result.Error -> authenticateUserRemote(userId)
        }
    }

    // Is the user already logged ?
    // No -> delete all local db eticketing user and return an error
    // Yes -> read the enrolled user from local db
    open suspend fun retrieveEnrolledUser(userId: Int): Result<EticketUser> =
            if (tokenRepository.hasConnectedUser()) {
                // Runs only when tokenRepository reports a connected user; the ticket user is then
                // looked up locally by id.
                local.getTicketUser(userId).map { it.toUser() }.also {
                    setUserStatus(it, TicketingUserStatus.ENROLLED)
                }
            } else {
                // Without a connected user, every local ticket user is deleted and
                // NotLoggedException is returned.
                local.deleteAllUsers()
                Result.Error(NotLoggedException())
            }

    /**
     * Asks the remote to authenticate the ticketing user and saves the user locally when
     * authentication succeeds.
     */
    protected open suspend fun authenticateUserRemote(userId: Int): Result<EticketUser> =
            when (val result = remote.authenticate()) {
                is Result.Success -> {
                    // A successful call whose payload says the user is not authenticated is still
                    // reported as NotEnrolledException.
                    if (!result.data.ticketingUserAuthenticated) {
                        Result.Error(NotEnrolledException())
                    } else {
                        val user = result.data.toEticketUser(userId)
                        // The save result is ignored, so the user is returned even if storing it
                        // fails.
                        saveEnrolledUser(user)
                        Result.Success(user)
                    }
                }
                is Result.Error -> {
                    // A 403 becomes NotEnrolledException with the response body; other errors pass
                    // through.
                    if (result.code == 403) Result.Error(NotEnrolledException(details = result.body))
                    else result
                }
            }

    private suspend fun saveEnrolledUser(user: EticketUser): Result<Unit> {
        return local.saveTicketUser(user.toEntity())
    }

    /**
     * Single place where the status flow changes. Success sets the status passed in. An error sets
     * ENROLLED only for NoProfileException and NOT_ENROLLED for everything else.
     */
    protected fun <T> setUserStatus(result: Result<T>, ticketingUserStatus: TicketingUserStatus) {
        when (result) {
            is Result.Success -> {
                _ticketingUserStatusFlow.value = ticketingUserStatus
            }

            is Result.Error -> {
                when (result.exception) {
                    is NotLoggedException -> _ticketingUserStatusFlow.value = TicketingUserStatus.NOT_ENROLLED
                    is NoProfileException -> _ticketingUserStatusFlow.value = TicketingUserStatus.ENROLLED
                    else -> _ticketingUserStatusFlow.value = TicketingUserStatus.NOT_ENROLLED
                }
            }

        }
    }
}
