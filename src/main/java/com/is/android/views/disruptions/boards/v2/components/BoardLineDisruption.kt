/*
 * Draws one line's tile on a disruption board: a clickable box holding the line badge, with an
 * extra kids icon for some lines. The composable derives three values from the item and caches
 * each with remember, keyed on the fields it reads: whether clicks are enabled, the category
 * label, and a spoken description. The box replaces its children's semantics with its own button
 * role and that description. getCategoryRes supplies the category resource, and the preview shows
 * an empty theme.
 */
package com.`is`.android.views.disruptions.boards.v2.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.calberio.core.R as CoreR
import com.calberio.core.data.view.DisruptionCategory
import com.calberio.core.data.view.DisruptionCriticity
import com.calberio.core.data.view.DisruptionHelper
import com.calberio.design.compose.transport.ui.Line
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.spacings
import com.calberio.instantbase.model.disruptions.Disruption
import com.`is`.android.R
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.domain.network.location.line.getLineColor
import com.`is`.android.domain.network.location.line.getTextLineColor
import com.`is`.android.sharedextensions.isNotEmpty

/**
 * The caller owns onClick, which receives the same item that was passed in.
 */
@Composable
fun BoardLineDisruption(
    item: BoardDisruptionItem.Line,
    onClick: (BoardDisruptionItem.Line) -> Unit,
    modifier: Modifier = Modifier,
) {
    val noDisruptionDescription = stringResource(CoreR.string.line_no_disruption)
    val disruptionDescription = stringResource(CoreR.string.line_disruption)
    val showUnaffectedLines =
        booleanResource(id = R.bool.show_unaffected_lines_on_disruption_board)
    // Clicks are on when the resource flag is set or the line's disruptions is non-null. Example:
    // flag false and disruptions null gives false, so the tile ignores taps and the badge is drawn
    // at 0.3 alpha.
    val isClickEnabled =
        remember(showUnaffectedLines, item.disruption.line.disruptions) {
            showUnaffectedLines || item.disruption.line.disruptions != null
        }
    // Yields null when the item has no disruption. getCategoryRes can also return null, so later
    // code treats the label as optional.
    val categoryRes =
        remember(item.disruption.disruption) {
            val disruption = item.disruption.disruption
            if (disruption != null) {
                getCategoryRes(disruption)
            } else {
                null
            }
        }
    // stringResource is composable, so it runs here rather than inside remember. The category name
    // is put into the schedule_disruption_description format, and the result is null whenever
    // categoryRes is null.
    val disruptionCategoryDescription =
        categoryRes?.let {
            val disruptionCategoryDescription = stringResource(id = it)
            stringResource(
                id = CoreR.string.schedule_disruption_description,
                disruptionCategoryDescription,
            )
        }
    // The remember keys cover every value the text reads, so a change to any of them rebuilds the
    // text. Example: a disrupted line named "A" with a category
    // reads "<line_disruption> A <category description>"; absent parts are dropped by
    // listOfNotNull.
    val disruptionAccessibilityDescription =
        remember(
            item.disruption.line.disruptions,
            item.disruption.disruption,
            item.disruption.line.sname,
            disruptionCategoryDescription,
            noDisruptionDescription,
            disruptionDescription,
        ) {
            // Exactly one of the two status strings is kept, because both conditions test the same
            // nullable disruption.
            listOfNotNull(
                    if (item.disruption.disruption == null) noDisruptionDescription else null,
                    if (item.disruption.disruption != null) disruptionDescription else null,
                    item.disruption.line.sname,
                    disruptionCategoryDescription,
                )
                .joinToString(" ")
        }
    // clickable comes before padding, so the padded area also takes taps. defaultMinSize keeps the
    // tile at least 52 by 36 dp even for a short line name.
    Box(
        modifier =
            modifier
                .clickable(enabled = isClickEnabled) { onClick(item) }
                .defaultMinSize(
                    minWidth = 52.dp,
                    minHeight = 36.dp,
                )
                .padding(MaterialTheme.spacings.small)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the Line and Image semantics. Screen readers
                    // therefore hear only this button and its combined description, which is why
                    // the badge passes contentDescription = false.
                    role = Role.Button
                    contentDescription = disruptionAccessibilityDescription
                },
    ) {
        val line = item.disruption.line
        // The level and category strings go through enum valueOf, so they must match a
        // DisruptionCriticity or DisruptionCategory constant name exactly, or valueOf throws
        // IllegalArgumentException.
        Line(
            // title/content description of line is in the parent container
            contentDescription = false,
            color = Color(line.getLineColor()),
            text = line.sname,
            icon = line.imageName,
            modifier =
                Modifier
                    .height(32.dp)
                    .widthIn(min = 32.dp)
                    .align(Alignment.Center)
                    .alpha(if (isClickEnabled) 1f else 0.3f),
            textColor = Color(line.getTextLineColor()),
            shape = RoundedCornerShape(dimensionResource(CoreR.dimen.line_custom_drawable_corner_radius)),
            level = item.disruption.disruption?.criticity?.let(DisruptionCriticity::valueOf),
            category = item.disruption.disruption?.category?.let(DisruptionCategory::valueOf),
        )
        // Only a scholar value of exactly 1 shows the kids icon, pinned to the bottom-start
        // corner. It has a null contentDescription and is cleared from semantics anyway.
        if (item.disruption.line.scholar == 1) {
            Image(
                painter = painterResource(com.`is`.android.R.drawable.ic_kids),
                contentDescription = null,
                modifier = Modifier.size(18.dp).align(Alignment.BottomStart),
            )
        }
    }
}

/**
 * Returns a category name resource only when criticity passes isNotEmpty and category is non-null.
 * Example: a null category gives null without reaching DisruptionHelper. getNameResNullable may
 * still return null for a category that has no name.
 */
private fun getCategoryRes(disruptionDate: Disruption): Int? {
    val category = disruptionDate.category
    return if (disruptionDate.criticity.isNotEmpty() && category != null) {
        DisruptionHelper.getNameResNullable(DisruptionCategory.valueOf(category))
    } else null
}

/**
 * The preview wraps an empty block in the theme, so it draws no tile.
 */
@Composable
@Preview(showBackground = true)
private fun BoardLineDisruptionPreview() {
    PreviewInstantTheme {}
}
