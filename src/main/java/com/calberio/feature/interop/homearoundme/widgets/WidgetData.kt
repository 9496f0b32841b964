/*
 * Sealed set of widget payloads: each variant holds the data it shows, and three of the four also
 * hold a click callback that receives a NavigationFragment that may be null.
 */
package com.calberio.feature.interop.homearoundme.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.homearoundme.widgets.ui.NewsFeedWidget
import com.ncapdevi.fragnav.NavigationFragment

sealed class WidgetData {
    data class NetworkMaps(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
        val isLast: Boolean,
        val onNetworkMapClicked: (NavigationFragment?) -> Unit
    ) : WidgetData()

    /**
     * The only variant with no click callback; it holds just the news list.
     */
    data class NewsFeed(val news: List<NewsFeedWidget.News>) : WidgetData()

    data class Guidance(val timeLeft : Int, val onGuidanceCardClicked : (NavigationFragment?) -> Unit) : WidgetData()

    data class CardConfiguration(val onItemClicked: (NavigationFragment?) -> Unit) : WidgetData()
}
