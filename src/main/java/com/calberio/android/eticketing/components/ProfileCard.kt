/*
 * Renders one selectable row of a ticketing profile list in Jetpack Compose. The composable takes
 * a nullable item: while it is null, each content slot shows a fading placeholder skeleton and
 * clicks do nothing. Once the item arrives, the same layout fills in with the selection state,
 * full name and support number. Taps on the card and on the radio button both pass the item to
 * onClick, while a separate edit button passes it to onEdit only when several conditions hold.
 */
package com.calberio.android.eticketing.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.fade
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem

/**
 * Card displaying a ticketing profile with a radio button, its full name and its support number,
 * plus an edit button when editing is available.
 * Displays a loading skeleton in place of the content while [item] is null.
 * @param item contains data about the profile
 * @param onClick callback receiving [item] when the card or its radio button is clicked
 * @param onEdit callback receiving [item] when the edit button is clicked
 */
@ExperimentalMaterialApi
@Composable
fun ProfileCard(
    item: TicketingProfileChooseItem?,
    modifier: Modifier = Modifier,
    editAvailable: Boolean = false,
    onClick: (item: TicketingProfileChooseItem) -> Unit = {},
    onEdit: (item: TicketingProfileChooseItem) -> Unit = {},
) {
    // The click lambda is remembered, keyed on item and onClick, so it is rebuilt only when either
    // changes. The item?.let guard swallows clicks made while the item is still null.
    Card(
        onClick = remember(item, onClick) { { item?.let(onClick::invoke) } },
        modifier = modifier.padding(
            horizontal = 8.dp,
            vertical = 4.dp
        )
    ) {

        Row(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // selected falls back to false while loading. Its onClick matches the card's, so
            // tapping either one selects the same profile.
            RadioButton(
                selected = item?.checked ?: false,
                onClick = remember(item, onClick) { { item?.let(onClick::invoke) } },
                modifier = Modifier
                    .placeholder(
                        visible = item == null,
                        highlight = PlaceholderHighlight.fade()
                    )
                    .defaultMinSize(minHeight = 24.dp)
            )

            // weight(1f) gives the text column all width the row has left, which pushes the
            // optional edit button to the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {

                // While loading the text is empty, so the 24dp minimum height gives the
                // placeholder a box of known size to draw over.
                Text(
                    text = item?.fullName ?: "",
                    modifier = Modifier
                        .placeholder(
                            visible = item == null,
                            highlight = PlaceholderHighlight.fade()
                        )
                        .defaultMinSize(minHeight = 24.dp)
                        .fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )

                // The support number is formatted into the mticket_profile_number string only when
                // an item exists; otherwise the text is empty under a placeholder at least 12dp
                // tall.
                Text(
                    text = item?.let { stringResource(R.string.mticket_profile_number, it.supportId) }
                        ?: "",
                    modifier = Modifier
                        .placeholder(
                            visible = item == null,
                            highlight = PlaceholderHighlight.fade()
                        )
                        .defaultMinSize(minHeight = 12.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.body2
                )
            }

            // Only this array's emptiness is used in this file, as one of the gates for showing
            // the edit button.
            val fields = stringArrayResource(R.array.mticket_profile_edit_fields)
            // All four checks must pass: the caller's flag, a loaded item, the item's own
            // isEditable, and a non-empty fields array. Because item is checked against null here,
            // Kotlin smart-casts it to non-null, so onEdit(item) needs no safe call.
            if (editAvailable && item != null && item.isEditable && fields.isNotEmpty()) {
                Button(
                    onClick = remember(onEdit, item) { { onEdit(item) } },
                    modifier = Modifier.size(40.dp),
                    contentPadding = PaddingValues(8.dp)
                ) {
                    // The 40dp button with 8dp content padding on each side leaves a 24dp area for
                    // the icon.
                    Icon(
                        imageVector = Icons.Default.Edit,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
