package com.calberio.route

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.feature.homearoundme.DataSection
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.ISApp
import com.`is`.android.StartProgram
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.guiding.GuidingFragment
import com.`is`.android.views.guiding.geofencing.GuidingService
import com.`is`.android.views.roadmapv2.RoadmapV2Fragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Trips jobs as a user reaches them from the main activity, on the stand-in backend's data: home's
 * search bar, a destination then an origin picked in the search screen, the journeys found
 * (23), a journey's roadmap (26), its guidance (27) and the journeys kept (38).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class TripsJobsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var controller: ActivityController<MainCalbeRio>
    private val main: MainCalbeRio get() = controller.get()

    @Before
    fun start() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("KEY_ADDRESS_IP_CUSTOM_2", StandInServer.start().url).commit()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        controller = Robolectric.buildActivity(MainCalbeRio::class.java, intent).setup()
        settle()
        tap("Skip")
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theJourneysBetweenTheTwoPlacesPickedAreListed() {
        openResults()
        assertTrue(shown().toString(), shown().any { it.contains("18 min") && it.endsWith("C3") })
    }

    @Test
    fun aJourneyTappedShowsItsStepsOnTheRoadmap() {
        openResults()
        openRoadmap()
        val texts = shown()
        listOf("Departure: Gare Centrale", "Walk to Cordeliers · 4 min", "C3 Gare Saint-Paul - Vaulx", "Towards Gare Part-Dieu", "Get off at Gare Part-Dieu", "Arrival: Gare Part-Dieu")
            .forEach { assertTrue("$it in $texts", texts.contains(it)) }
    }

    @Test
    fun theGuidanceStartsOnTheFirstStepAndItsNotificationLeadsBackToIt() {
        shadowOf(context as Application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        openResults()
        openRoadmap()
        tap("Start guidance")
        assertTrue(main.navController.currentFragment is GuidingFragment)
        assertTrue(shown().containsAll(listOf("Walk to Cordeliers", "Step 1 of 2")))

        // The foreground service's notification opens the main activity on the guidance.
        val service = Robolectric.buildService(GuidingService::class.java).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        val tapIntent = shadowOf(notification.contentIntent).savedIntent
        val guidance = main.navController.currentFragment
        controller.newIntent(tapIntent)
        settle()
        assertTrue(main.navController.currentFragment is GuidingFragment)
        assertNotSame(guidance, main.navController.currentFragment)
    }

    @Test
    fun aJourneyOpenedIsRecentAndOneAddedFromItsRoadmapIsAFavourite() {
        openResults()
        openRoadmap()
        tap("Add to favourite journeys")
        val providers = GlobalContext.get().getAll<WidgetDataProvider>()
        fun panel(type: HomePanelsV2) = runBlocking {
            (providers.single { it.provides == type }().first() as? DataSection)?.items?.size ?: 0
        }
        waitUntil { panel(HomePanelsV2.RECENT_ROADMAP) == 1 && panel(HomePanelsV2.SAVED_ROADMAPS) == 1 }
    }

    /** Home's search bar, then the destination and the origin picked in the search screen. */
    private fun openResults() {
        tap("Where are you going?")
        pick("Part-Dieu")
        pick("Centrale")
        waitUntil { shown().any { it.endsWith("C3") } }
    }

    /** Taps the journey by bus C3 among the results. */
    private fun openRoadmap() {
        tap("C3")
        waitUntil { main.navController.currentFragment is RoadmapV2Fragment }
    }

    /** Types [text] in the search screen that the main activity opened and picks the first place. */
    private fun pick(text: String) {
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        val search = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        find(search.window.decorView, EditText::class.java)!!.setText(text)
        val list = find(search.window.decorView, RecyclerView::class.java)!!
        waitUntil { !layout(list) && list.childCount == 1 && StartProgram.texts(list.getChildAt(0)).any { text in it } }
        list.getChildAt(0).performClick()
        assertTrue(search.isFinishing)
        settle()
    }

    private fun layout(view: View): Boolean {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return false
    }

    /** The texts shown in the main activity. */
    private fun shown(): List<String> {
        val root = main.window.decorView
        layout(root)
        return StartProgram.texts(root)
    }

    /** Taps the shown view or Compose node whose text is [text], as a finger would. */
    private fun tap(text: String) {
        settle()
        val root = main.window.decorView
        layout(root)
        if (!tapView(root, text) && !tapCompose(root, text)) error("nothing shows \"$text\" in ${shown()}")
        settle()
    }

    private fun tapView(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is TextView && view.text.toString().let { it == text || it.endsWith(text) }) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return (target ?: view).performClick()
        }
        return view is ViewGroup && (0 until view.childCount).any { tapView(view.getChildAt(it), text) }
    }

    private fun tapCompose(view: View, text: String): Boolean = when (view) {
        is ViewRootForTest -> tapNode(view.semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).any { tapCompose(view.getChildAt(it), text) }
        else -> false
    }

    private fun tapNode(node: SemanticsNode, text: String): Boolean {
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
            var target: SemanticsNode? = node
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            return target?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        }
        return node.children.any { tapNode(it, text) }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
