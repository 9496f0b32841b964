/*
 * Shows a stand count inside a circle and, when availability is real-time, loops a fading, growing
 * pulse on a background view behind it. Every constructor calls initLayout, which inflates the
 * children and records the background's starting alpha. populateView then sets the count, tints
 * both circles and starts or stops the pulse. The pulsing flag is the state it shares with the
 * window callbacks: attaching restarts the loop and detaching cancels it, so the animation runs
 * only while the view is attached.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.stand

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface
import com.calberio.log.Timber
import com.`is`.android.R

class PulseView : FrameLayout {
    private lateinit var standCounts: TextView
    private lateinit var standCountsBG: View
    private var pulsing = false
    /**
     * Holds the background's alpha as inflated, before any pulse changes it, so the non-pulsing
     * branch can put it back.
     */
    private var bgAlpha = 1f

    private fun initLayout() {
        View.inflate(context, R.layout.roadmap_v2_pulse_view_internal, this)
        standCountsBG = findViewById(R.id.view_stand_count_bg)
        standCounts = findViewById(R.id.text_stand_count)
        // This must run before animatePulse first sets alpha to 0.6, otherwise the saved value
        // would be a pulse frame.
        bgAlpha = standCountsBG.alpha
        setBackgroundResource(R.drawable.circle)
        // Turning off clipping lets the background grow to twice its size past this view's bounds
        // without being cut off.
        clipToPadding = false
        clipChildren = false
    }

    fun populateView(timelineStandInterface: TimelineStandInterface?) {
        if (timelineStandInterface == null) {
            Timber.w(Exception("timelineStandInterface is null"))
            return
        }

        val count = timelineStandInterface.count

        val color = timelineStandInterface.getStatusColor(context)
        standCounts.text = count.toString()
        // White means no status color: keep the drawables' default color
        if (color != Color.WHITE) {
            // mutate() gives this view its own drawable state, so tinting does not recolor other
            // views that share the same resource. The cast requires both backgrounds in the layout
            // to be GradientDrawable, or it throws.
            val countBackground = standCounts.background.mutate() as GradientDrawable
            countBackground.setColor(color)
            val bgBackground = standCountsBG.background.mutate() as GradientDrawable
            bgBackground.setColor(color)
        }

        pulsing = timelineStandInterface.isAvailabilityRealTime()
        if (pulsing) {
            animatePulse()
        } else {
            // A view can be rebound from pulsing to not pulsing, so the running animation is
            // cancelled and scale and alpha are reset to their inflated values.
            ViewCompat.animate(standCountsBG).cancel()
            standCountsBG.scaleX = 1f
            standCountsBG.scaleY = 1f
            standCountsBG.alpha = bgAlpha
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (pulsing) {
            animatePulse()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling keeps the end action from firing, which stops the self-restarting loop until
        // the view is attached again.
        ViewCompat.animate(standCountsBG).cancel()
        super.onDetachedFromWindow()
    }

    private fun animatePulse() {

        // Each cycle begins from scale 1 and alpha 0.6 and, over 2000 ms, eases to scale 2 and
        // alpha 0, so the background doubles in size while fading out.
        standCountsBG.clearAnimation()
        standCountsBG.scaleX = 1f
        standCountsBG.scaleY = 1f
        standCountsBG.alpha = 0.6f

        // Restarts itself when finished so the pulse keeps looping
        ViewCompat.animate(standCountsBG).alpha(0f).scaleX(2f).scaleY(2f).setDuration(2000)
            .setInterpolator(FastOutSlowInInterpolator()).withLayer()
            .withEndAction { animatePulse() }
    }

    constructor(context : Context) : super(context) {
        initLayout()
    }

    constructor(context : Context, attrs : AttributeSet) : super(context, attrs) {
        initLayout()
    }

    constructor(context : Context, attrs : AttributeSet, defStyleAttr : Int) : super(context,
                                                                                     attrs,
                                                                                     defStyleAttr) {
        initLayout()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context : Context, attrs : AttributeSet, defStyleAttr : Int, defStyleRes : Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes) {
        initLayout()
    }
}
