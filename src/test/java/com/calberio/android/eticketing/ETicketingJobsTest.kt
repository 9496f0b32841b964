package com.calberio.android.eticketing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Jobs 39-42 (e-ticket wallet, validation and its proof, purchase, profiles) as a signed-in user
 * reaches them from the main activity, against the stand-in backend (data/ticketing); then the
 * validation rules of the ticket repository that these screens rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class ETicketingJobsTest {

    private val app: Context = ApplicationProvider.getApplicationContext()
    private val server = StandInServer.start()
    private lateinit var main: MainCalbeRio

    @Before
    fun start() {
        TicketingStandIn.reset()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", server.url).commit()
        setOnline(true)
        // Animations off, as on a test device: an endless one (a progress wheel) would never let the looper idle.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun stop() {
        FirebaseRemoteConfig.getInstance().setValuesForTest(emptyMap())
        stopKoin()
    }

    private fun setOnline(online: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private val repository: TicketRepository get() = get()

    /** What signing in leaves on the device: the user's token (a password grant) and the account. */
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

    /** The program as started again after its first launch (the onboarding done): home and the bottom bar. */
    private fun launch() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainCalbeRio::class.java, intent).setup()
        settle()
        main = Robolectric.buildActivity(MainCalbeRio::class.java, intent).setup().get()
        settle()
    }

    /** Signed in, the Tickets tab with the traveller Alice chosen. */
    private fun wallet() {
        signIn()
        launch()
        tap("Tickets")
        tap("Choose a traveller")
        tap("Alice Martin")
        waitFor { "Single trip" in texts() }
    }

    @Test
    fun job39TheTicketsTabListsTheSignedInTravellersContracts() {
        wallet()

        val shown = texts()
        assertTrue(shown.toString(), "Alice Martin" in shown && "Day pass" in shown)
        assertEquals(2, runBlocking { repository.local.findAllContracts(42, 11L) }.size)
    }

    @Test
    fun job39TheTicketsTabAsksAnOutdatedAppToUpdate() {
        FirebaseRemoteConfig.getInstance().setValuesForTest(
            mapOf("TICKETING_MIN_ANDROID_APP_VERSION_ENABLED" to "true", "TICKETING_MIN_ANDROID_APP_VERSION" to "999999")
        )
        launch()
        tap("Tickets")

        val tab = main.navController.currentFragment as ETicketingFragment
        waitFor { tab.childFragmentManager.findFragmentByTag("TICKETING_DIALOG_TAG") != null }
    }

    @Test
    fun job40AValidatedTicketIsInUseAndItsProofShowsARefreshedCode() {
        wallet()
        tap("Validate")
        tap("Select")
        tap("Validate")

        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(Recognizer.QR_CODE_ACTIVITY, scan.intent.component?.className)
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Recognizer.ACTIVITY_RESULT_OBJECT, "VALIDATOR-BUS-12"))
        waitFor { main.navController.currentFragment is ETicketingFragment && texts().any { it.startsWith("End of validity") } }
        tap("Single trip")

        waitFor { main.navController.currentFragment is ValidationProofFragment && texts().any { it.startsWith("PROOF-1001-R") } }
    }

    @Test
    fun job41ABasketIsPricedThenItsPaymentStaysUnpaidUntilPaid() {
        wallet()
        tap("Buy")
        tap("Go to the basket")
        waitFor { "This basket cannot be bought: choose at least one ticket." in texts() }
        tap("Add one")
        tap("Add one")
        tap("Go to the basket")
        waitFor { "**** **** **** 0001" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Single trip", "2 x €1.70", "€3.40")))

        tap("I accept the terms of sale")
        tap("Pay")
        waitFor { main.navController.currentFragment?.javaClass?.simpleName == "BaseContentWebViewFragment" }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { "Payment not made" in texts() }

        tap("Back to the basket")
        server.setPaid("basket:SINGLE*2")
        tap("Pay")
        waitFor { "Payment accepted" in texts() }
        server.setPaid("basket:SINGLE*2", false)
    }

    @Test
    fun job42TheMenuOpensTheTravellersAndOneIsChosen() {
        signIn()
        launch()
        tap("Menu")
        tap("Travellers")
        waitFor { "Leo Martin" in texts() }
        tap("Leo Martin")

        waitFor { runBlocking { repository.currentProfileNameAsFlow.first() } == "Leo Martin" }
    }

    private fun chooseAlice() = runBlocking {
        signIn()
        repository.selectNewProfile(TicketingProfile(11, "SUPPORT-1", "Alice", "Martin", null))
    }

    @Test
    fun validationErrorsOfTheBackendBecomeValidationErrors() = runBlocking {
        chooseAlice()
        repository.retrieveContracts(true)

        val wrongTag = repository.validateTicket(42, 11, ValidationRequest("1001", 1, "NOT-A-VALIDATOR"), false)
        val usedUp = repository.validateTicket(42, 11, ValidationRequest("1002", 2, "VALIDATOR-TRAM-3"), false)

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
        assertEquals(ValidationError.OFFLINE_VALIDATION_FORBIDDEN, ((forbidden as Result.Error).exception as ValidationException).error)
        assertFalse((repository.validateTicket(42, 11, request, enableOfflineValidation = true) as Result.Success).data)
        assertTrue((repository.hasOfflineValidations(42) as Result.Success).data)

        setOnline(true)
        val wallet = (get<GetWalletContractsUseCase>()(refresh = true) as Result.Success).data
        assertFalse((repository.hasOfflineValidations(42) as Result.Success).data)
        assertEquals(9, wallet.first { it.id == "1001" }.remainingTickets)
    }

    /** The texts shown: visible TextViews and the texts of Compose nodes. */
    private fun texts(view: View = main.window.decorView): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is ViewRootForTest -> compose(view.laidOut().semanticsOwner.unmergedRootSemanticsNode).mapNotNull { it.first }
            view is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty())
    }

    /** Measured and laid out as a Compose test does before reading it (nothing is drawn here). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun ViewRootForTest.laidOut(): ViewRootForTest = apply { measureAndLayoutForTest() }

    private fun compose(node: SemanticsNode): List<Pair<String?, SemanticsNode>> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).map { it to node } +
            node.children.flatMap { compose(it) }

    /** Taps the first shown view or Compose node whose text (or content description) is [text]. */
    private fun tap(text: String) {
        waitFor { tapIn(main.window.decorView, text) }
        settle()
    }

    private fun tapIn(view: View, text: String): Boolean {
        if (!view.isShown) return false
        if (view is ViewRootForTest) {
            var node: SemanticsNode? = compose(view.laidOut().semanticsOwner.unmergedRootSemanticsNode).firstOrNull { it.first == text }?.second
            while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
            node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: return false
            return true
        }
        if (view is TextView && view.text.toString() == text || view.contentDescription?.toString() == text) {
            var clickable: View? = view
            while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
            return clickable?.performClick() == true
        }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { tapIn(g.getChildAt(it), text) } } == true
    }

    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Lets the main looper and the stand-in's thread work until [done]. */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached; shown: ${main.navController.currentFragment?.javaClass?.simpleName} ${texts()}")
    }
}
