/*
 * Binds a via step and a waiting step into their guidance row view holders and reads each row's
 * label and duration views. The holders are built on an unattached FrameLayout inside a real
 * AppCompatActivity and share one ComposeViewModel made from the activity's theme. Durations are
 * given in seconds and shown in minutes, so 120 reads as 2 min.
 */
package com.`is`.android.views.guiding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.design.compose.ui.DefaultThemeDelegate
import com.calberio.design.compose.ui.readTheme
import com.calberio.instantbase.model.stop.Stop
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.ViaStep
import com.`is`.android.domain.trip.results.step.WaitingStep
import com.`is`.android.views.guiding.steps.view.adapterdelegates.GuidingViaStepViewHolder
import com.`is`.android.views.guiding.steps.view.adapterdelegates.GuidingWaitingStepViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Guidance rows: a via row names the place gone through and hides a duration of zero; a
 * waiting row always shows its duration.
 */
@RunWith(RobolectricTestRunner::class)
class GuidingStepRowsTest {

    @Test
    fun aViaRowHidesAZeroDurationWhereAWaitingRowKeepsIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        // The holders need a ComposeViewModel, which is built here from the theme read off the
        // activity with the default theme delegate.
        val compose = ComposeViewModel(readTheme(activity, DefaultThemeDelegate()))
        val exit = Stop().apply { setName("Exit 2"); setCity("Grenoble") }

        // The same via holder is bound twice, so the second bind has to make the duration view
        // visible again.
        val via = GuidingViaStepViewHolder(parent, compose)
        via.bindView(ViaStep().apply { mode = Modes.WALK; from = exit; duration = 0 })
        // The label joins the stop's name and city with a comma and a space.
        assertEquals("Exit 2, Grenoble", via.itemView.findViewById<TextView>(R.id.step_info_label).text.toString())
        // A zero duration leaves the duration view not visible; gone and invisible both pass this
        // check.
        assertFalse(via.itemView.findViewById<View>(R.id.step_info_duration).visibility == View.VISIBLE)
        via.bindView(ViaStep().apply { mode = Modes.WALK; from = exit; duration = 120 })
        val viaDuration = via.itemView.findViewById<TextView>(R.id.step_info_duration)
        assertTrue(viaDuration.visibility == View.VISIBLE && viaDuration.text.toString() == "2 min")

        val waiting = GuidingWaitingStepViewHolder(parent, compose)
        // The duration is zero again, yet the waiting row still shows it, as 0 min.
        waiting.bindView(WaitingStep().apply { mode = Modes.WALK; duration = 0 })
        val waitingDuration = waiting.itemView.findViewById<TextView>(R.id.step_info_duration)
        assertTrue(waitingDuration.visibility == View.VISIBLE && waitingDuration.text.toString() == "0 min")
    }
}
