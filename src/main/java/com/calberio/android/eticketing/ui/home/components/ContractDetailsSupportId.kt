/*
 * Shows one line of text made of a localized label, a space and the given support ID in bold, with
 * the caller's modifier applied to the text.
 */
package com.calberio.android.eticketing.ui.home.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.calberio.android.eticketing.R

@Composable
fun ContractDetailsSupportId(
    supportId: String,
    modifier: Modifier = Modifier
) {
    val label = stringResource(R.string.mticket_contract_support_id_label)
    Text(
        text = remember(supportId) {
            buildAnnotatedString {
                append(label)
                append(" ")
                // Only the support ID falls inside this bold span, so a label "ID:" and an ID "A7"
                // render as "ID: A7" with just "A7" bold.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(supportId)
                }
            }
        },
        modifier = modifier
    )
}
