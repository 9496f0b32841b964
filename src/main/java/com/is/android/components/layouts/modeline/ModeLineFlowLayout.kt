/*
 * Builds a TextView chip for each ModeLineItem and appends it to a wrapping FlowLayout. setItems
 * only adds, so replacing a row takes a call to clear first. Chip colours come from the line, or
 * from the operators map looked up by the line's operator id.
 */
package com.`is`.android.components.layouts.modeline

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.calberio.core.data.transport.getModeName
import com.calberio.model.core.data.network.AppNetwork
import com.`is`.android.sharedextensions.parseColor
import org.apmem.tools.layouts.FlowLayout

/**
 * A row of transports that wraps: one chip per [ModeLineItem], the line's short name on the line's
 * colour (the operator's colour, then grey, when the line has none), or the mode's name; a
 * disrupted entry is marked with "!".
 */
class ModeLineFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FlowLayout(context, attrs) {

    /** Shows [items] after the chips already there; null shows nothing more. */
    fun setItems(items: List<ModeLineItem>?, operators: Map<String, AppNetwork.Operator?> = emptyMap()) {
        items?.forEach { addView(chipOf(it, operators)) }
    }

    fun clear() {
        removeAllViews()
    }

    private fun chipOf(item: ModeLineItem, operators: Map<String, AppNetwork.Operator?>): TextView {
        // Four density-independent pixels in device pixels, e.g. 8 px at density 2.0. It is used
        // for the side padding and for the right and bottom margins that space the chips.
        val padding = (4 * resources.displayMetrics.density).toInt()
        val line = item.line
        // A line without a short name falls back to the mode's name, and then to an empty label.
        val name = line?.sname ?: item.mode?.getModeName()?.let { context.getString(it) } ?: ""
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, 0, padding, 0)
            text = if (item.disruption != null) "$name !" else name
            // Items with only a mode keep the TextView's default background and text colour.
            if (line != null) {
                val operatorColor = operators[line.operatorid]?.primaryColor.parseColor(Color.GRAY)
                setBackgroundColor(line.color.parseColor(operatorColor))
                setTextColor(line.textColor.parseColor(Color.WHITE))
            }
            layoutParams = FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, padding, padding)
            }
        }
    }
}
