/*
 * Renders a card with a cropped header image, a welcome line built from the given name, and an
 * optional description. When the action list fits a primary-then-secondary pattern, it also shows
 * two stacked buttons that pass the chosen Action back through onActionClick. The composable keeps
 * no state of its own, so every recomposition picks the actions to show again from the list it is
 * given.
 */
package com.calberio.maas.ui.serveractionviews.mspdetails.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.calberio.design.R as DesignR
import com.calberio.design.compose.util.primaryAction
import com.calberio.design.compose.util.spacings
import com.calberio.instantbase.actions.getLabelRes
import com.calberio.maas.R
import com.calberio.model.core.data.action.Action

import kotlinx.collections.immutable.ImmutableList

/**
 * description is a string resource id, not text. onActionClick defaults to a no-op, so when the
 * caller omits it the buttons still render but clicks do nothing.
 */
@Composable
fun MspDetailsCard(
    name: String,
    @StringRes description: Int?,
    actions: ImmutableList<Action>,
    headerImage: String?,
    modifier: Modifier = Modifier,
    onActionClick: (Action) -> Unit = {}
) {
    // Takes the first element whatever its type; the buttons below appear only when that element
    // is PRIMARY.
    val firstAction = actions.firstOrNull()
    // Searches the whole list for the first SECONDARY action, so it need not sit second. For
    // [PRIMARY, X, SECONDARY] both buttons show, while for [SECONDARY, PRIMARY] firstAction is
    // SECONDARY and no buttons show. An empty list leaves both values null.
    val secondAction = actions.find { it.type == Action.Type.SECONDARY }

    Card(
        modifier = modifier.padding(MaterialTheme.spacings.small),
        elevation = 8.dp
    ) {
        Column(Modifier) {

            // The header always takes a fixed 70dp strip across the full width, whatever
            // headerImage holds. Crop scales the image to fill that strip and clips what
            // overflows.
            AsyncImage(
                model = headerImage,
                contentDescription = null,
                modifier = Modifier.height(70.dp).fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            Row(Modifier.padding(MaterialTheme.spacings.medium)) {
                Column(Modifier) {
                    // The welcome string resource is formatted with name as its argument.
                    Text(
                        text = stringResource(id = R.string.msp_welcome_title, name),
                        modifier = Modifier.padding(vertical = MaterialTheme.spacings.small),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.subtitle2
                    )

                    // A null resource id skips the description entirely rather than leaving an
                    // empty, padded text block.
                    if (description != null) {
                        Text(
                            text = stringResource(description),
                            modifier = Modifier.padding(
                                top = MaterialTheme.spacings.small,
                                bottom = MaterialTheme.spacings.medium
                            ),
                            style = MaterialTheme.typography.subtitle2
                        )
                    }

                    // Both actions must be present for either button to appear, so a lone PRIMARY
                    // action renders no button at all.
                    if (firstAction != null && firstAction.type == Action.Type.PRIMARY && secondAction != null && secondAction.type == Action.Type.SECONDARY) {
                        Button(
                            onClick = { onActionClick(firstAction) },
                            modifier = Modifier.primaryAction()
                        ) {
                            Text(
                                text = stringResource(id = firstAction.getLabelRes()),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.body1
                            )
                        }

                        // Keeps the two full-action buttons from touching when stacked in the
                        // column.
                        Spacer(modifier = Modifier.height(MaterialTheme.spacings.medium))

                        OutlinedButton(
                            onClick = { onActionClick(secondAction) },
                            modifier = Modifier.primaryAction(),
                            border = ButtonDefaults.outlinedBorder.copy(
                                brush = SolidColor(
                                    MaterialTheme.colors.primary
                                )
                            )
                        ) {
                            Text(
                                text = stringResource(id = secondAction.getLabelRes()),
                                style = MaterialTheme.typography.body1
                            )

                            // Actions flagged willLeaveApp get an exit icon after the label,
                            // tinted the same primary color as the border.
                            if (secondAction.willLeaveApp) {
                                Icon(
                                    painterResource(id = DesignR.drawable.ic_exit_app_black_24dp),
                                    contentDescription = null,
                                    modifier = Modifier.padding(horizontal = MaterialTheme.spacings.small),
                                    tint = MaterialTheme.colors.primary
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
