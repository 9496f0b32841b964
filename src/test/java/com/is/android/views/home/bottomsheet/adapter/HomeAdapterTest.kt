/*
 * Renders the home sheet's cards through homeAdapter in a Robolectric RecyclerView. It checks the
 * text each card shows and the HomeItemInteraction callback each click triggers. showInSheet
 * builds the activity, list and adapter and forces a full layout. texts walks a row's view tree
 * for its visible strings, and interaction appends a label to clicks for each callback under test.
 * Both tests read rows by adapter position, so the order of items passed to showInSheet fixes
 * which child is which.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.R
import com.calberio.core.feature.home.HomeItem
import com.calberio.instantbase.model.Place
import com.calberio.instantbase.model.disruptions.Disruption
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.poi.POI
import com.calberio.model.core.data.plans.PlanInfo
import com.`is`.android.components.layouts.modeline.ModeLineItem
import com.`is`.android.data.ridesharing.RidesharingAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legacy home bottom sheet: homeAdapter draws each kind of card and reports its clicks. */
@RunWith(RobolectricTestRunner::class)
class HomeAdapterTest {

    /**
     * This is the log the interaction callbacks append to. JUnit 4 builds a new test-class
     * instance for each test, so the list starts empty in each test and its order is the order of
     * performClick calls in that test.
     */
    private val clicks = mutableListOf<String>()

    /**
     * Only the callbacks these tests trigger record anything, each as a short label carrying the
     * id, destination, source or flag the adapter passed. The other callbacks are no-ops, so a
     * click routed to one of them leaves the expected label out of clicks and the final comparison
     * fails.
     */
    private val interaction = object : HomeItemInteraction {
        override fun onInfoItemClick(item: Info) { clicks += "info ${item.id}" }
        override fun onInfoItemMenuClick(item: Info) {}
        override fun onDisruptionItemClick(item: DisruptionHomeItem) { clicks += "disruption ${item.disruption.id}" }
        // hasDisruption is logged so the test can see whether the adapter flagged the disrupted
        // line of the journey when it reported the click.
        override fun onJourneyItemClick(item: Journey, hasDisruption: Boolean) { clicks += "journey ${item.to} $hasDisruption" }
        override fun onJourneyItemMenuClick(item: Journey) {}
        override fun onJourneyV2ItemClick(item: JourneyV2) {}
        override fun onJourneyV2ItemMenuClick(item: JourneyV2) {}
        override fun onFavoriteItemClick(item: Favorite) {}
        override fun onFavoriteItemMenuClick(item: Favorite) {}
        override fun onFavoriteItemAddClick(item: UnsetFavorite) {}
        override fun onRecentItemClick(item: Recent) { clicks += "recent ${item.title}" }
        override fun onRecentItemMenuClick(item: Recent) {}
        override fun onProximityItemClick(item: HomeProximity) {}
        override fun onGuidingRoadMapItemClick(item: GuidingRoadMapJourney) {}
        override fun onFavoriteLineItemClick(item: FavoriteLine) {}
        override fun onCreateTripClick(item: ProposedTrip) {}
        override fun onProposedTripItemClick(ad: RidesharingAd) {}
        override fun onFavoriteScheduleItemClick(item: FavoriteSchedule, hasResult: Boolean) {}
        override fun onFavoriteScheduleMenuItemClick(item: FavoriteSchedule) {}
        override fun onUserJourneyTodClick(item: UserJourneyTod) {}
        override fun onUserJourneyLiveTodClick(item: UserJourneyTod) {}
        override fun onActiveTripItemClick(journey: UserJourneyRidesharing) {}
        override fun onNetworkMapsShortcutItemClicked(source: PlanInfo.Source) { clicks += "plans $source" }
        override fun onSettingsClicked() { clicks += "settings" }
    }

    /**
     * Returns the list after an explicit measure and layout, so its children exist and can be read
     * and clicked synchronously. The items are set on the adapter before it is attached, and the
     * adapter's last two arguments are an empty map and an empty list.
     */
    private fun showInSheet(items: List<HomeItem>): RecyclerView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = homeAdapter(interaction, activity, emptyMap(), emptyList()).also { it.items = items }
        }
        // LinearLayoutManager lays out only the rows that fit. The 20000-pixel height lets every
        // one of the seven cards in the first test get a child view; a shorter list would leave
        // later positions without children for getChildAt.
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 20000))
        // Drains the main looper so work posted by setContentView and by attaching the adapter
        // runs before the explicit measure and layout.
        shadowOf(Looper.getMainLooper()).idle()
        // An exact 1080×20000 measure followed by layout binds and places the rows now, instead of
        // waiting for a frame that never comes under Robolectric.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    /**
     * Collects the non-blank strings of shown TextViews in depth-first order. isShown is false
     * when any ancestor is hidden, so collapsed parts of a card drop out. A Button is a TextView,
     * so its label is collected; any other leaf view contributes nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString()).filter { it.isNotBlank() && isShown }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun disruption(id: String, title: String) = Disruption().apply { setId(id); setTitle(title) }

    /**
     * Only the tram's short name matters here: it is what the journey card shows, followed by the
     * alert mark, as "T1 !".
     */
    private val tram = Line().apply { setSname("T1"); setMode("TRAMWAY") }
    /**
     * The city and post code make up the recent card's second line, which the test expects as
     * "Lyon (69001)".
     */
    private val townHall = POI(Place().apply { setName("Town hall"); setCity("Lyon"); setPostCode("69001") })

    @Test
    fun theSheetShowsEachCardAndReportsItsClicks() {
        // The journey's only mode line carries a disruption. This is what makes the card show "T1
        // !" and the click report hasDisruption as true.
        val journey = Journey("Station", "Airport", listOf(ModeLineItem(line = tram, disruption = disruption("d2", "Works"))))
        val list = showInSheet(
            listOf(
                FavoriteHeader(R.string.home),
                Info("i1", "Network news", "New <b>lines</b> open"),
                DisruptionHomeItem(disruption("d1", "Strike on line 3")),
                journey,
                Recent("Town hall", townHall),
                NetworkMapsShortcut(listOf(PlanInfo.Source.SCHEMATIC)),
                CardsSettings(),
            )
        )

        // Builds one list of texts per child row. The header at index 0 is counted in the size
        // check, but its text is not checked.
        val texts = (0 until list.childCount).map { list.getChildAt(it).texts() }
        assertEquals(7, texts.size)
        // The Info body's HTML markup is rendered rather than shown raw, so "New <b>lines</b>
        // open" reads as "New lines open".
        assertEquals(listOf("Network news", "New lines open"), texts[1])
        assertEquals("Strike on line 3", texts[2].first())
        // containsAll tolerates extra texts on the journey card, and the actual list is the
        // failure message.
        assertTrue(texts[3].toString(), texts[3].containsAll(listOf("Station", "Airport", "T1 !")))
        assertEquals(listOf("Town hall", "Lyon (69001)"), texts[4])

        // The journey's line is disrupted: its alert shows and the click says so.
        list.getChildAt(3).performClick()
        list.getChildAt(2).performClick()
        list.getChildAt(4).performClick()
        // The shortcut and settings cards react to a button inside them rather than to the row
        // itself, so the click goes to the view found by id.
        list.getChildAt(5).findViewById<View>(com.`is`.android.R.id.generalPlansButton).performClick()
        list.getChildAt(6).findViewById<View>(com.`is`.android.R.id.button).performClick()
        // The expected order matches the order of the clicks above, not the order of the rows.
        assertEquals(listOf("journey Airport true", "disruption d1", "recent Town hall", "plans SCHEMATIC", "settings"), clicks)
    }

    @Test
    fun onlyTheShortcutsOfTheNetworksPlansShowAndAnInfoWithoutLinkIsNotClickable() {
        // Only the LOCAL plan source is listed, and the Info's third argument is null.
        val list = showInSheet(listOf(NetworkMapsShortcut(listOf(PlanInfo.Source.LOCAL)), Info("i2", "Hello", null)))

        val shortcut = list.getChildAt(0)
        // A source that is not in the list gets its button set to GONE rather than INVISIBLE, so
        // it takes no space in the card.
        assertEquals(View.GONE, shortcut.findViewById<View>(com.`is`.android.R.id.generalPlansButton).visibility)
        assertEquals(View.VISIBLE, shortcut.findViewById<View>(com.`is`.android.R.id.localPlansButton).visibility)
        // An Info built with a null third argument leaves its row not clickable at all.
        assertEquals(false, list.getChildAt(1).isClickable)
    }
}
