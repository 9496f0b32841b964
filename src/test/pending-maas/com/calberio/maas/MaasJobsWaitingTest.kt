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
 * WAITING (src/test/pending-maas), run through ProgramDriver like MaasJobsTest: job 50, the car's detail
 * (CommercialBrandItemDetailFragment) opens from the cars found (job 51 books its quote from it) but "Zoe" is not
 * among its shown texts; job 52, the bookings tabs load their pages (active, past: 200 from the stand-in) but no
 * row reads "Car Share". Not looked into yet. These go back to MaasJobsTest once they pass.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ISApp::class)
class MaasJobsWaitingTest {

    private val app = MaasApp()
    private val book get() = app.context.getString(com.calberio.instantbase.actions.R.string.action_book)

    @After
    fun stop() = stopKoin()

    @Test
    fun job50APickedCarIsBookedFromItsDetail() {
        app.start().searchCars().tap("Zoe")
        assertTrue(app.until { app.screen is CommercialBrandItemDetailFragment && "Zoe" in app.texts() })
        app.tap(book, 0)
        assertTrue(app.until { app.screen is OrderWaitingFragment })
        assertTrue(app.server.log.any { it.first == "POST /maas/api/v1/networks/1/bookings" })
    }

    @Test
    fun job52TheBookingsOfTheMenuListTheUsersBookingsAndOpenTheirDetail() {
        app.start().openMenuEntry("Bookings")
        assertTrue(app.until { app.screen is BookingsFragment && "Car Share" in app.texts() })
        app.tap("Car Share")
        assertTrue(app.until { app.screen is CommercialBrandItemDetailFragment && "Place de la Gare" in app.texts() })
    }
}
