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

// A null item renders the row as a loading placeholder.
@Composable
private fun NextDepartureRowItem(item: FavoriteSchedulesWidget.NextDeparture.Data.Item?) {
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The blank check runs on a possibly-null name; a null item counts as blank, so
        // placeholder rows show no journey label.
        if (!item?.vehicleJourneyName.isNullOrBlank()) {
            Text(text = "${item?.vehicleJourneyName} >")
        }
        // Empty text under the placeholder keeps the row's shape while loading; weight(1f) lets
        // the name take the remaining width and ellipsize after two lines.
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
        // Only an explicit true isRealTime gives green; false or a null item falls back to black,
        // and the 48dp minimum width keeps the placeholder visible when the duration is empty.
        WaitingDuration(
            item?.duration ?: "",
            if (item?.isRealTime == true) WaitingDurationColor.GREEN else WaitingDurationColor.BLACK,
            modifier = Modifier
                .defaultMinSize(minWidth = 48.dp)
                .placeholder(visible = item == null, highlight = PlaceholderHighlight.fade())
        )
    }
}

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
        NextDepartureRowItem(NextDepartureFactory.getSampleNextDepartureWithValidDuration(itemId = 0, lineName = NextDepartureFactory.SAMPLE_LINE_4_WORD))
    }
}
