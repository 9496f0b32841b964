package com.calberio.authentication.ui.profile.display

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.calberio.authentication.R
import com.calberio.authentication.koin.AuthenticationModules
import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.core.koin.coreModule
import com.calberio.repository.authentication.data.UserLocalDataSource
import com.calberio.repository.core.koin.coreModules
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.Contents
import com.`is`.android.MainLooperExecutor
import com.`is`.android.Parameters
import com.ncapdevi.fragnav.NavComponentOptions
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavListener
import kotlinx.coroutines.runBlocking
import okhttp3.Dispatcher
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.reflect.KClass

/**
 * Job 59: the ride-sharing wallet of the signed-in user against the stand-in: no wallet yet offers
 * to create one, the created wallet shows its balance, and a bank transfer refused for want of an
 * identity document offers to add one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserBankingFragmentTest {

    class Host : FragmentActivity(), NavListener {
        lateinit var controller: NavController
        override val navController: NavController get() = controller

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.`is`.android.R.style.StartAppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            controller = NavController(this, supportFragmentManager, CONTAINER)
        }

        override fun fragmentResumed(fragment: Fragment, enableAnimations: Boolean) = Unit
        override fun updateNavComponent(option: NavComponentOptions, clazz: KClass<out NavComponentOptions>) = Unit
    }

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        Parameters.getSharedPreferences(app).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", server.url).commit()
        stopKoin()
        startKoin {
            androidContext(app)
            modules(listOf(coreModule) + coreModules + AuthenticationModules().koinModules() + module {
                single { OkHttpClient.Builder().dispatcher(Dispatcher(MainLooperExecutor())).build() }
            })
        }
        Contents.init()
        runBlocking {
            GlobalContext.get().get<UserLocalDataSource>()
                .save(UserResponse(id = "7", lastname = "Martin", firstname = "Alice", email = "alice@example.org"))
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aNewWalletIsCreatedShownAndItsTransferAsksForADocument() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.controller.initialize(listOf(UserBankingFragment()))
        idle()
        val root = host.findViewById<View>(R.id.walletView).rootView

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.createWallet).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.walletView).visibility)

        root.findViewById<View>(R.id.createWalletButton).performClick()
        idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.walletView).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.progressBar).visibility)
        // Nothing to send to a bank: the refund part stays hidden.
        assertEquals(View.GONE, root.findViewById<View>(R.id.refund).visibility)

        root.findViewById<View>(R.id.transferButton).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            "Add an identity document to transfer your credit to your bank account.",
            dialog.findViewById<TextView>(android.R.id.message).text.toString()
        )
    }

    private companion object {
        const val CONTAINER = 0x0A0B0F
    }
}
