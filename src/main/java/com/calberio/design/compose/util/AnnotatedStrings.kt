/*
 * Converts Android Spanned text, such as parsed HTML, into a Compose AnnotatedString. The plain
 * text is copied once, then each supported span becomes a style or a link over the same start and
 * end indexes. Link appearance comes from a LinkSpanStyle built with AnnotatedStringStyles.
 */
package com.calberio.design.compose.util

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * How links are drawn in an annotated text, and the description that screen readers give them.
 */
data class LinkSpanStyle(val style: SpanStyle, val linkDescription: String?)

object AnnotatedStringStyles {
    /**
     * Underlines links by default; passing a null textDecoration draws them in the colour only.
     */
    fun linkSpanStyle(
        color: Color,
        textDecoration: TextDecoration? = TextDecoration.Underline,
        linkDescription: String? = null,
    ) = LinkSpanStyle(SpanStyle(color = color, textDecoration = textDecoration), linkDescription)
}

/**
 * The text of an Android [Spanned] (for example parsed HTML) with its bold, italic, underline,
 * strike-through and colour spans; links keep their URL and open it when tapped, drawn with
 * [linkStyle] when given.
 */
fun Spanned.toAnnotatedString(linkStyle: LinkSpanStyle? = null): AnnotatedString = buildAnnotatedString {
    val source = this@toAnnotatedString
    // The text is copied unchanged, so span indexes from the source stay valid in the built
    // string.
    append(source.toString())
    // Every span of the whole text is read. Span types not matched below are skipped, and so is a
    // StyleSpan with any style other than bold, italic or bold italic. Example: HTML "Hello
    // <b>world</b>" gives "Hello world" with bold on 6..11.
    source.getSpans(0, source.length, Any::class.java).forEach { span ->
        val start = source.getSpanStart(span)
        val end = source.getSpanEnd(span)
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
            }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            is StrikethroughSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
            is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
            is URLSpan -> addLink(
                LinkAnnotation.Url(span.url, linkStyle?.let { TextLinkStyles(style = it.style) }),
                start,
                end
            )
        }
    }
}
