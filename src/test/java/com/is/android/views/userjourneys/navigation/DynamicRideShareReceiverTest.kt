package com.`is`.android.views.userjourneys.navigation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.koin.coreModules
import org.koin.core.context.GlobalContext
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.Contents
import com.`is`.android.Parameters
import com.`is`.android.R
import com.`is`.android.MainLooperExecutor
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/*
 * Under Robolectric, Retrofit does not see Android (java.vm.name is not "Dalvik"), so it runs a
 * Callback on the thread of the call, not on the main thread as on a device. The OkHttp client of
 * this test therefore runs its calls on the main looper, which the test idles until each answer is in.
 */
/** Job: a ride-sharing push (NEWREQUEST) shows the request modal; answering it sends the answer to the server. */
@RunWith(RobolectricTestRunner::class)
class DynamicRideShareReceiverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer.start()

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun startActivity(): MapNavigationActivity {
        // commit() writes synchronously, so the custom address is in place before Koin and the
        // activity read it.
        Parameters.getSharedPreferences(context).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", server.url).commit()
        startKoin {
            androidContext(context)
            modules(coreModules + module {
                // Declared after coreModules, so this client is the one resolved; its dispatcher
                // hands each call to the main looper.
                single { OkHttpClient.Builder().dispatcher(Dispatcher(MainLooperExecutor())).build() }
            })
        }
        Contents.init()
        // The network's configuration (read by the pop-up) is loaded first, off the main thread.
        GlobalContext.get().get<AppNetworkManager>().network
        return Robolectric.buildActivity(MapNavigationActivity::class.java).setup().get()
    }

    @Test
    fun aNewRequestShowsTheModalAndAcceptingSendsTheAnswer() {
        val activity = startActivity()
        val intent = Intent().putExtra("type", "NEWREQUEST").putExtra("userid", "7")
            .putExtra("userjourneyid", "UJ-ME").putExtra("userjourneyidfrom", "UJ-DRIVER")

        DynamicRideShareReceiver(activity).onReceive(activity, intent)
        // Runs what the receiver posted, including the network calls queued on the main looper, so
        // the pop-up is filled in before it is read.
        ShadowLooper.idleMainLooper()

        // The !! fails the test if no pop-up was shown.
        val view = shadowOf(context as Application).latestPopupWindow!!.contentView
        assertEquals("9 Harbour Street", view.findViewById<TextView>(R.id.to_text).text.toString())
        view.findViewById<android.view.View>(R.id.okButton).performClick()
        ShadowLooper.idleMainLooper()
        // The answer is sent to the requesting journey, the one given as userjourneyidfrom, not to
        // the user's own journey.
        assertTrue(server.log.any { it.first == "POST /InstantCore/v1/userjourneys/UJ-DRIVER/requests/ACCEPT" })
    }

    @Test
    fun anAcceptedRideShareLeftUnansweredClosesWithoutARefusal() {
        val activity = startActivity()
        // userjourneyid and userjourneyidfrom are swapped compared with the first test.
        val intent = Intent().putExtra("type", "USERACCEPTED").putExtra("userid", "7")
            .putExtra("userjourneyid", "UJ-DRIVER").putExtra("userjourneyidfrom", "UJ-ME")

        DynamicRideShareReceiver(activity).onReceive(activity, intent)
        ShadowLooper.idleMainLooper()
        // Moves the clock 31 s, past the 30 s countdown, so the pop-up's timeout runs; the idle
        // after it runs whatever the timeout posted.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertFalse(shadowOf(context as Application).latestPopupWindow!!.isShowing)
        assertFalse(server.log.toString(), server.log.any { it.first.endsWith("/requests/REFUSE") })
    }
}
