package com.calberio.android.eticketing

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.calberio.android.eticketing.data.PaymentResponseType
import com.calberio.android.eticketing.data.PaymentState
import com.calberio.android.eticketing.data.contract.WalletContractItem
import com.calberio.android.eticketing.domain.contracts.GetWalletContractsUseCase
import com.calberio.android.eticketing.domain.profile.GetCurrentTicketingProfileNameUseCase
import com.calberio.android.eticketing.domain.profile.GetTicketingProfileListUseCase
import com.calberio.android.eticketing.koin.ETicketingModule
import com.calberio.android.eticketing.repositories.InvalidProductException
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.repositories.ValidationError
import com.calberio.android.eticketing.repositories.ValidationException
import com.calberio.android.eticketing.repositories.validateTicket
import com.calberio.android.eticketing.request.PurchaseItemRequest
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.android.eticketing.ui.home.EticketingHomeViewModel
import com.calberio.android.mticket.qrcode.koin.QRCodeTicketingModules
import com.calberio.android.mticket.qrcode.ui.ValidationProofViewModel
import com.calberio.android.eticketing.data.TicketingProfile
import com.calberio.authentication.koin.AuthenticationModules
import com.calberio.core.koin.coreModule
import com.calberio.core.koin.networkModules
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.koin.coreModules
import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.repository.authentication.data.UserLocalDataSource
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.stubs.backend.StandInServer
import com.calberio.stubs.backend.TicketingStandIn
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Jobs 39-42 (e-ticket wallet, validation and its proof, purchase, profiles) through the Koin
 * modules that ISAppInjection loads for the ticketing features (Ticketing.Core, Ticketing.QRCode),
 * beside the default ones, against the stand-in backend (data/ticketing).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ETicketingJobsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = StandInServer.start()

    @Before
    fun start() {
        TicketingStandIn.reset()
        stopKoin()
        startKoin {
            androidContext(app)
            modules(
                coreModules + networkModules + coreModule + sdkTagManagerModule + AuthenticationModules().koinModules() +
                    ETicketingModule().koinModules() + QRCodeTicketingModules().koinModules()
            )
        }
        setOnline(true)
    }

    private fun setOnline(online: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun stop() {
        stopKoin()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private val repository: TicketRepository get() = get()

    /**
     * What signing in leaves on the device: the user's token (a password grant at the token
     * endpoint) and the account stored by the account part. Returns the account id.
     */
    private fun signIn(): Int = runBlocking {
        val request = Request.Builder()
            .url(server.url + "auth/networks/1/token")
            .post("""{"grant_type":"password","username":"alice@example.org","password":"alice-password"}""".toRequestBody("application/json".toMediaType()))
            .build()
        val json = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        get<TokenRepository>().saveUserToken(UserToken(json["access_token"].asString, json["token_type"].asString, json["refresh_token"].asString))
        get<UserLocalDataSource>().save(UserResponse(id = "42", lastname = "Martin", firstname = "Alice", email = "alice@example.org"))
        42
    }

    private fun <T> Result<T>.data(): T = (this as? Result.Success)?.data ?: throw AssertionError("$this")

    @Test
    fun job39WalletShowsTheSignedInUsersTicketsOrAsksToSignIn() {
        val viewModel = get<EticketingHomeViewModel>()
        waitFor { viewModel.message.value != null }
        assertEquals(R.string.mticket_login, viewModel.message.value!!.actionLabelRes)

        signIn()
        viewModel.loadAvailableContracts()
        waitFor { viewModel.contractState.value.contracts.isNotEmpty() }

        val wallet = viewModel.contractState.value.contracts.associateBy { it.id }
        assertEquals(10, (wallet["1001"] as WalletContractItem.Contract).remainingTickets)
        assertTrue(wallet["1002"] is WalletContractItem.LockedContract)
    }

    @Test
    fun job40ValidationUsesATicketAndItsProofQrCodeIsRefreshed() = runBlocking {
        val userId = signIn()
        val request = ValidationRequest(contractId = "1001", numberOfUnitsToBeValidated = 1, qrCodeTagId = "VALIDATOR-BUS-12")

        assertTrue(repository.validateTicket(userId, null, request, enableOfflineValidation = false).data())

        val ongoing = get<GetWalletContractsUseCase>()(refresh = true).data().first { it.id == "1001" }
        assertTrue("$ongoing", ongoing is WalletContractItem.OngoingContract)
        assertEquals(9, ongoing.remainingTickets)
        val proof = GlobalContext.get().get<ValidationProofViewModel> {
            parametersOf(SavedStateHandle(mapOf("INTENT_CONTRACT_ID" to "1001", "INTENT_QR_CODE" to "PROOF-1001")))
        }
        proof.reloadDatas()
        waitFor { proof.screenState.value.isLoaded }
        assertTrue(proof.screenState.value.state.refreshedQrCode!!.startsWith("PROOF-1001-R"))
    }

    @Test
    fun job40ValidationErrorsOfTheBackendBecomeValidationErrors() = runBlocking {
        val userId = signIn()
        repository.retrieveContracts(true).data()

        val wrongTag = repository.validateTicket(userId, null, ValidationRequest("1001", 1, "NOT-A-VALIDATOR"), false)
        val usedUp = repository.validateTicket(userId, null, ValidationRequest("1002", 2, "VALIDATOR-TRAM-3"), false)

        assertEquals(ValidationError.KO_TAG_NON_VALIDE, ((wrongTag as Result.Error).exception as ValidationException).error)
        assertEquals(ValidationError.KO_OFFER_DEACTIVATED, ((usedUp as Result.Error).exception as ValidationException).error)
    }

    @Test
    fun job40OfflineValidationIsKeptThenSentOnceOnline() = runBlocking {
        val userId = signIn()
        repository.retrieveContracts(true).data()
        val request = ValidationRequest("1001", 1, "VALIDATOR-BUS-12")
        setOnline(false)

        val forbidden = repository.validateTicket(userId, null, request, enableOfflineValidation = false)
        assertEquals(ValidationError.OFFLINE_VALIDATION_FORBIDDEN, ((forbidden as Result.Error).exception as ValidationException).error)
        assertFalse(repository.validateTicket(userId, null, request, enableOfflineValidation = true).data())
        assertTrue(repository.hasOfflineValidations(userId).data())

        setOnline(true)
        val wallet = get<GetWalletContractsUseCase>()(refresh = true).data()
        assertFalse(repository.hasOfflineValidations(userId).data())
        assertEquals(9, wallet.first { it.id == "1001" }.remainingTickets)
    }

    @Test
    fun job41BasketIsPricedAndItsPaymentStaysUnpaidUntilPaid() = runBlocking {
        signIn()
        val basket = PurchaseRequest(listOf(PurchaseItemRequest("SINGLE", "CITY", 2)))

        assertEquals(340, repository.requestBasketPrice(basket).data().amount)
        val form = repository.requestPayment(basket).data()
        assertEquals(PaymentState.PENDING, form.paymentState)
        assertEquals(PaymentResponseType.URL, form.mode)
        server.setPaid("basket:SINGLE*2")
        assertEquals(PaymentState.PAID, repository.requestPayment(basket).data().paymentState)
        server.setPaid("basket:SINGLE*2", false)

        val refused = repository.requestBasketPrice(PurchaseRequest(listOf(PurchaseItemRequest("NOPE", "CITY", 1))))
        assertEquals(listOf("Unknown product NOPE"), ((refused as Result.Error).exception as InvalidProductException).messages)
    }

    @Test
    fun job42ProfilesAreOffInThisBuild() = runBlocking {
        signIn()

        assertTrue((get<GetTicketingProfileListUseCase>()() as Result.Error).exception is NotImplementedError)
        assertTrue((repository.selectNewProfile(TicketingProfile(11, "SUPPORT-1", "Alice", "Martin", null)) as Result.Error).exception is NotImplementedError)
        assertNull(get<GetCurrentTicketingProfileNameUseCase>()().first())
    }

    /** Lets the main looper and the stand-in's thread work until [done]. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("not reached")
    }
}
