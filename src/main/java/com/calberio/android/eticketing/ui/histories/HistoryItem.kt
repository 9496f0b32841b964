/*
 * Defines the kinds of rows in a history list: day headers, month headers, validations, purchases
 * and invoices. Each kind implements DiffComparator's two checks. isTheSameAs decides whether a
 * new item is the same row. hasTheSameContentAs decides whether that row's shown content is
 * unchanged.
 */
package com.calberio.android.eticketing.ui.histories

import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.StatusType
import com.calberio.model.core.util.adapters.DiffComparator
import com.`is`.android.sharedextensions.monthYear
import java.util.Date

/**
 * Every override first checks the subtype, so items of different kinds never match.
 */
sealed class HistoryItem : DiffComparator<HistoryItem> {
    data class Header(val date: Date) : HistoryItem() {
        override fun isTheSameAs(newItem: HistoryItem): Boolean {
            return newItem is Header && newItem.date == date
        }

        override fun hasTheSameContentAs(newItem: HistoryItem): Boolean {
            return newItem is Header && newItem.date == date
        }
    }

    /**
     * Both checks compare month and year only, so headers dated 3 March and 28 March of one year
     * count as the same row with equal content.
     */
    data class HeaderMonth(val date: Date) : HistoryItem() {
        override fun isTheSameAs(newItem: HistoryItem): Boolean {
            return newItem is HeaderMonth && newItem.date.monthYear() == date.monthYear()
        }

        override fun hasTheSameContentAs(newItem: HistoryItem): Boolean {
            return newItem is HeaderMonth && newItem.date.monthYear() == date.monthYear()
        }
    }

    data class Validation(
        val contractId: String,
        val contractValidationId: String?,
        val isTranfer: Boolean,
        val nb: Int,
        val name: String,
        val time: Date,
        val end: Date,
        val proof: String,
    ) : HistoryItem() {
        /**
         * Identity rests on the nullable contractValidationId, so two validations that both have a
         * null id match each other.
         */
        override fun isTheSameAs(newItem: HistoryItem): Boolean {
            return newItem is Validation && newItem.contractValidationId == contractValidationId
        }

        /**
         * Only name and time are compared, so a change to nb, end, proof or isTranfer alone leaves
         * the content equal.
         */
        override fun hasTheSameContentAs(newItem: HistoryItem): Boolean {
            return newItem is Validation && newItem.name == name && newItem.time == time
        }
    }

    data class Purchase(
        val id: String,
        val name: String,
        val price: Double,
        val currency: String,
        val purchaseDate: Date?,
        val status: StatusType,
    ) : HistoryItem() {
        override fun isTheSameAs(newItem: HistoryItem): Boolean {
            return newItem is Purchase && newItem.id == id
        }

        /**
         * Content repeats the id check, so a new price or status under the same id counts as
         * unchanged.
         */
        override fun hasTheSameContentAs(newItem: HistoryItem): Boolean {
            return newItem is Purchase && newItem.id == id
        }
    }

    data class Invoice(
        val id: String,
        val price: PriceIncludingTaxes,
        val date: Date,
        val downloadUrl: String,
    ) : HistoryItem() {
        override fun isTheSameAs(newItem: HistoryItem): Boolean {
            return newItem is Invoice && id == newItem.id
        }

        /**
         * As with Purchase, a changed price, date or downloadUrl under the same id counts as
         * unchanged content.
         */
        override fun hasTheSameContentAs(newItem: HistoryItem): Boolean {
            return newItem is Invoice && id == newItem.id
        }
    }
}
