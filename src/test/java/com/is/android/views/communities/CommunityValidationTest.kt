package com.`is`.android.views.communities

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.calberio.repository.core.koin.coreModules
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.Contents
import com.`is`.android.Parameters
import com.`is`.android.views.user.userModule
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Job 60: joining a community: the code is sent to an e-mail of its domain, then the received code is checked. */
@RunWith(RobolectricTestRunner::class)
class CommunityValidationTest {

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.`is`.android.R.style.StartAppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.start()
    private val mails = mutableListOf<String>()
    private var codeValid = false
    private val listener = object : CommunityValidationListener {
        override fun onMailValid(email: String) {
            mails += email
        }

        override fun onCodeValid() {
            codeValid = true
        }
    }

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

    private fun show(fragment: Fragment): Fragment {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
        return fragment
    }

    private fun FieldValidationFragment.check(text: String) {
        validateField.setText(text)
        checkButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theCodeGoesOnlyToAnEmailOfTheCommunitysDomain() {
        val args = bundleOf("community_id" to "C1", "community_name" to "Harbour Works")
        val fragment = show(CommunityMailValidationFragment.newInstance(args, listener)) as FieldValidationFragment

        fragment.check("ana@elsewhere.example")
        assertEquals(emptyList<String>(), mails)
        fragment.check("ana@harbour.example")
        assertEquals(listOf("ana@harbour.example"), mails)
        assertTrue(server.log.any { it.first == "POST /InstantUser/v1/communities/C1/code" })
    }

    @Test
    fun onlyTheReceivedCodeJoinsTheCommunity() {
        val args = bundleOf("community_id" to "C1", "community_name" to "Harbour Works", "email" to "ana@harbour.example")
        val fragment = show(CommunityCodeValidationFragment.newInstance(args, listener)) as FieldValidationFragment

        fragment.check("654321")
        assertEquals(false, codeValid)
        fragment.check("123456")
        assertEquals(true, codeValid)
    }

    private companion object {
        const val CONTAINER = 0x0A0B0F
    }
}

/** Runs the asynchronous OkHttp calls made on the main thread, and so their Retrofit callbacks, on the main looper. */
private class MainLooperExecutor : AbstractExecutorService() {
    private val handler = Handler(Looper.getMainLooper())
    private val background = Executors.newCachedThreadPool()
    override fun execute(command: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) handler.post(command) else background.execute(command)
    }
    override fun shutdown() = Unit
    override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
    override fun isShutdown() = false
    override fun isTerminated() = false
    override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
}
