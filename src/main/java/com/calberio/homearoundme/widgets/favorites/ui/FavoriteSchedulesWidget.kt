/*
 * Renders a home-screen card for one favorite line: a header with the mode and line badge, the
 * title and an overflow menu, then an optional direction label, then a block that depends on the
 * current NextDeparture state. The departures arrive through a Flow that is collected as Compose
 * state, so each emission recomposes the card. Data shows real departure rows, Error shows a
 * centered message, and Shimmer shows placeholder rows. The loading flag on every state
 * independently shows a thin progress bar. Tapping the card runs the suspend callback in the
 * fragment's lifecycle scope, and the menu button calls its non-suspend callback directly.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.calberio.core.data.view.DisruptionCategory
import com.calberio.core.data.view.DisruptionCriticity
import com.calberio.design.compose.transport.ui.ModeAndLine
import com.calberio.design.compose.util.resolveColor
import com.calberio.design.compose.transport.ui.WaitingDuration
import com.calberio.design.compose.transport.ui.WaitingDurationColor
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import androidx.compose.foundation.layout.defaultMinSize
import com.calberio.design.compose.util.stringResource
import com.calberio.homearoundme.widgets.favorites.R
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A widget item carrying the line's display fields, a stream of departure states and the two click
 * callbacks that receive the hosting fragment.
 */
data class FavoriteSchedulesWidget(
    val id: String,
    val mode: Modes,
    val lineId: String,
    val lineColor: String,
    val lineNumber: String,
    val lineIconName: String?,
    val direction: String?,
    val title: String,
    val nextDeparture: Flow<NextDeparture>,
    val onAddFavoriteClicked: suspend (host: NavigationFragment) -> Unit,
    val onAddFavoriteMenuClicked: (host: NavigationFragment) -> Unit,
) : WidgetItem() {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        Card(
            modifier = Modifier.padding(paddingValues),
            onClick = { fragment.lifecycleScope.launch { onAddFavoriteClicked(fragment) } },
        ) {
            Column {
                // Until the flow first emits, the state is Shimmer(true), so a fresh card shows
                // the progress bar and placeholder rows.
                val nextDepartureState = nextDeparture.collectAsState(initial = NextDeparture.Shimmer(true))
                val nextDepartureData = nextDepartureState.value
                Row(
                    modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The corner radius comes from a shared core dimension, so the badge shape
                    // matches other line drawables.
                    val corner = RoundedCornerShape(dimensionResource(id = com.calberio.core.R.dimen.line_custom_drawable_corner_radius))
                    ModeAndLine(
                        mode = mode,
                        color = resolveColor(lineColor),
                        number = lineNumber,
                        iconName = lineIconName,
                        shape = corner,
                    )

                    // weight(1f) makes the title take the width left between the badge and the
                    // menu button, wrapping to at most two lines before ellipsizing.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp),
                        text = title,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.subtitle1,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )

                    Spacer(modifier = Modifier.padding(8.dp))

                    IconButton(
                        onClick = { onAddFavoriteMenuClicked(fragment) },
                    ) {
                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                    }
                }

                // When direction is null, the whole line is omitted rather than showing an empty
                // "to:" label.
                if (direction != null) {
                    Text(
                        modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                        text = stringResource(com.calberio.core.R.string.to) + ": " + direction
                    )
                }

                // The flag is read from whichever subclass is current, so the bar can sit above
                // existing Data or Error content while a refresh runs.
                if (nextDepartureData.loading) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .height(2.dp)
                            .fillMaxWidth()
                    )
                } else {
                    // The 2dp spacer matches the indicator's height, so the rows below do not jump
                    // when loading finishes.
                    Spacer(modifier = Modifier.height(2.dp).fillMaxWidth())
                }

                // The row cap is read from an integer resource and is used both to truncate real
                // departures and as the number of shimmer rows.
                val maxItems = fragment.requireContext().resources.getInteger(R.integer.home_favorite_schedules_widget_max_departures_items)
                when (nextDepartureData) {
                    is NextDeparture.Data -> {
                        // take() returns at most maxItems rows. For example, with a cap of 3 and 5
                        // departures only the first 3 are drawn, and an empty list draws no rows
                        // at all.
                        for (item in nextDepartureData.items.take(maxItems)) {
                            Divider()
                            NextDepartureRowItem(item = item)
                        }
                    }
                    is NextDeparture.Error -> {
                        Divider()
                        // The error text is a StringResource, resolved here to a displayable
                        // string before it is drawn.
                        val errorText = nextDepartureData.text.stringResource()
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 26.dp),
                            text = errorText,
                            color = colorResource(id = com.calberio.design.R.color.is_blue),
                            textAlign = TextAlign.Center
                        )
                    }
                    is NextDeparture.Shimmer -> {
                        // Exactly maxItems placeholder rows are drawn, so the card keeps roughly
                        // its loaded height while waiting.
                        for (i in 0 until maxItems) {
                            Divider()
                            // A null item makes the row render as a fading placeholder.
                            NextDepartureRowItem(item = null)
                        }
                    }
                }
            }
        }
    }

    /**
     * These are the three display states the card can be in, and each one carries its own loading
     * flag.
     */
    sealed class NextDeparture {
        abstract val loading: Boolean

        data class Shimmer(override val loading: Boolean) : NextDeparture()

        data class Data(
            val items: List<Item>,
            val disruptionCategory: DisruptionCategory? = null,
            val disruptionCriticity: DisruptionCriticity? = null,
            override val loading: Boolean,
        ) : NextDeparture() {
            /**
             * A single departure: the destination name, a preformatted duration string, whether
             * the time is real-time, and an optional vehicle journey label.
             */
            data class Item(
                val name: String,
                val duration: String,
                val isRealTime: Boolean,
                val vehicleJourneyName: String?,
            )
        }

        /**
         * Holds a resource-backed message, so the text is resolved in the current locale when it
         * is drawn.
         */
        data class Error(val text: StringResource, override val loading: Boolean) : NextDeparture()
    }
}

// A null item renders the row as a loading placeholder.
@Composable
private fun NextDepartureRowItem(item: FavoriteSchedulesWidget.NextDeparture.Data.Item?) {
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // A null item or a blank journey name skips the prefix, so placeholder rows never show it.
        if (!item?.vehicleJourneyName.isNullOrBlank()) {
            Text(text = "${item?.vehicleJourneyName} >")
        }
        // When the item is null, the text is empty and the placeholder modifier draws a fading
        // block in its place. weight(1f) pushes the duration to the row's end.
        Text(
            text = item?.name ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(start = 2.dp, end = 16.dp)
                .align(Alignment.CenterVertically)
                .placeholder(visible = item == null, highlight = PlaceholderHighlight.fade()),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.caption
        )
        // Real-time departures are tinted green and scheduled ones black. The 48dp minimum width
        // keeps the placeholder visible even though its text is empty.
        WaitingDuration(
            item?.duration ?: "",
            if (item?.isRealTime == true) WaitingDurationColor.GREEN else WaitingDurationColor.BLACK,
            modifier = Modifier
                .defaultMinSize(minWidth = 48.dp)
                .placeholder(visible = item == null, highlight = PlaceholderHighlight.fade())
        )
    }
}
