/*
 * Renders one provider action as a tappable card row: an optional 24 dp icon, then the bold label
 * resolved from the action. The action decides both the text, through getLabelRes, and whether the
 * card reacts to taps, through its enabled flag. Running the action is left to the caller's
 * onActionClick.
 */
package com.calberio.maas.ui.serveractionviews.mspdetails.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.util.spacings
import com.calberio.instantbase.actions.getLabelRes
import com.calberio.model.core.data.action.Action

/**
 * One service of the provider as a card: an optional icon and the action's label; a tap runs the
 * action.
 */
@Composable
fun MspServiceCard(
    action: Action,
    @DrawableRes iconRes: Int?,
    modifier: Modifier = Modifier,
    onActionClick: () -> Unit = {}
) {
    // When action.enabled is false the clickable modifier is disabled, so taps do nothing and
    // onActionClick is never called.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = action.enabled, onClick = onActionClick),
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier.padding(MaterialTheme.spacings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null icon both the icon and its spacer are skipped, so the label starts right
            // at the card's inner padding.
            if (iconRes != null) {
                // Decorative only: with a null contentDescription, accessibility services read
                // just the label text.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(MaterialTheme.spacings.medium))
            }
            // stringResource needs a valid string resource id from getLabelRes.
            Text(
                text = stringResource(id = action.getLabelRes()),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}
