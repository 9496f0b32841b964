/*
 * Holds an optional address and renders it in Compose as the search bar label.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Styling is fixed whether or not an address is present: 16dp padding on every side, and 12sp text
 * in the hint color from the design module's resources.
 */
internal class CarSharingStationsMapFragmentSearchBarLabel(val address: String?)

// Shows the address, or the generic search hint when none is known.
@Composable
internal operator fun CarSharingStationsMapFragmentSearchBarLabel.invoke() = Text(
    modifier = Modifier.padding(16.dp),
    text = address ?: stringResource(id = com.calberio.core.R.string.search),
    color = colorResource(id = com.calberio.design.R.color.search_hint_color),
    fontSize = 12.sp,
)
