/*
 * Displays a downloaded PDF as a scrolling list of pages inside a Compose fragment. newInstance
 * stores the name and URL as arguments, and onCreate loads pdfViewerModule so Koin can build the
 * view model. SetContent then starts showPdf and renders the state the view model exposes: a
 * spinner, a generic error text, or one PdfPage per page. The module must be loaded before
 * viewModel is first read, because the by viewModel() delegate resolves only on first access.
 */
package com.calberio.core.util.pdf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import android.os.Bundle
import com.calberio.core.R
import com.calberio.core.domain.DownloadPdfFileUseCase
import com.calberio.core.koin.util.tryLoadKoinModules
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.calberio.core.util.pdf.components.PdfPage
import com.calberio.design.compose.ui.ComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows a PDF file (a timetable, a plan) page after page.
 */
class PDFViewerFragment : ComposeFragment() {

    private val viewModel: PDFViewerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tryLoadKoinModules(listOf(pdfViewerModule))
    }

    /**
     * Read from the arguments on every access; without arguments or without the key it is an empty
     * string rather than null.
     */
    private val name: String
        get() = arguments?.getString(ARG_NAME).orEmpty()

    @Composable
    override fun SetContent() {
        val context = LocalContext.current
        // Keyed on Unit, the effect starts showPdf once when SetContent enters the composition,
        // and state changes do not restart it.
        LaunchedEffect(Unit) { viewModel.showPdf(context) }
        val state by viewModel.state.collectAsState()
        // loading is tested before error, so a state with both flags set shows the spinner; an
        // empty pages list leaves the column blank.
        when {
            state.loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            state.error -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.core_error_generic), Modifier.padding(16.dp))
            }
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // index is zero-based, so pageNumber is one-based: the third item gets pageNumber
                // 3 out of pagesCount.
                itemsIndexed(state.pages) { index, page ->
                    PdfPage(
                        item = page,
                        name = name,
                        pageNumber = index + 1,
                        pagesCount = state.pages.size,
                        modifier = Modifier.fillMaxWidth().padding(8.dp),
                    )
                }
            }
        }
    }

    companion object {
        private const val ARG_URL = "INTENT_PLAN_URL"
        private const val ARG_NAME = "INTENT_PLAN_NAME"

        fun newInstance(name: String, url: String) = PDFViewerFragment().apply {
            arguments = bundleOf(ARG_NAME to name, ARG_URL to url)
        }
    }
}

/** The PDF viewer's download and view model, loaded by the viewer when it opens. */
val pdfViewerModule = module {
    // factory builds a new use case each time one is requested.
    factory { DownloadPdfFileUseCase(androidContext(), get()) }
    // When no CoroutinesDispatcherProvider is registered, getOrNull gives null and a fresh default
    // provider is passed instead.
    viewModel { PDFViewerViewModel(get(), get(), getOrNull() ?: CoroutinesDispatcherProvider()) }
}
