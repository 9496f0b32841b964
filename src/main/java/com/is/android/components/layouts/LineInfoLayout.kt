/*
 * A horizontal row that holds a line badge and a disruption icon, both created in code. build
 * fills the badge, then shows the icon only when a criticity is given and not hidden.
 */
package com.`is`.android.components.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.calberio.core.ui.LineIconViewV2
import com.calberio.instantbase.model.disruptions.DisruptionInfo
import com.calberio.instantbase.model.disruptions.getDrawable

/**
 * The badge of a line, followed by a sign of its disruption when it has one.
 */
class LineInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val lineIcon = LineIconViewV2(context)
    private val disruptionIcon = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(lineIcon)
        addView(disruptionIcon)
        // The icon stays hidden until build decides to show it.
        disruptionIcon.isVisible = false
    }

    /**
     * Draws the line and, unless [hideDisruption], the sign of a disruption of [disruptionCriticity];
     * [isAccessible] lets screen readers read the badge.
     */
    fun build(
        lineId: String?,
        backgroundColor: Int,
        textColor: Int,
        lineSname: String?,
        imageTimestamp: String?,
        imageName: String?,
        disruptionCategory: String?,
        disruptionCriticity: String?,
        hideDisruption: Boolean,
        isAccessible: Boolean,
    ) {
        // isAccessible is passed on to the badge, which handles what screen readers hear.
        lineIcon.build(lineId, backgroundColor, textColor, lineSname, imageTimestamp, imageName, isAccessible)
        // Only the criticity matters here: a category with a null criticity shows nothing, and
        // hideDisruption true hides the icon whatever the values.
        val showDisruption = !hideDisruption && disruptionCriticity != null
        disruptionIcon.isVisible = showDisruption
        if (showDisruption) {
            val info = DisruptionInfo().apply {
                category = disruptionCategory
                criticity = disruptionCriticity
            }
            // The drawable is chosen by getDrawable from both the category and the criticity.
            disruptionIcon.setImageResource(info.getDrawable())
        }
    }
}
