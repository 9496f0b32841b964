/*
 * Shows a rounded, slightly translucent card that prompts the user to pick either a departure or
 * an arrival address. AddressPickHelper picks the icon and the prompt string from the departure
 * flag and the TOD type. It then passes both to BaseAddressPickHelper, which lays them out in one
 * row as a tinted icon followed by bold text.
 */
package com.calberio.tod.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calberio.model.maas.data.tod.TodType
import com.calberio.tod.R

@Composable
fun AddressPickHelper(isDeparture: Boolean, todType: TodType?, modifier: Modifier = Modifier) {
    // Alpha 0.9 makes the whole card, content included, slightly see-through. The 32 dp padding is
    // chained after the caller's modifier, so it adds to any padding the caller supplies.
    Card(
        modifier = modifier
            .alpha(0.9f)
            .padding(32.dp),
        shape = RoundedCornerShape(32.dp),
        elevation = 8.dp,
    ) {
        if (isDeparture) {
            // Only TodType.PMR gets the address-specific wording; a null or any other type falls
            // back to the generic prompt, and the arrival branch below follows the same rule.
            BaseAddressPickHelper(
                imageRes = com.calberio.design.R.drawable.ic_place_departure_outlined,
                text = stringResource(
                    if (todType == TodType.PMR) R.string.tod_search_select_from_address else R.string.tod_search_select_from
                ),
            )
        } else {
            BaseAddressPickHelper(
                imageRes = com.calberio.design.R.drawable.ic_place_arrival,
                text = stringResource(
                    if (todType == TodType.PMR) R.string.tod_search_select_to_address else R.string.tod_search_select_to
                ),
            )
        }
    }
}

@Composable
private fun BaseAddressPickHelper(@DrawableRes imageRes: Int, text: String) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so a null contentDescription makes accessibility services skip
        // it. It is tinted with the theme's secondary color whatever the drawable's own colors
        // are.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary),
        )
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}
