/*
 * Shows a stop point's current schedule direction in a header and lets the user switch to another
 * direction. getStopPoint looks up the stop point in a list of ScheduleDirection, notifies the
 * listener, then calls updateHeaderDirection to fill the text and possibly show the change button.
 * changeDirection rotates the button and reports the matching stop point of another direction to
 * both listeners. handleError uses a placeholder direction when there is no list.
 */
package com.`is`.android.views.schedules

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.calberio.instantbase.model.stop.StopPoint
import com.calberio.log.Timber
import com.`is`.android.R
import com.`is`.android.tools.StringTools

class StopPointDirectionLayout : RelativeLayout {

    private lateinit var directionStopContainer: RelativeLayout

    private lateinit var destinationStopText: TextView

    private lateinit var changeDirectionButton: ImageButton

    /**
     * Receives onStopPointRetrieved and onDirectionChange; the activity listener below receives
     * only onDirectionChange, never onStopPointRetrieved.
     */
    private var stopPointDirectionListener: StopPointDirectionListener? = null
    private var stopPointDirectionForActivityListener: StopPointDirectionListener? = null

    interface StopPointDirectionListener {
        fun onStopPointRetrieved(
                stopPoint: StopPoint?,
                scheduleDirectionList: List<ScheduleDirection>?,
                scheduleDirection: ScheduleDirection?
        )

        fun onDirectionChange(
                stopPoint: StopPoint,
                currentScheduleDirection: ScheduleDirection
        )
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Every constructor calls this, so the three lateinit views are assigned before any setter can
     * run.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val v = View.inflate(context, R.layout.layout_stop_point_direction, this)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.StopPointDirectionLayout, 0, 0)

        // The inner padding attributes are applied as margins on the inner container, not as this
        // view's padding; each missing attribute defaults to 0 px.
        val leftPadding = attributes.getDimensionPixelSize(R.styleable.StopPointDirectionLayout_innerPaddingLeft, 0)
        val rightPadding = attributes.getDimensionPixelSize(R.styleable.StopPointDirectionLayout_innerPaddingRight, 0)
        val topPadding = attributes.getDimensionPixelSize(R.styleable.StopPointDirectionLayout_innerPaddingTop, 0)
        val bottomPadding = attributes.getDimensionPixelSize(R.styleable.StopPointDirectionLayout_innerPaddingBottom, 0)

        // The attributes are read into locals first because the typed array must not be used after
        // recycle.
        attributes.recycle()

        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(leftPadding, topPadding, rightPadding, bottomPadding)

        directionStopContainer = v.findViewById(R.id.header_direction_stop_container)
        directionStopContainer.layoutParams = layoutParams

        destinationStopText = v.findViewById(R.id.text_destination_stop)
        changeDirectionButton = v.findViewById(R.id.button_change_direction)
    }

    fun setDirectionStopContainerVisibility(visibility: Boolean) {
        directionStopContainer.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setDestinationStopText(text: String) {
        destinationStopText.text = text
    }

    /**
     * INVISIBLE keeps the button's space so the text does not shift. The container's enabled state
     * follows the same flag.
     */
    fun setChangeDirectionButtonVisibility(visibility: Boolean) {
        changeDirectionButton.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
        setStopPointDirectionEnabled(visibility)
    }

    fun setStopPointDirectionEnabled(enabled: Boolean) {
        directionStopContainer.isEnabled = enabled
    }

    /**
     * The click listener goes on the whole container, not on the button, so disabling the
     * container turns the control off.
     */
    fun setListenerChangeDirectionButton(listener: OnClickListener) {
        directionStopContainer.setOnClickListener(listener)
    }

    fun setStopPointDirectionListener(stopPointDirectionListener: StopPointDirectionListener) {
        this.stopPointDirectionListener = stopPointDirectionListener
    }

    fun setStopPointDirectionForActivityListener(stopPointDirectionForActivityListener: StopPointDirectionListener?) {
        this.stopPointDirectionForActivityListener = stopPointDirectionForActivityListener
    }

    fun updateHeaderDirection(
            stopPoint: StopPoint?,
            currentScheduleDirection: ScheduleDirection?,
            scheduleDirectionList: List<ScheduleDirection>?
    ) {

        // Set direction text
        val currentDirection = currentScheduleDirection?.display

        if (!currentDirection.isNullOrEmpty()) {
            setDirectionStopContainerVisibility(true)
            // The entry in the list wins over the passed object. With current (OUTWARD, "X") and
            // list [(OUTWARD, "A"), (RETURN, "B")], the text shows "A". "--" appears only if both
            // lookups give null.
            val currentDisplay =
                    scheduleDirectionList?.find { it.direction == currentScheduleDirection?.direction }?.display
                            ?: currentScheduleDirection?.display ?: "--"
            setDestinationStopText(currentDisplay)


            // Set change direction button
            if (stopPoint != null && scheduleDirectionList != null && scheduleDirectionList.size > 1) {
                // For a two-entry list where current is OUTWARD, only the RETURN entry remains
                // here.
                val otherDirections = scheduleDirectionList.filter { currentScheduleDirection?.direction != it.direction }

                otherDirections.forEach {
                    // A direction counts as an alternative only if it serves a stop with the same
                    // name and the same stop area id. A null stop area on either side never
                    // matches.
                    val point = it.getStopPoints().find {
                        it.stopArea != null && stopPoint.stopArea != null && stopPoint.name == it.name &&
                                it.stopArea.id == stopPoint.stopArea.id
                    }
                    if (point != null) {
                        // alternative direction found
                        setChangeDirectionButtonVisibility(true)
                        // This only ends the current lambda call, so later directions are still
                        // checked. This method only ever shows the button and never hides it.
                        return@forEach
                    }
                }
            }
        }
    }

    /**
     * The replacement stop point is chosen in a fixed order: the other direction's stop whose id
     * equals the opposite stop point's id, and failing that, one with the same name and stop area
     * id.
     */
    fun changeDirection(stopPoint: StopPoint?, scheduleDirectionList: List<ScheduleDirection>?,
                        currentScheduleDirection: ScheduleDirection?) {

        if (stopPoint == null) {
            return
        }

        if (scheduleDirectionList != null) {
            // This takes the first entry whose direction differs from the current one, so with
            // three or more directions the list order decides the target.
            val otherDirection =
                    scheduleDirectionList.find { it.direction != currentScheduleDirection?.direction }
            if (otherDirection == null) {
                Timber.w(Exception("currentScheduleDirection does not have other directions ?"))
                return
            }

            // The rotation runs before the stop point lookup, so the button turns even when no
            // listener is called.
            rotateButton()

            // If not found set the StopPoint of destination depending on the StopPoint clicked
            val otherStopPoints = otherDirection.getStopPoints()
            val newStopPoint = otherStopPoints.find { it.id == stopPoint.oppositeStopPoint?.id }
            if (newStopPoint == null) {
                // If this fallback also finds nothing, neither listener is called and the header
                // keeps its old direction.
                otherStopPoints.find { stopPoint.name == it.name && it.stopArea?.id == stopPoint.stopArea?.id }
                        ?.let {
                            stopPointDirectionListener?.onDirectionChange(it, otherDirection)
                            stopPointDirectionForActivityListener?.onDirectionChange(it, otherDirection)
                        }
                return
            }
            stopPointDirectionListener?.onDirectionChange(newStopPoint, otherDirection)
            stopPointDirectionForActivityListener?.onDirectionChange(newStopPoint, otherDirection)
        } else {
            Timber.w(Exception("currentScheduleDirection does not have other directions ?"))
        }
    }

    // In case an error occurred we set default value for the ScheduleDirection
    // Trigger an onStopPointRetrieved with a null StopPoint
    fun handleError() {
        // The placeholder reuses the "--" text that updateHeaderDirection shows when it has no
        // display.
        val defaultDirection = ScheduleDirection().apply {
            display = "--"
            direction = "OUTWARD"
        }
        stopPointDirectionListener?.onStopPointRetrieved(null, null, defaultDirection)
        // With a null stop point the header shows "--" but the change button block is skipped.
        updateHeaderDirection(null, defaultDirection, null)
    }

    /**
     * A null or empty list goes to handleError. A non-empty list with no matching stop point
     * produces no callback at all.
     */
    fun getStopPoint(scheduleDirectionList: List<ScheduleDirection>?, stopPointId: String?, direction: String?) {
        if (scheduleDirectionList == null || scheduleDirectionList.isEmpty()) {
            handleError()
        } else {
            val isDirectionEmpty = StringTools.isEmpty(direction)

            // An empty direction string matches every entry, so the first direction that contains
            // the stop id is used.
            scheduleDirectionList.forEach { scheduleDirection ->
                when {
                    scheduleDirection.direction == direction || isDirectionEmpty -> {
                        scheduleDirection.getStopPoints().find { it.id == stopPointId }?.also { stopPoint ->
                            stopPointDirectionListener?.onStopPointRetrieved(stopPoint, scheduleDirectionList, scheduleDirection)
                            updateHeaderDirection(stopPoint, scheduleDirection, scheduleDirectionList)
                            // Because forEach is inline, this returns from getStopPoint itself, so
                            // only the first match notifies and updates the header.
                            return
                        }
                    }
                }
            }
        }
    }

    fun rotateButton() {
        // The animation always runs from 0 to 180 degrees, so repeated calls restart from the same
        // angle.
        ObjectAnimator.ofFloat(changeDirectionButton, "rotation", 0f, 180f).start()
    }
}
