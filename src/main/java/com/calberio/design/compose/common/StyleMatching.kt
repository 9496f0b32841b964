/*
 * Highlights every occurrence of some substrings in the text most recently appended to an
 * AnnotatedString builder.
 */
package com.calberio.design.compose.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/**
 * Styles every occurrence of each of [matches] inside [text], the text appended last to this
 * builder (its offsets count from where [text] starts). Empty matches are skipped.
 */
fun AnnotatedString.Builder.styleMatching(matches: List<String>, text: String, style: SpanStyle) {
    // Assumes text is the builder's suffix: with 10 characters built and a 4-character text,
    // offsets start at 6.
    val start = length - text.length
    if (start < 0) return
    matches.filter { it.isNotEmpty() }.forEach { match ->
        var index = text.indexOf(match)
        while (index >= 0) {
            addStyle(style, start + index, start + index + match.length)
            // The search resumes after each match, so matches never overlap: "aa" in "aaa" is
            // styled once, at 0.
            index = text.indexOf(match, index + match.length)
        }
    }
}
