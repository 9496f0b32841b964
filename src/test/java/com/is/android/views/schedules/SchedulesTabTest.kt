package com.`is`.android.views.schedules

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calberio.features.InstantBase
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.R
import com.`is`.android.views.schedules.lines.v2.LinesAdapter
import com.`is`.android.views.schedules.lines.v2.LinesAdapterItem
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
import org.robolectric.Shadows.shadowOf

/** Schedules search (job 28), the lines tab's rule: a search ignores accents and case. */
@RunWith(RobolectricTestRunner::class)
class SchedulesTabTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun start() {
        StandInServer.start()
        val app = module {
            single { OkHttpClient() }
            single { SDKTagManager { null } }
            single { CoroutinesDispatcherProvider() }
        }
        startKoin { androidContext(context); modules(app, baseUrlModule, networkConfigurationModule, scheduleModule) }
    }

    @After
    fun stop() {
        stopKoin()
    }

    /** Opens the tab's screen by the name the bottom bar uses and waits for the lines of the stand-in network. */
    private fun openSchedulesTab(): Pair<AppCompatActivity, LinesAdapter<*>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, InstantBase.Schedules.TAB_FRAGMENT)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var adapter: LinesAdapter<*>? = null
        waitUntil {
            adapter = activity.findViewById<RecyclerView?>(R.id.recycle_view_lines)?.adapter as? LinesAdapter<*>
            adapter?.allLines?.isNotEmpty() == true
        }
        return activity to adapter!!
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun searchingKeepsTheLinesWhoseNameMatches() {
        val (activity, adapter) = openSchedulesTab()

        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view2).setQuery("hopital", false)
        waitUntil { adapter.items?.size == 1 }

        // Accents and case are ignored: "Gare - Hôpital" is the long name of line 12.
        assertEquals(listOf("L_12"), adapter.items!!.map { (it as LinesAdapterItem).line?.id })
    }
}
