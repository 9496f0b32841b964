/*
 * Binds a ride-hailing step into TimelineRideHailingViewHolder under Robolectric and reads back
 * the row's visible texts. ride always uses a 15-minute duration and a 150-second waiting time,
 * and varies only the service name and the cost. maas and listener satisfy the holder's
 * dependencies without doing anything the test observes. Each holder is built fresh, so the bare
 * row cannot inherit what the full row showed.
 */
package com.`is`.android.views.roadmapv2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ncapdevi.fragnav.NavController
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.design.compose.ui.DefaultThemeDelegate
import com.calberio.design.compose.ui.readTheme
import com.calberio.instantbase.model.stop.Stop
import com.calberio.instantbase.model.trip.results.step.PrivateBikeStep
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.journey.TaxiSearchRequest
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.core.data.msp.FleetInfoResponse
import com.calberio.webservice.route.data.JourneysResponse
import com.`is`.android.domain.trip.results.step.RideHailingStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.view.steps.ridehailing.TimelineRideHailingViewHolder
import com.ncapdevi.fragnav.NavigationFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Roadmap rows of bookable steps: a ride-hailing row shows its service, the wait in whole
 * minutes and its price, each only when known.
 */
@RunWith(RobolectricTestRunner::class)
class RoadmapBookableStepsTest {

    private val maas = object : MaasRepository {
        // getTaxiAction throws, so if binding a row ever asked for a taxi action the test would
        // fail instead of going on with an invented action.
        override fun getTaxiAction(request: TaxiSearchRequest): Action = error("no taxi action in this test")
        override fun clearProviderLoginState() = Unit
        override fun navigateToBooking(navController: NavController, bookingId: String, providerId: String) = Unit
    }

    private val listener = object : RoadmapV2TimelineListener {
        override fun seeStepOnMap(step: Step) = Unit
        override fun pickStandAlternatives(stand: TimelineStandInterface) = Unit
        override fun pickBikeParkAlternatives(step: PrivateBikeStep) = Unit
    }

    private fun stop(name: String) = Stop().apply { setName(name); setLat(45.19); setLon(5.72) }

    /**
     * The cost is in hundredths: 2350 is expected as "23.50 €". The duration is 15 * 60 = 900
     * seconds and is expected as "15 min".
     */
    private fun ride(serviceName: String?, cost: Int?) = RideHailingStep().apply {
        mode = Modes.PRIVATETAXI
        from = stop("Gare")
        to = stop("Campus")
        duration = 15 * 60
        this.cost = cost
        // waitingTime 150 seconds is 2.5 minutes, and the row is expected to show "Estimated wait:
        // 2 min", so 2.5 becomes 2, not 3. The fleet name, not the operator id, is the text the
        // row shows.
        rideHailingInfo = JourneysResponse.Group.ResultJourney.Journey.Path.RideHailingInformation(
            id = "ride-1", operatorId = "taxi", serviceName = serviceName, waitingTime = 150,
            fleetInfo = FleetInfoResponse(id = "taxi", name = "Taxi Grenoble")
        )
    }

    @Test
    fun theRowShowsTheServiceTheWaitInWholeMinutesAndThePriceWhenKnown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NavigationFragment()
        // bindItem takes a fragment, so one is added with commitNow, which completes synchronously
        // before any bind.
        activity.supportFragmentManager.beginTransaction().add(fragment, "roadmap").commitNow()
        val compose = ComposeViewModel(readTheme(activity, DefaultThemeDelegate()))
        // This local function gives a new holder over a new FrameLayout on each call. The
        // AppNetworkManager lambda errors if it is ever invoked.
        fun row() = TimelineRideHailingViewHolder(FrameLayout(activity), AppNetworkManager(activity) { error("not read") }, maas, compose)

        val holder = row()
        holder.bindItem(ride("Berline", 2350), null, fragment, listener)
        val texts = shownTexts(holder.itemView)
        // Each expected string need only appear inside some shown text, not equal it.
        listOf("Taxi Grenoble", "Service", "Berline", "Estimated wait: 2 min", "Price", "23.50 €", "15 min").forEach {
            assertTrue("$it in $texts", texts.any { text -> text.contains(it) })
        }

        val bareRow = row()
        bareRow.bindItem(ride(null, null), null, fragment, listener)
        val bare = shownTexts(bareRow.itemView)
        // With the service name and cost both null, the Service and Price labels are not visible
        // at all.
        assertFalse(bare.toString(), bare.contains("Service") || bare.contains("Price"))
        // The wait still shows because waitingTime is unchanged.
        assertTrue(bare.toString(), bare.any { it.contains("Estimated wait: 2 min") })
    }

    /**
     * Descends only into views whose own visibility is VISIBLE, so a GONE or INVISIBLE group hides
     * everything under it. An empty TextView still contributes an empty string.
     */
    private fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
