/*
 * Renders a centered, full-width row of outlined buttons, one per secondary action, and reports
 * taps through a callback. SecondaryActionsButtons builds the row and styles each button. A
 * private preview shows it with two custom actions inside the preview theme. Each label comes from
 * the action's label resource, and an exit icon is added for actions that leave the app.
 */
package com.calberio.design.compose.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calberio.design.R
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.spacings
import com.calberio.instantbase.actions.getLabelRes
import com.calberio.model.core.data.action.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Holds no state of its own: each click passes the tapped Action object to onActionClicked. An
 * empty list gives an empty full-width row.
 */
@Composable
fun SecondaryActionsButtons(
    secondaryActions: ImmutableList<Action>,
    modifier: Modifier = Modifier,
    backgroundModifier: Modifier = Modifier,
    onActionClicked: (Action) -> Unit,
) {
    // backgroundModifier is chained after fillMaxWidth, so anything it draws covers the whole row
    // width, not just the buttons.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(backgroundModifier), horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives every button an equal share of the row, so two actions split it roughly
        // in half after extraSmall padding. Zero content padding keeps the icon and label close to
        // the recolored border.
        secondaryActions.forEach { action ->
            OutlinedButton(
                onClick = {
                    onActionClicked(action)
                },
                modifier = Modifier
                    .padding(MaterialTheme.spacings.extraSmall)
                    .fillMaxWidth(0.5f)
                    .weight(1f),
                border = ButtonDefaults.outlinedBorder.copy(
                    brush = SolidColor(colorResource(id = R.color.secondary_action_stroke_color))
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The icon has a null content description, so accessibility services treat it as
                // decorative and only the label is read.
                if (action.willLeaveApp) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_exit_app_black_24dp),
                        null,
                        modifier = Modifier.padding(
                            horizontal = MaterialTheme.spacings.extraSmall
                        ),
                        tint = MaterialTheme.colors.primary,
                    )
                }

                // The label is body2 with its weight raised to SemiBold.
                Text(

                    text = stringResource(id = action.getLabelRes()),
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }
        }
    }
}

@InstantPreview
@Composable
private fun SecondaryActionButtonsPreview() {
    PreviewInstantTheme {
        // The trailing lambda is onActionClicked, left empty because taps do nothing in a preview.
        SecondaryActionsButtons(
            persistentListOf(
                Action.Custom(id = "action_A", labelRes = com.calberio.core.R.string.action_check_out),
                Action.Custom(id = "action_B", labelRes = com.calberio.core.R.string.action_edit),
            )
        ) {}
    }
}
