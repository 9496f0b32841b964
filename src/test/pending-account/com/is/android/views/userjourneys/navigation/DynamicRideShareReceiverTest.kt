package com.`is`.android.views.userjourneys.navigation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.Contents
import com.`is`.android.R
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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

/*
 * Waits: under Robolectric, Retrofit does not see Android (java.vm.name is not "Dalvik"), so the
 * receiver's Callback runs on the OkHttp thread and inflating the modal fails there ("Can't create
 * handler inside thread ... that has not called Looper.prepare()"). On a device the callback runs on
 * the main thread. Back in src/test/java once the app's Retrofit clients run callbacks on the main
 * looper in tests too.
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

    @Test
    fun aNewRequestShowsTheModalAndAcceptingSendsTheAnswer() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", server.url).commit()
        startKoin {
            androidContext(context)
            modules(module { single { OkHttpClient() } })
        }
        Contents.init()
        val activity = Robolectric.buildActivity(MapNavigationActivity::class.java).setup().get()
        val intent = Intent().putExtra("type", "NEWREQUEST").putExtra("userid", "7")
            .putExtra("userjourneyid", "UJ-ME").putExtra("userjourneyidfrom", "UJ-DRIVER")

        DynamicRideShareReceiver(activity).onReceive(activity, intent)
        var popup = shadowOf(context as Application).latestPopupWindow
        for (i in 0 until 50) {
            if (popup != null) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            popup = shadowOf(context as Application).latestPopupWindow
        }

        val view = popup!!.contentView
        assertEquals("9 Harbour Street", view.findViewById<TextView>(R.id.to_text).text.toString())
        view.findViewById<android.view.View>(R.id.okButton).performClick()
        for (i in 0 until 50) {
            if (server.log.any { it.first == "POST /InstantCore/v1/userjourneys/UJ-DRIVER/requests" }) break
            Thread.sleep(50)
        }
        assertTrue(server.log.any { it.first == "POST /InstantCore/v1/userjourneys/UJ-DRIVER/requests" })
    }
}
