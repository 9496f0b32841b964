/*
 * Shows a contract's origin and destination through the shared ArrivalDepartureItem, wrapping each
 * name in a localized from/to string resource.
 */
package com.calberio.android.eticketing.ui.home.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.calberio.android.eticketing.R
import com.calberio.design.compose.common.ArrivalDepartureItem

@Composable
fun ContractDetailsOD(origin: String, destination: String, modifier: Modifier = Modifier) {
    // Both text styles are bold copies of the ambient text style, so they keep its other inherited
    // settings and change only the weight; the icon size is fixed at 20dp.
    ArrivalDepartureItem(
        fromText = stringResource(id = R.string.mticket_contract_from_origin, origin),
        toText = stringResource(id = R.string.mticket_contract_to_destination, destination),
        modifier = modifier,
        departureTimeTextStyle =
        LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
        arrivalTimeTextStyle =
        LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
        iconSize = 20.dp
    )
}
