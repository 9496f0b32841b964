/*
 * Bundles what a quote view shows: a required title and item list, plus an optional subtitle,
 * icons, numbered header, action and button color.
 */
package com.calberio.maas.quote.ui

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.calberio.model.core.data.action.Action

data class QuoteData(
    val title: String,
    val titleIcon: Icon? = null,
    val subtitle: String? = null,
    val subtitleIcon: Icon? = null,
    val headerInfo: QuoteElement.Numbered? = null,
    val items: List<QuoteElement>,
    val action: Action? = null,
    val buttonColor: Color? = null
) {
    sealed class Icon {
        data class Url(val url: String) : Icon()
        /**
         * Takes a drawable resource id and a packed ARGB color int, unlike buttonColor, which is a
         * Compose Color.
         */
        data class Drawable(@DrawableRes val drawable: Int, @ColorInt val color: Int) : Icon()
    }
}
