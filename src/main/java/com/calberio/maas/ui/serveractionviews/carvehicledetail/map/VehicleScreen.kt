/*
 * Renders a scrollable list of vehicle cards, each showing a photo, the name, an optional seat
 * count, the gearbox type and an optional starting price. VehicleScreen lays out one VehicleCard
 * per list element and gives every card the same click callback. Tapping a card passes that card's
 * VehicleItem back to the caller. No state is kept here, and everything shown is read from the
 * item.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.calberio.core.R
import com.calberio.maas.data.carsharingstation.VehicleItem
import com.calberio.sdk.tools.Formats
import kotlinx.collections.immutable.ImmutableList
import java.util.Locale

@Composable
fun VehicleScreen(
    items: ImmutableList<VehicleItem>,
    onCardClicked: (VehicleItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
    ) {
        // No key is given, so rows are tracked by their position in the list.
        items(items) {
            VehicleCard(it, onCardClicked)
        }
    }
}

@Composable
private fun VehicleCard(item: VehicleItem, onCardClicked: (VehicleItem) -> Unit) {
    // The clickable modifier comes before padding, so the tap target covers the whole row,
    // including its 8dp padding.
    Row(modifier = Modifier
        .clickable { onCardClicked.invoke(item) }
        .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // A null content description marks the photo as decorative for accessibility services.
        AsyncImage(
            model = item.photo,
            contentDescription = null,
            modifier = Modifier
                .size(96.dp)
                .padding(end = 8.dp),
        )

        // The weight(1f) gives this column whatever width is left after the 96dp image and the
        // price column, so a long name is cut with an ellipsis instead of pushing the price out of
        // view.
        Column(modifier = Modifier
            .weight(1f)
            .padding(8.dp)) {

            Text(
                text = item.name,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The seat count is passed twice: first to pick the plural form, then as the format
            // argument. In English, for example, 1 selects the singular form and 5 the plural one.
            item.seats?.let { nbSeats ->
                val context : Context = LocalContext.current
                val txt = context.resources.getQuantityString(R.plurals.ridesharing_seats, nbSeats, nbSeats)
                Text(
                    text = txt,
                    fontSize = 15.sp,
                    modifier = Modifier.padding(top = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            Text(
                text = item.gearboxType,
                fontSize = 15.sp,
                modifier = Modifier.padding(top = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

        }


        // The price column is shown only when a price exists. Its prefix is lowercased with
        // Locale.ROOT so the casing rules do not change with the device locale.
        item.price?.let { price ->
            Column() {
                Text(
                    text = stringResource(R.string.from_price_prefix).lowercase(Locale.ROOT),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // Aligning to End puts the amount under the right edge of the prefix text.
                Text(
                    text = Formats.formatPrice(price, item.currency),
                    modifier = Modifier.align(Alignment.End),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}
