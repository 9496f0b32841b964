/*
 * Runs the validation step of registration inside a WebView that loads the registration_url
 * string. Every link stays inside the same WebView. When a URL ends with the completion suffix,
 * the view model moves to the next step. The progress bar appears when a page starts and hides
 * once progress reaches 100.
 */
package com.calberio.authentication.ui.register.validate

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationCreateWebFragmentBinding
import com.calberio.authentication.ui.register.RegisterBaseFragment
import com.calberio.authentication.ui.register.RegistrationStep
import com.ncapdevi.fragnav.ToolbarOptions
import com.calberio.core.R as CoreR

class WebFragment : RegisterBaseFragment<AuthenticationCreateWebFragmentBinding>(R.layout.authentication_create_web_fragment) {

    override val step: RegistrationStep
        get() = RegistrationStep.VALIDATE

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.apply {
                configure(this)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configure( webView: WebView) {
        // If loadUrl throws, the user gets a generic error toast, and setup still goes on to apply
        // settings and clients.
        try {
            webView.loadUrl(getString(R.string.registration_url))
        } catch (e: Exception) {
            Toast.makeText(requireContext(), CoreR.string.error_generic, Toast.LENGTH_SHORT).show()
        }
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptEnabled = true

        // The clients are set after loadUrl has been called.
        webView.webViewClient = object : WebViewClient() {
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Each link is loaded by hand into the same view, and the method returns true, so
                // no URL leaves the WebView.
                view.loadUrl(url)
                // Only the URL's suffix is checked. Any link ending with it calls next(), once for
                // each time such a link is followed.
                if (url.endsWith(getString(R.string.registration_completed_end_url))) {
                    viewModel.next()
                }
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // WebView callbacks can arrive after the fragment's view is gone. Checking view
                // first keeps binding from being read at that point.
                if (this@WebFragment.view != null) {
                    binding.progressBar.visibility = View.VISIBLE
                }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (this@WebFragment.view != null) {
                    binding.progressBar.progress = newProgress
                    // The bar is hidden only at exactly 100. Any lower final value leaves it
                    // visible until the next page.
                    if (newProgress == 100) {
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }
}
