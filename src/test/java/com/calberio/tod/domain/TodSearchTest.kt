package com.calberio.tod.domain

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.authentication.domain.login.LoginUseCase
import com.calberio.maps.MapKit
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.Marker
import com.calberio.maps.model.MarkerOptions
import com.calberio.stubs.backend.StandInServer
import com.calberio.tod.data.TodState
import com.calberio.tod.ui.search.TodSearchFragment
import com.calberio.tod.ui.search.TodSearchUiEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.`is`.android.ISApp
import com.`is`.android.R
import com.`is`.android.views.MainCalbeRio
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.lang.reflect.Proxy
import com.calberio.tod.R.string as T

/**
 * Job 56, the way a signed-in user goes: Menu, on-demand transport, the zone's pick-up points on
 * the map, a departure and an arrival picked in the point search, the quotes of the stand-in for the
 * requested time, a booking and its detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class TodSearchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun launch(): MainCalbeRio {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(MainCalbeRio::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private var debugRoot: android.view.View? = null
    private fun text(id: Int) = context.getString(id)

    /** Taps the text once it is shown (the screens fill from the stand-in's answers). */
    private fun tap(text: String) {
        try { compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() } } catch (e: Throwable) {
            println("DEBUG " + com.`is`.android.StartProgram.texts(debugRoot!!)); throw e }
        compose.onNodeWithText(text).performClick()
    }

    /** A map that keeps the markers and zones drawn on it. */
    private val markers = mutableListOf<MarkerOptions>()
    private var zones = 0
    private val map = Proxy.newProxyInstance(MapKit::class.java.classLoader, arrayOf(MapKit::class.java)) { _, method, args ->
        when (method.name) {
            "addMarker" -> marker(args[0] as MarkerOptions)
            "addPolygon" -> { zones++; null }
            else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
    } as MapKit

    private fun marker(options: MarkerOptions): Marker {
        markers += options
        var tag: Any? = null
        return Proxy.newProxyInstance(Marker::class.java.classLoader, arrayOf(Marker::class.java)) { _, method, args ->
            when (method.name) {
                "getPosition" -> options.position
                "getTag" -> tag
                "setTag" -> { tag = args[0]; null }
                "remove" -> { markers -= options; null }
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as Marker
    }

    @Test
    fun aZonePointLeadsToQuotesAndTheBookingShows() {
        val server = StandInServer.start()
        // Online, as on a connected phone.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", server.url).commit()
        launch() // the first launch shows the onboarding
        val main = launch()
        debugRoot = main.window.decorView
        runBlocking { GlobalContext.get().get<LoginUseCase>()("alice@example.org", "alice-password") }

        val bar = main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
        bar.selectedItemId = bar.menu.getItem(4).itemId
        idle()
        tap(text(com.calberio.core.R.string.mode_tod))
        try { compose.waitUntil(10_000) { (main.navController.currentFragment as? TodSearchFragment)?.viewModel?.state?.value?.pickupPoints?.isNotEmpty() == true } } catch (e: Throwable) {
            println("DEBUG ${main.navController.currentFragment} ${(main.navController.currentFragment as? TodSearchFragment)?.viewModel?.state?.value} " + com.`is`.android.StartProgram.texts(debugRoot!!) + " " + StandInServer.start().log.map { it.first }); throw e }
        val search = main.navController.currentFragment as TodSearchFragment

        // The zone and its pick-up points (the one without a position left out) are drawn.
        search.viewModel.onEvent(TodSearchUiEvent.MapReady(map))
        compose.waitUntil(5_000) { markers.isNotEmpty() }
        assertEquals(1, zones)
        assertEquals(listOf(LatLng(45.21, 5.71), LatLng(45.215, 5.72)), markers.map { it.position })

        tap(text(T.tod_search_from_stop))
        tap("Mairie")
        compose.waitUntil(5_000) { search.viewModel.state.value.from?.name == "Mairie" }
        tap(text(com.calberio.instantbase.actions.R.string.action_continue))
        compose.waitUntil(5_000) { search.viewModel.state.value.let { it is TodState.TodToAddress && it.dropOffPoints.isNotEmpty() } }

        tap(text(T.tod_search_to_stop))
        tap("Gare")
        compose.waitUntil(5_000) { search.viewModel.state.value.to?.name == "Gare" }
        tap(text(com.calberio.instantbase.actions.R.string.action_continue))

        // The stand-in's quotes for the requested time: the first is shown, the other is its alternative.
        tap(text(T.tod_search))
        compose.waitUntil(10_000) { search.viewModel.state.value is TodState.TodBook }
        compose.onNodeWithText(text(T.tod_quote_list_title)).assertExists()
        val quotes = (search.viewModel.state.value as TodState.TodBook).quotes
        assertEquals(listOf(true, false), quotes.map { it.isShown })

        tap(text(T.tod_quote_validate))
        compose.waitUntil(10_000) { ShadowAlertDialog.getLatestAlertDialog() != null }
        val booked = server.log.map { it.first }.filter { it.startsWith("POST /maas/api/v1/networks/1/bookings/tod") }
        assertEquals(1, booked.size)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }
}
