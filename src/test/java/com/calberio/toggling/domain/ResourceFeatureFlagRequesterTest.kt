/*
 * Builds ResourceFeatureFlagRequester over the app context and a test preferences file. It checks
 * isEnabled for a flag backed by a resource, for the same flag overridden in preferences, and for
 * an unknown name.
 */
package com.calberio.toggling.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceFeatureFlagRequesterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("flags-test", Context.MODE_PRIVATE)
    private val requester = ResourceFeatureFlagRequester(context, prefs)

    @Test
    fun aFlagFollowsItsResourceUntilThePreferenceOverridesIt() {
        assertFalse(requester.isEnabled("velib_enable"))
        // The override key is the flag name prefixed with flag_. Once it is true it wins over the
        // resource, which reads false.
        prefs.edit().putBoolean("flag_velib_enable", true).commit()
        assertTrue(requester.isEnabled("velib_enable"))
    }

    @Test
    fun anUnknownFlagIsOff() {
        // A name with neither a resource nor a preference reads as off.
        assertFalse(requester.isEnabled("no_such_flag"))
    }
}
