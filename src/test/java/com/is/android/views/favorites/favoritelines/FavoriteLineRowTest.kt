/*
 * Subscribes lines to traffic alerts through AlertingManager, pointed at the server that
 * StandInServer starts. It then binds a favourite line row through FavoriteLineAdapterDelegate and
 * reads the row's monitoring label. Koin holds only a base URL, an HTTP client, a disruption
 * manager and the alerting module. rowLabel builds a new activity, holder and favourite line each
 * time, so the label depends only on the subscriptions stored for the given line id.
 */
package com.`is`.android.views.favorites.favoritelines

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSchedule
import com.calberio.instantbase.model.line.Line
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.domain.alerting.AlertingManager
import com.`is`.android.domain.alerting.alertingModule
import com.`is`.android.domain.disruptions.LinesDisruptionManager
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.domain.ISMode
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Favourite lines: a line's row names the days of its traffic alerts; weekday and weekend slots together read as every day. */
@RunWith(RobolectricTestRunner::class)
class FavoriteLineRowTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started as the test instance is built, before setup, because the base URL put into Koin is
     * taken from the server's url.
     */
    private val server = StandInServer.start()

    @Before
    fun start() {
        val backend = module {
            // Requests go to the V3 path under the server's root url.
            single { BaseUrlString.V3(server.url + "InstantCore/v3/") }
            single { OkHttpClient() }
            single { LinesDisruptionManager(get()) }
        }
        startKoin { androidContext(context); modules(backend, alertingModule) }
    }

    @After
    fun stop() = stopKoin()

    private fun rowLabel(lineId: String): String {
        val favorite = FavoriteLine().apply {
            // The id selects the subscriptions; the short name, long name and mode are the same
            // for every row.
            data = ISLine().apply { setId(lineId); setsName("3"); setlName("Line 3"); setMode(ISMode.BUS) }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Every optional dependency is passed as null, here and in bindView, and the label is
        // still read without them.
        val delegate = FavoriteLineAdapterDelegate(LayoutInflater.from(activity), null, null, null, null)
        // onCreateViewHolder needs a parent view, and an unattached FrameLayout is enough. The
        // cast gives access to monitoringLabel.
        val holder = delegate.onCreateViewHolder(FrameLayout(activity)) as FavoriteLineAdapterDelegate.FavoriteLineHolder
        holder.bindView(favorite, null, null, null, null)
        return holder.monitoringLabel.text.toString()
    }

    @Test
    fun weekdayAndWeekendSlotsReadAsEveryDayAndOneSlotAsItsDays() {
        // setDefaultValuesMorning fills a slot that the L4 check shows reads as Monday to Friday.
        val morning = AlertingSchedule().apply { setDefaultValuesMorning() }
        // The second slot covers Saturday and Sunday, from 10:00 to 12:00.
        val weekend = AlertingSchedule("10:00", "12:00", listOf("SATURDAY", "SUNDAY"))
        // addSubscriptionsForLine suspends, so runBlocking waits until both lines are subscribed
        // before any row is bound.
        runBlocking {
            val manager = AlertingManager.getInstance(context)
            manager.addSubscriptionsForLine(Line().apply { setId("L3") }, AlertingRequestBodySubscription(schedules = listOf(morning, weekend)))
            manager.addSubscriptionsForLine(Line().apply { setId("L4") }, AlertingRequestBodySubscription(schedules = listOf(morning)))
        }

        // L3 has both slots, which together read as every day. L4's single slot reads as its own
        // days. L5 has no subscription, so its label is empty.
        assertEquals("Every day", rowLabel("L3"))
        assertEquals("Monday to Friday", rowLabel("L4"))
        assertEquals("", rowLabel("L5"))
    }
}
