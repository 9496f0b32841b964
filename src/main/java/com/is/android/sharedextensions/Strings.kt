/*
 * Extension helpers that turn strings into Android values: colors, dates, styled HTML text, URL
 * query values, bitmaps, bulleted spans and accent-free lowercase text. Each function stands
 * alone, and several return a fallback (the given color, the current date, an empty string)
 * instead of throwing.
 */
package com.`is`.android.sharedextensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.UrlQuerySanitizer
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Base64
import com.calberio.sdk.tools.date.ISDateFormat
import java.text.Normalizer
import java.util.Date
import java.util.Locale
import java.util.function.Function

fun String?.parseColor(defaultColor: Int): Int {
    return try {
        // A null receiver becomes "#null", which fails to parse and yields defaultColor.
        if (this != null && this.startsWith("#"))
            Color.parseColor(this)
        else
            Color.parseColor("#$this")
    } catch (e: Exception) {
        defaultColor
    }
}

fun String.toDate(format: String = "yyyy-MM-dd'T'HH:mm:ssZ"): Date {
    return try {
        // Both a null parse result and an exception give the current time, so callers cannot tell
        // a failed parse from a real date.
        ISDateFormat(format).parse(this) ?: Date()
    } catch (e: Exception) {
        Date()
    }
}

fun String.linkifyHtml(
    linkifyMask: Int = Linkify.ALL,
    imageGetter: Html.ImageGetter? = null,
    urlSpanFactory: ((String) -> URLSpan)? = null
): Spannable {
    val html = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT, imageGetter, null)
    // Existing link spans are saved first because Linkify.addLinks removes URLSpans already in the
    // text; they are reattached below.
    val urlSpans = html.getSpans(0, html.length, URLSpan::class.java)
    val spannableText = SpannableString(html)
    // The factory overload exists only from API 29, so urlSpanFactory is ignored on older devices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Linkify.addLinks(spannableText, linkifyMask, urlSpanFactory?.let { factory ->
            Function<String, URLSpan> {
                factory(it)
            }
        })
    } else {
        Linkify.addLinks(spannableText, linkifyMask)
    }
    urlSpans.forEach { urlSpan ->
        val start: Int = html.getSpanStart(urlSpan)
        val end: Int = html.getSpanEnd(urlSpan)
        spannableText.setSpan(urlSpan, start, end, 0)
    }
    return spannableText
}

fun String.toHtml(): Spanned =
    Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)

fun String.queryParams(query: String): String =
    UrlQuerySanitizer().run {
        allowUnregisteredParamaters = true
        parseUrl(this@queryParams.replace("#", "?"))
        getValue(query)
    } ?: ""

/**
 * Return a bitmap from a base64 String
 * @return bitmap decoded from base64
 */
fun String.decodeBase64StringToBitmap(): Bitmap? {
    val imageBytes = Base64.decode(this, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}

fun List<String>.toBulletedList(): CharSequence =
    SpannableString(joinToString("\n")).also { spannable ->
        var start = 0
        var end: Int
        for ((index, line) in withIndex()) {
            // Each span covers its line plus the newline, except the last line: ["ab","c"] gives
            // spans [0,3) and [3,4).
            end = start + line.length + if (index == size - 1) 0 else 1
            spannable.setSpan(BulletSpan(16), start, end, 0)
            start = end
        }
    }

fun String.normalize(): String {
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    val pattern = "\\p{M}".toRegex()
    // NFD splits "é" into "e" plus a combining mark, which \p{M} removes, so "Été" becomes "ete".
    return pattern.replace(temp, "").lowercase(Locale.getDefault())
}
