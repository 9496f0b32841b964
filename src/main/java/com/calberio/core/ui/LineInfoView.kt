/*
 * Lays out a line's badge and a warning icon in a horizontal row. build draws the badge through
 * LineIconViewV2 and shows the icon, chosen from the disruption, only when the line's disruptions
 * carry a criticity.
 */
package com.calberio.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.calberio.instantbase.model.disruptions.getDrawable
import com.calberio.instantbase.model.line.Line
import com.`is`.android.databinding.LineInfoViewBinding

/**
 * The badge of a line followed by a warning sign when the line is disrupted.
 */
class LineInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LineInfoViewBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        binding = LineInfoViewBinding.inflate(LayoutInflater.from(context), this)
        // The school-line mark is hidden here and nothing in this class shows it again. The
        // warning stays hidden until build finds a criticity.
        binding.schoolLine.isVisible = false
        binding.warningLine.isVisible = false
    }

    fun build(line: Line) {
        binding.lineIconView.build(line)
        val disruptions = line.disruptions
        // The visibility and the drawable depend on the same test, so a reused view that gets a
        // line without disruptions hides the previous line's warning.
        binding.warningLine.isVisible = disruptions?.criticity != null
        if (disruptions?.criticity != null) {
            binding.warningLine.setImageResource(disruptions.getDrawable())
        }
    }
}
