package com.`is`.android.views.user.profile

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calberio.repository.core.koin.coreModules
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.Contents
import com.`is`.android.Parameters
import com.`is`.android.R
import com.`is`.android.views.user.userModule
import com.`is`.android.MainLooperExecutor
import okhttp3.Dispatcher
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
import org.robolectric.shadows.ShadowLooper

/** Job 58: another ride-sharing user's profile, read from the user service: card, preferences and vehicles. */
@RunWith(RobolectricTestRunner::class)
class UserPublicProfileActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.start()

    @Before
    fun start() {
        Parameters.getSharedPreferences(context).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", server.url).commit()
        startKoin {
            androidContext(context)
            modules(coreModules + userModule + module {
                single { OkHttpClient.Builder().dispatcher(Dispatcher(MainLooperExecutor())).build() }
            })
        }
        Contents.init()
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun theProfileShowsTheUsersPreferencesAndVehicles() {
        val intent = Intent(context, UserPublicProfileActivity::class.java).putExtra("INTENT_USER_EMAIL", 7L)
        val activity = Robolectric.buildActivity(UserPublicProfileActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        assertEquals("Walking: fast", activity.findViewById<TextView>(R.id.user_preferences_walk).text.toString())
        assertEquals("Peugeot", activity.findViewById<TextView>(R.id.text_vehicle_brand).text.toString())
        // Another user's profile can't be edited.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.user_preferences_edit).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.user_vehicle_add).visibility)
    }
}
