/*
 * Draws a placeholder row for a home widget section: an optional icon, then the section title in
 * small, faded italic text. Whether the icon is drawn comes from a boolean resource read through
 * the fragment's context, so it can differ by resource configuration. The fragment must be
 * attached when this composes, because requireContext is called during composition.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calberio.design.compose.util.stringResource
import com.calberio.homearoundme.R
import com.calberio.model.feature.homearoundme.PlaceHolderSection

@Composable
internal fun PlaceholderSectionContent(
    fragment: HomeWidgetsFragment,
    section: PlaceHolderSection,
) {
    // The row fills the width and keeps a 96dp minimum height, so its size stays stable when the
    // icon is hidden or the title has one line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 96.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // the icon is only shown when enabled by the resource configuration
        if (fragment.requireContext().resources.getBoolean(R.bool.home_widgets_placeholder_image))
            // The null content description marks the icon as decorative. It has no end padding
            // because the title's 16dp start padding makes the gap.
            Image(
                painter = painterResource(section.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                    .size(48.dp)
            )
        // The 0.6 alpha and italic style mark this as placeholder text, and at most two lines of
        // the title are shown.
        Text(
            text = stringResource(section.title),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .alpha(0.6f),
            fontSize = 12.sp,
            fontStyle = FontStyle.Italic,
            maxLines = 2,
        )
    }
}
