/*
 * Shows the page whose URL newInstance stored in the arguments in a WebView with JavaScript turned
 * on. A progress bar follows the loading of the page. Setting a plain WebViewClient keeps followed
 * links inside this view instead of handing them to another app.
 */
package com.calberio.authentication.ui.profile.display

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import com.calberio.authentication.R
import com.ncapdevi.fragnav.NavigationFragment

/** The payment page of a wallet top-up, in a web view (the user completes the payment there). */
class TransferFundWebViewFragment : NavigationFragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.authentication_webview_fragment, container, false)
        val progress = view.findViewById<ProgressBar>(R.id.webview_progress)
        view.findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progress.progress = newProgress
                    // The bar is hidden only at 100, so it reappears whenever a later page starts
                    // loading.
                    progress.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                }
            }
            // requireArguments throws when no arguments were set, so the fragment must be created
            // through newInstance. A null URL loads nothing and leaves the view blank.
            requireArguments().getString(URL)?.let { loadUrl(it) }
        }
        return view
    }

    companion object {
        private const val URL = "url"

        @JvmStatic
        fun newInstance(url: String?) = TransferFundWebViewFragment().apply { arguments = bundleOf(URL to url) }
    }
}
