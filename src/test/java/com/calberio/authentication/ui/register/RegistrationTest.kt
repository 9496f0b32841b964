package com.calberio.authentication.ui.register

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.calberio.authentication.koin.AuthenticationModules
import com.calberio.authentication.ui.register.profile.CreateProfileFragment
import com.calberio.core.koin.coreModule
import com.calberio.core.koin.networkModules
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.koin.coreModules
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.stubs.backend.StandInServer
import com.ncapdevi.fragnav.NavComponentOptions
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/**
 * Job 43: the profile step of the registration, on its data-binding screen, against the stand-in
 * account server: the terms must be accepted, a refused e-mail shows the server's reason, and an
 * accepted account is signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationTest {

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
        stopKoin()
        startKoin {
            androidContext(app)
            modules(listOf(coreModule) + networkModules + coreModules + sdkTagManagerModule + AuthenticationModules().koinModules())
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theProfileStepWantsTheTermsShowsARefusalAndSignsTheNewAccountIn() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val screen = CreateProfileFragment()
        host.controller.initialize(listOf(screen))
        shadowOf(Looper.getMainLooper()).idle()
        val form = screen.binding
        form.firstnameInput.setText("Ada")
        form.lastnameInput.setText("Lovelace")
        form.passwordInput.setText("analytical")

        form.btnResetSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please accept the terms of use", form.loginError.text.toString())

        // This build validates by e-mail, which the validation step collects: none was given.
        form.cguCheck.isChecked = true
        form.btnResetSubmit.performClick()
        until { form.loginError.text.toString() != "Please accept the terms of use" }
        assertEquals("This e-mail address is not valid", form.loginError.text.toString())
        val tokens = GlobalContext.get().get<TokenRepository>()
        assertFalse(tokens.hasConnectedUser())

        screen.viewModel.form.email.content.set("ada@example.org")
        form.btnResetSubmit.performClick()
        until { tokens.hasConnectedUser() }
        assertTrue(tokens.hasConnectedUser())
    }

    private companion object {
        const val CONTAINER = 0x0A0B0E
    }
}
