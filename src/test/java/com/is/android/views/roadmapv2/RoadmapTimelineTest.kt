/*
 * Builds one bus journey, a walk to Gare and then line C3 from Gare to Campus through four stops,
 * and checks the order in which TimelineAdapterItemFactory lays it out as timeline items. It then
 * renders the ride and price items through their adapter delegates in a Robolectric activity. From
 * those rows it reads the visible texts, and it clicks the rendered views to drive TimelineStates
 * and the listener. The shared journey helper takes displayFareDetails, so one test gets a price
 * item and the other, passing null, does not.
 */
package com.`is`.android.views.roadmapv2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.design.compose.ui.DefaultThemeDelegate
import com.calberio.design.compose.ui.readTheme
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.stop.Stop
import com.calberio.instantbase.model.trip.Journey
import com.calberio.instantbase.model.trip.JourneyFareInformation
import com.calberio.instantbase.model.trip.results.FareAvailability
import com.calberio.instantbase.model.trip.results.Pricing
import com.calberio.instantbase.model.trip.results.step.PrivateBikeStep
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Modes
import com.calberio.sdktagmanager.SDKTagManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.WalkStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.model.factory.TimelineAdapterItemFactory
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelinePriceAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.other.TimelineArrivalAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.other.TimelineDepartureAdapterItem
import com.`is`.android.views.roadmapv2.timeline.view.footers.price.TimelinePriceAdapterDelegate
import com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport.TimelinePublicTransportStepAdapterDelegate
import com.ncapdevi.fragnav.NavigationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Roadmap timeline: the journey's steps between departure and arrival, then its price;
 * a ride shows its line, direction, stops (folded until asked) and where to get off.
 */
@RunWith(RobolectricTestRunner::class)
class RoadmapTimelineTest {

    /**
     * Application context from Robolectric, handed to the factory and to the network manager.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun stop(name: String) = Stop().apply { setName(name) }

    /**
     * displayFareDetails is the only input that differs between the tests: it is true in the first
     * and null in the second.
     */
    private fun journey(displayFareDetails: Boolean?) = Journey().apply {
        val ride = PTStep().apply {
            mode = Modes.BUS
            from = stop("Gare")
            to = stop("Campus")
            // Duration in seconds: 18 * 60 = 1080, which the ride row is expected to show as "18
            // min".
            duration = 18 * 60
            line = Line().apply { setSname("C3") }
            direction = "Campus"
            // The four entries include the boarding and alighting stops; the row is expected to
            // read "3 stops" and to keep Chavant and Musée hidden until expanded.
            steps = listOf("Gare", "Chavant", "Musée", "Campus").map { stop(it) }
        }
        // The walk sets only its destination, which is the ride's boarding stop.
        steps = listOf(WalkStep().apply { mode = Modes.WALK; to = stop("Gare") }, ride)
        // 170 is read in hundredths: the price row is expected to show "1.70 €".
        fareinformations = listOf(JourneyFareInformation(name = "Ticket", price = 170, currency = "EUR"))
        pricing = Pricing(totalCost = 170, currency = "EUR", fareAvailability = FareAvailability.FULL,
            fareInformation = fareinformations, displayFareDetails = displayFareDetails)
    }

    @Test
    fun theRideIsShownBetweenDepartureAndArrivalThenThePrice() {
        val items = TimelineAdapterItemFactory().getAdapterItems(journey(true), null, context, false)
        // Expected layout: departure, walk, ride, arrival, then price.
        assertEquals(
            listOf(TimelineDepartureAdapterItem::class, WalkStep::class, PTStep::class, TimelineArrivalAdapterItem::class, TimelinePriceAdapterItem::class),
            items.map { it::class }
        )
        // The arrival item holds the ride step itself, the same instance, not an equal copy.
        assertSame(items[2], (items[3] as TimelineArrivalAdapterItem).arrivalStep)

        // setup() takes the activity through create, start and resume, so it can host the list and
        // serve as the delegates' context.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A single TimelineStates is shared by both delegates; the test reads it back after
        // expanding the row at position 0.
        val states = TimelineStates()
        val shownOnMap = mutableListOf<Step>()
        // Only seeStepOnMap is recorded; the two picker callbacks do nothing.
        val listener = object : RoadmapV2TimelineListener {
            override fun seeStepOnMap(step: Step) { shownOnMap += step }
            override fun pickStandAlternatives(stand: TimelineStandInterface) = Unit
            override fun pickBikeParkAlternatives(step: PrivateBikeStep) = Unit
        }
        val tags = SDKTagManager { null }
        // This NavigationFragment is never added; it is only handed to the delegates.
        val fragment = NavigationFragment()
        val adapter = ListDelegationAdapter<List<TimelineAdapterItem>>(
            TimelinePublicTransportStepAdapterDelegate(activity, fragment, states, listener,
                AppNetworkManager(context) { error("not read") }, tags, null, null,
                ComposeViewModel(readTheme(activity, DefaultThemeDelegate()))),
            TimelinePriceAdapterDelegate(states, listener, {}, {}, tags, fragment)
        )
        // Only the ride (items[2]) and the price (items[4]) are given, since these two delegates
        // are the only ones registered; they land at adapter positions 0 and 1.
        adapter.items = items.filter { it is PTStep || it is TimelinePriceAdapterItem }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // RecyclerView creates its child rows only once measured and laid out, so without these
        // two calls getChildAt(0) would be null; the size is an exact 1080 by 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val ride = list.getChildAt(0)
        val rideTexts = shownTexts(ride)
        listOf("Gare", "C3", "Towards Campus", "3 stops", "18 min", "Get off at Campus").forEach {
            assertTrue("$it in $rideTexts", rideTexts.contains(it))
        }
        // shownTexts skips hidden views, so the folded intermediate stops must not appear yet.
        assertFalse(rideTexts.contains("Chavant"))
        // Clicking the intermediate-stops label unfolds Chavant and Musée in the same row.
        ride.findViewById<View>(R.id.step_intermediate_steps_label_layout).performClick()
        assertTrue(shownTexts(ride).containsAll(listOf("Chavant", "Musée")))
        // The unfolding is stored under the row's position 0 and the key
        // "intermediate_steps_expanded"; the default passed is false.
        assertTrue(states.getStateBoolean(0, "intermediate_steps_expanded", false))
        // The overflow click must report the very ride step instance to seeStepOnMap, exactly
        // once.
        ride.findViewById<View>(R.id.step_overflow).performClick()
        assertSame(items[2], shownOnMap.single())

        // The second row is the price item, labelled Fare.
        assertTrue(shownTexts(list.getChildAt(1)).containsAll(listOf("Fare", "1.70 €")))
    }

    @Test
    fun thePriceIsLeftOutUnlessThePricingAsksForFareDetails() {
        // With displayFareDetails null, the factory is expected to drop the price item and end on
        // the arrival: 5 items become 4.
        val items = TimelineAdapterItemFactory().getAdapterItems(journey(null), null, context, false)
        assertEquals(4, items.size)
        assertTrue(items.last() is TimelineArrivalAdapterItem)
    }

    /**
     * Walks the tree depth first in child order. A view that is not shown prunes its whole
     * subtree, since isShown also checks its ancestors. Only TextViews contribute text; any other
     * leaf view contributes nothing.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
