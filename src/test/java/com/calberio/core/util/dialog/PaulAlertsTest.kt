/*
 * Checks PaulAlerts.showErrorWithRetry in an AppCompatActivity: the dialog ignores the back key,
 * and its positive button runs the retry callback once and closes the dialog without calling the
 * cancel callback. The looper is paused, so each show or dismiss must be idled before it can be
 * observed.
 */
package com.calberio.core.util.dialog

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The app's standard AppCompat alerts, shown in an AppCompat activity (colour state lists with lStar). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaulAlertsTest {

    @Test
    fun errorWithRetryRerunsOnItsPositiveButtonAndCannotBeCancelled() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompat widgets need an AppCompat theme when the
        // activity creates them.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        var reruns = 0
        var cancels = 0

        val dialog = PaulAlerts().showErrorWithRetry(activity, "No network", { reruns++ }, { cancels++ }) as AlertDialog
        shadowOf(Looper.getMainLooper()).idle()
        dialog.onBackPressed()
        // Back does not dismiss the dialog, so it cannot be cancelled that way.
        assertEquals(true, dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, reruns)
        assertEquals(0, cancels)
        assertFalse(dialog.isShowing)
    }
}
