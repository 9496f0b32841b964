/*
 * Draws a tappable rounded search field that shows the current search text beside a tinted arrival
 * icon. When a destination text is given, it adds a second line below that names that destination
 * in bold. Taps anywhere on the field are forwarded to onSearch. The composable keeps no state of
 * its own, so the caller must pass updated texts for the display to change.
 */
package com.calberio.tod.ui.components.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.R

/**
 * The opt-in is needed because the Surface overload that takes onClick is marked experimental in
 * this Material version.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PoiSearchToolbar(
    searchText: String,
    modifier: Modifier = Modifier,
    toText: String? = null,
    onSearch: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Surface, not the Row or its children, owns the click, so the icon and text both
        // trigger onSearch; the fixed 48dp height keeps the field one row tall.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            onClick = onSearch,
            shape = RoundedCornerShape(8.dp),
            color = colorResource(id = R.color.search_field_background_color)
        ) {
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_place_arrival),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.surface)
                )
                // maxLines = 1 keeps a long search text on one line so it cannot grow past the
                // fixed field height.
                Text(
                    text = searchText,
                    color = MaterialTheme.colors.surface,
                    maxLines = 1
                )
            }
        }

        // A null toText draws nothing under the field, leaving the Column with only the Surface.
        toText?.let {
            Text(
                modifier = Modifier.padding(start = 8.dp, top = 14.dp),
                text = buildAnnotatedString {
                    // This label comes from the app's own R, while colours and the icon come from
                    // the design module's R; the appended space separates it from the bold
                    // destination, so the preview reads as the label followed by a bold "12 rue de
                    // l'Exemple".
                    append(stringResource(id = com.calberio.tod.R.string.tod_search_to_destination))
                    append(" ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(it)
                    }
                },
                color = MaterialTheme.colors.surface,
                maxLines = 1
            )
        }
    }
}

@Composable
@Preview
private fun PoiSearchToolbarPreview() {
    PreviewInstantTheme {
        Column {
            // Both texts are set here so the preview shows the field and the destination line
            // together.
            PoiSearchToolbar(
                searchText = "Paris",
                toText = "12 rue de l'Exemple",
                onSearch = {}
            )
        }

    }
}
