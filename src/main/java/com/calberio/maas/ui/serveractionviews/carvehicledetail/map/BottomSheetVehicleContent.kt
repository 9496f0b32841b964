/*
 * Fills a bottom sheet with a small drag handle at the top. Below the handle it shows either the
 * view state's vehicles or a text saying there are none. Clicks on a vehicle go through a
 * VehicleClickedHandler to the fragment's view model, so this class holds the fragment only to
 * pass it on.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calberio.maas.R

internal class BottomSheetVehicleContent(
    private val viewState: VehiclesViewState,
    private val fragment: CarSharingStationsMapFragment
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(sheetScope: ColumnScope) {
        // The column fills the sheet and stacks children from the top, so the handle always comes
        // first and the list or message sits beneath it.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Drag handle of the bottom sheet
            Box(
                Modifier
                    .padding(top = 10.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .size(width = 43.dp, height = 5.dp)
            )
            // Both a null and an empty list take the message branch, so VehicleScreen only ever
            // gets a list with at least one vehicle.
            if (!viewState.items.isNullOrEmpty()) {
                // A new handler wrapping the same fragment is built on every recomposition of this
                // content.
                VehicleScreen(viewState.items, VehicleClickedHandler(fragment))
            } else {
                Text(
                    text = stringResource(id = R.string.no_vehicles_text),
                    modifier = Modifier
                        .padding(15.dp),
                    fontSize = 15.sp
                )
            }
        }
    }
}
