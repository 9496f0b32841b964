package com.calberio.feature.creditcardscanning

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.log.Timber
import com.calberio.sdk.result.Event
import com.calberio.vision.creditcard.CreditCardInfo
import com.calberio.vision.creditcard.CreditCardScanner

/**
 * State of the card scanner screen: the camera provider, the step of the scan, and the card read.
 * While a read card waits for the user's confirmation (working), later reads are ignored.
 */
class CreditCardScanningViewModel(
    context: Context,
    val scanner: CreditCardScanner,
) : ViewModel() {

    private val _processCameraProvider = MutableLiveData<ProcessCameraProvider>()
    val processCameraProvider: LiveData<ProcessCameraProvider> get() = _processCameraProvider

    private val _workflowState = MutableLiveData(WorkflowState.DETECTING)
    val workflowState: LiveData<WorkflowState> get() = _workflowState

    private val _detectedCreditCard = MutableLiveData<Event<CreditCardInfo>>()
    val detectedCreditCard: LiveData<Event<CreditCardInfo>> get() = _detectedCreditCard

    /** Why the last scan failed, shown with the NOT_FOUND state; null for the generic error. */
    var errorName: String? = null
        private set

    private var working = false

    init {
        try {
            val future = ProcessCameraProvider.getInstance(context)
            future.addListener({
                try {
                    _processCameraProvider.value = future.get()
                } catch (e: Exception) {
                    Timber.e(e)
                    onScanError(e)
                }
            }, ContextCompat.getMainExecutor(context))
        } catch (e: IllegalStateException) {
            // No camera implementation is configured: the screen shows the error state.
            Timber.e(e)
            onScanError(e)
        }
    }

    fun setWorkflowState(state: WorkflowState) {
        _workflowState.value = state
    }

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

    fun onScanError(e: Exception) {
        errorName = e.message
        setWorkflowState(WorkflowState.NOT_FOUND)
    }

    override fun onCleared() {
        scanner.close()
    }
}
