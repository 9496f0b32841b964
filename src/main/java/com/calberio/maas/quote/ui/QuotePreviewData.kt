/*
 * Defines three fixed QuoteData samples, each covering a different mix of QuoteElement kinds. The
 * first has an image carousel, pills, an operator, a date range split against a price, a location
 * and a loading price table. The second has a battery header and price lines per minute, one of
 * them free text. The third has a real-time time header, a single date, a from-to pair and a price
 * per kilometre. The dates are parsed with !!, so a string that does not match its pattern would
 * throw when these values are initialized.
 */
package com.calberio.maas.quote.ui

import com.calberio.model.core.data.place.RealTimeStatus
import com.`is`.android.sharedextensions.parseDate

/*
 * The sample quotes of the QuoteContent previews (the first commit's preview samples, in the
 * QuoteData / QuoteElement names).
 */

internal val carRentalQuote = QuoteData(
    title = "Nissan Leaf",
    titleIcon = QuoteData.Icon.Url("https://assets.example/MaaS/providers/scooters/icon_scooters@3x.png"),
    subtitle = "Trottinette",
    headerInfo = QuoteElement.Distance(141),
    items = listOf(
        QuoteElement.ImageCarousel(listOf("https://images.example/nissan-leaf.jpg")),
        QuoteElement.PillList(
            listOf(
                QuoteElement.Pill("Citadine"),
                QuoteElement.Pill("Electric"),
                QuoteElement.Pill("DD-935-EA")
            )
        ),
        QuoteElement.Operator("carshare"),
        QuoteElement.Split(
            left = QuoteElement.DateRange(
                from = "11/01/21 15:00".parseDate("dd/MM/yy HH:mm")!!,
                to = "12/01/21 18:00".parseDate("dd/MM/yy HH:mm")!!
            ),
            right = QuoteElement.Price(375, "EUR")
        ),
        QuoteElement.Location(title = "Station Centrale", subtitle = "12 Rue de l'Exemple, 75000 Paris"),
        QuoteElement.PriceTableLoading
    )
)

/**
 * Has no subtitle and no icons, but QuoteSubHeader still draws its row because headerInfo is set.
 */
internal val kickscooterQuote = QuoteData(
    title = "Poppy",
    headerInfo = QuoteElement.Battery(82),
    items = listOf(
        QuoteElement.PillList(listOf(QuoteElement.Pill("n°123"), QuoteElement.Pill("Immat: AZ-123-CB"))),
        QuoteElement.PriceInfo("Utilisation", QuoteElement.PriceInfo.Info.Price(20, "EUR"), "/min"),
        QuoteElement.PriceInfo("Mise en pause", QuoteElement.PriceInfo.Info.Price(10, "EUR"), "/min"),
        QuoteElement.PriceInfo("Frais de dévérouillage", QuoteElement.PriceInfo.Info.Text("Gratuit"))
    )
)

/**
 * The header info here is a time with a real-time status, the third kind of numbered header item
 * besides distance and battery.
 */
internal val taxiQuote = QuoteData(
    title = "Standard",
    subtitle = "3 places",
    headerInfo = QuoteElement.Time(180, RealTimeStatus.REALTIME),
    items = listOf(
        QuoteElement.Operator("taxifr"),
        QuoteElement.Split(
            left = QuoteElement.SingleDate("11/01/21 15:00".parseDate("dd/MM/yy HH:mm")!!),
            right = QuoteElement.Price(1250, "EUR")
        ),
        QuoteElement.FromTo("12 Rue de l'Exemple, 75000 Paris", "34 Avenue Fictive, 75000 Paris"),
        QuoteElement.PriceInfo("Prix", QuoteElement.PriceInfo.Info.Price(200, "EUR"), "/km"),
        QuoteElement.PriceInfo("Arriver en vie", QuoteElement.PriceInfo.Info.Text("Gratuit"))
    )
)
