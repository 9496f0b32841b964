/*
 * Drives the whole program under Robolectric, with the ticketing screens served by a local HTTP
 * server. Before each test, reset clears that server's ticketing data, stores its URL in the
 * preferences and turns the network on. Tests then sign in through the server's token endpoint and
 * tap through the Tickets tab. Screen checks read the texts the driver shows; state checks read
 * the repositories held by Koin and the validations the server recorded. The last two tests call
 * the ticket repository directly, without the UI, to cover backend errors and offline validation.
 */
package com.calberio.android.eticketing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.android.eticketing.data.TicketingProfile
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.repositories.ValidationError
import com.calberio.android.eticketing.repositories.ValidationException
import com.calberio.android.eticketing.repositories.validateTicket
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.android.eticketing.ui.ETicketingFragment
import com.calberio.android.eticketing.domain.contracts.GetWalletContractsUseCase
import com.calberio.android.mticket.qrcode.ui.ValidationProofFragment
import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.core.utilities.result.Result
import com.calberio.features.Recognizer
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.authentication.data.UserLocalDataSource
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.stubs.backend.StandInServer
import com.calberio.stubs.backend.TicketingStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.views.MainCalbeRio
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The e-ticket wallet, validation and its proof, purchase and profiles as a user signed in
 * from the Tickets tab reaches them ([ProgramDriver]), against the stand-in backend
 * (data/ticketing); then the validation rules of the ticket repository that these screens rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class ETicketingJobsTest {

    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test, so each test starts its own server, whose URL
     * reset then writes into the preferences.
     */
    private val server = StandInServer.start()

    @Before
    fun reset() {
        // Clears the ticketing data an earlier test left behind, before anything reads it.
        TicketingStandIn.reset()
        // commit() writes synchronously, so the URL is stored before the program starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", server.url).commit()
        setOnline(true)
    }

    @After
    fun stop() {
        // Empties the remote-config values set for tests, so an override such as the minimum app
        // version does not carry into the next test.
        FirebaseRemoteConfig.getInstance().setValuesForTest(emptyMap())
        // Ends the global Koin context that get() resolves from, so no test works with another
        // test's definitions.
        stopKoin()
    }

    /**
     * Offline is the active network with capabilities that lack NET_CAPABILITY_INTERNET; the
     * network itself stays in place.
     */
    private fun setOnline(online: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * A getter, so the repository is looked up again in the current Koin context on every access.
     */
    private val repository: TicketRepository get() = get()

    /** What signing in leaves on the device: the user's token (a password grant) and the account. */
    private fun signIn(): Int = runBlocking {
        // Posts a password grant as a JSON body to the server's token endpoint.
        val request = Request.Builder()
            .url(server.url + "auth/networks/1/token")
            .post("""{"grant_type":"password","username":"alice@example.org","password":"alice-password"}""".toRequestBody("application/json".toMediaType()))
            .build()
        // The response body must be a JSON object; use closes the response once it has been read.
        val json = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // Stores the access, token-type and refresh values from that response as the user's token.
        get<TokenRepository>().saveUserToken(UserToken(json["access_token"].asString, json["token_type"].asString, json["refresh_token"].asString))
        // The account's id "42" matches the Int returned below, which the tests pass as the user
        // id.
        get<UserLocalDataSource>().save(UserResponse(id = "42", lastname = "Martin", firstname = "Alice", email = "alice@example.org"))
        42
    }

    /** The program started, past the onboarding, with animations off (an endless one would never let it settle). */
    private fun start(): ProgramDriver {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        return ProgramDriver.start().tap("Skip")
    }

    /** Checks that a shown text contains [text] (the driver's settle waits for the screen's loads). */
    private fun ProgramDriver.showing(text: String): ProgramDriver = apply { assertTrue(texts().toString(), texts().any { text in it }) }

    /** Signed in as Alice, the Tickets tab with her traveller chosen: the wallet. */
    private fun wallet(): ProgramDriver {
        signIn()
        // Each showing waits and asserts before the next tap, so a failure stops at the step whose
        // text never appeared and lists what was shown.
        return start().tap("Tickets").showing("Choose a traveller").tap("Choose a traveller")
            .showing("Alice Martin").tap("Alice Martin").showing("Validate")
    }

    /**
     * The fragment shown by the main activity's NavController; the cast throws if another activity
     * is in front.
     */
    private val ProgramDriver.shown: Fragment? get() = (activity as MainCalbeRio).navController.currentFragment

    @Test
    fun theTicketsTabListsTheSignedInTravellersContracts() {
        val driver = wallet()

        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Alice Martin", "Single trip", "Day pass", "Validate", "Buy")))
        // Two contracts are stored locally under user 42 and 11, the number chooseAlice gives its
        // TicketingProfile.
        assertEquals(2, runBlocking { repository.local.findAllContracts(42, 11L) }.size)
    }

    @Test
    fun theTicketsTabAsksAnOutdatedAppToUpdate() {
        FirebaseRemoteConfig.getInstance().setValuesForTest(
            mapOf("TICKETING_MIN_ANDROID_APP_VERSION_ENABLED" to "true", "TICKETING_MIN_ANDROID_APP_VERSION" to "999999")
        )
        // No sign-in is needed: tapping Tickets alone already shows the update screen.
        val driver = start().tap("Tickets").showing("Update needed")

        assertTrue(driver.texts().toString(), "Update needed" in driver.texts())
    }

    @Test
    fun aTicketValidatedWithAnOptionShowsItsProofAndIsInTodaysHistory() {
        // Validate and then Select lead to the chosen ticket's details, checked below.
        val driver = wallet().tap("Validate").showing("Select").tap("Select")
        // The selected ticket shows its description, its support id and its validation options.
        val details = listOf("One trip, transfers included for 1 hour", "Support SUPPORT-1", "Validation options", "Standard trip", "Trip with a bike")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(details))
        // The bike option picked here is what the server's recorded validation is checked for at
        // the end.
        driver.tap("Trip with a bike").tap("Validate")

        // No camera here: the user types the validator's code in the scanner.
        assertEquals(Recognizer.QR_CODE_ACTIVITY, driver.activity.javaClass.name)
        // Once the code is typed and confirmed, the wallet returns with the ticket shown as valid
        // until a time.
        driver.tap("Type the code").type("VALIDATOR-BUS-12").tap("OK").showing("Valid until")
        assertTrue(driver.texts().toString(), driver.shown is ETicketingFragment && driver.texts().any { it.startsWith("Valid until") })

        // Tapping the validated ticket opens its proof with a refreshed code.
        driver.tap("Single trip").showing("CODE REFRESHED ON")
        assertTrue(driver.shown is ValidationProofFragment)
        // The refreshed code is drawn as a QR code, described by the code it holds.
        val descriptions = driver.roots().flatMap { ProgramDriver.composeNodes(it) }.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The QR image has no text, so descriptions come from the Compose semantics of every
        // window root; only the start of the code is checked.
        assertTrue(descriptions.toString(), descriptions.any { it.startsWith("PROOF-1001-R") })

        // The validation went with the option chosen; the history shows it under today's header.
        assertEquals("WITH_BIKE", TicketingStandIn.validations("42").single()["validationOptionCode"].asString)
        val history = driver.back().tap("History").showing("Today - ").texts()
        // The entry is the text right after the header: with the header at index 4, index 5 must
        // read "1 × Single trip".
        assertEquals(history.toString(), "1 × Single trip", history[history.indexOfFirst { it.startsWith("Today - ") } + 1])
    }

    @Test
    fun aBasketIsPricedThenItsPaymentStaysUnpaidUntilPaid() {
        val driver = wallet().tap("Buy").showing("Day pass").tap("Go to the basket")
        // With no ticket chosen, going to the basket shows that it cannot be bought.
        assertTrue(driver.texts().toString(), "This basket cannot be bought: choose at least one ticket." in driver.texts())

        // Two taps on Add one give a quantity of 2 at €1.70, a total of €3.40, paid with the saved
        // card ending 0001.
        driver.tap("Add one").tap("Add one").tap("Go to the basket").showing("€3.40")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Single trip", "2 x €1.70", "€3.40", "**** **** **** 0001")))

        // Pay is refused until the terms of sale are accepted.
        assertEquals("ResumeBuyTicketsFragment", driver.tap("Pay").shown?.javaClass?.simpleName)
        driver.tap("I accept the terms of sale").tap("Pay")
        // With the terms accepted, Pay opens the payment web page.
        assertEquals("BaseContentWebViewFragment", driver.shown?.javaClass?.simpleName)
        // The server has not marked the basket paid, so going back shows the payment as not made.
        assertTrue(driver.back().showing("Payment not made").texts().toString(), "Payment not made" in driver.texts())

        // Marks the basket of two singles as paid on the server, so the next Pay is accepted; the
        // flag is cleared after the check.
        server.setPaid("basket:SINGLE*2")
        assertTrue(driver.tap("Back to the basket").tap("Pay").showing("Payment accepted").texts().toString(), "Payment accepted" in driver.texts())
        server.setPaid("basket:SINGLE*2", false)
    }

    @Test
    fun theMenuOpensTheTravellersAndOneIsChosen() {
        val driver = wallet().tap("Menu").tap("Travellers").showing("Leo Martin")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Alice Martin", "Leo Martin")))

        driver.tap("Leo Martin")
        // Choosing a traveller updates the current profile name through a flow, so the check goes
        // through the driver's until instead of a single read.
        assertTrue(driver.until { runBlocking { repository.currentProfileNameAsFlow.first() } == "Leo Martin" })
    }

    /**
     * Sets up the signed-in state without the UI: signs in, then selects profile 11 through the
     * repository.
     */
    private fun chooseAlice() = runBlocking {
        signIn()
        repository.selectNewProfile(TicketingProfile(11, "SUPPORT-1", "Alice", "Martin", null))
    }

    @Test
    fun validationErrorsOfTheBackendBecomeValidationErrors() = runBlocking {
        chooseAlice()
        // Loads the contracts from the server, so the validations below find them.
        repository.retrieveContracts(true)

        val wrongTag = repository.validateTicket(42, 11, ValidationRequest("1001", 1, "NOT-A-VALIDATOR"), false)
        val usedUp = repository.validateTicket(42, 11, ValidationRequest("1002", 2, "VALIDATOR-TRAM-3"), false)

        // Each refusal comes back as Result.Error wrapping a ValidationException whose error names
        // the cause: the unknown validator tag, then contract 1002's deactivated offer.
        assertEquals(ValidationError.KO_TAG_NON_VALIDE, ((wrongTag as Result.Error).exception as ValidationException).error)
        assertEquals(ValidationError.KO_OFFER_DEACTIVATED, ((usedUp as Result.Error).exception as ValidationException).error)
    }

    @Test
    fun anOfflineValidationIsKeptThenSentOnceOnline() = runBlocking {
        chooseAlice()
        repository.retrieveContracts(true)
        val request = ValidationRequest("1001", 1, "VALIDATOR-BUS-12")
        setOnline(false)

        val forbidden = repository.validateTicket(42, 11, request, enableOfflineValidation = false)
        // Offline, with offline validation disabled, the call fails with
        // OFFLINE_VALIDATION_FORBIDDEN.
        assertEquals(ValidationError.OFFLINE_VALIDATION_FORBIDDEN, ((forbidden as Result.Error).exception as ValidationException).error)
        // With offline validation allowed, the call succeeds with false, and the validation is
        // kept on the device.
        assertFalse((repository.validateTicket(42, 11, request, enableOfflineValidation = true) as Result.Success).data)
        assertTrue((repository.hasOfflineValidations(42) as Result.Success).data)

        setOnline(true)
        // Refreshing the wallet once back online sends the kept validation: none remain kept, and
        // contract 1001 then has 9 tickets left.
        val wallet = (get<GetWalletContractsUseCase>()(refresh = true) as Result.Success).data
        assertFalse((repository.hasOfflineValidations(42) as Result.Success).data)
        assertEquals(9, wallet.first { it.id == "1001" }.remainingTickets)
    }
}
