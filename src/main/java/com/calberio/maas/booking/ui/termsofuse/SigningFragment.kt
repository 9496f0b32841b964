/*
 * Displays a web page in a WebView and shows a progress view until that page has finished loading.
 * The URL comes from the fragment arguments under ARG_URL. The WebView client reports page start
 * and finish to SigningFragmentViewModel, and the fragment collects the view model's isLoading
 * flow for as long as the view exists, setting the progress view's visibility from each value.
 */
package com.calberio.maas.booking.ui.termsofuse

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.calberio.features.Maas
import com.calberio.maas.R
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the provider's terms of use at the URL given by the server, for the user to sign them
 * there. Opened when an action fails because the terms were not accepted (error 476).
 */
class SigningFragment : NavigationFragment() {

    private val viewModel: SigningFragmentViewModel by viewModel()

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = getString(R.string.maas_signing_title))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.signing_fragment, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.webView)
        val progress = view.findViewById<View>(R.id.webview_progress)
        // JavaScript and DOM storage are switched on before the loadUrl call at the end, so the
        // first page already runs with them.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                viewModel.onPageStarted()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.onPageFinished()
            }
        }
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again when onViewCreated runs for a new view, while the ViewModel keeps its
        // state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { progress.isVisible = it }
        }
        // A missing URL argument is skipped, which leaves the WebView blank; requireArguments
        // throws if the fragment has no arguments at all.
        requireArguments().getString(ARG_URL)?.let { webView.loadUrl(it) }
    }

    companion object {
        /** Key of the terms URL in the arguments (see Maas.Services.signingFragmentBundle). */
        const val ARG_URL = Maas.Services.ARG_SIGNING_URL
    }
}
