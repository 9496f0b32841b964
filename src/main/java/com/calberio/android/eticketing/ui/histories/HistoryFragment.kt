/*
 * Renders two sections in one lazy list: first the validations built by HistoryViewModel, with
 * month and day headers, then the invoices. Both lists come from state flows collected as Compose
 * state, so the list redraws when the view model fills them after loading. Tapping a validation
 * row navigates to its proof screen.
 */
package com.calberio.android.eticketing.ui.histories

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.ui.components.history.HistoryHeader
import com.calberio.android.eticketing.ui.components.history.HistoryHeaderMonth
import com.calberio.android.eticketing.ui.components.history.InvoiceHistoryItem
import com.calberio.android.eticketing.ui.components.history.ValidationHistoryItem
import com.calberio.android.mticket.qrcode.ui.ValidationProofFragment
import com.calberio.design.compose.ui.ComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The history of the tickets: the validations by month and day (each opens its proof of
 * validation) and the invoices of the purchases.
 */
class HistoryFragment : ComposeFragment(modeToolbarTitle = R.string.mTicket_tickets_history_title) {

    private val viewModel: HistoryViewModel by viewModel()

    @Composable
    override fun SetContent() {
        // Both flows start as empty lists, so the empty-state texts show until loading finishes.
        val validations by viewModel.validations.collectAsState()
        val invoices by viewModel.invoices.collectAsState()
        LazyColumn(Modifier.fillMaxSize()) {
            item { Header(R.string.mTicket_tickets_in_use_your_validations) }
            // The empty-state text is an extra item placed ahead of zero rows, so with no
            // validations the section is just the header and this message.
            if (validations.isEmpty()) item { Text(stringResource(R.string.mTicket_ticket_history_no_history), Modifier.padding(16.dp)) }
            items(validations) {
                // Each row is drawn by its subtype. Any subtype not listed, such as an invoice,
                // draws nothing here, because invoices have their own list below.
                when (it) {
                    is HistoryItem.HeaderMonth -> HistoryHeaderMonth(it.date)
                    is HistoryItem.Header -> HistoryHeader(it.date)
                    is HistoryItem.Validation -> ValidationHistoryItem(it, onClick = ::showProof)
                    else -> Unit
                }
            }
            // The invoices section sits in the same scrolling list, after every validation row.
            item { Header(R.string.mTicket_invoice) }
            if (invoices.isEmpty()) item { Text(stringResource(R.string.mTicket_orders_history_empty), Modifier.padding(16.dp)) }
            items(invoices) { InvoiceHistoryItem(it, onDownload = {}) }
        }
    }

    @Composable
    private fun Header(title: Int) {
        // Section titles use h6 with the same 16 dp padding as the empty-state texts.
        Text(stringResource(title), Modifier.padding(16.dp), style = MaterialTheme.typography.h6)
    }

    /**
     * Passes the validation's own id when it has one and falls back to its contract id. It also
     * passes the name, start and end times, and QR payload; the payload is an empty string when
     * the validation had no QR code.
     */
    private fun showProof(item: HistoryItem.Validation) {
        findNavController().navigate(
            ValidationProofFragment.newInstance(item.contractValidationId ?: item.contractId, item.name, item.time, item.end, item.proof)
        )
    }
}
