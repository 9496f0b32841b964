/*
 * Starts Koin with sdkTagManagerModule plus a module binding two Recorder instances under named
 * delegate qualifiers. Every track call the manager makes then lands in a Recorder list rather
 * than going further. Inside `manager.track`, the DSL addresses each collector in its own block,
 * and the tests check which Recorder got which event, type and tags. Other tests build the manager
 * from a lambda that picks a delegate per Collector, or exercise DefaultSDKTagDelegate's consent
 * and user-property storage on Robolectric shared preferences. @After stops Koin so the next test
 * can start it again.
 */
package com.calberio.sdktagmanager

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.sdktagmanager.events.BatchEvents
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.events.MatomoEvents
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.sdktagmanager.tags.BaseTag
import com.calberio.sdktagmanager.tags.BooleanTag
import com.calberio.sdktagmanager.tags.ISTag
import com.calberio.sdktagmanager.trackbuilder.extras
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** Tracking calls reach the collectors that are on, and only those. */
@RunWith(RobolectricTestRunner::class)
class SDKTagManagerTest {

    /**
     * Every member is delegated to a DefaultSDKTagDelegate except track. track is overridden to
     * record the call, so nothing goes further and `sent` shows exactly what the manager passed.
     */
    private class Recorder(private val base: DefaultSDKTagDelegate) : SDKTagDelegate by base {
        val sent = mutableListOf<Triple<String, String?, List<ISTag<*>>>>()
        override fun track(event: String, type: String?, tags: List<ISTag<*>>) {
            sent += Triple(event, type, tags)
        }
    }

    private lateinit var mixpanel: Recorder
    private lateinit var matomo: Recorder

    @Before
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("tracking-test", Context.MODE_PRIVATE)
        mixpanel = Recorder(DefaultSDKTagDelegate(prefs))
        // Both recorders share one preferences file; only their `sent` lists are separate.
        matomo = Recorder(DefaultSDKTagDelegate(prefs))
        startKoin {
            androidContext(context)
            modules(sdkTagManagerModule, module {
                single<SDKTagDelegate>(named("MixpanelDelegate")) { mixpanel }
                single<SDKTagDelegate>(named("MatomoDelegate")) { matomo }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun eachCollectorGetsItsPartAndCollectorsThatAreOffGetNothing() {
        val manager = KoinJavaComponent.get<SDKTagManager>(SDKTagManager::class.java)
        manager.track(Events.AROUND_ME.value) {
            mixpanel(Events.HOME_SHUTTER_ADD_PLACE) { extras { extra(Events.MSP.value to "bikeshare"); extra("pmr" to true) } }
            batch(BatchEvents.HOME_SHUTTER_ADD_PLACE)
            matomo { click("search") }
        }
        // The mixpanel block names its own event, so the recorder sees shutter-add-place with no
        // type, not the outer AROUND_ME event. The extras become typed tags in order: the String
        // as BaseTag and the Boolean as BooleanTag.
        assertEquals(1, mixpanel.sent.size)
        val (event, type, tags) = mixpanel.sent.single()
        assertEquals("shutter-add-place", event)
        assertEquals(null, type)
        assertEquals(listOf(BaseTag(Events.MSP.value, "bikeshare"), BooleanTag("pmr", true)), tags)
        // The matomo block has no event of its own, so the hit takes the outer event name. click
        // sets the type to the click event value.
        val matomoHit = matomo.sent.single()
        assertEquals(Events.AROUND_ME.value, matomoHit.first)
        assertEquals(MatomoEvents.EVENT_CLIC.value, matomoHit.second)
    }

    @Test
    fun aFailingCollectorDoesNotStopTheOthers() {
        // Every member except track goes to the mixpanel recorder, and track throws.
        val broken = object : SDKTagDelegate by mixpanel {
            override fun track(event: String, type: String?, tags: List<ISTag<*>>) = error("down")
        }
        // The lambda chooses a delegate per Collector, and only MIXPANEL maps to the throwing one.
        val manager = SDKTagManager { kind -> if (kind == SDKTagManager.Collector.MIXPANEL) broken else matomo }
        manager.track { mixpanel("a"); matomo("screen") }
        // The first collector's exception does not stop the call: the matomo screen hit is still
        // recorded.
        assertEquals(listOf("screen"), matomo.sent.map { it.first })
    }

    @Test
    fun consentFollowsTheStoredAnswerElseThePrivacyChoice() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("consent", Context.MODE_PRIVATE)
        val delegate = DefaultSDKTagDelegate(prefs)
        // While the optedOut key is absent, opt-in is the negation of hasUserChosenPrivacy. Once
        // the key is stored, opt-in is the negation of the stored value and the privacy flag no
        // longer matters.
        assertTrue(delegate.hasUserChosenOptIn("answered", "optedOut", hasUserChosenPrivacy = false))
        assertFalse(delegate.hasUserChosenOptIn("answered", "optedOut", hasUserChosenPrivacy = true))
        prefs.edit().putBoolean("optedOut", false).commit()
        assertTrue(delegate.hasUserChosenOptIn("answered", "optedOut", hasUserChosenPrivacy = true))
        prefs.edit().putBoolean("optedOut", true).commit()
        assertFalse(delegate.hasUserChosenOptIn("answered", "optedOut", hasUserChosenPrivacy = false))
    }

    @Test
    fun userPropertiesSetOnceKeepTheFirstValue() {
        val delegate = DefaultSDKTagDelegate(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("props", Context.MODE_PRIVATE))
        // SET_ONCE leaves a key that already has a value alone, so the second call keeps fr.
        delegate.updateUserProperties(mapOf("lang" to "fr"), UserPropertyAction.SET_ONCE)
        delegate.updateUserProperties(mapOf("lang" to "en"), UserPropertyAction.SET_ONCE)
        assertEquals("fr", delegate.getUserProperties()["lang"])
        // UNSET removes the key whatever value is passed, leaving no properties at all.
        delegate.updateUserProperties(mapOf("lang" to ""), UserPropertyAction.UNSET)
        assertTrue(delegate.getUserProperties().isEmpty())
        // deviceId gives the same value on repeated reads of one delegate.
        assertEquals(delegate.deviceId, delegate.deviceId)
    }
}
