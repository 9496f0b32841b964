/*
 * Downloads a PDF whose URL and name come from saved state, and either hands the download to the
 * user or renders its pages as images for display. showPdf fetches a temporary copy, turns each
 * page into a bitmap off the main thread and publishes the pages through state. downloadPdf
 * reports its result separately through downloadResult, so the two flows never change each other's
 * state.
 */
package com.calberio.core.util.pdf

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.domain.DownloadPdfFileUseCase
import com.calberio.core.util.coil.resizeToBeUnder
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PDFViewerViewModel(
    val handle: SavedStateHandle,
    private val downloadPdf: DownloadPdfFileUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : ViewModel() {

    companion object {
        /**
         * 7 * 1024 * 1024 = 7,340,032 bytes.
         */
        const val MAX_FILE_SIZE: Long = 7 * 1024 * 1024 // 7Mo
    }

    private val _url: String = handle.get<String>("INTENT_PLAN_URL") ?: ""
    private val _name: String = handle.get<String>("INTENT_PLAN_NAME") ?: ""

    val state: StateFlow<PdfViewerState>
        get() = _state

    val downloadResult: StateFlow<Result<Uri>?>
        get() = _downloadResult

    /**
     * Starts with loading set, so the screen shows loading until showPdf finishes; every update
     * copies the previous value, keeping fields it doesn't set.
     */
    private val _state = MutableStateFlow(PdfViewerState(loading = true))

    /**
     * Null until downloadPdf has finished at least once; each later call replaces the previous
     * result.
     */
    private val _downloadResult = MutableStateFlow<Result<Uri>?>(null)

    fun downloadPdf(activity: Activity) {
        viewModelScope.launch(dispatcherProvider.computation) {
            _downloadResult.value = downloadPdf.usingAutomatic(activity, activity, _name, _url)
        }
    }

    fun showPdf(context: Context) {
        viewModelScope.launch(dispatcherProvider.computation) {
            // On error only the flags change, so any pages already shown remain in state.
            when (val result = downloadPdf.usingTemporaryFile(_url, _name)) {
                is Result.Error -> _state.value = _state.value.copy(loading = false, error = true)
                is Result.Success -> {
                    val pages = renderPdfPages(result.data, context)
                    _state.value = _state.value.copy(pages = pages, loading = false)
                }
            }
        }
    }

    private fun renderPdfPages(uri: Uri, context: Context): List<ImageBitmap> {
        // If the file or renderer can't be opened, an empty list comes back and the state becomes
        // a success with no pages and no error flag.
        val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r") ?: return emptyList()
        val renderer = runCatching { PdfRenderer(fileDescriptor) }.getOrNull() ?: return emptyList()
        val pages = mutableListOf<ImageBitmap>()

        // PdfRenderer allows only one open page at a time, so each page is closed before the next
        // is opened.
        for (i in 0 until renderer.pageCount) {
            val page = renderer.openPage(i)
            // Rendered at three times the page size for sharpness, then scaled down below MAX_FILE_SIZE
            val bitmap = Bitmap.createBitmap(
                page.width * 3,
                page.height * 3,
                Bitmap.Config.ARGB_8888,
            )
            val canvas = Canvas(bitmap)
            // A new ARGB_8888 bitmap is transparent, so it is filled with white first to give
            // pages without a background a white one.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
            page.close()
            // For example, a 612 x 792 page becomes 1836 x 2376 pixels at 4 bytes each, about 17.4
            // million bytes, well over MAX_FILE_SIZE.
            pages.add(bitmap.resizeToBeUnder(MAX_FILE_SIZE, page.width, page.height).asImageBitmap())
        }
        renderer.close()
        return pages
    }

    data class PdfViewerState(
        val pages: List<ImageBitmap> = emptyList(),
        val loading: Boolean = false,
        val error: Boolean = false,
    )
}
