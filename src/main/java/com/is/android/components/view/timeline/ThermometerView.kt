/*
 * Draws everything in onDraw from the view's size and one Paint: a vertical stroke at the
 * horizontal centre, a filled dot, and a white centre inside the dot. The setters only store a
 * value and request a redraw.
 */
package com.`is`.android.components.view.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The line drawn down the side of a list of stops: a stroke of the line's colour through a dot at
 * the stop. The first stop's stroke starts at its dot and the last one's ends there
 * ([updatePosition] with [POSITION_FIRST], [POSITION_MIDDLE] or [POSITION_LAST]).
 */
class ThermometerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mode: String? = null
    private var position = POSITION_MIDDLE

    fun setMode(mode: String) {
        this.mode = mode
        invalidate()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun updatePosition(position: Int) {
        this.position = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        val y = height / 2f
        // All sizes scale with the width: at 40 px wide, x is 20, the stroke is 10 px, the dot's
        // radius is 15 and the white centre's radius is 7.5.
        val radius = width / 4f
        paint.strokeWidth = radius
        // A first stop's stroke runs from the centre down, and a last stop's from the top to the
        // centre; any other position value spans the full height.
        canvas.drawLine(x, if (position == POSITION_FIRST) y else 0f, x, if (position == POSITION_LAST) y else height.toFloat(), paint)
        canvas.drawCircle(x, y, radius * 1.5f, paint)
        val inner = paint.color
        paint.color = Color.WHITE
        canvas.drawCircle(x, y, radius * 0.75f, paint)
        // The line colour is restored because the same Paint draws the next frame.
        paint.color = inner
    }

    companion object {
        const val POSITION_MIDDLE = 0
        const val POSITION_FIRST = 1
        const val POSITION_LAST = 2
    }
}
