/*
 * Draws one incoming card row in a constraint layout: a tinted background image on the left with a
 * remote icon centred over it, a title and description stacked beside it, and a date and time
 * stack pinned to the right edge. The class holds the operator colour and the card. Calling the
 * instance as a function emits the layout, so it can only be called from a composable context. A
 * barrier on the right-hand texts keeps the left-hand texts from running into them.
 */
package com.calberio.homearoundme.widgets.maas.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.calberio.core.R
import com.calberio.design.compose.util.stringResource as designStringResource

/**
 * A composable function that displays the content of a [IncomingCard].
 *
 * @param opColor the color of the operator.
 * @param card the [IncomingCard] to display.
 */
internal class IncomingCardComposableItemContent(
    val opColor: Color,
    val card: IncomingCard,
) {

    @Composable
    operator fun invoke() {
        // The 16dp end padding keeps the date and time stack off the row's right edge, because
        // those texts link straight to the parent end.
        ConstraintLayout(
            Modifier.padding(end = 16.dp)
        ) {
            // Creates one reference per child below, and each child claims its own reference
            // through constrainAs.
            val (iconRef, icCardBackgroundRef, descriptionRef, valueRef, timeRef, atRef) = createRefs()
            // The barrier sits at whichever start edge of the date and time texts lies further
            // left, so the title and description end before the wider of the two.
            val endContent = createStartBarrier(timeRef, atRef)

            // Chains
            createVerticalChain(descriptionRef, valueRef, chainStyle = ChainStyle.Packed)
            // Packed chains stack each pair with no gap between them and centre the pair
            // vertically as a group.
            createVerticalChain(timeRef, atRef, chainStyle = ChainStyle.Packed)

            // Only the width is fixed, so the height follows the drawable; the tint recolours it
            // with the operator colour.
            Image(
                modifier = Modifier
                    .width(57.dp)
                    .constrainAs(icCardBackgroundRef) {
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start)
                    },
                painter = painterResource(id = R.drawable.ripple_home_card_view),
                colorFilter = ColorFilter.tint(opColor),
                contentDescription = null,
            )

            // Centring on the background reference keeps the 24dp icon over the background image
            // wherever that image is placed; the image is fetched asynchronously from the card's
            // URL.
            AsyncImage(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(iconRef) {
                        centerTo(icCardBackgroundRef)
                    },
                model = card.iconUrl,
                contentDescription = null,
            )

            Text(
                modifier = Modifier.constrainAs(descriptionRef) {
                    start.linkTo(
                        anchor = icCardBackgroundRef.end,
                        margin = 8.dp
                    )
                    top.linkTo(parent.top)
                    end.linkTo(
                        anchor = endContent,
                        margin = 8.dp
                    )
                    // preferredWrapContent lets the title take its natural width but shrink to the
                    // space between the background and the barrier, which is what lets the
                    // one-line ellipsis apply.
                    width = Dimension.preferredWrapContent
                },
                text = card.title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Text(
                modifier = Modifier.constrainAs(valueRef) {
                    start.linkTo(
                        anchor = icCardBackgroundRef.end,
                        margin = 8.dp
                    )
                    end.linkTo(
                        anchor = endContent,
                        margin = 8.dp
                    )
                    // The description uses the same width rule as the title, so both texts are cut
                    // off at the same barrier.
                    width = Dimension.preferredWrapContent
                },
                text = designStringResource(card.description),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Text(
                modifier = Modifier.constrainAs(timeRef) {
                    // The date has no width limit, so its length moves the barrier and squeezes
                    // the left-hand texts.
                    end.linkTo(parent.end)
                },
                text = designStringResource(card.date),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Text(
                modifier = Modifier.constrainAs(atRef) {
                    end.linkTo(parent.end)
                },
                text = buildString {
                    // When atDescriptionRes is null, only the time is shown. Otherwise the label
                    // comes first, so a label "X" and a time "Y" give "X Y".
                    card.atDescriptionRes?.let {
                        append(stringResource(it))
                        append(" ")
                    }
                    append(designStringResource(card.time))
                },
                color = colorResource(card.timeColorRes),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
