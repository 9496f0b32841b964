/*
 * Wraps a Schedule for display, choosing text and colors from its realTime string compared against
 * RealTimeStatus names. A theoretic schedule shows its departure time, a realtime schedule shows
 * minutes to wait, and any other status gets no text and black colors.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport

import android.content.Context
import android.text.Spanned
import android.text.SpannedString

import com.calberio.model.core.data.place.RealTimeStatus
import com.`is`.android.R
import com.`is`.android.domain.trip.results.Schedule
import com.`is`.android.sharedextensions.getCompatColor

import java.text.SimpleDateFormat
import java.util.Locale

data class ScheduleModelView(
    val schedule: Schedule
) {
    /**
     * Recomputed on each access, and null for a status that is neither THEORETIC nor REALTIME.
     */
    val text: Spanned?
        get() {
            return when (schedule.realTime) {
                RealTimeStatus.THEORETIC.name -> {
                    gethourTime()
                }
                RealTimeStatus.REALTIME.name -> {
                    getElapsedTime()
                }
                else -> {
                    null
                }
            }
        }

    /**
     * Returns a resolved color value from getCompatColor, not a resource id.
     */
    fun getTextColorResId(context: Context): Int {
        return when (schedule.realTime) {
            RealTimeStatus.THEORETIC.name -> {
                context.getCompatColor(R.color.next_departure_text_theoretic)
            }
            RealTimeStatus.REALTIME.name -> {
                context.getCompatColor(R.color.next_departure_text_realtime)
            }
            else -> {
                context.getCompatColor(com.calberio.design.R.color.black)
            }
        }
    }

    /**
     * Unlike getTextColorResId, returns the raw color resource id.
     */
    fun getBgColorResId(context: Context): Int {
        return when (schedule.realTime) {
            RealTimeStatus.THEORETIC.name -> {
                R.color.next_departure_bg_theoretic
            }
            RealTimeStatus.REALTIME.name -> {
                R.color.next_departure_bg_realtime
            }
            else -> {
                com.calberio.design.R.color.black
            }
        }
    }

    private fun gethourTime(): Spanned? {
        // Null when departureDateTime is missing; otherwise formats it as 24-hour HH:mm in the
        // default locale.
        return schedule.departureDateTime?.run {
            SpannedString.valueOf(
                "<b>${SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)}</b>"
            )
        }
    }

    private fun getElapsedTime(): Spanned {
        // departureWait is divided by 60 with integer division, so 330 gives "<b>5</b>min".
        return SpannedString.valueOf(
            "<b>${schedule.departureWait?.let { (it / 60).toString().plus("</b>min") }}"
        )
    }

    /**
     * True only when realTime equals "REALTIME" exactly.
     */
    val enableRealTime: Boolean
        get() = RealTimeStatus.REALTIME.name == schedule.realTime
}
