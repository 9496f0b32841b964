/*
 * Builds a Custom Tabs intent that shows the page title in its toolbar and launches it on the
 * parsed url.
 */
package com.calberio.core.domain

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a web page in a browser tab over the app.
 */
class OpenBrowserUseCase {
    operator fun invoke(context: Context, url: String) {
        CustomTabsIntent.Builder()
            .setShowTitle(true)
            .build()
            .launchUrl(context, Uri.parse(url))
    }
}
