/*
 * Shows a web page whose URL and optional title string resource arrive in the fragment arguments,
 * with a progress bar that tracks loading. onCreateView inflates the layout, wipes and configures
 * the WebView, routes downloads back into it and stores the binding. onViewCreated then starts the
 * load. The two client objects react to that load by showing, advancing and hiding the progress
 * bar through the shared binding.
 */
package com.calberio.android.eticketing.ui.webviews

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calberio.android.eticketing.databinding.EticketingWebviewFragmentBinding
import com.calberio.log.Timber
import com.`is`.android.sharedextensions.loadUrlString
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions

open class BaseContentWebViewFragment : NavigationFragment() {

    companion object {
        const val INTENT_URL = "INTENT_HTML"
        const val INTENT_TITLE = "INTENT_TITLE"
    }

    private lateinit var binding: EticketingWebviewFragmentBinding

    /**
     * Read once on first access; null when there are no arguments or the key is missing.
     */
    private val urlToLoad: String? by lazy {
        arguments?.getString(INTENT_URL)
    }

    /**
     * getInt returns -1 when the key is absent, and takeIf maps that to null, so a missing title
     * yields no toolbar title.
     */
    private val titleResources: Int? by lazy {
        arguments?.getInt(INTENT_TITLE, -1)?.takeIf { it != -1 }
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        // Runs for every page start, including redirects and download URLs reloaded below, so the
        // bar reappears each time.
        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            binding.webviewProgress.visibility = View.VISIBLE
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            binding.webviewProgress.progress = newProgress
            // The bar is hidden only at exactly 100; a load that stalls earlier leaves it visible.
            if (newProgress == 100) {
                binding.webviewProgress.visibility = View.GONE
            }
        }
    }

    override fun hasToolbar(): ToolbarOptions =
        ToolbarOptions(title = titleResources?.let { getString(it) })


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return EticketingWebviewFragmentBinding.inflate(inflater, container, false).also {
            setUp(it.webView)

            // Downloadable content is opened in the web view itself
            it.webView.setDownloadListener { url, _, _, _, _ ->
                it.webView.loadUrlString(url)
            }

            // Assigned after setUp. The clients read binding only in page callbacks, which begin
            // with the load in onViewCreated, after this line.
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = urlToLoad
        // A missing or empty URL is logged and the WebView stays blank.
        if (url != null && url.isNotEmpty()) {
            binding.webView.loadUrlString(url)
        } else {
            Timber.wtf("URL to load is null or empty")
        }
    }

    private fun setUp(webView: WebView) {
        webView.run {
            // Clears cache, history, form data and find-in-page matches, and LOAD_NO_CACHE below
            // makes pages load from the network.
            clearCache(true)
            clearHistory()
            clearFormData()
            clearMatches()
            settings?.let {
                it.javaScriptEnabled = true
                it.domStorageEnabled = true
                it.cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webViewClient = mWebViewClient
            webChromeClient = mWebChromeClient
        }
    }
}
