/*
 * Renders a journey's information block: an optional title, then one divider-separated expandable
 * entry per item, with each entry's icon and body text looked up from enum values.
 * JourneyInformationLayout walks the items in list order and passes each one to
 * JourneyInformationItemLayout. That function turns the item's type into a drawable through
 * getIconRes and its description into a string resource through getDescriptionRes. Both mappers
 * are exhaustive when expressions, so adding an enum constant stops compilation until a resource
 * is assigned to it. A preview renders the layout with sample items.
 */
package com.calberio.design.compose.route

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calberio.core.R
import com.calberio.design.compose.common.ClickableHtmlText
import com.calberio.design.compose.common.ExpendableLayout
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.AnnotatedStringStyles
import com.calberio.design.compose.util.getSpacings
import com.calberio.design.compose.util.horizontalMargin
import com.calberio.feature.interop.route.JourneyInformation

@Composable
fun JourneyInformationLayout(
    journeyInformation: JourneyInformation,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // Any change in the column's measured size, such as a child growing or shrinking, is animated
    // with a default spring rather than applied in one step.
    Column(
        modifier = modifier.animateContentSize(animationSpec = spring()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title draws nothing, so the first divider becomes the top edge. The title gets
        // the shared horizontal inset, and the second padding call adds only a medium gap below
        // it.
        journeyInformation.title?.let { title ->
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .padding(
                        top = 0.dp,
                        bottom = MaterialTheme.getSpacings().medium,
                        start = 0.dp,
                        end = 0.dp
                    ),
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.SemiBold
            )
        }
        // A divider is drawn before each item, so n items give n dividers and none follows the
        // last one. An empty list leaves only the title, if there is one.
        journeyInformation.items.forEach { item ->
            Divider()
            // The small vertical spacing is passed as itemModifier rather than modifier, so it
            // reaches the expandable header and not the full-width outer column.
            JourneyInformationItemLayout(
                item = item,
                horizontalPadding = horizontalPadding,
                itemModifier = Modifier.padding(vertical = MaterialTheme.getSpacings().small)
            )
        }
    }
}

@Composable
fun JourneyInformationItemLayout(
    item: JourneyInformation.InformationItem,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    itemModifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Keyed on the type, the icon lookup reruns only when the type changes. A null type gives
        // a null icon, which is passed on to the header as it is.
        val iconRes = remember(item.type) {
            item.type?.getIconRes()
        }
        ExpendableLayout(
            headerText = item.title,
            modifier = itemModifier.padding(
                horizontal = horizontalPadding
            ),
            headerIconRes = iconRes
        ) {
            // Keyed on the description, so the resource id is looked up again only when the
            // description changes. A null description leaves the expandable content without body
            // text.
            val descriptionRes = remember(key1 = item.description) {
                item.description?.getDescriptionRes()
            }
            // The link role description is read here and handed to the link span style, next to
            // the primary colour and the underline decoration.
            val linkDescription = stringResource(id = R.string.link_text_view_role_description)

            descriptionRes?.let {
                // The looked-up string is shown with the same horizontal inset as the header, plus
                // a small gap below it.
                ClickableHtmlText(
                    text = stringResource(id = it),
                    linkStyle = AnnotatedStringStyles.linkSpanStyle(
                        color = MaterialTheme.colors.primary,
                        textDecoration = TextDecoration.Underline,
                        linkDescription = linkDescription
                    ),
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .padding(
                            top = 0.dp,
                            bottom = MaterialTheme.getSpacings().small,
                            start = 0.dp,
                            end = 0.dp
                        )
                )
            }
        }
    }
}

@DrawableRes
fun JourneyInformation.InformationItemType.getIconRes(): Int {
    // INFO is the only type in this when, so every non-null type currently resolves to the same
    // drawable.
    return when (this) {
        JourneyInformation.InformationItemType.INFO -> R.drawable.ic_info_outline_black_24dp
    }
}

@StringRes
fun JourneyInformation.InformationItemDescription.getDescriptionRes(): Int {
    // Each description constant maps to its own string resource, and there is no else branch to
    // fall back on.
    return when (this) {
        JourneyInformation.InformationItemDescription.SECURE_BIKE_PARKING -> R.string.path_information_secure_bike_parking
        JourneyInformation.InformationItemDescription.BIKE_IN_TRAIN -> R.string.path_information_bike_in_train
        JourneyInformation.InformationItemDescription.WHAT_IS_PARIS2024 -> R.string.path_information_paris_2024
    }
}

@Preview
@Composable
private fun JourneyInformationPreview() {
    // The sample items pair a set type with a null description, and a null type with a set
    // description. That way both the icon-only path and the text-only path appear in the preview.
    PreviewInstantTheme {
        Surface {
            JourneyInformationLayout(
                journeyInformation = JourneyInformation(
                    title = "Pour votre information",
                    items = listOf(
                        JourneyInformation.InformationItem(
                            title = "Places assises limitées (JO 2024)",
                            description = null,
                            type = JourneyInformation.InformationItemType.INFO
                        ),
                        JourneyInformation.InformationItem(
                            title = "Parking vélo sécurisé",
                            description = JourneyInformation.InformationItemDescription.SECURE_BIKE_PARKING,
                            type = null
                        ),
                        JourneyInformation.InformationItem(
                            title = "Contrainte vélo dans le train",
                            description = JourneyInformation.InformationItemDescription.BIKE_IN_TRAIN,
                            type = null
                        ),
                        JourneyInformation.InformationItem(
                            title = "Que se <u>passe t-il à Paris ?</u>",
                            description = JourneyInformation.InformationItemDescription.WHAT_IS_PARIS2024,
                            type = null
                        )
                    )
                ),
                horizontalPadding = MaterialTheme.getSpacings().horizontalMargin
            )
        }
    }
}
