/*
 * Models what a quote screen can show as a closed set of immutable data cases, so a `when` over
 * QuoteElement can cover every kind; Split lets elements nest into a tree.
 */
package com.calberio.maas.quote.ui

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.RealTimeStatus
import java.util.Date

sealed class QuoteElement {

    /**
     * Amounts are whole minor units with a currency string, e.g. priceInCents 1250 means 12.50 of
     * that currency.
     */
    data class Price(val priceInCents: Int, val currency: String) : QuoteElement()

    data class Pill(val text: String) : QuoteElement()
    data class PillList(val pills: List<Pill>) : QuoteElement()

    data class Location(
        val title: String,
        val subtitle: String? = null,
        val position: LatLng? = null,
    ) : QuoteElement()

    /**
     * Holds no data, so every use shares one instance.
     */
    object PriceTableLoading : QuoteElement()
    data class PriceTableList(
        val items: List<PriceInfo>,
    ) : QuoteElement()

    /**
     * Also a QuoteElement, so a row can appear alone or inside PriceTableList; Info is either free
     * text or a cents amount.
     */
    data class PriceInfo(
        val title: String,
        val price: Info,
        val subtext: String? = null,
    ) : QuoteElement() {
        sealed class Info {
            data class Text(val text: String) : Info()
            data class Price(val priceInCents: Int, val currency: String) : Info()
        }
    }

    /**
     * Either side may itself be a Split, so nesting has no depth limit.
     */
    data class Split(val left: QuoteElement, val right: QuoteElement) : QuoteElement()

    data class Text(val text: String) : QuoteElement()
    data class FromTo(val from: String, val to: String) : QuoteElement()
    data class SingleDate(val date: Date) : QuoteElement()
    data class DateRange(val from: Date, val to: Date) : QuoteElement()

    /**
     * Distance, Battery and Time carry the memberless Numbered marker, grouping the numeric
     * readings; units are whole km, percent and seconds.
     */
    data class Distance(val km: Int) : QuoteElement(), Numbered
    data class Battery(val percent: Int) : QuoteElement(), Numbered
    data class Time(
        val timeInSec: Int,
        val realTimeStatus: RealTimeStatus,
    ) : QuoteElement(), Numbered

    sealed interface Numbered
    data class ImageCarousel(val imageUrls: List<String>) : QuoteElement()
    data class Operator(val operatorId: String) : QuoteElement()
}
