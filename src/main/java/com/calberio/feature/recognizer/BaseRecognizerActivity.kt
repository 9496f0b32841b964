/*
 * Subclasses supply the layout, the permission list, the view setup, the view model wiring and the
 * analysis binding, and this class fixes the order in which they run. onCreate inflates the
 * layout, then observes the camera provider and requests permissions. Both paths end in
 * bindAllCameraUseCases, which runs when the second of the two arrives. The camera fields and
 * onErrorState are written here and shared with subclasses.
 */
package com.calberio.feature.recognizer

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.`is`.android.sharedextensions.getCompatColor
import com.calberio.commonservices.TaskExecutors
import com.calberio.core.util.views.setMaxLines
import com.calberio.core.util.views.withTextColor
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.features.Recognizer
import com.calberio.log.Timber
import com.calberio.vision.processor.VisionImageProcessor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.Executor

/**
 * Base of the camera scanner screens: asks for the screen's [permissions], then binds the camera
 * preview and the frame analysis (the subclass's [bindAnalysisUseCase]) to the activity's
 * lifecycle once both the permissions and the camera provider ([RecognizerViewModel]) are there; a
 * camera that can't be bound (none on the device) is a scan error. A refused permission closes the
 * screen with [Recognizer.RESULT_MISSING_PERMISSION].
 */
abstract class BaseRecognizerActivity<B : ViewBinding, VM : RecognizerViewModel> : AppCompatActivity() {

    /**
     * Abstract var, so the subclass owns the storage; onCreate assigns it from inflate before any
     * other hook runs.
     */
    abstract var binding: B
    abstract val viewModel: VM

    /**
     * Called once in onCreate; its root becomes the content view.
     */
    abstract fun inflate(inflater: LayoutInflater): B
    /**
     * Receives each new Preview before it is bound, so the subclass can attach its surface. It is
     * called again on every rebind.
     */
    abstract fun onSurfaceProviderReceived(provider: Preview)
    /**
     * Read on each creation. Only the entries not yet granted are requested, and a refused one is
     * matched back here to show its messages.
     */
    abstract fun permissions(): Array<RecognizerPermission>
    abstract fun setView()
    abstract fun setViewModel()
    /**
     * Runs right after the preview is bound, inside the same try, so an IllegalArgumentException
     * it throws is also treated as a scan error.
     */
    abstract fun bindAnalysisUseCase()

    /**
     * Replaced by each preview bind with the value returned by bindToLifecycle.
     */
    protected var camera: Camera? = null
    protected var cameraProvider: ProcessCameraProvider? = null
    /**
     * Back camera only; on a device without one, the bind fails with IllegalArgumentException.
     */
    protected val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    protected var analysisUseCase: ImageAnalysis? = null
    protected var imageProcessor: VisionImageProcessor? = null
    protected var needUpdateGraphicOverlayImageSourceInfo = false
    protected var currentWorkflowState: WorkflowState? = null
    /**
     * True while the error snackbar is shown; only the retry action sets it back to false.
     */
    protected var onErrorState = false
    /**
     * Kept so that a rebind can unbind the old preview first, and so that stopCameraPreview can
     * remove it.
     */
    private var previewUseCase: Preview? = null

    /** True once every permission of [permissions] is granted. */
    protected var permissionsAreReady = false
        private set

    /**
     * Lazy because the executor needs the activity as a Context; main runs its tasks on the main
     * thread.
     */
    protected val taskExecutors: TaskExecutors by lazy {
        object : TaskExecutors {
            override val main: Executor = ContextCompat.getMainExecutor(this@BaseRecognizerActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before setContentView and before setView, which reads it.
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        setView()
        setViewModel()
        // Observed with the activity as lifecycle owner, so values arrive only while it is started
        // and observation ends when it is destroyed.
        viewModel.processCameraProvider.observe(this) { provider ->
            cameraProvider = provider
            // The provider and the permissions can arrive in either order. Use cases are bound
            // only once both are present.
            if (permissionsAreReady) bindAllCameraUseCases()
        }
        // Requested after the observer is set, so whichever of provider and permissions comes last
        // triggers the bind.
        requestPermissions()
    }

    private fun requestPermissions() {
        // Keeps only the permissions not yet granted; when every one is already held, the camera
        // is set up without a prompt.
        val missing = permissions().filter {
            ContextCompat.checkSelfPermission(this, it.permission) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onPermissionsReady()
            return
        }
        // Deferred so that it can run either at once or from the OK button of the rationale
        // dialog.
        val ask = { ActivityCompat.requestPermissions(this, missing.map { it.permission }.toTypedArray(), PERMISSIONS_REQUEST) }
        // Only the first permission that needs an explanation gets a dialog, and its rationale
        // covers all the missing ones. Cancelling the dialog counts as refusing that permission.
        val explained = missing.firstOrNull { ActivityCompat.shouldShowRequestPermissionRationale(this, it.permission) }
        if (explained == null) ask()
        else MaterialAlertDialogBuilder(this)
            .setMessage(explained.rationale)
            .setPositiveButton(android.R.string.ok) { _, _ -> ask() }
            .setOnCancelListener { onPermissionRefused(explained) }
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Ignores answers to other requests.
        if (requestCode != PERMISSIONS_REQUEST) return
        // getOrNull counts an index missing from grantResults as refused, and the first refused
        // index picks the permission to report.
        val refused = permissions.indices.firstOrNull { grantResults.getOrNull(it) != PackageManager.PERMISSION_GRANTED }
        // The refused name is matched back to its RecognizerPermission so its own denial message
        // is shown.
        if (refused == null) onPermissionsReady()
        else onPermissionRefused(permissions().first { it.permission == permissions[refused] })
    }

    /**
     * Records the grant so that a provider arriving later binds. If the provider came first, the
     * bind happens now.
     */
    private fun onPermissionsReady() {
        permissionsAreReady = true
        if (cameraProvider != null) bindAllCameraUseCases()
    }

    /**
     * The toast shows that permission's deniedMessage. The result code lets the caller tell this
     * exit apart from others.
     */
    private fun onPermissionRefused(permission: RecognizerPermission) {
        Toast.makeText(this, permission.deniedMessage, Toast.LENGTH_LONG).show()
        setResult(Recognizer.RESULT_MISSING_PERMISSION)
        finish()
    }

    /** Binds the preview and the analysis of the frames. */
    protected fun bindAllCameraUseCases() {
        // The preview is bound before the analysis, so if the analysis fails the preview may
        // already be running.
        try {
            bindPreviewUseCase()
            bindAnalysisUseCase()
        } catch (e: IllegalArgumentException) {
            // No camera answers the selector (a device without a back camera).
            Timber.e(e)
            // Logs the exception and passes it to the view model; the screen stays open.
            viewModel.onScanError(e)
        }
    }

    /**
     * The error state of the scan (NOT_FOUND): its reason, and a retry that resumes the scan. State
     * changes are ignored while it is shown.
     */
    protected fun showScanError() {
        onErrorState = true
        // Indefinite, so it stays until retry is tapped. A null errorName falls back to the
        // generic error text.
        Snackbar.make(binding.root, viewModel.errorName ?: getString(com.calberio.core.R.string.error_generic), Snackbar.LENGTH_INDEFINITE)
            .withTextColor(Color.WHITE)
            .setBackgroundTint(getCompatColor(com.calberio.design.R.color.red_error))
            .setMaxLines(4)
            .setActionTextColor(Color.WHITE)
            .setAction(com.calberio.core.R.string.retry) {
                // Cleared before the state change, so the DETECTING state that follows is not
                // itself ignored.
                onErrorState = false
                viewModel.setWorkflowState(WorkflowState.DETECTING)
            }.show()
    }

    /** (Re)binds the camera preview to the screen's surface. */
    protected fun bindPreviewUseCase() {
        // Does nothing until the provider is known.
        val cameraProvider = cameraProvider ?: return
        // Unbinds the previous preview, so repeated calls don't pile up use cases on the
        // lifecycle.
        previewUseCase?.let { cameraProvider.unbind(it) }
        val preview = Preview.Builder().build()
        // The subclass attaches its surface before the bind, so the preview already has a target
        // when it is bound.
        onSurfaceProviderReceived(preview)
        previewUseCase = preview
        // Ties the camera to the activity's lifecycle. It throws IllegalArgumentException when no
        // camera matches cameraSelector, which bindAllCameraUseCases catches.
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview)
    }

    /** Stops the camera preview (the analysis, bound on its own, goes on). */
    protected fun stopCameraPreview() {
        // Does nothing when no preview is bound or the provider is unknown. Clearing the field
        // means the next bind skips the unbind.
        previewUseCase?.let { cameraProvider?.unbind(it) }
        previewUseCase = null
    }

    override fun onDestroy() {
        // Stops the subclass's processor when the screen is destroyed; the camera use cases follow
        // the lifecycle they were bound to.
        imageProcessor?.stop()
        super.onDestroy()
    }

    private companion object {
        /**
         * Request code that sets this screen's permission answer apart from other results.
         */
        const val PERMISSIONS_REQUEST = 1001
    }
}
