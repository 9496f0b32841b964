package com.`is`.android.data.notification

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.data.remote.InstantCoreService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The network's notification feed (the screen is tested in MenuScreensTest): a network without one is an error. */
@RunWith(RobolectricTestRunner::class)
class NotificationRemoteDataSourceTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer.start()
    /**
     * error() throws, so the test fails if the manager ever calls this lambda.
     */
    private val network = AppNetworkManager(context) { error("no network needed") }

    private val service = Retrofit.Builder()
        .baseUrl(server.url + "InstantCore/v1/")
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient())
        .build()
        .create(InstantCoreService::class.java)

    @After
    fun stop() = server.stop()

    /**
     * A getter, so each access builds a new source, after the test has written its network id.
     */
    private val source get() = NotificationRemoteDataSource(service, network)

    @Test
    fun aNetworkWithoutFeedGivesAnError() = runBlocking {
        // commit writes synchronously, so network 99 is already selected when the feed is loaded.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(AppNetworkManager.KEY_NETWORK, 99).commit()

        assertTrue(source.loadNotifications() is Result.Error)
    }
}
