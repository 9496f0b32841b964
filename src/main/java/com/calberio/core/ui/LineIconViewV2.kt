/*
 * Draws one line's badge by handing its data to the shared LineIconLoader, which puts a text badge
 * into this view and, when a picture name is given, the loaded picture. The three build forms all
 * end in the first one: the six-argument form sets isAccessible to false, and the Line form parses
 * the line's colour strings first.
 */
package com.calberio.core.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calberio.core.util.LineIconLoader
import com.calberio.instantbase.model.line.Line

/**
 * The badge of one line (its picture, or its short name on its colour), sized by its layout.
 */
class LineIconViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // Makes the view's bounds follow the drawable's aspect ratio, so a badge wider than it is
        // tall keeps its shape when the layout fixes only one side.
        adjustViewBounds = true
    }

    fun build(
        lineId: String?,
        backgroundColor: Int,
        textColor: Int,
        lineSname: String?,
        imageTimestamp: String?,
        imageName: String?,
        isAccessible: Boolean = false,
    ) {
        LineIconLoader.getInstance().loadLineDrawable(
            context, lineId, imageTimestamp, imageName, backgroundColor, textColor, lineSname, this, isAccessible
        )
    }

    fun build(
        id: String?,
        lineColor: Int,
        lineFontColor: Int,
        lineName: String?,
        imageHash: String?,
        imageName: String?,
    ): Unit = build(id, lineColor, lineFontColor, lineName, imageHash, imageName, false)

    fun build(line: Line): Unit = build(
        line.id,
        parse(line.coloururl, Color.BLACK),
        parse(line.textcoloururl, Color.WHITE),
        line.sname,
        line.imageTimestamp,
        line.imageName,
        false,
    )

    /**
     * Takes a colour with or without its leading "#", so "FF0000" becomes "#FF0000". A null gives
     * "#null" and any unparsable text makes parseColor throw; both fall back to default, which is
     * black for the background and white for the text in build(line).
     */
    private fun parse(color: String?, default: Int): Int =
        runCatching { Color.parseColor(if (color?.startsWith("#") == true) color else "#$color") }.getOrDefault(default)
}
