package com.calberio.maas

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calberio.maas.booking.ui.BookingsFragment
import com.calberio.maas.quote.ui.QuoteFragment
import com.calberio.maas.ui.form.FormFragment
import com.calberio.maas.ui.order.OrderWaitingFragment
import com.calberio.maas.ui.serveractionviews.mspdetails.MspDetailsFragment
import com.calberio.maas.ui.services.ServicesFragment
import com.`is`.android.ISApp
import com.`is`.android.views.serveractionviews.carvehicledetail.list.CarVehicleListFragment
import com.`is`.android.views.serveractionviews.commercialbranditemdetail.CommercialBrandItemDetailFragment
import com.`is`.android.views.serveractionviews.ridesharingaddetail.RidesharingAdDetailFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.`is`.android.R.id as Id

/**
 * WAITING (src/test/pending-maas): the operator page now shows its card, but MaasApp's settle never
 * measures the Compose views again, so the action cards of its LazyColumn are never composed (the
 * start command's ProgramDriver.settle does measure them); the bookings tabs show no row though
 * their pages load. These go back to MaasJobsTest once they pass. The MaaS jobs as a signed-in user reaches them from the main activity (menu, services, an
 * operator's page and its buttons, run by the action interop), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ISApp::class)
class MaasJobsWaitingTest {

    private val app = MaasApp()
    private val book get() = app.context.getString(com.calberio.instantbase.actions.R.string.action_book)
    private val required get() = app.context.getString(R.string.maas_error_form_field_required)

    @After
    fun stop() = stopKoin()

    @Test
    fun job49TheCarSearchFormAsksForItsPlaceThenListsTheCarsFound() {
        app.start().openOperator()
        app.tap(book)
        assertTrue(app.until { app.screen is FormFragment && "Where" in app.texts() && "Passengers: 1" in app.texts() })
        app.tap("Search")
        assertTrue(app.until { ShadowToast.getTextOfLatestToast() == required })

        app.tap("From")
        app.pick(MaasApp.GARE)
        assertTrue(app.until { "Gare" in app.texts() })
        app.tap("Search")
        assertTrue(app.until { app.screen is CarVehicleListFragment && "Zoe" in app.texts() && "Clio" in app.texts() })
    }

    @Test
    fun job50APickedCarIsBookedFromItsDetail() {
        app.start().searchCars()
        app.tap("Zoe")
        assertTrue(app.until { app.screen is CommercialBrandItemDetailFragment && "Zoe" in app.texts() })
        app.tap(book)
        assertTrue(app.until { app.screen is OrderWaitingFragment })
        assertTrue(app.server.log.any { it.first == "POST /maas/api/v1/networks/1/bookings" })
    }

    @Test
    fun job51TheQuoteOfACarShowsItsOperatorsTariffs() {
        app.start().searchCars()
        app.tap("Zoe")
        app.tap(book, nth = 1)
        assertTrue(app.until { app.screen is QuoteFragment && "Car Share" in app.texts() })
        assertTrue(app.until { app.server.log.any { it.first == "GET /maas/api/v1/networks/1/tariffs/CARSHARE/CAR-1" } })
        println(app.texts())
    }

    @Test
    fun job52TheBookingsOfTheMenuListTheUsersBookingsAndOpenTheirDetail() {
        app.start().openMenuEntry("Bookings", "com.calberio.maas.booking.ui.BookingsFragment")
        assertTrue(app.until { app.screen is BookingsFragment && "Car Share" in app.texts() })
        app.tap("Car Share")
        assertTrue(app.until { app.screen is CommercialBrandItemDetailFragment && "Place de la Gare" in app.texts() })
    }

    @Test
    fun job54TheRideSharingFormListsTheAdsFound() {
        app.start().openOperator()
        app.tap(book, nth = 1)
        assertTrue(app.until { app.screen is FormFragment && "When" in app.texts() })
        app.tap("Search")
        assertTrue(app.until { app.screen is RidesharingAdDetailFragment && app.texts().any { it.startsWith("Paul\nGare → Hôpital") } })
    }

}
