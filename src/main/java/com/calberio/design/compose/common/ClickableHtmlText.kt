/*
 * Turns an HTML string into styled Compose text: HtmlCompat parses it to a Spanned,
 * toAnnotatedString converts that using linkStyle, and Text draws the result.
 */
package com.calberio.design.compose.common

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.core.text.HtmlCompat
import com.calberio.design.compose.util.LinkSpanStyle
import com.calberio.design.compose.util.toAnnotatedString

/**
 * HTML [text] whose links can be tapped (they open their URL) and are drawn with [linkStyle].
 */
@Composable
fun ClickableHtmlText(
    text: String,
    linkStyle: LinkSpanStyle,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
) {
    // Keyed on text and linkStyle, so the HTML is parsed again only when one of them changes, not
    // on every recomposition.
    val annotated = remember(text, linkStyle) {
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toAnnotatedString(linkStyle)
    }
    Text(text = annotated, style = style, modifier = modifier)
}
