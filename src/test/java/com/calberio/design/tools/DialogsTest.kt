/*
 * Tests the alert extension on an Activity. It builds a dialog with a title, a message, two
 * buttons and a cancelable flag, then shows it. The test checks that the builder reports what it
 * was given and that the shown dialog calls the right button lambda.
 */
package com.calberio.design.tools

import android.content.DialogInterface
import android.app.Activity
import android.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The app's alert builder: what it describes is what the shown dialog does. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DialogsTest {

    @Test
    fun theTappedButtonGetsTheDialogAndTheTitleIsShown() {
        // setup() takes the activity through create, start and resume, so a dialog can be shown
        // from it.
        Robolectric.buildActivity(Activity::class.java).setup().get().let { activity ->
            var clicked: DialogInterface? = null
            var cancelled = false
            val builder = activity.alert("Signed out") {
                message = "Sign in again to see your favourites"
                positiveButton(android.R.string.ok) { clicked = it }
                negativeButton(android.R.string.cancel) { cancelled = true }
                setCancelable(false)
            }
            // The cast gives access to the platform dialog's getButton for the tap below.
            val dialog = builder.show() as AlertDialog
            // In PAUSED looper mode, posted work runs only when the main looper is idled, so the
            // test idles it after showing and again after the click.
            shadowOf(android.os.Looper.getMainLooper()).idle()

            assertEquals("Signed out", builder.title)
            assertTrue(!builder.isCancelable)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The positive lambda receives the DialogInterface, and the test expects this to be
            // the dialog that was shown.
            assertEquals(dialog, clicked)
            assertTrue(!cancelled)
        }
    }
}
