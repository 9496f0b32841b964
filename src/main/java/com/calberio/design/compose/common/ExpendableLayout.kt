/*
 * Shows a header row that can be tapped and a section below it that is hidden by default. Tapping
 * the header flips a remembered boolean. Three things read that boolean: the click label, the
 * rotation of the arrow, and an AnimatedVisibility that expands or shrinks the content vertically.
 * The expanded state lives only inside this composable, so callers cannot set it or observe it.
 */
package com.calberio.design.compose.common

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.calberio.core.R as CoreR
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.spacings

/**
 * Composable that displays an expandable header. When the header is selected, [content]'s visibility is toggled.
 *
 * @param headerText header text
 * @param modifier modifier of the whole layout
 * @param headerModifier modifier of the header
 * @param headerIconRes icon of the header
 * @param content widget visibility is toggled
 */
@Composable
fun ExpendableLayout(
    headerText: String,
    modifier: Modifier = Modifier,
    headerModifier: Modifier = Modifier,
    @DrawableRes headerIconRes: Int? = null,
    content: @Composable () -> Unit,
) {
    // The state is local and starts collapsed. If the layout leaves composition, it comes back
    // collapsed.
    var isExpand by remember {
        mutableStateOf(value = false)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clickable comes before headerModifier, so any padding that callers add through
        // headerModifier is still inside the tappable area.
        Row(
            modifier = Modifier
                .clickable(
                    onClickLabel = if (isExpand) {
                        // The label names the action the tap will perform, not the current state:
                        // while expanded it offers to fold.
                        stringResource(R.string.dropdown_fold_content_description)
                    } else {
                        stringResource(R.string.dropdown_unfold_content_description)
                    },
                    role = Role.Button
                ) { isExpand = !isExpand }
                .then(headerModifier),
            horizontalArrangement = Arrangement.spacedBy(
                space = MaterialTheme.spacings.small
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null resource id the icon is skipped, and the text and arrow keep their
            // spacing.
            if (headerIconRes != null) {
                Icon(
                    painter = painterResource(id = headerIconRes),
                    contentDescription = stringResource(id = CoreR.string.info),
                    tint = MaterialTheme.colors.primary,
                )
            }
            // The weight makes the text take all leftover width, which pushes the arrow to the end
            // of the row.
            Text(
                text = headerText,
                modifier = Modifier.weight(weight = 1f),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.body2,
            )
            // The angle moves between 0 and 180 degrees over 300 ms. If the header is tapped
            // mid-animation, the angle animates toward the new target from wherever it currently
            // is.
            val arrowRotationDegree by animateFloatAsState(
                targetValue = if (isExpand) 180f else 0f,
                animationSpec = tween(
                    durationMillis = 300,
                    easing = FastOutLinearInEasing
                ),
                label = "dropdownRotate"
            )
            // There is no description here because the header's click label already tells
            // accessibility services what tapping will do.
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.rotate(arrowRotationDegree),
                tint = MaterialTheme.colors.primary,
            )
        }
        // The content stays composed during the shrink animation and is removed only after it
        // ends.
        AnimatedVisibility(
            visible = isExpand,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            content()
        }
    }
}

/**
 * The preview shows only the collapsed state, because the expanded flag always starts false.
 */
@Composable
@Preview
private fun ExpendableLayoutPreview() {
    PreviewInstantTheme {
        ExpendableLayout(
            headerText = "Header text",
        ) {
            Text(text = "Content text")
        }
    }
}
