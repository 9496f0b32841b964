package com.calberio.feature.barcode

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.feature.recognizer.RecognizerViewModel
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.sdk.result.Event
import com.calberio.vision.barcode.Barcode
import com.calberio.vision.barcode.BarcodeScanner

/**
 * State of the barcode scanner screen: the step of the scan ([RecognizerViewModel]) and the value
 * of the first barcode read; later reads are ignored.
 */
class BarcodeScanningViewModel(
    context: Context,
    val scanner: BarcodeScanner,
) : RecognizerViewModel(context) {

    private val _detectedBarcode = MutableLiveData<Event<String>>()
    val detectedBarcode: LiveData<Event<String>> get() = _detectedBarcode

    /** A frame was read: the first barcode with a value ends the scan. */
    fun onBarcodesRead(barcodes: List<Barcode>) {
        val value = barcodes.firstNotNullOfOrNull { it.displayValue } ?: return
        if (workflowState.value == WorkflowState.DETECTED) return
        setWorkflowState(WorkflowState.DETECTED)
        _detectedBarcode.value = Event(value)
    }

    override fun onCleared() {
        scanner.close()
    }
}
