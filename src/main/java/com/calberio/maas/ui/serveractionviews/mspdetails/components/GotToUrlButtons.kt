/*
 * Shows one action as a text button in a row with 8dp horizontal padding. The label comes from the
 * action's string resource in uppercase. An exit icon follows when the action leaves the app.
 * Tapping passes the action back through onActionClick, so the caller decides what runs.
 */
package com.calberio.maas.ui.serveractionviews.mspdetails.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calberio.design.R
import com.calberio.instantbase.actions.getLabelRes
import com.calberio.model.core.data.action.Action
import java.util.Locale

@Composable
internal fun GotToUrlButtons(
    onActionClick: (Action) -> Unit,
    action: Action,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(
            onClick = {
                onActionClick(action)
            }
        ) {
            Text(
                text = stringResource(id = action.getLabelRes()).uppercase(Locale.ROOT),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.caption
            )
            // The icon's contentDescription is null, so screen readers skip it and announce only
            // the label.
            if (action.willLeaveApp) {
                Icon(
                    painterResource(id = R.drawable.ic_exit_app_black_24dp),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    tint = MaterialTheme.colors.primary
                )
            }
        }
    }
}
