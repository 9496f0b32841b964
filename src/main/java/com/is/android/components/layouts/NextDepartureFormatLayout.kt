/*
 * Wraps a single SwitchCompat in a horizontal row and turns its checked state into
 * NextDepartureFormatCallback calls. Toggles are reported only once initView has run, and initView
 * can be called again to reset the state and swap the callback.
 */
package com.`is`.android.components.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.calberio.core.R

/**
 * The switch between the two ways of showing next departures: their time, or the minutes left
 * for the last minutes before them.
 */
class NextDepartureFormatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when the user turns the switch. */
    fun interface NextDepartureFormatCallback {
        fun onChangeFormatClicked(newValue: Boolean)
    }

    private val switch = SwitchCompat(context).apply {
        setText(R.string.core_next_departure_last_minutes)
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(switch)
    }

    /** Shows [displayLastMinutes] and reports the user's changes to [callback]. */
    fun initView(callback: NextDepartureFormatCallback, displayLastMinutes: Boolean) {
        // The listener is detached first so that setting the initial state below is not reported
        // as a user change.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = displayLastMinutes
        switch.setOnCheckedChangeListener { _, checked -> callback.onChangeFormatClicked(checked) }
    }
}
