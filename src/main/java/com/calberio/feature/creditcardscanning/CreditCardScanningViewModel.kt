package com.calberio.feature.creditcardscanning

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.feature.recognizer.RecognizerViewModel
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.sdk.result.Event
import com.calberio.vision.creditcard.CreditCardInfo
import com.calberio.vision.creditcard.CreditCardScanner

/**
 * State of the card scanner screen: the step of the scan ([RecognizerViewModel]) and the card read.
 * While a read card waits for the user's confirmation (working), later reads are ignored.
 */
class CreditCardScanningViewModel(
    context: Context,
    val scanner: CreditCardScanner,
) : RecognizerViewModel(context) {

    private val _detectedCreditCard = MutableLiveData<Event<CreditCardInfo>>()
    val detectedCreditCard: LiveData<Event<CreditCardInfo>> get() = _detectedCreditCard

    private var working = false

    /** Whether a read card is waiting for confirmation. */
    fun setWorking(working: Boolean) {
        this.working = working
        if (!working) setWorkflowState(WorkflowState.DETECTING)
    }

    /** A frame was read: the first card found is offered for confirmation, unless one already is. */
    fun onCreditCardsRead(cards: List<CreditCardInfo>) {
        val card = cards.firstOrNull() ?: return
        if (working) return
        working = true
        setWorkflowState(WorkflowState.DETECTED)
        _detectedCreditCard.value = Event(card)
    }

    override fun onCleared() {
        scanner.close()
    }
}
