/*
 * Builds a rounded text badge sized from the line icon dimension and shows it at once; Coil then
 * replaces it with the line's picture when one is named. The badge is both the placeholder while
 * loading and the fallback on failure, so the view always shows something. The same call sets the
 * view's accessibility and tags it with the line id. One shared instance is reached through
 * getInstance.
 */
package com.calberio.core.util

import android.content.Context
import android.widget.ImageView
import androidx.annotation.ColorInt
import coil.dispose
import coil.load
import com.calberio.core.R
import com.calberio.core.util.drawables.ShapeTextDrawable

/**
 * Draws the badge of a line into an ImageView: its short name on its colour, replaced by the
 * line's own picture when the network has one (imageName) and it loads.
 */
class LineIconLoader private constructor() {

    @JvmOverloads
    fun loadLineDrawable(
        context: Context,
        lineId: String?,
        imageTimestamp: String?,
        imageName: String?,
        @ColorInt color: Int,
        @ColorInt textColor: Int,
        sName: String?,
        imageView: ImageView,
        isAccessible: Boolean = false,
    ) {
        val badge = textBadge(context, color, textColor, sName.orEmpty(), isAccessible)
        // An accessible badge is announced with the line's short name; otherwise the view is
        // hidden from accessibility services.
        imageView.importantForAccessibility =
            if (isAccessible) ImageView.IMPORTANT_FOR_ACCESSIBILITY_YES else ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO
        if (isAccessible) {
            imageView.contentDescription = context.getString(R.string.core_line_content_description, sName.orEmpty())
        }
        if (imageName.isNullOrBlank()) {
            // Cancels any Coil request still running for this view, so a previous line's picture,
            // as in a recycled row, can't land over this badge.
            imageView.dispose()
            imageView.setImageDrawable(badge)
        } else {
            imageView.load(BucketHelper.getLineIconUrl(imageName, imageTimestamp)) {
                placeholder(badge)
                error(badge)
            }
        }
        imageView.tag = lineId
    }

    private fun textBadge(context: Context, color: Int, textColor: Int, text: String, bold: Boolean): ShapeTextDrawable {
        val resources = context.resources
        // Every size follows the icon height. A height of 24 px gives 6 px side padding, 12 px
        // text and a 4 px corner radius, and the width follows the text.
        val height = resources.getDimensionPixelSize(R.dimen.size_icon_line)
        return ShapeTextDrawable.builder()
            .height(height)
            .autoSetWidth(true)
            .widthPadding(height / 4)
            .textSize(height / 2)
            .textColor(textColor)
            .bgColor(color)
            .roundRect(height / 6)
            .apply { if (bold) bold() }
            .build(text)
    }

    companion object {
        /**
         * Created on first use. The default synchronized lazy yields one instance even when
         * threads race.
         */
        private val loader by lazy { LineIconLoader() }

        @JvmStatic
        fun getInstance(): LineIconLoader = loader
    }
}
