/*
 * Shows a quote's departure time by hosting a classic UpcomingDepartureView inside a Compose row
 * with a grey, small-shaped background. The view is built once by the factory with fixed border
 * and icon settings. The update lambda then writes the schedule from the same QuoteElement.Time
 * whenever it runs.
 */
package com.calberio.maas.quote.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.calberio.core.ui.transport.UpcomingDepartureView
import com.calberio.design.R
import com.calberio.maas.quote.ui.QuoteElement
import com.calberio.model.core.data.place.RealTimeStatus

@Composable
fun Time(time: QuoteElement.Time, modifier: Modifier = Modifier) {

    Row(
        modifier = modifier.background(colorResource(id = R.color.grey_100), shape = MaterialTheme.shapes.small),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both lambdas are remembered with time as the key, so a new QuoteElement.Time gives new
        // lambdas. AndroidView calls the factory only when it first creates the view.
        val factory = remember(time) {
            { context: Context ->
                UpcomingDepartureView(context).apply {
                    setBorderType(UpcomingDepartureView.BorderType.Disabled)
                    setIconPosition(UpcomingDepartureView.IconPosition.TopRight)
                    setSchedule(time.realTimeStatus, null, time.timeInSec, null, true)
                }

            }
        }

        // AndroidView runs this after creation and on recomposition with changed lambdas. It
        // rewrites the schedule with the same arguments as the factory, so the view keeps up with
        // the current realTimeStatus and timeInSec.
        val update = remember(time) {
            { it: UpcomingDepartureView ->
                it.setSchedule(time.realTimeStatus, null, time.timeInSec, null, true)
            }
        }

        AndroidView(factory = factory, update = update)
    }
}

@Preview
@Composable
fun TimePreview() {
    // Sample element with real-time status for the design preview only.
    Time(time = QuoteElement.Time(180, RealTimeStatus.REALTIME))
}
