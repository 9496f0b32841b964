package com.calberio.feature.barcode

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.core.content.ContextCompat
import com.calberio.commonservices.Task
import com.calberio.feature.recognizer.BaseRecognizerActivity
import com.calberio.feature.recognizer.RecognizerPermission
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.feature.recognizer.databinding.CreditCardScannerLayoutBinding
import com.calberio.features.Recognizer
import com.calberio.log.Timber
import com.calberio.sdk.result.observeEvent
import com.calberio.vision.InputImage
import com.calberio.vision.barcode.Barcode
import com.calberio.vision.overlay.GraphicOverlay
import com.calberio.vision.processor.VisionProcessorBase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Full-screen QR code scanner (action SCAN_QR_CODE): reads the camera frames with the Vision
 * module's barcode reader and hands the value of the first code read back to the caller under
 * [Recognizer.QRCODE_BARCODE_OBJECT]. The title and subtitle may be given as extras
 * ([Recognizer.BARCODE_TITLE], [Recognizer.BARCODE_SUB_TITLE]), and a fragment shown over the
 * camera by its class name ([Recognizer.INTENT_INFORMATION_FRAGMENT]). When the caller asks for it
 * ([Recognizer.BARCODE_HANDWRITTEN_QRCODE]) and the build allows it (`qrcode_allow_handwritten`), the
 * user may type the code instead; it goes back the same way, marked [Recognizer.ACTIVITY_RESULT_HANDWRITTEN].
 */
class BarcodeScanningActivity : BaseRecognizerActivity<CreditCardScannerLayoutBinding, BarcodeScanningViewModel>() {

    override lateinit var binding: CreditCardScannerLayoutBinding

    override val viewModel: BarcodeScanningViewModel by viewModel()

    override fun inflate(inflater: LayoutInflater): CreditCardScannerLayoutBinding =
        CreditCardScannerLayoutBinding.inflate(inflater)

    override fun onSurfaceProviderReceived(provider: Preview) {
        provider.setSurfaceProvider(binding.previewView.surfaceProvider)
    }

    override fun permissions(): Array<RecognizerPermission> = arrayOf(
        RecognizerPermission(
            Manifest.permission.CAMERA,
            getString(
                com.calberio.vision.R.string.permission_camera_rationale_arbitrary,
                getString(com.`is`.android.R.string.permission_reason_scan_qr_code),
            ),
            getString(com.calberio.vision.R.string.no_camera_permission)
        )
    )

    override fun setView() {
        val subtitle = listOfNotNull(
            intent.getStringExtra(Recognizer.BARCODE_TITLE),
            intent.getStringExtra(Recognizer.BARCODE_SUB_TITLE),
        ).joinToString("\n").ifEmpty { getString(com.calberio.feature.recognizer.R.string.scan_qr_code_subtitle) }
        binding.root.findViewById<TextView>(com.`is`.android.R.id.scanner_subtitle).text = subtitle
        val information = intent.getStringExtra(Recognizer.INTENT_INFORMATION_FRAGMENT)
        if (information != null && supportFragmentManager.findFragmentById(com.`is`.android.R.id.scanner_information) == null) {
            supportFragmentManager.beginTransaction().replace(
                com.`is`.android.R.id.scanner_information, supportFragmentManager.fragmentFactory.instantiate(classLoader, information)
            ).commit()
        }
        binding.root.findViewById<View>(com.calberio.feature.recognizer.R.id.input_qr_code).apply {
            visibility = if (intent.getBooleanExtra(Recognizer.BARCODE_HANDWRITTEN_QRCODE, false) &&
                resources.getBoolean(com.calberio.feature.recognizer.R.bool.qrcode_allow_handwritten)) View.VISIBLE else View.GONE
            setOnClickListener { askTypedCode() }
        }
        binding.closeButton.setOnClickListener { finish() }
        binding.flashButton.setOnClickListener {
            if (camera?.cameraInfo?.hasFlashUnit() == true) {
                binding.flashButton.isSelected = !binding.flashButton.isSelected
                camera?.cameraControl?.enableTorch(binding.flashButton.isSelected)
            }
        }
    }

    override fun setViewModel() {
        viewModel.workflowState.observe(this) { state ->
            if (state == currentWorkflowState || onErrorState) return@observe
            currentWorkflowState = state
            if (state == WorkflowState.NOT_FOUND) showScanError()
        }
        viewModel.detectedBarcode.observeEvent(this) { value ->
            setResult(RESULT_OK, Intent().putExtra(Recognizer.QRCODE_BARCODE_OBJECT, value))
            finish()
        }
    }

    /** The code typed by the user, sent back as a read one, marked handwritten. */
    private fun askTypedCode() {
        val field = EditText(this)
        MaterialAlertDialogBuilder(this)
            .setTitle(com.calberio.feature.recognizer.R.string.qrcode_input)
            .setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val code = field.text.toString().trim()
                if (code.isNotEmpty()) {
                    setResult(RESULT_OK, Intent().putExtra(Recognizer.QRCODE_BARCODE_OBJECT, code).putExtra(Recognizer.ACTIVITY_RESULT_HANDWRITTEN, true))
                    finish()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun bindAnalysisUseCase() {
        val cameraProvider = cameraProvider ?: return
        analysisUseCase?.let { cameraProvider.unbind(it) }
        imageProcessor?.stop()
        val processor = BarcodeProcessor()
        imageProcessor = processor
        val analysis = ImageAnalysis.Builder().build()
        analysis.setAnalyzer(ContextCompat.getMainExecutor(this)) { imageProxy ->
            try {
                processor.processImageProxy(imageProxy, binding.cameraPreviewGraphicOverlay)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        cameraProvider.bindToLifecycle(this, cameraSelector, analysis)
        analysisUseCase = analysis
    }

    /** Reads the barcodes of each frame with the view model's reader. */
    private inner class BarcodeProcessor : VisionProcessorBase<List<Barcode>>(this, taskExecutors) {
        override fun detectInImage(image: InputImage): Task<List<Barcode>> = viewModel.scanner.process(image)

        override fun onSuccess(results: List<Barcode>, graphicOverlay: GraphicOverlay) = viewModel.onBarcodesRead(results)

        override fun onFailure(e: Exception) = viewModel.onScanError(e)
    }
}
