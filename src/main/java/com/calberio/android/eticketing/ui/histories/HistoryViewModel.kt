/*
 * Loads the validation history and the invoices once, when the view model is created, and
 * publishes them in two state flows that HistoryFragment collects. Validations are sorted newest
 * first, mapped to display items and interleaved with month and day headers; invoices are mapped
 * as they come. Both loads run in one coroutine, so invoices are fetched only after validations
 * are set.
 */
package com.calberio.android.eticketing.ui.histories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.getOrEmpty
import com.`is`.android.sharedextensions.monthYear
import com.`is`.android.sharedextensions.withoutTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The user's history: the validations of the tickets, newest first, under a header per month and
 * per day, and the invoices of the purchases.
 */
internal class HistoryViewModel(private val repository: TicketRepository) : ViewModel() {

    val validations = MutableStateFlow<List<HistoryItem>>(emptyList())
    val invoices = MutableStateFlow<List<HistoryItem.Invoice>>(emptyList())

    init {
        viewModelScope.launch {
            // getOrEmpty turns a failed fetch into an empty list, so a failure looks the same as
            // having no history.
            validations.value = repository.fetchValidations(true).getOrEmpty()
                .sortedByDescending { it.validationTimestamp }
                .map {
                    HistoryItem.Validation(
                        contractId = it.contractId,
                        contractValidationId = it.contractValidationId,
                        isTranfer = it.isATransfer,
                        nb = it.numberOfUnitsValidated,
                        name = it.productLabel,
                        time = it.validationTimestamp,
                        end = it.endValidityDate,
                        proof = it.qrCode.orEmpty(),
                    )
                }
                .groupBy { it.time.monthYear() }.values.flatMap { month ->
                    listOf(HistoryItem.HeaderMonth(month.first().time)) + month.groupBy { it.time.withoutTime() }.values
                        .flatMap { day -> listOf(HistoryItem.Header(day.first().time)) + day }
                }
            // Invoices stay empty until both fetches are done, and a failed fetch leaves them
            // empty.
            invoices.value = repository.getInvoices().getOrEmpty().map { HistoryItem.Invoice(it.id, it.price, it.date, it.path) }
        }
    }
}
