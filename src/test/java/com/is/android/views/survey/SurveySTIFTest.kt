/*
 * Starts the app with a deep-link intent whose featureName is the survey fragment's class name and
 * whose query carries one page address per answer. Tapping No must switch the driver to
 * BaseContentWebViewActivity with the no-address as its URL extra. The main activity's navigation
 * must then no longer show the survey.
 */
package com.`is`.android.views.survey

import android.net.Uri
import com.calberio.features.InstantBase
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.base.BaseContentWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The survey, opened by its class name (the deep link of the README): an answer opens its own page
 * in the app's web view and closes the survey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class SurveySTIFTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun anAnswerOpensItsPageAndClosesTheSurvey() {
        val survey = SurveySTIFFragment::class.java.name
        // survey_link_yes and survey_link_no give the page each answer opens, and featureName is
        // the fully qualified class name.
        val link = Uri.parse("calberio://deeplink?featureName=$survey" +
            "&survey_link_yes=https://survey.example/yes&survey_link_no=https://survey.example/no")
        val driver = ProgramDriver.start(ProgramDriver.launchIntent().setData(link))
        assertTrue(driver.screen, driver.screen.endsWith(survey))

        // main is captured before the tap because driver.activity refers to the web view activity
        // afterwards.
        val main = driver.activity as MainCalbeRio
        driver.tap("No")
        assertEquals(BaseContentWebViewActivity::class.java, driver.activity.javaClass)
        // The URL extra must be the address given for the No answer, not the one for Yes.
        assertEquals("https://survey.example/no", driver.activity.intent.getStringExtra(InstantBase.BaseContentWebView.INTENT_URL))
        // Checked on the main activity kept from before the tap, whose navController must have
        // left the survey.
        assertFalse(main.navController.currentFragment is SurveySTIFFragment)
    }
}
