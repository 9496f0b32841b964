package com.calberio.maas.booking.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.coreModule
import com.calberio.maas.R
import com.calberio.maas.booking.data.model.getStatusName
import com.calberio.maas.booking.koin.bookingModule
import com.calberio.maas.signedInClient
import com.calberio.model.maas.data.booking.Booking
import com.calberio.repository.core.koin.coreModules
import com.calberio.repository.maas.koin.maasModule
import com.calberio.stubs.backend.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** A booking's detail page (jobs 52, 54): its status and the rows of what the booking holds, in order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingDetailTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startModules() {
        val token = server.issueAccessToken()
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + maasModule + bookingModule + module {
                single { signedInClient(token) }
            })
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    private val getBooking: GetBookingUseCase get() = GlobalContext.get().get()

    @Test
    fun aBookingShowsItsStatusThenOnlyTheRowsItHas() = runBlocking {
        val detail = getBooking(app, "BOOKING-9", "CARSHARE")!!

        assertEquals(app.getString(Booking.Status.CONFIRMED.getStatusName()), detail.status)
        assertEquals("Car Share", detail.brand.name)
        // No end date, driver, vehicle, price or payment: only the rows the booking has.
        assertEquals(
            listOf(
                R.string.maas_booking_start_address_title,
                R.string.maas_booking_end_address_title,
                R.string.maas_booking_start_date_title,
                com.calberio.core.R.string.tod_journey_passengers
            ).map { app.getString(it) },
            detail.infoList.map { it.title.getString(app).toString() }
        )
        assertEquals("Place de la Gare", detail.infoList[0].text.getString(app).toString())
    }

    @Test
    fun aBookingTheBackendDoesNotKnowHasNoDetail() = runBlocking {
        assertNull(getBooking(app, "BOOKING-404", "CARSHARE"))
    }
}
