package com.`is`.android.views.schedules.stops

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calberio.instantbase.model.line.Line
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.core.koin.transportDataModule
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.R
import com.`is`.android.views.schedules.scheduleModule
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Line detail (job 30): the stop points of a line, one direction at a time, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LineDetailTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun start() {
        StandInServer.start()
        val app = module {
            single { OkHttpClient() }
            single { SDKTagManager { null } }
            single { CoroutinesDispatcherProvider() }
        }
        startKoin { androidContext(context); modules(app, baseUrlModule, networkConfigurationModule, transportDataModule, scheduleModule) }
    }

    @After
    fun stop() {
        GlobalContext.get().get<TransportDatabase>().close()
        stopKoin()
    }

    private fun shownStops(activity: AppCompatActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.stoplist)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.adapter!!.itemCount).map { position ->
            val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position))
            list.adapter!!.bindViewHolder(holder, position)
            (holder.itemView as TextView).text.toString()
        }
    }

    private fun waitFor(activity: AppCompatActivity, stops: List<String>): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        while (shownStops(activity) != stops && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return shownStops(activity)
    }

    @Test
    fun theStopsOfALineShowOneDirectionAndTheHeaderSwitchesToTheOther() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val line = Line().apply { id = "L_A"; sname = "A"; lname = "Gare - Campus"; mode = "TRAMWAY" }
        val fragment = LineDetailTabFragment().apply { arguments = bundleOf(LineDetailTabFragment.ARG_LINE to line) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals(listOf("Gare", "Campus"), waitFor(activity, listOf("Gare", "Campus")))

        activity.findViewById<android.view.View>(R.id.header_direction_stop_container).performClick()
        assertEquals(listOf("Campus", "Gare"), waitFor(activity, listOf("Campus", "Gare")))
    }
}
