/*
 * Draws one home-screen widget row in Compose: an optional circular left icon, then a title and
 * optional subtitle, then a trailing control picked by the subtype of HomeWidgetRowAction. The
 * text column takes all free width, so the trailing control always sits at the right edge.
 * onActionClick is used only by the MoreOptions and CustomAction branches. A Navigation row has no
 * click handler of its own.
 */
package com.calberio.design.compose.homewidgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calberio.design.compose.util.spacings
import com.calberio.design.compose.util.stringResource
import com.calberio.model.core.data.type.StringResource

@Composable
fun HomeWidgetRow(
    title: StringResource,
    @DrawableRes leftIconRes: Int?,
    leftIconTintColor: Color?,
    leftIconBackgroundColor: Color?,
    action: HomeWidgetRowAction,
    modifier: Modifier = Modifier,
    subTitle: StringResource? = null,
    onActionClick: (() -> Unit)? = null,
) {
    // The caller's modifier comes first, so the fixed 2dp vertical padding and the start spacing
    // are added on top of whatever the caller sets.
    Row(
        modifier
            .padding(vertical = 2.dp)
            .padding(start = MaterialTheme.spacings.small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With a null leftIconRes no icon box is emitted, and leftIconTintColor and
        // leftIconBackgroundColor are ignored.
        leftIconRes?.let {
            // The padding comes before the background, so the circle is drawn only behind the 32dp
            // icon and the small spacing stays outside it. A null background falls back to
            // transparent, which shows no circle.
            Box(
                modifier =
                    Modifier
                        .padding(MaterialTheme.spacings.small)
                        .background(leftIconBackgroundColor ?: Color.Transparent, shape = CircleShape),
                contentAlignment = Alignment.TopStart,
            ) {
                // A null tint falls back to white. The icon has no content description, so screen
                // readers skip it.
                Icon(
                    painter = painterResource(leftIconRes),
                    contentDescription = null,
                    tint = leftIconTintColor ?: Color.White,
                    modifier = Modifier.size(32.dp),
                )
            }
        }
        // This spacer is always present, so an 8dp gap remains at the start even when there is no
        // left icon.
        Spacer(modifier = Modifier.padding(start = 8.dp))
        // weight(1F) gives the text all width left after the icon and the trailing control, which
        // pushes the control to the row's end.
        Column(
            Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each line is kept to one line and cut with an ellipsis, so long titles never change
            // the row's height.
            Text(text = stringResource(title), fontSize = 14.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
            subTitle?.let {
                Text(text = stringResource(subTitle), fontSize = 14.sp, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
            }
        }
        // Padding on all sides of an empty spacer makes it twice the small spacing wide.
        Spacer(modifier = Modifier.padding(MaterialTheme.spacings.small))
        when (action) {
            is HomeWidgetRowAction.Navigation -> {
                // When there is no right icon, a Navigation action shows nothing at the end of the
                // row.
                action.rightIconRes?.let {
                    Icon(painter = painterResource(id = it), contentDescription = null, tint = MaterialTheme.colors.primary, modifier = Modifier.padding(end = MaterialTheme.spacings.medium))
                }
            }
            is HomeWidgetRowAction.MoreOptions -> IconButton(
                onClick = {
                    onActionClick?.invoke()
                },
            ) {
                // This is the only icon in the row with a content description, because it is the
                // only one that can be clicked.
                Icon(
                    painter = painterResource(id = action.moreIconRes),
                    contentDescription = stringResource(com.calberio.core.R.string.more_info),
                    tint = colorResource(R.color.home_button_color),
                )
            }
            is HomeWidgetRowAction.CustomAction -> {
                OutlinedButton(
                    modifier = Modifier.padding(end = MaterialTheme.spacings.small),
                    onClick = {
                        onActionClick?.invoke()
                    },
                    border = BorderStroke(1.dp, colorResource(R.color.home_button_color)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = colorResource(R.color.home_button_color),
                    ),
                ) {
                    // The button label comes from the action itself, not from the row's title or
                    // subtitle.
                    Text(text = stringResource(action.customActionName), modifier = Modifier.padding(horizontal = MaterialTheme.spacings.small))
                }
            }
            else -> {}
        }
    }
}
