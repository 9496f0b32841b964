/*
 * Exercises the car-sharing use cases without any screen. A fresh global Koin context holds the
 * repository modules, an OkHttp client that sends a token issued by StandInServer, and the three
 * use-case factories. Stations are fetched around a point and one is selected. Vehicle info is
 * then looked up by id within that selection, so the select call must come before the info call.
 */
package com.calberio.maas.domain.carsharing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.maas.koin.GetCarSharingStationVehicleInfoUseCaseDefinition
import com.calberio.maas.koin.GetCarSharingStationsUseCaseDefinition
import com.calberio.maas.koin.SelectCarSharingStationUseCaseDefinition
import com.calberio.maas.signedInClient
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.core.koin.coreModule
import com.calberio.repository.core.koin.coreModules
import com.calberio.repository.maas.koin.maasModule
import com.calberio.stubs.backend.StandInServer
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The car-sharing station map: stations around a point with their vehicles, then a picked vehicle's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarSharingStationsTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startModules() {
        // The token is issued before Koin starts, so the client definition can capture it.
        val token = server.issueAccessToken()
        // Clears any context left by an earlier start, because startKoin refuses to run while a
        // global context is active.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + maasModule + module {
                single { signedInClient(token) }
                factory(definition = GetCarSharingStationsUseCaseDefinition)
                factory(definition = SelectCarSharingStationUseCaseDefinition)
                factory(definition = GetCarSharingStationVehicleInfoUseCaseDefinition)
            })
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun stationsOfKnownOperatorsComeWithTheirVehiclesAndAPickedVehicleOpensItsDetail() = runBlocking {
        val koin = GlobalContext.get()
        // The use case returns a Result, and the cast to Success makes an error fail the test with
        // a ClassCastException.
        val stations = (koin.get<GetCarSharingStationsUseCase>()(LatLng(48.8443, 2.3744), Date(), Date()) as Result.Success).data

        // The station of an operator the network does not know is left out.
        assertEquals(listOf("ST_GARE"), stations.map { it.id })
        assertEquals("Car Share", stations[0].operator.name)
        assertEquals(listOf("CAR_1", "CAR_2"), stations[0].vehicles.map { it.id })

        // The info lookup works within this selection, so its return value is not needed here.
        koin.get<SelectCarSharingStationUseCase>()(stations[0])
        val info = (koin.get<GetCarSharingStationVehicleInfoUseCase>()(app, "CAR_1") as Result.Success).data
        assertEquals("Renault Zoe", info.name)
        // The description is text resolved against the context rather than a plain string.
        assertEquals("Place de la Gare", info.description?.getString(app))
        assertTrue(info.primaryAction is Action.Maas.BookThisCar)
    }

    @Test
    fun aVehicleThatIsNotAtTheSelectedStationIsAnError() = runBlocking {
        val koin = GlobalContext.get()
        val stations = (koin.get<GetCarSharingStationsUseCase>()(LatLng(48.8443, 2.3744), Date(), Date()) as Result.Success).data
        koin.get<SelectCarSharingStationUseCase>()(stations[0])

        // CAR_9 is not among the selected station's vehicles, so the lookup gives Result.Error
        // rather than throwing.
        assertTrue(koin.get<GetCarSharingStationVehicleInfoUseCase>()(app, "CAR_9") is Result.Error)
    }
}
