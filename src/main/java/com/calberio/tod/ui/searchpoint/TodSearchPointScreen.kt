/*
 * Renders a scrollable list of points of interest and reports which one the user taps.
 * TodSearchPointScreen fills its space with the theme surface color, lays the items out lazily,
 * and draws each one with TodPoint, passing the selection callback through unchanged. TodPoint
 * makes the whole row tappable and shows a circular place icon beside the point's name. The
 * preview shows the screen with two sample points.
 */
package com.calberio.tod.ui.searchpoint

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calberio.core.R
import com.calberio.design.R as DesignR
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.model.core.data.place.Poi

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun TodSearchPointScreen(items: ImmutableList<Poi>, modifier: Modifier = Modifier, onItemSelected: (Poi) -> Unit) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 30.dp)) {
            // Rows are keyed by item.id, so ids must be unique within the list, because LazyColumn
            // rejects duplicate keys. Rows whose type matches can reuse each other's composition.
            itemsIndexed(
                items = items,
                key = { _, item -> item.id },
                contentType = { _, item -> item.type }
            ) { index: Int, tod: Poi ->
                TodPoint(
                    tod,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onItemSelected
                )
                // Dividers go only between rows. With two items, lastIndex is 1, so only index 0
                // gets one. An empty list draws nothing.
                if (index < (items.lastIndex)) {
                    Divider()
                }
            }
        }
    }
}

@Composable
fun TodPoint(point: Poi, modifier: Modifier = Modifier, onClick: (Poi) -> Unit) {
    // clickable comes before padding, so the padded area also responds to taps.
    Row(
        modifier = modifier
            .clickable { onClick(point) }
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 32dp circle with centered contents keeps the icon the same size on every row.
        Column(
            modifier = Modifier
                .size(32.dp)
                .background(colorResource(id = R.color.poi_place), CircleShape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description because the name text beside it carries the
            // meaning.
            Icon(painter = painterResource(R.drawable.ic_poi_place), contentDescription = null, tint = colorResource(id = DesignR.color.white))
        }
        Text(text = point.name, modifier = Modifier.padding(start = 16.dp), fontWeight = FontWeight.Medium, fontSize = 14.sp)
    }
}

@Preview
@Composable
private fun TodSearchPointScreenPreview() {
    PreviewInstantTheme {
        // Sample points shown by the screen
        TodSearchPointScreen(
            persistentListOf(Poi("poi_1", "Rue du Tad", 0.0, 0.0), Poi("poi_2", "Gare du sud", 1.0, 1.0)),
            onItemSelected = {},
        )
    }
}
