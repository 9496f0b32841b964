/*
 * Turns price-table results and operator data into QuoteData for the quote screen. Both insert
 * helpers hand replace a new element plus a predicate matching PriceTableLoading, so the loading
 * placeholder is what gets targeted; quoteDataFrom builds QuoteData from an operator.
 */
package com.calberio.maas.quote.domain

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.calberio.core.R
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.maas.quote.ui.QuoteData
import com.calberio.maas.quote.ui.QuoteElement
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.action.findPrimary
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.maas.data.pricetable.PriceTableEntry
import com.`is`.android.sharedextensions.getIdentifier
import com.`is`.android.sharedextensions.replace

/**
 * err is not read, so every failure shows the same generic alert text.
 */
fun QuoteData.insertPriceTableError(err: Result.Error, context: Context): QuoteData {
    return copy(
        items = items.replace(QuoteElement.Text(context.getString(R.string.mass_provider_alert_body))) { it is QuoteElement.PriceTableLoading }
    )
}

fun QuoteData.insertPriceTable(entries: List<PriceTableEntry>, context: Context): QuoteData {
    return copy(
        items = items.replace(
            QuoteElement.PriceTableList(entries.mapNotNull { t ->
                try {
                    QuoteElement.PriceInfo(
                        title = context.getString(context.getIdentifier(t.displayNameRes)!!),
                        price = if (t.amountInCents != null && t.currencyCode != null) {
                            QuoteElement.PriceInfo.Info.Price(t.amountInCents!!, t.currencyCode!!)
                        } else if (t.priceText != null) {
                            QuoteElement.PriceInfo.Info.Text(t.priceText!!.getString(context).toString())
                        } else {
                            QuoteElement.PriceInfo.Info.Text("")
                        },
                        subtext = t.priceUnit
                    )
                } catch (e: Exception) {
                    Timber.parser(
                        PriceTableEntry::class.simpleName ?: "Unknown",
                        t,
                        Exception(e)
                    )
                    null
                }
            })
        ) { it is QuoteElement.PriceTableLoading }
    )
}

fun AppNetwork.Operator?.quoteDataFrom(items: List<QuoteElement>, actions: List<Action>? = null): QuoteData {
    return QuoteData(
        this?.name ?: "",
        this?.logoUrl?.let { QuoteData.Icon.Url(it) },
        items = items,
        action = actions?.findPrimary(),
        buttonColor = this?.primaryColor?.let { Color(android.graphics.Color.parseColor(it)) }
    )
}
