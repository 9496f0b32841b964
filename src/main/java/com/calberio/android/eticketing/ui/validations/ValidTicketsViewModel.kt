/*
 * Loads the wallet's contracts once and tracks the selected ticket, its quantity and its
 * validation option. validate hands a ValidationContract built from these to the delegate's
 * requestValidation. The scan result reaches the delegate through onScanned, and send then submits
 * the resulting validation. A success sets validated; a failure puts a message for its validation
 * error in alert.
 */
package com.calberio.android.eticketing.ui.validations

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.ContractValidationOption
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.android.eticketing.data.porfolio.toPortfolioItem
import com.calberio.android.eticketing.data.toValidationRequest
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.repositories.ValidationError
import com.calberio.android.eticketing.repositories.ValidationException
import com.calberio.android.eticketing.repositories.makeTransfer
import com.calberio.android.eticketing.repositories.validateTicket
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.util.isOnline
import com.calberio.core.utilities.result.Result
import com.calberio.features.QrCodeResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The validation screen: the wallet's tickets that can be validated, the one chosen (with how many
 * of its tickets), then its validation at the validator whose code is scanned, through the
 * [ValidationDelegate] flow; a ticket in use is validated again as a transfer.
 */
internal class ValidTicketsViewModel(
    private val context: Context,
    private val repository: TicketRepository,
    private val validationDelegate: ValidationDelegate,
) : ViewModel(), ValidationDelegate by validationDelegate {

    private val _tickets = MutableStateFlow<List<PortfolioItem>>(emptyList())
    val tickets: StateFlow<List<PortfolioItem>> = _tickets

    val loading = MutableStateFlow(true)

    /** An alert to show (refusal of the validation). */
    val alert = MutableStateFlow<EticketMessage?>(null)

    /** True once the chosen ticket is validated (online) or kept to be sent (offline). */
    val validated = MutableStateFlow(false)

    /** The chosen ticket, whose details show under it. */
    val selected = MutableStateFlow<PortfolioItem?>(null)

    /** The validation option chosen for the selected ticket: its default one until the user picks another. */
    val validationOption = MutableStateFlow<ContractValidationOption?>(null)

    init {
        viewModelScope.launch {
            // A failed retrieval leaves the list empty; only tickets with at least one left are
            // kept, which keeps changeQuantity's upper bound at 1 or more.
            _tickets.value = (repository.retrieveContracts(context.isOnline()) as? Result.Success)?.data.orEmpty()
                .map { it.toPortfolioItem() }
                .filter { it.canBeConsumed && it.remainingTickets > 0 }
            loading.value = false
        }
    }

    fun select(item: PortfolioItem) {
        // The selected flag lives on each item and only the item whose id matches keeps it;
        // validate finds the chosen ticket by this flag.
        _tickets.value.forEach { it.selected.set(it.id == item.id) }
        if (item.validationQuantity.get() < 1) item.validationQuantity.set(1)
        selected.value = item
        // Null when the ticket has no options or none of them is marked default.
        validationOption.value = item.validationOptions?.firstOrNull { it.default }
    }

    fun changeQuantity(item: PortfolioItem, delta: Int) {
        // For example, with 3 tickets left, a quantity of 3 plus 1 stays 3, and 1 minus 1 stays 1;
        // coerceIn throws if the remaining count is below 1, which the load filter rules out for
        // listed tickets.
        item.validationQuantity.set((item.validationQuantity.get() + delta).coerceIn(1, item.remainingTickets))
    }

    /** Asks to validate the chosen ticket: the delegate then asks for the validator's code. */
    fun validate() {
        val item = _tickets.value.firstOrNull { it.selected.get() } ?: return
        viewModelScope.launch {
            // The quantity sent is at least 1, and a ticket already in use goes as a
            // correspondence, which send later makes a transfer.
            requestValidation(
                context.isOnline(),
                item.offlineValidationEnabled,
                ValidationContract(
                    id = item.id,
                    quantity = item.validationQuantity.get().coerceAtLeast(1),
                    name = item.name,
                    method = item.validationMethod,
                    correspondence = item.ongoing.get(),
                    validationOption = validationOption.value?.code,
                ),
            )
        }
    }

    fun onScanned(result: QrCodeResult) {
        viewModelScope.launch { onQRCodeResult(result) }
    }

    /** Sends the validation built from the scanned code (kept on the device when offline). */
    fun send(data: ValidationData) {
        // The contract comes from the delegate; with none, there is nothing to send.
        val contract = validationContract ?: return
        // Offline validation is allowed only when the listed ticket has it enabled; a contract not
        // in the list counts as not allowed.
        val offline = _tickets.value.firstOrNull { it.id == contract.id }?.offlineValidationEnabled == true
        val request = data.toValidationRequest()
        loading.value = true
        viewModelScope.launch {
            // The request runs with the user and profile ids the repository supplies; a
            // correspondence is made as a transfer, and any other contract as a plain validation.
            val result = repository.authenticateRequest { userId, profileId ->
                if (contract.correspondence) repository.makeTransfer(userId, profileId, request, offline)
                else repository.validateTicket(userId, profileId, request, offline)
            }
            loading.value = false
            when (result) {
                is Result.Success -> validated.value = true
                is Result.Error -> alert.value = EticketMessage(alertMessage = errorMessage(result.exception))
            }
        }
    }

    /**
     * Only a ValidationException carries a code; any other error, or a code not listed, gives the
     * generic message. For example, KO_EXPIRED gives the expired-contract message.
     */
    private fun errorMessage(exception: Throwable?): Int = when ((exception as? ValidationException)?.error) {
        ValidationError.KO_TAG_NON_VALIDE -> R.string.mTicket_error_tag_invalid
        ValidationError.OFFLINE_VALIDATION_FORBIDDEN -> R.string.mTicket_validation_offline_forbidden_alert_message
        ValidationError.VALIDATION_FORBIDDEN -> R.string.mTicket_validation_forbidden
        ValidationError.KO_ANTI_PASSBACK -> R.string.mTicket_error_anti_passback
        ValidationError.KO_EXPIRED -> R.string.mticket_contract_validation_error_expired
        ValidationError.KO_NOT_FOUND -> R.string.mticket_contract_validation_error_not_found
        ValidationError.KO_INVALID_DATA, ValidationError.KO_OFFER_DEACTIVATED -> R.string.mticket_contract_validation_invalid_data
        else -> R.string.mTicket_generic_error
    }
}
