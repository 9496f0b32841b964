/*
 * Keeps the card choice for a basket payment and sends the payment request. The card list is
 * loaded once, at creation. The adapter callback records which saved card is chosen, or none for
 * another card, and whether that card is to be saved. pay builds the request from the basket and
 * these two choices, then publishes either the returned form in payment or true in failed.
 */
package com.calberio.android.eticketing.ui.resumes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.data.PaymentForm
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.toPurchaseRequest
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrEmpty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The basket before payment: the saved cards to pay with (or another card, saved or not), then the
 * payment asked of the backend, whose form says whether it is paid or the provider's page to pay on.
 */
internal class ResumeBuyTicketsViewModel(private val repository: TicketRepository) : ViewModel() {

    val cards = MutableStateFlow<List<FormCard>>(emptyList())

    /** The payment asked for, until its outcome is shown. */
    val payment = MutableStateFlow<PaymentForm?>(null)

    val failed = MutableStateFlow(false)

    /**
     * Id of the chosen saved card; null means another card.
     */
    private var card: String? = null
    private var saveCard = false

    init {
        viewModelScope.launch { cards.value = repository.getCreditCards().getOrEmpty() }
    }

    val cardCallback = object : CreditCardListAdapter.OnClickCallback {
        override fun onClickCreditCard(creditCardModelView: CreditCardModelView) {
            card = creditCardModelView.id
        }

        override fun onClickOtherPayment(enableOneClick: Boolean) {
            card = null
            saveCard = enableOneClick
        }

        override fun onClickDeleteCard(creditCardModelView: CreditCardModelView) {
            viewModelScope.launch {
                if (repository.deleteCreditCard(creditCardModelView.id) is Result.Success) {
                    // A deleted card that was chosen is forgotten, so pay never sends its id; the
                    // list is filtered only after the backend reports success.
                    if (card == creditCardModelView.id) card = null
                    cards.value = cards.value.filter { it.id != creditCardModelView.id }
                }
            }
        }

        override fun onSaveStateChanged(enable: Boolean) {
            saveCard = enable
        }
    }

    fun pay(basket: BuyBasket) {
        viewModelScope.launch {
            when (val form = repository.requestPayment(basket.toPurchaseRequest(card, saveCard))) {
                is Result.Success -> payment.value = form.data
                is Result.Error -> failed.value = true
            }
        }
    }
}
