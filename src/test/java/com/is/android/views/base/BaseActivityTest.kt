/*
 * Checks getIntentOrDefault on a BaseActivity started with an extra. The returned intent carries
 * the app's main action, has CLEAR_TOP as its only flag and keeps the extras of the starting
 * intent.
 */
package com.`is`.android.views.base

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Test
    fun homeIsReachedThroughTheMainActionOfTheApp() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java, Intent().putExtra("from", "widget")).setup().get()

        val intent = activity.getIntentOrDefault<BaseActivity>()

        // The manifest gives <package>.MAIN to the main activity, so the implicit intent is kept.
        assertEquals("com.is.android.MAIN", intent.action)
        // Comparing the whole flags value requires CLEAR_TOP to be the only flag set, not just one
        // among others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags)
        assertEquals("widget", intent.getStringExtra("from"))
    }
}
