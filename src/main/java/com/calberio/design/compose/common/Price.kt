/*
 * Shows prices held as integer cents, and draws a pill-shaped spinner while a price loads.
 * formatPrice builds the text apart from Compose; it takes the locale as a parameter and uses the
 * device default when none is given.
 */
package com.calberio.design.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A price in cents of [currency] (ISO 4217 code), formatted for the user's locale; an unknown
 * currency code is written after the amount.
 */
@Composable
fun Price(priceInCents: Int, currency: String, modifier: Modifier = Modifier) {
    Text(
        text = formatPrice(priceInCents, currency),
        modifier = modifier,
        style = MaterialTheme.typography.subtitle1,
        fontWeight = FontWeight.Bold,
    )
}

internal fun formatPrice(priceInCents: Int, currency: String, locale: Locale = Locale.getDefault()): String {
    // Dividing by 100.0 gives a Double, so 1250 cents becomes 12.5 rather than the integer 12.
    val amount = priceInCents / 100.0
    return runCatching {
        // Currency.getInstance throws IllegalArgumentException for a code it does not know.
        // runCatching turns any failure here into the fallback: a two-decimal number in the
        // locale's format followed by the code, such as 12.50 and the code for 1250 cents in
        // Locale.US.
        NumberFormat.getCurrencyInstance(locale).apply { this.currency = Currency.getInstance(currency) }.format(amount)
    }.getOrElse {
        "${NumberFormat.getNumberInstance(locale).apply { minimumFractionDigits = 2; maximumFractionDigits = 2 }.format(amount)} $currency"
    }
}

/**
 * A pill-shaped placeholder that spins while [loading] (a price or a quote being fetched).
 */
@Composable
fun LoaderWithPill(loading: Boolean, modifier: Modifier = Modifier) {
    // When not loading, it returns before composing anything, so it takes no space.
    if (!loading) return
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // RoundedCornerShape(50) rounds corners by 50 percent of the shorter side, which makes
        // fully round ends; the fill is onSurface at 8 percent alpha.
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.onSurface.copy(alpha = 0.08f), RoundedCornerShape(50))
                .padding(horizontal = 24.dp, vertical = 8.dp)
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(2.dp)
                    .testTag("loaderWithPill"),
                color = MaterialTheme.colors.primary,
                strokeWidth = 2.dp,
            )
        }
    }
}
