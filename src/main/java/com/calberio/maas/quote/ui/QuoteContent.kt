/*
 * Renders a quote as one scrolling list: a fixed header, sub-header and 24 dp spacer, then one
 * lazy item for each entry of content.items. QuoteUIElement picks the component for each element
 * by its subtype, and calls itself again for Split so that two elements share one row. The brands
 * map is passed down unchanged to the Operator component, including through Split rows. The three
 * previews render sample quotes inside InstantTheme with an empty brands map.
 */
package com.calberio.maas.quote.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.calberio.design.compose.common.LoaderWithPill
import com.calberio.design.compose.common.Price
import com.calberio.design.compose.ui.InstantTheme
import com.calberio.maas.quote.ui.components.Battery
import com.calberio.maas.quote.ui.components.DateRange
import com.calberio.maas.quote.ui.components.Distance
import com.calberio.maas.quote.ui.components.FromTo
import com.calberio.maas.quote.ui.components.ImageCarousel
import com.calberio.maas.quote.ui.components.Location
import com.calberio.maas.quote.ui.components.Operator
import com.calberio.maas.quote.ui.components.Pill
import com.calberio.maas.quote.ui.components.PillList
import com.calberio.maas.quote.ui.components.PriceInfo
import com.calberio.maas.quote.ui.components.SingleDate
import com.calberio.maas.quote.ui.components.Time
import com.calberio.model.core.data.network.AppNetwork

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun QuoteContent(
    content: QuoteData,
    brands: ImmutableMap<String, AppNetwork.Operator>,
    modifier: Modifier = Modifier,
) {
    // The bottom content padding lets the last list item scroll up to 96 dp above the list's
    // bottom edge.
    val bottomPadding = PaddingValues(bottom = 96.dp)
    LazyColumn(modifier, contentPadding = bottomPadding) {
        // These fixed string keys cannot collide with the element keys, which are Int indices.
        item(key = "quote-header") {
            QuoteHeader(content)
        }
        item(key = "quote-sub-header") {
            QuoteSubHeader(content)
        }
        item(key = "quote-header-spacer") {
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Keys are positions, so an element inserted at index 0 shifts every later key by one, and
        // item state follows the slot rather than the element.
        itemsIndexed(content.items, key = { index, _ -> index }) { _, element ->
            QuoteUIElement(element, brands)
        }
    }
}

@Composable
private fun QuoteUIElement(
    element: QuoteElement?,
    brands: ImmutableMap<String, AppNetwork.Operator>,
    modifier: Modifier = Modifier,
) {
    // Most branches pass the caller's modifier on; ImageCarousel adds full width and a fixed 240
    // dp height to it.
    when (element) {
        is QuoteElement.Distance -> Distance(element, modifier)
        is QuoteElement.Time -> Time(element, modifier)
        is QuoteElement.Battery -> Battery(element, modifier)

        is QuoteElement.ImageCarousel -> ImageCarousel(element, modifier.fillMaxWidth().height(240.dp))

        is QuoteElement.Pill -> Pill(element, modifier)
        is QuoteElement.PillList -> PillList(element, modifier)
        is QuoteElement.Operator -> Operator(element, brands, modifier)
        is QuoteElement.DateRange -> DateRange(element, modifier)
        is QuoteElement.SingleDate -> SingleDate(element, modifier)
        is QuoteElement.Price -> Price(element.priceInCents, element.currency, modifier)
        is QuoteElement.Location -> Location(element)
        is QuoteElement.Split -> Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Nested elements get fresh modifiers, not the caller's: the left side takes weight 1,
            // so it fills whatever width the right side leaves, with a 32 dp gap before it.
            QuoteUIElement(element.left, brands, Modifier.weight(1F).padding(end = 32.dp))
            QuoteUIElement(element.right, brands)
        }

        is QuoteElement.PriceInfo -> PriceInfo(element, modifier)

        is QuoteElement.FromTo -> FromTo(element, modifier)

        // Matched by equality rather than a type check, so this is a single object case, shown as
        // a loading indicator padded 24 dp above and below.
        QuoteElement.PriceTableLoading -> LoaderWithPill(loading = true, Modifier.fillMaxWidth().padding(vertical = 24.dp))
        is QuoteElement.PriceTableList -> element.items.forEach {
            PriceInfo(info = it, modifier = modifier)
            Spacer(Modifier.height(12.dp))
        }

        is QuoteElement.Text -> Text(element.text)
        // Null renders nothing, so a Split with a null side shows only its other side.
        null -> {}
    }
}

@Composable
@PreviewLightDark
fun QuoteContentCarRentalPreview() {
    InstantTheme {
        // With an empty brands map, the Operator component finds no entry for any key.
        QuoteContent(content = carRentalQuote, brands = persistentMapOf())
    }
}

@Composable
@PreviewLightDark
fun QuoteContentKickscooterPreview() {
    InstantTheme {
        QuoteContent(content = kickscooterQuote, brands = persistentMapOf())
    }
}

@Composable
@PreviewLightDark
fun QuoteContentTaxiPreview() {
    InstantTheme {
        QuoteContent(content = taxiQuote, brands = persistentMapOf())
    }
}
