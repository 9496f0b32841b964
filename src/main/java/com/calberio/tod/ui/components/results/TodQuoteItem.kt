/*
 * Renders one on-demand trip quote as a Compose card. TodQuoteItem picks the layout from the
 * quote's subtype: a BaseQuote goes to BaseTodQuoteCard, an EmptyQuote to a short centered
 * message, and any other subtype draws nothing. The card draws a vertical timeline on the left.
 * Departure and arrival icons are joined by a bar tinted with the zone color, and a provider logo
 * is added for each walking leg. Beside it, a text column shows the walking durations, the two
 * locations and the ride duration. TodDurationItem and TodProviderImage are the small pieces the
 * card reuses for durations and logos. A click hands the BaseQuote back through onClick, and a
 * footer shows the pickup time.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import coil.compose.AsyncImage
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.advancedShadow
import com.calberio.design.compose.util.instantColors
import com.calberio.tod.R
import com.calberio.tod.data.TodTripQuote
import com.calberio.tod.data.TodZoneDetails
import com.`is`.android.sharedextensions.timeHourMinutes
import java.util.Date

/**
 * The zone and border parameters are passed on as details and stroke. onClick can only fire for a
 * BaseQuote, because the empty layout has no click handling.
 */
@Composable
fun TodQuoteItem(
    quote: TodTripQuote,
    modifier: Modifier = Modifier,
    showChecked: Boolean = true,
    clickEnabled: Boolean = true,
    border: BorderStroke? = null,
    zone: TodZoneDetails? = null,
    onClick: (TodTripQuote.BaseQuote) -> Unit = {},
) {
    // The else branch emits nothing, so an unknown subtype takes up no space in the parent layout.
    when (quote) {
        is TodTripQuote.BaseQuote -> {
            BaseTodQuoteCard(
                quote = quote,
                modifier = modifier,
                showChecked = showChecked,
                clickEnabled = clickEnabled,
                details = zone,
                stroke = border,
                onClick = onClick
            )
        }

        is TodTripQuote.EmptyQuote -> {
            // Only the modifier is passed on here, so any border, zone or click handler given for
            // an empty quote has no effect.
            EmptyTodQuoteItem(modifier = modifier)
        }

        else -> {
            // ignore
        }
    }
}

/**
 * The first two previews differ in zone color and isSelected. Both set showChecked to false, so
 * the selection circle stays hidden. Pickup is 60 * 10 * 1000 = 600,000 ms (10 minutes) from now
 * and drop-off 24 minutes from now, so the card shows a 14-minute ride. Both walks are 0, so no
 * walking rows or logos appear.
 */
@Preview
@Composable
private fun TodQuoteItemPreview() {
    PreviewInstantTheme {
        Column(modifier = Modifier.padding(8.dp)) {
            TodQuoteItem(
                quote = TodTripQuote.BaseQuote(
                    pickup = Date(Date().time + 60 * 10 * 1000),
                    dropOff = Date(Date().time + 60 * 24 * 1000),
                    pickupLocation = "Rue Leconte de Lisle",
                    dropOffLocation = "Lamartine-Lycée",
                    requestedTime = Date(),
                    provider = null,
                    isShown = true,
                    searchId = "search",
                    quoteId = "quote",
                    walkBefore = 0,
                    walkAfter = 0
                ),
                showChecked = false,
                border = BorderStroke(1.dp, MaterialTheme.instantColors.lightGreyText),
                zone = TodZoneDetails(id = "zone", name = "Zone", zoneColor = "#4C4C4C".toColorInt(), fillColor = "#4C4C4C".toColorInt(), coordinates = emptyList(), brand = null)
            )
            Spacer(modifier = Modifier.height(16.dp))
            TodQuoteItem(
                quote = TodTripQuote.BaseQuote(
                    pickup = Date(Date().time + 60 * 10 * 1000),
                    dropOff = Date(Date().time + 60 * 24 * 1000),
                    pickupLocation = "Rue Leconte de Lisle",
                    dropOffLocation = "Lamartine-Lycée",
                    requestedTime = Date(),
                    provider = null,
                    isShown = true,
                    searchId = "search",
                    quoteId = "quote",
                    walkBefore = 0,
                    walkAfter = 0,
                    isSelected = true
                ),
                showChecked = false,
                border = BorderStroke(1.dp, MaterialTheme.instantColors.lightGreyText),
                zone = TodZoneDetails(id = "zone", name = "Zone", zoneColor = "#4CAF50".toColorInt(), fillColor = "#4CAF50".toColorInt(), coordinates = emptyList(), brand = null)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This preview also passes a border, which the empty layout does not draw.
            TodQuoteItem(
                quote = TodTripQuote.EmptyQuote(requestedTime = Date(), provider = null),
                border = BorderStroke(1.dp, MaterialTheme.instantColors.lightGreyText)
            )
        }
    }
}

/**
 * This shows a fixed string resource, centered horizontally within whatever width the caller's
 * modifier gives it.
 */
@Composable
private fun EmptyTodQuoteItem(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.tod_error_empty_date),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * The whole row is fixed at 18dp, so the walk icon and the caption line up at the same height. The
 * duration is passed to CoreFormatTools.formatDurationToDisplay with DurationDepth.Hour. The card
 * passes the ride duration in seconds and passes walkBefore and walkAfter as they stand.
 */
@Composable
private fun TodDurationItem(
    duration: Long,
    showWalkIcon: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.height(18.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // This is true only for the walking legs. The ride duration between the two locations is
        // shown without an icon.
        if (showWalkIcon) {
            Image(
                painter = painterResource(R.drawable.ic_tod_walk),
                contentDescription = null,
                modifier = Modifier.height(18.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.instantColors.lightGreyText)
            )
        }
        Text(
            text = CoreFormatTools.formatDurationToDisplay(
                duration = duration,
                resources = LocalContext.current.resources,
                durationDepth = CoreFormatTools.DurationDepth.Hour
            ).toString(),
            color = MaterialTheme.instantColors.lightGreyText,
            style = MaterialTheme.typography.caption
        )
    }

}

/**
 * This draws an 18dp circle with a 1dp grey border. When logoUrl is null, the bundled on-demand
 * mode icon is shown instead of a loaded image.
 */
@Composable
private fun TodProviderImage(logoUrl: String?) {
    Surface(
        modifier = Modifier.size(18.dp),
        shape = CircleShape,
        border = BorderStroke(width = 1.dp, color = MaterialTheme.instantColors.lightGreyText)
    ) {
        if (logoUrl != null) {
            // Coil loads the URL asynchronously, so the circle may stay empty until the image
            // arrives.
            AsyncImage(
                model = logoUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(2.dp)
            )
        } else {
            Image(
                painter = painterResource(com.calberio.core.R.drawable.ic_mode_tod),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(2.dp)
            )
        }
    }
}

/**
 * This lays out one quote as a card. The left timeline column and the right text column both test
 * walkBefore and walkAfter the same way, so each logo sits level with its walking row. The check
 * circle appears only when showChecked is set.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BaseTodQuoteCard(
    quote: TodTripQuote.BaseQuote,
    modifier: Modifier = Modifier,
    showChecked: Boolean = true,
    clickEnabled: Boolean = true,
    details: TodZoneDetails? = null,
    stroke: BorderStroke? = null,
    onClick: (TodTripQuote.BaseQuote) -> Unit = {},
) {
    // Ride duration in seconds
    val duration = remember(quote.dropOff, quote.pickup) {
        (quote.dropOff.time - quote.pickup.time) / 1000
    }

    // The card's own elevation is 0dp because the visible shadow comes from advancedShadow, drawn
    // in the primary color at 30% alpha. When clickEnabled is false, the card ignores clicks and
    // onClick is never called.
    Card(
        onClick = { onClick(quote) },
        modifier = modifier.advancedShadow(
            color = MaterialTheme.colors.primary,
            cornersRadius = 16.dp,
            alpha = 0.3f,
            shadowRadius = 12.dp,
        ),
        enabled = clickEnabled,
        elevation = 0.dp,
        shape = MaterialTheme.shapes.large,
        border = stroke
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // IntrinsicSize.Min gives this row a fixed height, taken from its tallest child. The
            // timeline's weighted bar needs that fixed height to stretch between the departure and
            // arrival icons; otherwise it would have no height to fill.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(com.calberio.design.R.drawable.ic_place_departure_outlined),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
                    )
                    // For a walk before pickup, the logo goes just under the departure icon. For a
                    // walk after drop-off, the mirrored block below puts it just above the arrival
                    // icon. In both cases the bar sits between the two.
                    if (quote.walkBefore > 0) {
                        Spacer(modifier = Modifier.height(4.dp))
                        TodProviderImage(logoUrl = details?.brand?.logoUrl)
                    }
                    // The bar fills all height left over in the column. Its color is the zone's
                    // zoneColor when zone details exist, and the theme primary otherwise.
                    Spacer(
                        modifier = Modifier
                            .background(
                                details?.let { Color(it.zoneColor) }
                                    ?: MaterialTheme.colors.primary
                            )
                            .width(3.dp)
                            .weight(1f)
                    )
                    if (quote.walkAfter > 0) {
                        TodProviderImage(logoUrl = details?.brand?.logoUrl)
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Image(
                        painter = painterResource(com.calberio.design.R.drawable.ic_place_arrival),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
                    )
                }
                // weight(1f) lets the text column take whatever width the timeline and the check
                // circle leave, so long location names wrap instead of pushing the circle out.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A positive walkBefore adds a walking row above the pickup name. This matches
                    // the logo placed under the departure icon.
                    if (quote.walkBefore > 0) {
                        TodDurationItem(quote.walkBefore, showWalkIcon = true)
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Text(
                        text = quote.pickupLocation,
                        style = MaterialTheme.typography.subtitle2,
                        fontWeight = FontWeight.Bold
                    )
                    // This is the value remembered above. For example, a drop-off 14 minutes after
                    // pickup gives (840,000 ms) / 1000 = 840 seconds. The result is truncated to
                    // whole seconds, and it becomes negative if drop-off is earlier than pickup.
                    TodDurationItem(duration, showWalkIcon = false, Modifier.padding(vertical = 8.dp))
                    Text(
                        text = quote.dropOffLocation,
                        style = MaterialTheme.typography.subtitle2,
                        fontWeight = FontWeight.Bold
                    )
                    // The spacer comes before the walking row here, mirroring the order used for
                    // walkBefore.
                    if (quote.walkAfter > 0) {
                        Spacer(modifier = Modifier.height(4.dp))
                        TodDurationItem(quote.walkAfter, showWalkIcon = true)
                    }
                }
                // When the quote is selected, the circle is filled with the primary color and
                // shows a white check. When it is not, the circle uses the background color and is
                // left empty.
                if (showChecked) {
                    Surface(
                        modifier = Modifier.size(20.dp),
                        shape = CircleShape,
                        color = if (quote.isSelected) MaterialTheme.colors.primary
                        else MaterialTheme.colors.background
                    ) {
                        if (quote.isSelected) {
                            Image(
                                imageVector = Icons.Default.Check,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(2.dp),
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                        }
                    }
                }
            }
            // The footer is right-aligned and vertically centered, so the lighter label and the
            // bold time sit on one line even though they use different type styles.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.tod_quote_departure_time),
                    color = MaterialTheme.instantColors.lightGreyText,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.body2
                )
                // The pickup Date is formatted with timeHourMinutes and shown in the primary
                // color.
                Text(
                    text = quote.pickup.timeHourMinutes(),
                    modifier = Modifier.padding(start = 2.dp),
                    color = MaterialTheme.colors.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
