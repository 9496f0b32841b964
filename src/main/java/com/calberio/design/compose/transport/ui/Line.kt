/*
 * Draws a transport line badge: the line's short text centred on a coloured shape, with an
 * optional disruption icon overlapping its top end. The whole badge is one accessibility node
 * whose description is built from the number and the disruption, so the text and icon are never
 * read on their own. The second overload only renames its parameters and passes them on, leaving
 * small and keepConstantParentSize at their defaults.
 */
package com.calberio.design.compose.transport.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.appcompat.content.res.AppCompatResources
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calberio.core.data.view.DisruptionCategory
import com.calberio.core.data.view.DisruptionCriticity
import com.calberio.core.data.view.DisruptionHelper
import com.calberio.design.compose.util.onColor

/**
 * A line badge: the line number on the line colour, with the icon of the line's disruption level
 * at its top end when it has one. [small] draws a smaller badge; [keepConstantParentSize] keeps
 * the badge size whether or not a disruption icon is shown. [iconName] is the line's server
 * image, shown by the callers that load line images; the badge itself shows the number.
 */
@Composable
fun Line(
    color: Color,
    number: String,
    iconName: String?,
    modifier: Modifier = Modifier,
    textColor: Color = onColor(color),
    disruptionCategory: DisruptionCategory? = null,
    disruptionCriticity: DisruptionCriticity? = null,
    small: Boolean = false,
    shape: Shape = CircleShape,
    keepConstantParentSize: Boolean = true,
    contentDescription: Boolean = true,
) {
    // Needed both for the disruption description text and for loading the icon drawable.
    val context = LocalContext.current
    val size = if (small) 20.dp else 28.dp
    // Example: number "12" with a criticity gives "12, " followed by the helper's description.
    // With no criticity, or a null from the helper, listOfNotNull drops that part and the
    // description is just "12". A null category is passed on as a null name.
    val description = listOfNotNull(
        number,
        disruptionCriticity?.let {
            DisruptionHelper.getContentDescriptionNullable(context, it.name, disruptionCategory?.name)
        }
    ).joinToString(", ")
    // clearAndSetSemantics replaces the children's semantics, so when contentDescription is false
    // the badge is silent and a parent can describe it. The 4 dp padding reserves room for the
    // icon. It is kept when keepConstantParentSize is true, so badges with and without a
    // disruption line up at the same size; otherwise it is added only when an icon is shown.
    Box(
        modifier = modifier
            .then(if (contentDescription) Modifier.clearAndSetSemantics { this.contentDescription = description } else Modifier.clearAndSetSemantics { })
            .padding(if (keepConstantParentSize || disruptionCriticity != null) 4.dp else 0.dp),
    ) {
        // The minimum size keeps short numbers as a 28 dp circle, or 20 dp when small. A longer
        // number widens the box past that, with 4 dp on each side, and CircleShape then draws a
        // pill.
        Box(
            modifier = Modifier
                .defaultMinSize(minWidth = size, minHeight = size)
                .background(color, shape)
                .padding(horizontal = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = number,
                color = textColor,
                fontSize = if (small) 10.sp else 13.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
        // The icon is aligned to the top end of the padded content and moved 4 dp right and 4 dp
        // up, which puts it in the padding corner of the outer box. Its drawable is chosen from
        // the category and criticity names. It has no description of its own because the badge
        // description already covers the disruption.
        if (disruptionCriticity != null) {
            Image(
                painter = rememberDrawablePainter(
                    AppCompatResources.getDrawable(
                        context,
                        DisruptionHelper.getDrawableRes(disruptionCategory?.name, disruptionCriticity.name)
                    )
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 4.dp, y = (-4).dp)
                    .size(if (small) 10.dp else 14.dp),
            )
        }
    }
}

/**
 * The same badge for a line given by its [text] and [icon] name, with its disruption [level] and
 * [category]; [contentDescription] false leaves the description to the parent.
 */
@Composable
fun Line(
    color: Color,
    text: String,
    icon: String?,
    modifier: Modifier = Modifier,
    contentDescription: Boolean = true,
    textColor: Color = onColor(color),
    shape: Shape = CircleShape,
    level: DisruptionCriticity? = null,
    category: DisruptionCategory? = null,
) = Line(
    color = color,
    number = text,
    iconName = icon,
    modifier = modifier,
    textColor = textColor,
    disruptionCategory = category,
    disruptionCriticity = level,
    shape = shape,
    contentDescription = contentDescription,
)
