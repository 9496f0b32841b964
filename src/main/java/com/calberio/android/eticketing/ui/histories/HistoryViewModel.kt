package com.calberio.android.eticketing.ui.histories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.getOrEmpty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The user's history: the validations of the tickets, newest first, and the invoices of the purchases. */
internal class HistoryViewModel(private val repository: TicketRepository) : ViewModel() {

    val validations = MutableStateFlow<List<HistoryItem.Validation>>(emptyList())
    val invoices = MutableStateFlow<List<HistoryItem.Invoice>>(emptyList())

    init {
        viewModelScope.launch {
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
            invoices.value = repository.getInvoices().getOrEmpty().map { HistoryItem.Invoice(it.id, it.price, it.date, it.path) }
        }
    }
}
