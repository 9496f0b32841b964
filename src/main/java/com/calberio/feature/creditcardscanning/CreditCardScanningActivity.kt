/*
 * Runs a camera credit card scan on top of BaseRecognizerActivity, supplying the layout binding,
 * the camera permission and the preview surface. It wires tap-to-focus, close and torch controls,
 * and binds an ImageAnalysis use case that hands frames to a CreditCardScannerProcessor along with
 * the view model. The view model's workflowState decides when the preview is bound or stopped and
 * when a scan error shows. Its detectedCreditCard event opens a confirmation dialog whose
 * CreditCardConfirmListener returns the card.
 */
package com.calberio.feature.creditcardscanning

import android.Manifest
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calberio.feature.creditcardscanning.creditcarddetection.CreditCardScannerProcessor
import com.calberio.feature.recognizer.BaseRecognizerActivity
import com.calberio.feature.recognizer.RecognizerPermission
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.feature.recognizer.databinding.CreditCardScannerLayoutBinding
import com.calberio.log.Timber
import com.calberio.sdk.result.observeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreditCardScanningActivity :
    BaseRecognizerActivity<CreditCardScannerLayoutBinding, CreditCardScanningViewModel>(),
    ActivityCompat.OnRequestPermissionsResultCallback {

    override lateinit var binding: CreditCardScannerLayoutBinding

    override val viewModel: CreditCardScanningViewModel by viewModel()

    override fun inflate(inflater: LayoutInflater): CreditCardScannerLayoutBinding =
        CreditCardScannerLayoutBinding.inflate(inflater)

    override fun onSurfaceProviderReceived(provider: Preview) {
        provider.setSurfaceProvider(binding.previewView.surfaceProvider)
    }

    /**
     * The generic camera rationale is a format string filled with the card-scan reason, so the
     * text names this feature.
     */
    @Suppress("DEPRECATION")
    override fun permissions(): Array<RecognizerPermission> = arrayOf(
        RecognizerPermission(
            Manifest.permission.CAMERA,
            getString(
                com.calberio.vision.R.string.permission_camera_rationale_arbitrary,
                getString(
                    com.calberio.feature.recognizer.R.string.permission_reason_scan_credit_card,
                ),
            ),
            getString(com.calberio.vision.R.string.no_camera_permission)
        )
    )

    override fun setView() {
        with(binding) {
            // Returning true on ACTION_DOWN keeps the view receiving the gesture, so the ACTION_UP
            // that triggers focusing arrives; every other action returns false and is left
            // unhandled.
            previewView.setOnTouchListener { _: View, e: MotionEvent ->
                var handled = false

                if (e.action == MotionEvent.ACTION_DOWN) {
                    handled = true
                } else if (e.action == MotionEvent.ACTION_UP) {
                    // The factory maps view pixels to a normalized point, so a tap at (540, 960)
                    // on a 1080x1920 preview meters the centre.
                    val factory = SurfaceOrientedMeteringPointFactory(previewView.width.toFloat(), previewView.height.toFloat())
                    val autoFocusPoint = factory.createPoint(e.x, e.y)
                    try {
                        val control = camera?.cameraControl
                        // disableAutoCancel keeps the focus lock instead of letting it lapse after
                        // a timeout; with no camera, nothing is requested.
                        control?.startFocusAndMetering(
                            FocusMeteringAction.Builder(autoFocusPoint, FocusMeteringAction.FLAG_AF)
                                .disableAutoCancel()
                                .build()
                        )
                    } catch (e: CameraInfoUnavailableException) {
                        Timber.w(e)
                    }

                    handled = true
                }

                handled
            }
            closeButton.setOnClickListener { onBackPressed() }
            flashButton.setOnClickListener {
                // The button toggles only when a flash unit exists, and its new selected state is
                // what enableTorch receives.
                if (camera?.cameraInfo?.hasFlashUnit() == true) {
                    flashButton.isSelected = !flashButton.isSelected
                    camera?.cameraControl?.enableTorch(flashButton.isSelected)
                }
            }
        }
    }

    override fun setViewModel() {
        viewModel.workflowState.observe(this) { workflowState ->
            if (workflowState == null || currentWorkflowState == workflowState) {
                return@observe
            }

            // Ignore state changes while the error snackbar is shown
            if (onErrorState) return@observe

            // Recording the state after the error check means a state skipped during the snackbar
            // is still acted on if it is set again.
            currentWorkflowState = workflowState
            Timber.d("Current workflow state: ${currentWorkflowState!!.name}")
            // DETECTED and SEARCHING stop the preview, CONFIRMING and DETECTING rebind it, and
            // NOT_FOUND shows the scan error; other states are only recorded.
            when (workflowState) {
                WorkflowState.DETECTED -> {
                    stopCameraPreview()
                }
                WorkflowState.CONFIRMING -> {
                    bindPreviewUseCase()
                }
                WorkflowState.SEARCHING -> {
                    stopCameraPreview()
                }
                WorkflowState.DETECTING -> {
                    bindPreviewUseCase()
                }
                WorkflowState.NOT_FOUND -> showScanError()
                else -> {
                    // No-op
                }
            }
        }

        viewModel.detectedCreditCard.observeEvent(this) { creditCard ->
            lifecycleScope.launch(Dispatchers.Main) {
                showCreditCardDialog(creditCard, CreditCardConfirmListener(this@CreditCardScanningActivity, creditCard))
            }
        }
    }

    /**
     * Any earlier analysis use case is unbound and the earlier processor stopped before a new one
     * is made, so a repeat call leaves one analyzer running.
     */
    override fun bindAnalysisUseCase() {
        val cameraProvider = cameraProvider ?: return
        if (analysisUseCase != null) {
            cameraProvider.unbind(analysisUseCase)
        }
        imageProcessor?.stop()
        imageProcessor = CreditCardScannerProcessor(this, binding.cameraPreviewGraphicOverlay, taskExecutors, viewModel)
        // The flag makes the next analyzed frame pass its size to the overlay once.
        needUpdateGraphicOverlayImageSourceInfo = true

        val builder = ImageAnalysis.Builder()
        val analysisUseCase = builder.build()
        // Frames are analyzed on the main executor; an exception while processing one frame is
        // logged, and later frames are still delivered.
        analysisUseCase.setAnalyzer(
            ContextCompat.getMainExecutor(this)
        ) { imageProxy: ImageProxy ->
            if (needUpdateGraphicOverlayImageSourceInfo) {
                binding.cameraPreviewGraphicOverlay.setCameraInfo(imageProxy.width, imageProxy.height)
                needUpdateGraphicOverlayImageSourceInfo = false
            }
            try {
                imageProcessor?.processImageProxy(imageProxy, binding.cameraPreviewGraphicOverlay)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        cameraProvider.bindToLifecycle(this, cameraSelector, analysisUseCase)
        // The new use case is stored so the next call can unbind it.
        this.analysisUseCase = analysisUseCase
    }


}
