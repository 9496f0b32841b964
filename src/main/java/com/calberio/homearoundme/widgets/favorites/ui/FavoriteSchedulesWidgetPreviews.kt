/*
 * Android Studio previews of the favourite schedules card and of a single departure row. Both are
 * drawn in the app theme with sample data from NextDepartureFactory.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.calberio.design.compose.transport.ui.WaitingDuration
import com.calberio.design.compose.transport.ui.WaitingDurationColor
import com.calberio.design.compose.ui.InstantTheme

@Preview
@Composable
fun FavoriteSchedulesWidgetPreview() {
    InstantTheme {
        // The trailing empty list previews the widget with no entries for its last parameter.
        FavoriteSchedulesWidget(
            name = "Cour Empire",
            nextDepartures = listOf(
                NextDepartureFactory.getSampleNextDeparture(),
                NextDepartureFactory.getSampleNextDeparture(withRealTime = true),
                NextDepartureFactory.getSampleNextSoonDeparture(),
                NextDepartureFactory.getSampleNextSoonDeparture(withRealTime = true),
            ),
            emptyList()
        )
    }
}

@Preview
@Composable
fun NextDepartureRowItemPreview() {
    InstantTheme {
        // A sample with a valid duration, item id 0 and SAMPLE_LINE_4_WORD as line name, for
        // checking one row on its own.
        NextDepartureRowItem(NextDepartureFactory.getSampleNextDepartureWithValidDuration(itemId = 0, lineName = NextDepartureFactory.SAMPLE_LINE_4_WORD))
    }
}
