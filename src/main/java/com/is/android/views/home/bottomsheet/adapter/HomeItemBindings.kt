/*
 * Binding extensions for each home sheet row. Each one calls setData, fills any parts the data
 * binding does not cover, and finally applies the item's card options to the container. Calling
 * the options last lets them act on the view as the data left it. When an item has no options, the
 * container is left as the layout and data made it.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.`is`.android.databinding.HomeBottomSheetItemActiveTripsBinding
import com.`is`.android.databinding.HomeBottomSheetItemDisruptionsBinding
import com.`is`.android.databinding.HomeBottomSheetItemFavoriteBinding
import com.`is`.android.databinding.HomeBottomSheetItemFavoriteLineBinding
import com.`is`.android.databinding.HomeBottomSheetItemFavoriteScheduleBinding
import com.`is`.android.databinding.HomeBottomSheetItemGuidingRoadmapBinding
import com.`is`.android.databinding.HomeBottomSheetItemNetworkPlansShortcutBinding
import com.`is`.android.databinding.HomeBottomSheetItemUserJourneyTodBinding
import com.`is`.android.tools.date.DateTools

/*
 * How the rows of homeAdapter that have no delegate binder of their own show their item: the
 * binding shows the item, then the card options, if any, draw the card.
 */

internal fun HomeBottomSheetItemDisruptionsBinding.bind(item: DisruptionHomeItem) {
    setData(item)
    // Options go on itemContainer, the wrapper of the row.
    item.cardOptions?.applyOptionsToView(itemContainer)
}

internal fun HomeBottomSheetItemFavoriteBinding.bind(item: Favorite) {
    setData(item)
    item.cardOptions?.applyOptionsToView(itemContainer)
}

internal fun HomeBottomSheetItemGuidingRoadmapBinding.bind(item: GuidingRoadMapJourney) {
    setData(item)
    item.cardOptions?.applyOptionsToView(itemContainer)
}

/** The line's first disruption, when it has one, stands under its name. */
internal fun HomeBottomSheetItemFavoriteLineBinding.bind(item: FavoriteLine) {
    setData(item)
    // Only the first disruption's title is shown; a null or empty list leaves the subtitle
    // untouched.
    item.disruptions?.firstOrNull()?.let { lineDisruptionView.subtitle.text = it.title }
    item.cardOptions?.applyOptionsToView(itemContainer)
}

/** One page per trip of the day. */
internal fun HomeBottomSheetItemActiveTripsBinding.bind(item: ActiveWeek, listener: HomeItemInteraction) {
    setData(item)
    // A new pager adapter is created on every bind, with the item's journeys and the listener for
    // page interactions.
    viewPager.adapter = ActiveTripsPagerAdapter(root.context, item.journeys, listener)
    item.cardOptions?.applyOptionsToView(itemContainer)
}

/** One row per next departure ("HH:mm destination"), when the departures are known. */
internal fun HomeBottomSheetItemFavoriteScheduleBinding.bind(item: FavoriteSchedule, inflater: LayoutInflater) {
    setData(item)
    val departuresView = lineDisruptionView.departures
    // The container is emptied first so that a recycled row does not keep the departures of its
    // previous item.
    departuresView.removeAllViews()
    // A stop area with two departures and one line with three times gives five rows: the stop
    // area's departures first, then the line times, with no sorting. A null nextDeparture gives
    // none.
    item.nextDeparture?.stopAreas.orEmpty()
        .flatMap { stopArea -> stopArea.departures + stopArea.lines.flatMap { it.times } }
        .forEach { departure ->
            val row = inflater.inflate(android.R.layout.simple_list_item_1, departuresView, false) as TextView
            // listOfNotNull drops a missing time or destination, so a departure without a
            // destination shows only its time, and one with neither shows an empty row.
            row.text = listOfNotNull(DateTools.getTimeFormatted(departure.departuredatetime), departure.destinationdisplay)
                .joinToString(" ")
            departuresView.addView(row)
        }
    // Hidden when no row was added, including when nextDeparture is null.
    departuresView.visibility = if (departuresView.childCount > 0) View.VISIBLE else View.GONE
    item.cardOptions?.applyOptionsToView(itemContainer)
}

/** The row only reads its item: nothing of it follows the view's lifecycle. */
internal fun HomeBottomSheetItemUserJourneyTodBinding.bind(item: UserJourneyTod, @Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner) {
    setData(item)
    // This row's options go on userJourneyItem instead of itemContainer.
    item.cardOptions?.applyOptionsToView(userJourneyItem)
}

internal fun HomeBottomSheetItemNetworkPlansShortcutBinding.bind(item: NetworkMapsShortcut) {
    setData(item)
    item.cardOptions?.applyOptionsToView(itemContainer)
}
