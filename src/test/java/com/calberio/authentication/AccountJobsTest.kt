/*
 * Drives the whole app under Robolectric through the account journeys: sign-in and sign-out, the
 * profile and its edit form, the wallet tab, the password-reset link and the registration steps.
 * Each test starts the program with ProgramDriver and taps visible texts to move between screens.
 * It fills fields by view id on the fragment currently shown. It then checks the fragment name,
 * the texts on screen, toasts and the account that UserRepository emits. The helpers need program
 * to be assigned first, by signIn or by the test itself.
 */
package com.calberio.authentication

import android.view.View
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.feature.auth.UserRepository
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.R
import com.`is`.android.views.MainCalbeRio
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The account jobs as a user reaches them: the program is started (ISApp, MainCalbeRio) against the
 * stand-in backend, then the menu, its rows and the screens' buttons are tapped by their texts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class AccountJobsTest {

    /**
     * Assigned by signIn or directly from ProgramDriver.start(); tap returns the driver, which
     * lets the journeys chain their taps.
     */
    private lateinit var program: ProgramDriver

    @After
    fun tearDown() {
        // Stops the Koin context that user() reads through GlobalContext, so the next test's
        // program start does not meet a context left running.
        stopKoin()
    }

    @Test
    fun signingInStoresTheAccountThatEveryReaderSeesAndSigningOutForgetsIt() {
        signIn("alice@example.org", "alice-password")
        shows("Alice Martin")
        // The stored account must be the Default kind; any other kind fails the cast before the id
        // is compared.
        assertEquals("1", (user() as UserInfo.Default).id)

        program.tap("My account").tap("Sign out")
        // Signing out lands on the menu, whose row offers sign-in again, and the repository then
        // emits null.
        assertTrue(program.screen, program.screen.endsWith("MenuFragment"))
        shows("Sign in")
        assertEquals(null, user())
    }

    @Test
    fun theUserCardOpensTheProfileWithItsCardsLoyaltyAndAddressChange() {
        signIn("alice@example.org", "alice-password")
        program.tap("My account")
        assertTrue(program.screen, program.screen.endsWith("UserProfileTabFragment"))
        shows("alice@example.org")
        shows("120")

        program.tap("Edit")
        assertTrue(program.screen, program.screen.endsWith("EditUserProfileFragment"))
        fill(R.id.et_edit_info_address, "1 Station Road")
        fill(R.id.postal_code_input_text, "69001")
        fill(R.id.city_input_text, "Lyon")
        // Saving sends the profile and the address, reads the account again and writes it to Room before the form
        // closes; after other tests the step's settle can end before that (then the next one sees the form closed).
        program.tap("Save").settle()
        assertTrue(program.screen, program.screen.endsWith("UserProfileTabFragment"))
        // The saved address comes back as one line: the three fields filled above join as "street,
        // postal code city".
        shows("1 Station Road, 69001 Lyon")
    }

    @Test
    fun theProfileWalletTabOffersAUserWithoutOneToCreateIt() {
        signIn("alice@example.org", "alice-password")
        program.tap("My account").tap("Wallet")
        shows("Create my wallet")
    }

    @Test
    fun theLoginLinksOpenThePasswordResetWhichWantsAnAddressAndTheRegistrationSteps() {
        // The helper is not used here because the reset screen is opened from the sign-in screen
        // before anything is typed.
        program = ProgramDriver.start().tap("Skip").tap("Menu").tap("Sign in").tap("Forgot your password?")
        assertTrue(program.screen, program.screen.endsWith("ResetPasswordLinkFragment"))
        program.tap("Send the link")
        // Sending with the field empty keeps the reset screen open and shows the required-field
        // error.
        shows("This field is required")
        // The link goes to the login typed on the sign-in screen.
        program.back()
        // The reset screen uses the same view id, but back() made the login screen current, so
        // shown() finds the login field.
        fill(R.id.email_input, "alice@example.org")
        program.tap("Forgot your password?").tap("Send the link")
        assertTrue(program.screen, program.screen.endsWith("LoginFragment"))
        // Success closes the reset screen and reports through a toast, so the latest toast is read
        // rather than the screen's texts.
        assertEquals("A link to reset your password was sent", ShadowToast.getTextOfLatestToast())

        program.tap("Register")
        assertTrue(program.screen, program.screen.endsWith("PhoneFragment"))
        fill(R.id.phone_input, "0612345678")
        // The phone and profile steps advance only when their submit button is clicked; the code
        // step is confirmed through its own text instead.
        submit()
        assertTrue(program.screen, program.screen.endsWith("CodeFragment"))
        fill(R.id.code_input, "123456")
        program.tap("Confirm the code")
        assertTrue(program.screen, program.screen.endsWith("CreateProfileFragment"))
        fill(R.id.firstname_input, "Ada")
        fill(R.id.lastname_input, "Lovelace")
        fill(R.id.email_input, "ada@example.org")
        fill(R.id.password_input, "analytical")
        program.tap("I accept the terms of use")
        submit()
        // The account created by the last step is the one the repository emits, so its login is
        // the one typed in the profile step.
        assertEquals("ada@example.org", user()?.email)
    }

    @Test
    fun theResetLinkGoesToTheAddressTypedOnTheResetScreen() {
        program = ProgramDriver.start().tap("Skip").tap("Menu").tap("Sign in").tap("Forgot your password?")
        fill(R.id.email_input, "alice@example.org")
        program.tap("Send the link")
        assertTrue(program.screen, program.screen.endsWith("LoginFragment"))
        assertEquals("A link to reset your password was sent", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Starts a fresh program, goes through Skip and the menu to the login screen, checks it is
     * there and submits the credentials; it neither waits for nor checks the result.
     */
    private fun signIn(login: String, password: String) {
        program = ProgramDriver.start().tap("Skip").tap("Menu").tap("Sign in")
        assertTrue(program.screen, program.screen.endsWith("LoginFragment"))
        fill(R.id.email_input, login)
        fill(R.id.password_input, password)
        program.tap("Log in")
    }

    /**
     * Blocks on the first value of the repository's user flow; it is null when no one is signed
     * in, as the sign-out check expects.
     */
    private fun user() = runBlocking { GlobalContext.get().get<UserRepository>().getUser().first() }

    /**
     * The failure message lists every text on screen, to show what was there instead.
     */
    private fun shows(text: String) = assertTrue("$text not in ${program.texts()}", text in program.texts())

    /** The view of the screen shown (the screens below it keep theirs). */
    private fun shown() = (program.activity as MainCalbeRio).navController.currentFragment!!.requireView()

    /** Puts the focus on the field [id] of the screen, as a tap does, and types [text]. */
    private fun fill(id: Int, text: String) {
        shown().findViewById<View>(id).requestFocus()
        program.type(text)
    }

    /** The registration steps' button, whose word comes from the step. */
    private fun submit() {
        shown().findViewById<View>(R.id.btn_reset_submit).performClick()
        program.settle()
    }
}
