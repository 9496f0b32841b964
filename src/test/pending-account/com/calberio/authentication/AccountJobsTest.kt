package com.calberio.authentication

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.authentication.domain.login.LogoutUseCase
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.stubs.backend.StandInServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.`is`.android.ISApp
import com.`is`.android.R
import com.`is`.android.views.MainCalbeRio
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The account jobs as a user reaches them: the program is started (ISApp, MainCalbeRio) against the
 * stand-in backend, then tabs, menu rows and buttons are tapped by their texts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class AccountJobsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var main: MainCalbeRio

    @Before
    fun start() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("KEY_ADDRESS_IP_CUSTOM_2", StandInServer.start().url).commit()
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        launch().finish() // the first launch shows the onboarding
        main = launch()
    }

    /** Koin, which the Application starts, stops even when the Compose rule fails before the test. */
    @get:Rule(order = 0)
    val koin = object : ExternalResource() {
        override fun after() = stopKoin()
    }

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /** The activity goes, with its Compose views, so that no later test waits on them. */
    @After
    fun stop() {
        main.finish()
        settle()
    }

    @Test
    fun job45SigningInStoresTheAccountThatEveryReaderSeesAndSigningOutForgetsIt() {
        signIn("alice@example.org", "alice-password")
        waitFor { shown("Alice Martin") }
        val user = runBlocking { get<UserRepository>().getUser().first() } as UserInfo.Default
        assertEquals("1", user.id)

        runBlocking { get<LogoutUseCase>()() }
        waitFor { shown("Sign in") && !shown("Alice Martin") }
        assertEquals(null, runBlocking { get<UserRepository>().getUser().first() })
    }

    @Test
    fun job44And59TheUserCardOpensTheProfileWithItsCardsLoyaltyAddressChangeWalletAndSignOut() {
        signIn("alice@example.org", "alice-password")
        tap("My account")
        assertEquals("UserProfileTabFragment", screen())
        waitFor { shown("alice@example.org") && shown("120") }

        main.findViewById<View>(R.id.iv_profile_edit).performClick()
        settle()
        assertEquals("EditUserProfileFragment", screen())
        type(R.id.et_edit_info_address, "1 Station Road")
        type(R.id.postal_code_input_text, "69001")
        type(R.id.city_input_text, "Lyon")
        tap("Save")
        waitFor { screen() == "UserProfileTabFragment" && shown("1 Station Road, 69001 Lyon") }

        // The wallet of a user who has none offers to create one.
        tap("Wallet")
        waitFor { shown("Create my wallet") }
        tap("Profile")
        tap("Sign out")
        waitFor { screen() == "MenuFragment" && shown("Sign in") }
    }

    @Test
    fun job43TheLoginLinksOpenThePasswordResetWhichWantsAnAddressAndTheRegistrationSteps() {
        tab(4)
        tap("Sign in")
        tap("Forgot your password?")
        assertEquals("ResetPasswordLinkFragment", screen())
        tap("Send the link")
        waitFor { shown("This field is required") }
        main.navController.popBack()
        settle()

        type(R.id.email_input, "alice@example.org")
        tap("Forgot your password?")
        tap("Send the link")
        waitFor { screen() == "LoginFragment" }
        assertEquals("A link to reset your password was sent", ShadowToast.getTextOfLatestToast())

        tap("Register")
        assertEquals("PhoneFragment", screen())
        type(R.id.phone_input, "0612345678")
        main.navController.currentFragment!!.requireView().findViewById<View>(R.id.btn_reset_submit).performClick()
        waitFor { screen() == "CodeFragment" }
        type(R.id.code_input, "123456")
        tap("Confirm the code")
        waitFor { screen() == "CreateProfileFragment" }
        type(R.id.firstname_input, "Ada")
        type(R.id.lastname_input, "Lovelace")
        type(R.id.email_input, "ada@example.org")
        type(R.id.password_input, "analytical")
        main.navController.currentFragment!!.requireView().findViewById<android.widget.CheckBox>(R.id.cguCheck).isChecked = true
        main.navController.currentFragment!!.requireView().findViewById<View>(R.id.btn_reset_submit).performClick()
        waitFor { runBlocking { get<UserRepository>().getUser().first() }?.email == "ada@example.org" }
    }

    private fun signIn(login: String, password: String) {
        tab(4)
        tap("Sign in")
        assertEquals("LoginFragment", screen())
        type(R.id.email_input, login)
        type(R.id.password_input, password)
        tap("Log in")
    }

    private fun launch(): MainCalbeRio {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(MainCalbeRio::class.java, intent).setup().get().also { settle() }
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun screen() = main.navController.currentFragment?.javaClass?.simpleName

    private fun tab(index: Int) {
        val bar = main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
        bar.selectedItemId = bar.menu.getItem(index).itemId
        settle()
    }

    /** Types [text] into the field [id] of the screen shown (the screens below it keep their views). */
    private fun type(id: Int, text: String) {
        main.navController.currentFragment!!.requireView().findViewById<EditText>(id).setText(text)
    }

    /** Taps the shown view (or its nearest clickable parent) or the Compose node with [text]. */
    private fun tap(text: String) {
        waitFor { view(text) != null || nodes(text).isNotEmpty() }
        val view = view(text)
        if (view != null) {
            var clickable: View? = view
            while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
            clickable!!.performClick()
        } else {
            compose.onAllNodesWithText(text, useUnmergedTree = true)[nodes(text).size - 1].performClick()
        }
        settle()
    }

    private fun shown(text: String) = view(text) != null || nodes(text).isNotEmpty()

    private fun nodes(text: String) =
        runCatching { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes() }.getOrDefault(emptyList())

    private fun view(text: String, view: View = main.window.decorView): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { view(text, group.getChildAt(it)) } }
    }

    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** Lets the main looper and the stand-in's threads work until [done]. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            settle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached on ${screen()}")
    }
}
