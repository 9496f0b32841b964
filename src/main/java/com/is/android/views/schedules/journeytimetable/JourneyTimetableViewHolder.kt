/*
 * Binds one stop row of a journey timetable. It resets the row, marks the selected stop and
 * position, colours and places the thermometer, then shows either a "departure now" icon or a
 * wait-time/hour block. bindView is the entry point and calls buildDeparture. buildDeparture
 * chooses between setIconDepartureNow and setDepartureTime, and setDepartureTime calls diversion
 * for diverted stops. The two setters only store state that the next bindView reads, so they must
 * be called before binding to take effect.
 */
package com.`is`.android.views.schedules.journeytimetable

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calberio.core.util.FormatTools
import com.calberio.instantbase.model.schedules.vehiclejourney.Timetable
import com.`is`.android.Contents
import com.`is`.android.R
import com.`is`.android.components.view.timeline.ThermometerView
import com.`is`.android.domain.schedules.vehiclejourney.getDepartureHour
import com.`is`.android.helper.ModesDrawableHelper
import com.`is`.android.tools.Tools

/**
 * Child views are looked up once from rootView in init, so they are ready before any bind call.
 */
class JourneyTimetableViewHolder internal constructor(private val rootView: View) {
    private lateinit var stopName: TextView
    private lateinit var thermometerView: ThermometerView
    private lateinit var departureNow: RelativeLayout
    private lateinit var departureContainer: RelativeLayout
    private lateinit var diversion: View
    private lateinit var messageView: RelativeLayout

    /**
     * Passed unchanged to the thermometer's updatePosition on every bind.
     */
    private var thermometerViewImagePosition: Int = 0
    /**
     * When true, the row shows a countdown value from departurewait; otherwise it shows the
     * departure hour from the timetable.
     */
    private var displayLastMinutes: Boolean = false

    init {
        this.initViews()
    }

    private fun initViews() {
        stopName = rootView.findViewById(R.id.name)
        thermometerView = rootView.findViewById(R.id.thermometerview)
        departureNow = rootView.findViewById(R.id.container_departure_now)
        departureContainer = rootView.findViewById(R.id.container_departure)
        diversion = rootView.findViewById(R.id.diversion)
        messageView = rootView.findViewById(R.id.message_view)
    }

    fun bindView(
        context: Context,
        timetable: Timetable,
        lineId: String,
        lineColor: Int,
        stopPointSelectedId: String,
        positionSelected: Int,
        position: Int
    ) {
        // A holder can be rebound to another row, so background, message and typeface are reset
        // before the conditions below reapply them.
        rootView.setBackgroundColor(Color.WHITE)
        messageView.visibility = View.GONE
        stopName.typeface = Typeface.DEFAULT


        val name = timetable.stoppointname
        stopName.text = name
        // Bold is applied only when both ids are non-empty and equal, so two empty ids never mark
        // a stop as selected.
        if (!TextUtils.isEmpty(timetable.stoppointid) && !TextUtils.isEmpty(stopPointSelectedId)) {
            if (timetable.stoppointid == stopPointSelectedId) {
                stopName.typeface = Typeface.DEFAULT_BOLD
            }
        }

        if (position == positionSelected) {
            rootView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    com.calberio.design.R.color.is_selection
                )
            )
        }

        thermometerView.visibility = View.VISIBLE
        thermometerView.setMode("MODE_TIMETABLE")
        // -1 means no colour was given, so the colour is looked up from the line manager by
        // lineId.
        if (lineColor != -1) {
            thermometerView.setColor(lineColor)
        } else {
            thermometerView.setColor(
                Contents.get().lineManager.getLineColorForLine(
                    lineId
                )
            )
        }

        // thermometerView is made visible again just above, which undoes the INVISIBLE set by
        // diversion on an earlier bind.
        thermometerView.updatePosition(thermometerViewImagePosition)

        buildDeparture(context, timetable)
    }

    private fun buildDeparture(context: Context, timetable: Timetable) {
        val isDepartureNow = timetable.isDepartureNow
        if (isDepartureNow) {
            setIconDepartureNow(timetable)
            diversion.visibility = View.GONE
            departureNow.visibility = View.VISIBLE
            departureContainer.visibility = View.GONE
        } else {
            departureNow.visibility = View.GONE
            // setDepartureTime returns false only for diverted stops, which hides the time block.
            if (setDepartureTime(context, timetable)) {
                departureContainer.visibility = View.VISIBLE
            } else {
                departureContainer.visibility = View.GONE
            }
        }
    }

    private fun setIconDepartureNow(timetable: Timetable) {
        val color = Tools.color(com.calberio.design.R.color.networkPrimaryColor, departureNow.context)

        // mutate() keeps the colour filter from reaching other views that share the same
        // background drawable state.
        if (departureNow.background != null) {
            departureNow.background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        val bus = departureNow.findViewById<ImageView>(R.id.bus_now)

        if (!TextUtils.isEmpty(timetable.linemode)) {
            val icon = ModesDrawableHelper.getDepartureNowIcon(timetable.linemode)
            // A result above zero is taken as a drawable id; otherwise the bus icon is used, as it
            // is for an empty mode.
            if (icon > 0) {
                bus.setImageResource(icon)
            } else {
                bus.setImageResource(com.calberio.core.R.drawable.ic_mode_bus)
            }
        } else {
            bus.setImageResource(com.calberio.core.R.drawable.ic_mode_bus)
        }
        Tools.colorImage(bus, Color.BLACK)
    }

    private fun setDepartureTime(context: Context, timetable: Timetable): Boolean {
        val imgTempsReel = departureContainer.findViewById<ImageView>(R.id.realtime)
        val realTime = timetable.realtime

        // 1: real-time data available, 2: diverted
        when (realTime) {
            // Diverted stops show the diverted message and no time, so this returns before any
            // time text is built.
            2 -> {
                diversion.visibility = View.VISIBLE
                diversion()
                return false
            }
            // Real-time stops show the realtime image and start its frame animation if a drawable
            // is set.
            1 -> {
                diversion.visibility = View.GONE
                imgTempsReel.visibility = View.VISIBLE
                if (imgTempsReel.drawable != null) {
                    val animRealTime = imgTempsReel.drawable as AnimationDrawable
                    animRealTime.start()
                }
            }
            else -> {
                // INVISIBLE rather than GONE keeps the image's space, so the time stays aligned
                // with real-time rows.
                diversion.visibility = View.GONE
                imgTempsReel.visibility = View.INVISIBLE
            }
        }

        val departureTimeUnit = departureContainer.findViewById<TextView>(R.id.departure_unit)

        departureTimeUnit.visibility = View.VISIBLE
        // Under a minute the value stays in seconds, and from a minute up it becomes whole
        // minutes. For example, 45 gives 45 with the sec label, and 125 gives 125/60 = 2 with the
        // min label.
        val departureValue =
            if (timetable.departurewait < ONEMINUTE) timetable.departurewait % ONEMINUTE else timetable.departurewait / ONEMINUTE
        departureTimeUnit.text =
            if (timetable.departurewait < ONEMINUTE) context.resources.getString(com.calberio.core.R.string.sec) else context.resources.getString(
                com.calberio.core.R.string.min
            )

        // The unit label is hidden when the converted value is above 60 or when countdown mode is
        // off. For example, 3700 gives 61 minutes, so only the number shows.
        if (departureValue > ONEMINUTE || !displayLastMinutes) {
            departureTimeUnit.visibility = View.INVISIBLE
        }

        val tvDepartureTime = departureContainer.findViewById<TextView>(R.id.departure_time_text)
        val unitStr = context.getString(com.calberio.core.R.string.suffix_unit_hour)

        val textValue: CharSequence = if (displayLastMinutes) {
            FormatTools.formatNextDepartureFormat(departureValue, unitStr)
        } else {
            timetable.getDepartureHour(tvDepartureTime.context)
        }

        tvDepartureTime.text = textValue

        // Size is reset on every bind, so text size changes made elsewhere do not carry over.
        tvDepartureTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)

        return true
    }

    /**
     * The message view stays visible until the next bindView hides it.
     */
    private fun diversion() {
        messageView.visibility = View.VISIBLE
        thermometerView.visibility = View.INVISIBLE
        val childView = messageView.getChildAt(0)
        // Only the message view's first child gets the text, and only when it is a TextView.
        if (childView != null && childView is TextView) {
            childView.setText(com.calberio.core.R.string.diverted)
        }
    }

    fun setDisplayLastMinutes(displayLastMinutes: Boolean) {
        this.displayLastMinutes = displayLastMinutes
    }

    fun setThermometerViewImagePosition(thermometerViewImagePosition: Int) {
        this.thermometerViewImagePosition = thermometerViewImagePosition
    }

    companion object {
        private const val ONEMINUTE = 60
    }
}
