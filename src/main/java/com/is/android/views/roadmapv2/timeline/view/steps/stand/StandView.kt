/*
 * Fills a card describing a stand. With real-time availability it shows the live count, an
 * optional prediction and their timestamps; otherwise it shows a static capacity. It offers a
 * booking button when a URL is present. initLayout, called by every constructor, inflates the
 * children, applies padding and vertical orientation, and caches the views that populateView later
 * fills. Because the same view may be bound to different stands, each populateView branch sets the
 * visibility of every section it shows or hides.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.stand

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface
import com.calberio.log.Timber
import com.`is`.android.R
import com.`is`.android.tools.Tools

class StandView : LinearLayout {
    private lateinit var disponibilityLayout : View
    private lateinit var predictionLayout : View
    private lateinit var capacityLayout : View
    private lateinit var textDisponibilityDescription : TextView
    private lateinit var textDisponibilityValue : TextView
    private lateinit var textDisponibilityTime : TextView
    private lateinit var textPredictionDescription : TextView
    private lateinit var textPredictionValue : TextView
    private lateinit var textPredictionTime : TextView
    private lateinit var textCapacityDescription : TextView
    private lateinit var textCapacityValue : TextView
    private lateinit var buttonBookNow : Button

    private fun initLayout() {
        View.inflate(context, R.layout.roadmap_v2_stand_view_internal, this)

        // The dp amounts are converted with the shared helper and truncated by toInt(), since
        // setPadding takes whole pixels.
        val paddingHorizontal = Tools.convertDpToPixel(16f, context)
            .toInt()
        val paddingVertical = Tools.convertDpToPixel(12f, context)
            .toInt()
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        orientation = VERTICAL
        clipToPadding = false
        clipChildren = false

        disponibilityLayout = findViewById(R.id.layout_disponibility_container)
        predictionLayout = findViewById(R.id.layout_predicition_container)
        capacityLayout = findViewById(R.id.layout_capacity_container)

        textDisponibilityValue = findViewById(R.id.text_disponibility_value)
        textDisponibilityDescription = findViewById(R.id.text_disponibility_description)
        textDisponibilityTime = findViewById(R.id.text_disponibility_time)

        textPredictionValue = findViewById(R.id.text_predicton_value)
        textPredictionDescription = findViewById(R.id.text_predicton_description)
        textPredictionTime = findViewById(R.id.text_prediction_time)

        textCapacityValue = findViewById(R.id.text_capacity_value)
        textCapacityDescription = findViewById(R.id.text_capacity_description)

        buttonBookNow = findViewById(R.id.book_now)
    }

    fun populateView(timelineStandInterface : TimelineStandInterface?) {
        if (timelineStandInterface == null) {
            Timber.w(Exception("timelineStandInterface is null"))
            return
        }

        val isRealTime = timelineStandInterface.isAvailabilityRealTime()
        // The card is made visible first because a previous binding may have hidden it through the
        // free-floating branch.
        visibility = VISIBLE

        // Real-time availability is checked before the type, so a free-floating stand that reports
        // real-time data is still shown.
        if (isRealTime) {
            // One status color tints the value and description of both the availability and
            // prediction rows, so they read as one state.
            val color = timelineStandInterface.getStatusColor(context)
            disponibilityLayout.visibility = VISIBLE
            textDisponibilityValue.setTextColor(color)
            textDisponibilityDescription.setTextColor(color)
            textDisponibilityValue.text = timelineStandInterface.count.toString()
            textDisponibilityDescription.text =
                timelineStandInterface.getCountDescription(context)
            textDisponibilityTime.text =
                timelineStandInterface.getLastUpdatedDisponibilityText(context)

            // The prediction row appears only when chance info is available. Otherwise it is
            // hidden, so a value from an earlier stand does not linger.
            if (timelineStandInterface.isChanceInfoAvailable()) {
                predictionLayout.visibility = VISIBLE
                textPredictionValue.setTextColor(color)
                textPredictionDescription.setTextColor(color)
                textPredictionValue.text = timelineStandInterface.chanceValue
                textPredictionDescription.text =
                    timelineStandInterface.getChanceDescription(context)
                textPredictionTime.text =
                    timelineStandInterface.getDatePredictionText(context)
            } else {
                predictionLayout.visibility = GONE
            }
            // Capacity is static information and is hidden whenever live counts are shown.
            capacityLayout.visibility = GONE
        } else if ("FREEFLOATINGINFORMATION" == timelineStandInterface.type) {
            // Free-floating information hides the whole card until another stand is bound.
            visibility = GONE
        } else {
            disponibilityLayout.visibility = GONE
            predictionLayout.visibility = GONE
            capacityLayout.visibility = VISIBLE

            // A count of -1 means the capacity is unknown
            if (timelineStandInterface.count == -1) {
                // The value field falls back to the shared unavailable string and the description
                // is hidden, since there is no count to describe.
                textCapacityValue.setText(com.calberio.core.R.string.unavailable)
                textCapacityDescription.visibility = GONE
            } else {
                textCapacityValue.text = timelineStandInterface.count.toString()
                textCapacityDescription.text =
                    timelineStandInterface.getCountDescription(context)
                // This is restored explicitly because an earlier binding with a count of -1 may
                // have hidden it. For a count of 5 the card shows "5" with the stand's count
                // description.
                textCapacityDescription.visibility = VISIBLE
            }

        }


        // The booking check runs after every branch, including the hidden free-floating one, so
        // the button state is refreshed on each bind.
        if (!TextUtils.isEmpty(timelineStandInterface.getBookingUrl())) {
            buttonBookNow.visibility = VISIBLE
            // The listener re-reads the booking URL when clicked and opens it with ACTION_VIEW,
            // letting any installed app that handles the URI respond.
            buttonBookNow.setOnClickListener { v ->
                try {
                    context.startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(timelineStandInterface.getBookingUrl())))
                } catch (e : ActivityNotFoundException) {
                    // If no activity can handle the URI, the exception is logged and the click
                    // does nothing else.
                    Timber.e(e)
                }
            }
        } else {
            buttonBookNow.visibility = GONE
        }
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
    constructor(context : Context, attrs : AttributeSet, defStyleAttr : Int,
                defStyleRes : Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initLayout()
    }
}
