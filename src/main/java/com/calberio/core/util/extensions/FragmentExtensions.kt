/*
 * Routes a document URL either to the in-app PDF viewer screen or to a Custom Tab that shows the
 * page title and has sharing turned off.
 */
package com.calberio.core.util.extensions

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.calberio.core.util.pdf.PDFViewerFragment
import com.ncapdevi.fragnav.findNavController

fun Fragment.downloadPdfFile(name: String, url: String) {
    // The suffix test is case-sensitive and literal, so "a.PDF" or "a.pdf?x=1" opens in the Custom
    // Tab.
    if (url.endsWith(".pdf")) {
        findNavController().navigate(PDFViewerFragment.newInstance(name, url))
    } else {
        val builder = CustomTabsIntent.Builder()
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            .setShowTitle(true)

        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
    }
}
