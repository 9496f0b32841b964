/*
 * Shows how many travels remain in the wallet as one sentence with the number in bold. The
 * sentence comes from a plurals resource chosen and formatted with remainingTickets, and
 * styleMatching then applies a bold span where the number's text appears in it.
 */
package com.calberio.android.eticketing.ui.home.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.material.placeholder
import com.calberio.android.eticketing.R
import com.calberio.design.compose.common.styleMatching

@Composable
fun ContractDetailsRemainingTickets(
    remainingTickets: Int,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val spannable = buildAnnotatedString {
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 1 and 5 can select different wordings.
        val wallet = context.resources.getQuantityString(
            R.plurals.mticket_wallet_number_of_travels,
            remainingTickets,
            remainingTickets
        ) ?: ""
        append(wallet)
        // Bold the ticket count inside the sentence
        styleMatching(
            listOf(remainingTickets.toString()),
            wallet,
            style = SpanStyle(fontWeight = FontWeight.Bold)
        )
    }
    // The placeholder is set to not visible, and the 75dp minimum width keeps a short sentence
    // from shrinking the text.
    Text(
        text = spannable,
        modifier = modifier
            .placeholder(
                visible = false
            )
            .defaultMinSize(minWidth = 75.dp),
        fontSize = MaterialTheme.typography.subtitle2.fontSize
    )
}
