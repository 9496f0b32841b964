/*
 * Exercises the proximity use cases that turn a station's docks into detail-sheet items, resolving
 * them from a full Koin graph that talks to the server started by StandInServer. start() creates
 * both the server and Koin before each test and stop() tears both down, so each test gets new Koin
 * instances. The bike station tests let the use case fetch the station by id, which also caches
 * it. The kick scooter and charging station tests instead write a hand-built station into
 * ProximityRepository's cache and then call the use case, which finds it there.
 */
package com.`is`.android.domain.usecases

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.R
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.core.koin.coreModule
import com.calberio.core.koin.networkModules
import com.calberio.core.utilities.result.Result
import com.calberio.features.HomeAroundMe
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Place.ChargingStation.Evse
import com.calberio.model.core.data.serveractionsviews.bikestationdetail.BikeStationItem
import com.calberio.model.proximity.Proximity
import com.calberio.repository.core.koin.coreModules
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.repository.proximity.koin.proximityModule
import com.calberio.repository.searchplace.koin.placeModule
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.appModule
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The dock lists and dock details of a station's detail sheet. */
@RunWith(RobolectricTestRunner::class)
class ProximityDockUseCasesTest {

    /**
     * Created in start() before Koin and stopped in stop() after it.
     */
    private lateinit var server: StandInServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        server = StandInServer.start()
        // The HomeAroundMe modules are loaded by reflection from the class name in
        // HomeAroundMe.KOIN_MODULES. That class needs a no-argument constructor and must implement
        // KoinModuleInterface, or every test fails in setup.
        val homeAroundMe = Class.forName(HomeAroundMe.KOIN_MODULES).getDeclaredConstructor().newInstance() as KoinModuleInterface
        // startKoin sets a global instance; stop() must call stopKoin or the next test's startKoin
        // fails because Koin is already started.
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            // The fixed modules, coreModules, networkModules and the reflected feature modules are
            // joined into one list; a definition missing from it only shows when koin.get resolves
            // a use case.
            modules(listOf(coreModule, sdkTagManagerModule, appModule, favoriteModule, legacyFavoritesModule, placeModule, proximityModule) +
                coreModules + networkModules + homeAroundMe.koinModules())
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun aBikeStationFetchedByIdListsItsBikesAndIsCachedForTheDetail() {
        // The use case is invoked as a function and suspends, so runBlocking waits for the station
        // to come back from the server.
        val bikes = runBlocking { koin.get<GetProximityBikeStationBikesUseCase>()("BSS_1") }

        // The free dock has no bike name, so it is left out.
        assertEquals(
            listOf(
                BikeStationItem.Available("BSS_1_D1", "BSS_1", "1", "Vélo 41", 80),
                BikeStationItem.Unavailable("BSS_1_D2", "BSS_1", "2", "Vélo 42", R.string.unavailable)
            ),
            bikes
        )
        // Fetching the bikes also stored the station in the repository cache, which the detail
        // call below reads.
        assertNotNull(koin.get<ProximityRepository>().getProximityPlaceItemFromCache("BSS_1"))

        // Dock BSS_1_D1 of station BSS_1 resolves to bike BIKE_41 with operator OP1.
        val detail = runBlocking { koin.get<GetProximityBikeStationBikeDetailUseCase>()("BSS_1", "BSS_1_D1") }
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("BIKE_41", detail.id)
        assertEquals("Vélo 41", detail.name)
        assertEquals("OP1", detail.brand.id)
        // The info lines come in a fixed order: the charge as a percentage (80 gives "80%"), then
        // the available text, then the locked text.
        assertEquals(
            listOf("80%", context.getString(R.string.transport_vehiclestation_bike_available), context.getString(R.string.transport_vehiclestation_bike_locked)),
            detail.infoList.map { it.text.getString(context).toString() }
        )
    }

    @Test
    fun aBikeDetailOfAStationNotCachedFetchesTheStationById() {
        // Koin was restarted for this test, so nothing is cached yet and the detail use case must
        // fetch station BSS_1 itself to find the dock.
        val detail = runBlocking { koin.get<GetProximityBikeStationBikeDetailUseCase>()("BSS_1", "BSS_1_D1") }
        assertEquals("BIKE_41", detail.id)
    }

    @Test
    fun aSecuredKickScooterIsShownLocked() {
        // Besides the ids and names, the dock is built with the VEHICLE_AVAILABLE status and a
        // true flag; with these, the last info line is the locked text.
        val dock = Place.KickScooterStation.Dock("KSS_1_D1", "1", "KS_7", "Trott 7", 60, Place.KickScooterStation.Dock.Status.VEHICLE_AVAILABLE, true, emptyList())
        val station = Place.KickScooterStation(id = "KSS_1", name = "Trottinettes", latLng = LatLng(45.19, 5.72), brandId = "OP1", docks = listOf(dock))
        // Writing the station into the repository cache lets the use case find KSS_1 by id without
        // a fetch.
        koin.get<ProximityRepository>().writeProximityPlaceItemIntoCache(Proximity.ProximityPlace(0, station))

        val detail = runBlocking { koin.get<GetProximityKickScooterStationKickScooterDetailUseCase>()("KSS_1", "KSS_1_D1") }
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(context.getString(R.string.transport_vehiclestation_bike_locked), detail.infoList.last().text.getString(context).toString())
    }

    @Test
    fun chargingDocksAreNumberedFromTheCachedStationOnly() {
        val docks = koin.get<GetProximityChargingStationDocksUseCase>()
        // Before any station is cached, the result is a success holding an empty list, not an
        // error.
        assertEquals(Result.Success(emptyList<Any>()), docks("CS_1"))

        // E_A lists RFID_READER twice, and E_B carries a single COMBO connector of 50.0.
        val station = Place.ChargingStation(
            id = "CS_1", name = "Borne", latLng = LatLng(45.19, 5.72),
            evses = listOf(
                Evse("E_A", Evse.Status.CHARGING, capabilities = listOf(Evse.Capabilities.RFID_READER, Evse.Capabilities.RFID_READER)),
                Evse(
                    "E_B", Evse.Status.AVAILABLE,
                    connectors = listOf(Evse.Connector(Evse.Connector.Standard.COMBO, 50.0, Evse.Connector.PowerType.AC_3_PHASE))
                )
            )
        )
        koin.get<ProximityRepository>().writeProximityPlaceItemIntoCache(Proximity.ProximityPlace(0, station))

        // Docks are numbered from 1 in the order of evses, not from their ids.
        val items = (docks("CS_1") as Result.Success).data
        assertEquals(listOf("1", "2"), items.map { it.number })
        // CHARGING maps to grey_700 and AVAILABLE to real_time_green.
        assertEquals(listOf(com.calberio.design.R.color.grey_700, com.calberio.design.R.color.real_time_green), items.map { it.statusColorRes })
        // The duplicated RFID_READER comes out as a set holding its string once.
        assertEquals(setOf(R.string.transport_chargingstation_dock_capabilities_value_rfid_reader), items[0].capabilities)
        // E_B's one connector becomes one socket that keeps the 50.0 kW power and the COMBO
        // standard's string.
        assertEquals(50.0, items[1].sockets.single().kwPower)
        assertEquals(R.string.transport_chargingstation_dock_connector_standard_value_combo, items[1].sockets.single().standardRes)
    }
}
