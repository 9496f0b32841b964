/*
 * Holds what a camera scanner screen observes: the CameraX provider, and the current scan step,
 * which starts at DETECTING. The provider arrives asynchronously on the main thread once its
 * future completes. Any failure goes through onScanError, whether getting the provider throws at
 * once or its future fails later. onScanError records the exception message and moves the step to
 * NOT_FOUND, and in that case the provider LiveData is never set.
 */
package com.calberio.feature.recognizer

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.log.Timber

/**
 * State shared by the camera scanner screens ([BaseRecognizerActivity]): the camera provider and
 * the step of the scan; a scan error (no camera, a failed read) shows the NOT_FOUND state.
 */
abstract class RecognizerViewModel(context: Context) : ViewModel() {

    private val _processCameraProvider = MutableLiveData<ProcessCameraProvider>()
    val processCameraProvider: LiveData<ProcessCameraProvider> get() = _processCameraProvider

    private val _workflowState = MutableLiveData(WorkflowState.DETECTING)
    val workflowState: LiveData<WorkflowState> get() = _workflowState

    /** Why the last scan failed, shown with the NOT_FOUND state; null for the generic error. */
    var errorName: String? = null
        private set

    init {
        try {
            val future = ProcessCameraProvider.getInstance(context)
            // The listener runs on the main executor, so setting value directly rather than
            // posting it is allowed here.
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

    fun onScanError(e: Exception) {
        errorName = e.message
        setWorkflowState(WorkflowState.NOT_FOUND)
    }
}
