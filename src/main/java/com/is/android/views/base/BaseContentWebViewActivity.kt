/*
 * Reads a URL and a title from the launching intent. It then either hands the URL to an external
 * viewer and closes, or inflates its layout, sets the title and loads the URL in an embedded
 * WebView. The up arrow only finishes the activity, which returns to the screen that launched it.
 */
package com.`is`.android.views.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.calberio.features.InstantBase
import com.`is`.android.R

/**
 * Shows a web page inside the app (extras of [InstantBase.BaseContentWebView]): the URL, a title
 * as a string resource or a string, or, with OPEN_EXTERNAL, hands the URL to the browser.
 */
open class BaseContentWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(InstantBase.BaseContentWebView.INTENT_URL)
        // The external branch needs a URL: with OPEN_EXTERNAL but no URL, the in-app page opens
        // and stays blank.
        if (url != null && intent.getBooleanExtra(InstantBase.BaseContentWebView.OPEN_EXTERNAL, false)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            finish()
            return
        }
        setContentView(R.layout.base_content_web_view_activity)
        // INTENT_TITLE may hold an Int resource id or a String, so it is read untyped and cast
        // each way.
        val titleRes = intent.extras?.get(InstantBase.BaseContentWebView.INTENT_TITLE) as? Int
        val titleString = intent.getStringExtra(InstantBase.BaseContentWebView.INTENT_TITLE_STRING)
            ?: intent.extras?.get(InstantBase.BaseContentWebView.INTENT_TITLE) as? String
        // A resource id of 0 or -1 counts as absent, so titleRes = 0 with no title string gives an
        // empty title.
        title = titleRes?.takeIf { it != 0 && it != -1 }?.let { getString(it) } ?: titleString.orEmpty()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<WebView>(R.id.content_web_view).apply {
            // With a plain WebViewClient, tapped links load in this WebView instead of opening
            // another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            url?.let { loadUrl(it) }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
