/*
 * Draws a tappable icon for a route header: a Row with a button role wraps a 34 dp Image that is
 * tinted with the toolbar icon colour. The caller supplies the painter, the accessibility label,
 * and optionally a modifier and a click handler. A preview shows the button on the header
 * background colour.
 */
package com.app.idfm.route.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.calberio.design.R
import com.calberio.design.compose.ui.PreviewInstantTheme

/**
 * onClick defaults to a no-op, so the Row stays clickable and is still announced as a button even
 * when no handler is given. A null contentDescription leaves the image without a spoken label.
 */
@Composable
fun RouteHeaderActionButton(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The caller's modifier comes before clickable, so any padding it adds sits outside the touch
    // area.
    Row(
        modifier
            .clickable(
                onClick = onClick,
                role = Role.Button
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint recolours the painter with the toolbar icon colour, so the drawable's own
        // colours do not show.
        Image(
            modifier = Modifier.size(34.dp),
            painter = painter,
            colorFilter = ColorFilter.tint(colorResource(R.color.searchToolbarIconColor)),
            contentDescription = contentDescription,
        )
    }
}

@Preview
@Composable
private fun RouteOptionsButtonPreview() {
    PreviewInstantTheme {
        Column(
            modifier = Modifier
                .background(colorResource(id = com.`is`.android.R.color.header_background))
                .padding(16.dp)
        ) {
            // The two padding calls add 8 dp at the start and 6 dp at the end, both outside the
            // clickable area.
            RouteHeaderActionButton(
                modifier = Modifier
                    .padding(end = 6.dp)
                    .padding(start = 8.dp),
                painter = painterResource(id = com.`is`.android.R.drawable.filter),
                contentDescription = "A11Y_TOOLTIP_DEPART_AT_OPTIONS",
            )
        }
    }
}
