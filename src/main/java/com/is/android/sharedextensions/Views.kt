/*
 * View helpers for screen density, visibility, accessibility roles, ancestor search and HTML
 * content. visible and gone both funnel into visibleOrGone, which holds the one mapping from flags
 * to VISIBLE, GONE or INVISIBLE.
 */
@file:JvmName("ViewsKt")

package com.`is`.android.sharedextensions

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.webkit.WebView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** [dp] in pixels for this context's screen. */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density 2.625
 * gives 26.25 plus 0.5, which truncates to 26.
 */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun Fragment.dp2px(dp: Int): Int = requireContext().dp2px(dp)

/** Shows the view when [shown], else hides it (GONE). */
fun View.visible(shown: Boolean = true) = visibleOrGone(shown)

/** Hides the view (GONE) when [gone], else shows it. */
fun View.gone(gone: Boolean = true) = visibleOrGone(!gone)

/**
 * Shows the view when [show], else hides it: GONE, or INVISIBLE when [gone] is false.
 */
fun View.visibleOrGone(show: Boolean, gone: Boolean = true) {
    visibility = when {
        show -> View.VISIBLE
        // The gone flag only matters when show is false; with show true the view is VISIBLE
        // whatever gone says.
        gone -> View.GONE
        else -> View.INVISIBLE
    }
}

/**
 * Announces the view as a button to screen readers, with [actionLabel] as the click action.
 */
fun View.setAccessibilityAsButton(actionLabel: String?) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Reporting the Button class name lets screen readers announce the view as a button.
            // The labelled ACTION_CLICK gives the click action the actionLabel text.
            info.className = android.widget.Button::class.java.name
            if (actionLabel != null) {
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionLabel))
            }
        }
    })
}

/**
 * The ancestors of the view that are of [type], nearest first.
 */
fun <T : Any> View.findParent(type: Class<T>): List<T> {
    val found = mutableListOf<T>()
    var parent: ViewParent? = parent
    while (parent != null) {
        // The walk continues after a match, so every ancestor of the type appears, nearest first.
        // A view with no such ancestor gives an empty list.
        if (type.isInstance(parent)) found.add(type.cast(parent)!!)
        parent = parent.parent
    }
    return found
}

/** Shows [html] as styled text; null shows nothing. */
fun TextView.displayHtmlText(html: String?) {
    // trim removes leading and trailing whitespace, including line breaks that block tags leave in
    // the result.
    text = html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).trim() }
}

/** Loads [url] when it is a web address, else shows it as an HTML page. */
fun WebView.loadUrlString(url: String) {
    // Any other text, including a URL with another scheme, is rendered as HTML markup from the
    // string itself, with a null base URL.
    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) loadUrl(url)
    else loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
}
