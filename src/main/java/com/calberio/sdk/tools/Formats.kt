/*
 * Turns cents and meters into display text in the default locale. Both price forms divide by 100,
 * and distances switch from meters to kilometers at 1000 m.
 */
package com.calberio.sdk.tools

import android.content.Context
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Display forms of prices and distances. */
object Formats {

    /** A price given in cents, as a number with two decimals (e.g. "12,50"), without currency. */
    @JvmStatic
    fun formatPrice(priceInCents: Number): String =
        NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            // Both bounds are fixed at 2, so 1250 cents gives 12.5 shown as "12.50", and 5 cents
            // gives "0.05"; the separator follows the locale.
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(priceInCents.toDouble() / 100)

    /** A price given in cents, with the symbol of [currencyCode] (ISO 4217); without one, as [formatPrice]. */
    @JvmStatic
    fun formatPrice(priceInCents: Number, currencyCode: String?): String {
        // A null code, or an unknown one that makes Currency.getInstance throw, yields null here
        // and falls back to the plain number.
        val currency = currencyCode?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
            ?: return formatPrice(priceInCents)
        // The locale sets where the symbol goes and the separators; the currency only sets the
        // symbol and its decimals.
        return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            this.currency = currency
        }.format(priceInCents.toDouble() / 100)
    }

    /** A distance in meters: "850 m" below a kilometer, else "1.2 km". */
    @JvmStatic
    fun formatDistance(distanceInMeters: Int, context: Context): String =
        if (distanceInMeters < 1000) {
            "$distanceInMeters m"
        } else {
            // One decimal: 1540 m gives 1.54, shown as "1.5 km"; exactly 1000 m gives "1.0 km".
            String.format(Locale.getDefault(), "%.1f km", distanceInMeters / 1000.0)
        }
}
