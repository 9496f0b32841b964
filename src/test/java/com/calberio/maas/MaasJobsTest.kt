/*
 * Walks a user through the mobility-service screens with MaasApp, which taps and types by visible
 * text and exposes the current screen, its texts and the backend's request log. Each test asserts
 * the fragment on screen with some of its texts, the method-and-path entries the backend logged,
 * or both. MaasStandIn.unsignedTerms is shared backend state that one test changes mid-flow to
 * make a booking be refused. Koin is stopped after each test, and the fixed screen qualifiers keep
 * the layouts that some tests index into the same.
 */
package com.calberio.maas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calberio.maas.booking.data.model.BookingItem
import com.calberio.maas.booking.ui.BookingActiveFragment
import com.calberio.maas.booking.ui.BookingsFragment
import com.calberio.maas.booking.ui.adapter.BookingsAdapter
import com.calberio.maas.booking.ui.termsofuse.SigningFragment
import com.calberio.maas.quote.ui.QuoteFragment
import com.calberio.maas.ui.form.FormFragment
import com.calberio.maas.ui.order.OrderWaitingFragment
import com.calberio.maas.ui.serveractionviews.mspdetails.MspDetailsFragment
import com.calberio.maas.ui.services.ServicesFragment
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.stubs.backend.MaasStandIn
import com.`is`.android.ISApp
import com.`is`.android.views.serveractionviews.carvehicledetail.list.CarVehicleListFragment
import com.`is`.android.views.serveractionviews.commercialbranditemdetail.CommercialBrandItemDetailFragment
import com.`is`.android.views.serveractionviews.ridesharingaddetail.RidesharingAdDetailFragment
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.`is`.android.R.id as Id

/**
 * The MaaS jobs as a signed-in user reaches them from the main activity (menu, services, an
 * operator's page and its buttons, run by the action interop), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ISApp::class)
class MaasJobsTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own MaasApp.
     */
    private val app = MaasApp()
    /**
     * Evaluated on each access rather than at construction, and taken from the actions module's
     * strings so the test follows the app's wording.
     */
    private val book get() = app.context.getString(com.calberio.instantbase.actions.R.string.action_book)
    /**
     * The required-field error, which app.texts() lists with a "toast: " prefix when shown as a
     * toast.
     */
    private val required get() = app.context.getString(R.string.maas_error_form_field_required)

    @After
    fun stop() = stopKoin()

    @Test
    fun aProviderIsLinkedThroughItsLoginFormThatAsksForAMissingField() {
        // The services list names both providers, and "Link my account" opens a provider's login
        // form.
        app.start().openServices()
        assertTrue("Car Share" in app.texts() && "Bike Share" in app.texts())
        app.tap("Link my account")
        assertTrue(app.screen is FormFragment && "Sign in" in app.texts())
        // Only the e-mail is filled, so signing in must fail with the required-field toast.
        app.type("E-mail", "alice@example.org").tap("Sign in")
        // The message carries the whole text list so that a failure shows what was on screen.
        assertTrue(app.texts().toString(), "toast: $required" in app.texts())

        app.type("Password", "carshare-password").tap("Sign in")
        // With both fields filled the form closes back to the services list, where linked() checks
        // the provider's connected mark.
        assertTrue(app.screen is ServicesFragment && linked("Car Share"))
    }

    @Test
    fun theMoreButtonOfAServiceOpensItsOperatorPage() {
        app.start().openOperator()
        assertTrue(app.screen is MspDetailsFragment && "Car Share" in app.texts())
    }

    @Test
    fun theRocketHubsScannerShowsTheQrCodeOperatorsAndAScannedVehicleOpensItsOperator() {
        app.start().tap("Services").tap("Scan a QR code")
        val scanner = app.driver.activity
        // The safe call with == true makes a missing operators view fail the assertion instead of
        // throwing, and exactly one operator row is expected.
        assertTrue(scanner.findViewById<ViewGroup>(Id.operators)?.let { it.isShown && it.childCount == 1 } == true)

        // No camera here: the user types the code that the vehicle bears.
        app.tap("Type the code").driver.type("https://scoot.example/v/SCOOT-7").tap("OK")
        // Entering the vehicle's code lands on its operator's detail page.
        assertTrue(app.screen is MspDetailsFragment && "Welcome to Scoot" in app.texts())
    }

    @Test
    fun theCarSearchFormAsksForItsPlaceThenListsTheCarsFound() {
        // tap(book, 0) picks the first of several buttons labelled with the book action, and index
        // 1 on the same page opens the ride-sharing form.
        app.start().openOperator().tap(book, 0)
        assertTrue(app.screen is FormFragment && "Where" in app.texts() && "Passengers: 1" in app.texts())
        // Searching before a place is picked fails with the required-field toast.
        app.tap("Search")
        assertTrue(app.texts().toString(), "toast: $required" in app.texts())

        // Once the place is picked, its name shows on the form.
        app.pickFrom()
        assertTrue("Gare Centrale" in app.texts())
        app.tap("Search")
        assertTrue(app.screen is CarVehicleListFragment && "Zoe" in app.texts() && "Clio" in app.texts())
    }

    @Test
    fun aPickedCarIsBookedFromItsDetail() {
        app.start().searchCars().tap("Zoe")
        assertTrue(app.screen is CommercialBrandItemDetailFragment && "Renault Zoe" in app.texts())
        app.tap(book, 0)
        assertTrue(app.screen is OrderWaitingFragment)
        // Log entries pair method and path, so this checks that a booking POST for network 1 was
        // sent.
        assertTrue(app.server.log.any { it.first == "POST /maas/api/v1/networks/1/bookings" })
    }

    @Test
    fun aBookingRefusedForUnsignedTermsIsSentAgainOnlyOnceTheUserLeavesTheSigningPage() {
        app.start().searchCars().tap("Zoe")
        // With the provider in this set, the backend refuses its next booking for unsigned terms,
        // which leads to the signing page.
        MaasStandIn.unsignedTerms += "CARSHARE"
        app.tap(book, 0).tap("Read and accept")
        // Removed before the user leaves the page, so the booking sent again on back is accepted.
        MaasStandIn.unsignedTerms -= "CARSHARE" // signed on the page
        // A lambda, so each call recounts the log at that moment: one booking while the signing
        // page shows, two after back.
        val sent = { app.server.log.count { it.first == "POST /maas/api/v1/networks/1/bookings" } }
        assertTrue(app.screen is SigningFragment && sent() == 1)
        app.driver.back()
        assertTrue(app.screen is OrderWaitingFragment && sent() == 2)
    }

    @Test
    fun eachRowOfACarsDetailHoldsItsOwnDetailFragment() {
        app.start().searchCars().tap("Zoe")
        // The third child of the detail view is taken as the list of rows, so this depends on the
        // layout's child order.
        val list = (app.screen!!.requireView() as ViewGroup).getChildAt(2) as RecyclerView
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as AsyncListDifferDelegationAdapter<ItemDetailInfo>
        val car = adapter.items.first()
        // Two copies of the first item with distinct ids both name DetailPanel, so each row must
        // host its own fragment.
        adapter.items = listOf(car.copy(id = "A", fragmentClass = DetailPanel::class), car.copy(id = "B", fragmentClass = DetailPanel::class))
        // Lets the differ publish the new list and the rows bind before they are inspected.
        app.driver.settle()
        // The container is the last view of a row (item_detail_layout).
        val containers = (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).run { getChildAt(childCount - 1) as ViewGroup } }
        // Each of the two containers must hold exactly one view, so no row is empty and none holds
        // two panels.
        assertTrue(containers.map { it.childCount }.toString(), containers.size == 2 && containers.all { it.childCount == 1 })
    }

    /** A detail fragment that an item may name. */
    class DetailPanel : Fragment() {
        /**
         * A bare TextView is enough because the test only counts the views each container
         * receives.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = TextView(inflater.context)
    }

    @Test
    fun theQuoteOfACarShowsItsOperatorsTariffs() {
        app.start().searchCars().tap("Zoe").tap(book, 1)
        assertTrue(app.screen is QuoteFragment && "Car Share" in app.texts())
        // The tariffs request names the provider and the car's id.
        assertTrue(app.server.log.any { it.first == "GET /maas/api/v1/networks/1/tariffs/CARSHARE/CAR-1" })
    }

    @Test
    fun theQuoteOfACarConfirmedSendsTheUsageOfTheCar() {
        // Book index 1 on the car detail opens the quote, and book index 0 on the quote confirms
        // it.
        app.start().searchCars().tap("Zoe").tap(book, 1).tap(book, 0)
        assertTrue(app.server.log.any { it.first == "POST /maas/api/v1/networks/1/use" })
    }

    @Test
    fun theBookingsOfTheMenuListTheUsersBookingsAndOpenTheirDetail() {
        app.start().openMenuEntry("Bookings")
        assertTrue(app.screen is BookingsFragment && "Car Share" in app.texts())
        app.tap("Car Share")
        assertTrue(app.screen is CommercialBrandItemDetailFragment && "Place de la Gare" in app.texts())
    }

    @Test
    fun theBookingsListedOverSeveralPagesAreEachShownOnce() {
        app.start()
        // A token issued by the backend lets the test create bookings over HTTP without going
        // through the screens.
        val client = signedInClient(app.server.issueAccessToken())
        // Thirty days ahead, with the zone offset written in the +HHMM form, so the bookings lie
        // in the future.
        val start = java.time.OffsetDateTime.now().plusDays(30).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
        // Thirty bookings push the list past one page, and each response is closed so its
        // connection is released.
        repeat(30) {
            val body = """{"provider":"CARSHARE","startDate":"$start"}""".toRequestBody("application/json".toMediaType())
            client.newCall(Request.Builder().url(app.server.url + "maas/api/v1/networks/1/bookings").post(body).build()).execute().close()
        }
        app.openMenuEntry("Bookings")
        val active = (app.screen as BookingsFragment).childFragmentManager.fragments.filterIsInstance<BookingActiveFragment>().single()
        val list = active.requireView().findViewById<RecyclerView>(Id.recyclerView)
        // Scrolling to the last row five times, with a settle after each, lets the paged adapter
        // load further pages.
        repeat(5) { list.scrollToPosition(list.adapter!!.itemCount - 1); app.driver.settle() }
        // The bookings adapter is the first in the ConcatAdapter; its snapshot holds the items
        // loaded so far, and only Booking entries carry ids.
        val ids = ((list.adapter as ConcatAdapter).adapters.first() as BookingsAdapter).snapshot().items
            .filterIsInstance<BookingItem.Booking>().map { it.id }
        // More than 30 ids shows later pages loaded, and comparing with distinct() fails if any
        // booking appears twice across pages.
        assertTrue(ids.toString(), ids.size > 30 && ids.distinct() == ids)
    }

    @Test
    fun theRideSharingFormListsTheAdsFound() {
        app.start().openOperator().tap(book, 1)
        assertTrue(app.screen is FormFragment && "When" in app.texts())
        app.tap("Search")
        // The search runs without further input, and the ad's row text starts with the driver's
        // name and the route.
        assertTrue(app.screen is RidesharingAdDetailFragment && app.texts().any { it.startsWith("Paul\nGare → Hôpital") })
    }

    /** Whether the services list shows the provider [name] as linked. */
    private fun linked(name: String): Boolean {
        // Returns false instead of failing when the list or the row is missing, leaving the
        // caller's assertion to report it.
        val list = app.driver.activity.findViewById<RecyclerView>(Id.recyclerView) ?: return false
        // Only rows currently attached to the list are searched, so the provider must be on
        // screen.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(Id.serviceName)?.text?.toString() == name } ?: return false
        // A provider counts as linked when its row's connected image is visible.
        return row.findViewById<View>(Id.connectedImage).visibility == View.VISIBLE
    }
}
