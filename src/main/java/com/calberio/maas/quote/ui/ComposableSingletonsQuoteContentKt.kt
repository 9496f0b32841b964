/*
 * Supplies ready-made composable content that renders QuoteContent with three sample quotes, each
 * held as a val of one object and reused on every call. Each sample is layered: an inner lambda
 * builds a QuoteData and an operators map, Surface gives it a material container, and an outer
 * lambda wraps that chain in CompositionLocalProvider so LocalImageLoader resolves to a
 * TestImageLoader for any image the quote shows. Outer layers read inner vals only when invoked,
 * giving the chains lambda_3 to lambda_2, lambda_6 to lambda_5 to lambda_4, and lambda_8 to
 * lambda_7. lambda_1 stands apart as a fixed gap for lazy list items.
 */
package com.calberio.maas.quote.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import com.calberio.maas.quote.ui.components.TestImageLoader
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.RealTimeStatus
import com.`is`.android.sharedextensions.parseDate
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holding the lambdas in an object means each is created once, and every caller receives that same
 * instance rather than a new lambda.
 */
internal object `ComposableSingletons$QuoteContentKt` {
    /**
     * The LazyItemScope receiver lets this serve as item content in a lazy list; it emits only a
     * Spacer 12.dp tall with no width set.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    /**
     * The richest sample, combining a URL icon, a tinted drawable subtitle icon, a Distance
     * trailing element and most element kinds. The map key equals the operatorId carried by the
     * Operator element below, and the first constructor argument repeats that key; the rest are
     * empty, null or false.
     */
    internal val lambda_2: @Composable () -> Unit = {
        val operators = persistentMapOf(
            "citiz" to AppNetwork.Operator(
                "citiz",
                "Citiz",
                "https://assets.example/MaaS/providers/citiz/icon_citiz.png",
                emptyList(),
                null,
                null,
                false
            )
        )
        Surface {
            // Both parseDate calls use a day, month, two-digit year, hour and minute pattern
            // matching the literal strings; if parseDate returned null, the !! would throw a
            // NullPointerException while this composable runs. The list ends with
            // PriceTableLoading, referenced as an object rather than constructed.
            QuoteContent(
                item = QuoteData(
                    title = "Nissan Leaf",
                    icon = QuoteData.Icon.Url(
                        url = "https://assets.example/MaaS/providers/knot/icon_knot@3x.png"
                    ),
                    subtitle = "Trottinette",
                    subtitleIcon = QuoteData.Icon.Drawable(
                        resId = com.calberio.core.R.drawable.ic_arrow_back_black_24dp,
                        tintResId = com.calberio.design.R.color.is_blue
                    ),
                    trailingElement = QuoteElement.Distance(distance = 141),
                    elements = listOf(
                        QuoteElement.ImageCarousel(
                            urlList = listOf(
                                "https://img-4.linternaute.com/2NI0xKaUkBVlef50Kvzh8gCZSho=/1500x/smart/86b4296938f9455ea127c947168e72c6/ccmcms-linternaute/11540786.jpg",
                                "https://i.gaw.to/content/photos/48/60/486087-nissan-leaf-2022-une-grosse-baisse-de-prix-pour-suivre-la-bolt-ev.jpg",
                                "https://www-europe.nissan-cdn.net/content/dam/Nissan/fr/vehicles/LEAF/leaf-simplification/overview/leaf-simplification-desktop6.jpg.ximg.l_12_m.smart.jpg"
                            )
                        ),
                        QuoteElement.PillList(
                            elements = listOf(
                                QuoteElement.Pill(text = "Citadine"),
                                QuoteElement.Pill(text = "Electric"),
                                QuoteElement.Pill(text = "DD-935-EA"),
                                QuoteElement.Pill(text = "Borne 14295"),
                                QuoteElement.Pill(text = "Franche-Comté")
                            )
                        ),
                        QuoteElement.Operator(operatorId = "citiz"),
                        QuoteElement.Split(
                            left = QuoteElement.DateRange(
                                from = "11/01/21 15:00".parseDate(
                                    "dd/MM/yy HH:mm"
                                )!!,
                                to = "12/01/21 18:00".parseDate(
                                    "dd/MM/yy HH:mm"
                                )!!
                            ),
                            right = QuoteElement.Price(
                                value = 375,
                                priceCurrency = "EUR"
                            )
                        ),
                        QuoteElement.Location(
                            title = "Station Centrale",
                            subtitle = "12 Rue de l'Exemple, 75000 Paris"
                        ),
                        QuoteElement.PriceTableLoading
                    ),
                    action = Action.Core.SelectSchedules(
                        type = Action.Type.PRIMARY,
                        analytics = true,
                        label = Action.Label(text = null, res = com.calberio.core.R.string.bike)
                    )
                ),
                operators = operators
            )
        }
    }

    /**
     * Without this provider, lambda_2 would read whatever LocalImageLoader is set higher in the
     * tree; here its Url icon and carousel images go through a TestImageLoader created anew each
     * time this body runs.
     */
    internal val lambda_3: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalImageLoader provides TestImageLoader(),
            content = lambda_2
        )
    }

    /**
     * Omits icon, subtitle and subtitleIcon, so QuoteData takes its declared defaults for them,
     * and uses a Battery trailing element. It has no Operator element, matching the empty
     * operators map passed below. The last PriceInfo uses Text info and omits consumptionUnitText,
     * leaving its default.
     */
    internal val lambda_4: @Composable () -> Unit = {
        QuoteContent(
            item = QuoteData(
                title = "Poppy",
                trailingElement = QuoteElement.Battery(batteryLevel = 82),
                elements = listOf(
                    QuoteElement.PillList(
                        elements = listOf(
                            QuoteElement.Pill(text = "n°123"),
                            QuoteElement.Pill(text = "Immat: AZ-123-CB")
                        )
                    ),
                    QuoteElement.PriceInfo(
                        title = "Utilisation",
                        info = QuoteElement.PriceInfo.Info.Price(
                            value = 20,
                            priceCurrency = "EUR"
                        ),
                        consumptionUnitText = "/min"
                    ),
                    QuoteElement.PriceInfo(
                        title = "Mise en pause",
                        info = QuoteElement.PriceInfo.Info.Price(
                            value = 10,
                            priceCurrency = "EUR"
                        ),
                        consumptionUnitText = "/min"
                    ),
                    QuoteElement.PriceInfo(
                        title = "Frais de dévérouillage",
                        info = QuoteElement.PriceInfo.Info.Text(
                            text = "Gratuit"
                        )
                    )
                ),
                action = Action.Core.SelectSchedules(
                    type = Action.Type.PRIMARY,
                    analytics = true,
                    label = Action.Label(text = null, res = com.calberio.core.R.string.bike)
                )
            ),
            operators = persistentMapOf()
        )
    }

    /**
     * Unlike lambda_2 and lambda_7, which call Surface in their own body, this sample gets Surface
     * from a separate val, so invoking lambda_4 alone renders the quote without it.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Surface(
            content = lambda_4
        )
    }

    /**
     * Same provider wrapping as lambda_3, placed outside the Surface layer so both Surface and
     * lambda_4 see TestImageLoader.
     */
    internal val lambda_6: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalImageLoader provides TestImageLoader(),
            content = lambda_5
        )
    }

    /**
     * The map key "taxifr" matches the Operator element's operatorId and reuses the first sample's
     * icon URL. The trailing element is a Time with RealTimeStatus.REALTIME, and the subtitle icon
     * takes its tint from the material library's default primary color resource.
     */
    internal val lambda_7: @Composable () -> Unit = {
        val operators = persistentMapOf(
            "taxifr" to AppNetwork.Operator(
                "taxifr",
                "Taxi FR",
                "https://assets.example/MaaS/providers/citiz/icon_citiz.png",
                emptyList(),
                null,
                null,
                false
            )
        )
        Surface {
            // Split here takes a SingleDate on its left rather than a DateRange, so the left side
            // accepts either kind; its parseDate call carries the same !! rule as in lambda_2. Of
            // the two Price infos only the first sets consumptionUnitText, and the last entry uses
            // Text info.
            QuoteContent(
                item = QuoteData(
                    title = "Standard",
                    subtitle = "3 places",
                    subtitleIcon = QuoteData.Icon.Drawable(
                        resId = com.calberio.core.R.drawable.ic_user_position_circle,
                        tintResId = com.google.android.material.R.color.design_default_color_primary
                    ),
                    trailingElement = QuoteElement.Time(
                        offset = 180,
                        status = RealTimeStatus.REALTIME
                    ),
                    elements = listOf(
                        QuoteElement.Operator(operatorId = "taxifr"),
                        QuoteElement.Split(
                            left = QuoteElement.SingleDate(
                                date = "11/01/21 15:00".parseDate(
                                    "dd/MM/yy HH:mm"
                                )!!
                            ),
                            right = QuoteElement.Price(
                                value = 1250,
                                priceCurrency = "EUR"
                            )
                        ),
                        QuoteElement.FromTo(
                            departLocationTitle = "12 Rue de l'Exemple, 75000 Paris",
                            arriveLocationTitle = "34 Avenue Fictive, 75000 Paris"
                        ),
                        QuoteElement.PriceInfo(
                            title = "Prix",
                            info = QuoteElement.PriceInfo.Info.Price(
                                value = 200,
                                priceCurrency = "EUR"
                            ),
                            consumptionUnitText = "/km"
                        ),
                        QuoteElement.PriceInfo(
                            title = "Ptit café",
                            info = QuoteElement.PriceInfo.Info.Price(
                                value = 1000,
                                priceCurrency = "EUR"
                            )
                        ),
                        QuoteElement.PriceInfo(
                            title = "Arriver en vie",
                            info = QuoteElement.PriceInfo.Info.Text(
                                text = "Gratuit"
                            )
                        )
                    ),
                    action = Action.Core.SelectSchedules(
                        type = Action.Type.PRIMARY,
                        analytics = true,
                        label = Action.Label(text = null, res = com.calberio.core.R.string.bike)
                    )
                ),
                operators = operators
            )
        }
    }

    /**
     * Entry point for the third sample: it provides TestImageLoader, then runs lambda_7, which
     * builds its own Surface.
     */
    internal val lambda_8: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalImageLoader provides TestImageLoader(),
            content = lambda_7
        )
    }
}
