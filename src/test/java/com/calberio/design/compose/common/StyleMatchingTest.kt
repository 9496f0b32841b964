/*
 * Tests styleMatching, which runs inside buildAnnotatedString after a sentence has been appended.
 * For each word it adds the given SpanStyle at every place the word occurs in that sentence. Span
 * positions count from the start of the whole builder, not from the start of the sentence.
 */
package com.calberio.design.compose.common

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test

/** Bold parts of a sentence (dates, counts) are found inside the text appended last. */
class StyleMatchingTest {

    private val bold = SpanStyle(fontWeight = FontWeight.Bold)

    @Test
    fun everyOccurrenceIsStyledAtItsPlaceAfterWhatCameBefore() {
        val text = buildAnnotatedString {
            append(">> ")
            val sentence = "Valid from 12/03 to 14/03, renewable 12/03"
            append(sentence)
            styleMatching(listOf("12/03", "14/03", ""), sentence, bold)
        }
        // Each span is paired with its text and start, in the order spans were added. The expected
        // list shows that both occurrences of the first word are styled before the next word is
        // handled.
        val styled = text.spanStyles.map { text.text.substring(it.start, it.end) to it.start }
        // ">> " takes 3 characters. In the sentence, "12/03" starts at 11 and 37, and "14/03"
        // starts at 20, which gives 14, 40 and 23.
        assertEquals(listOf("12/03" to 14, "12/03" to 40, "14/03" to 23), styled)
    }

    @Test
    fun aSentenceLongerThanTheBuilderIsLeftUnstyled() {
        val text = buildAnnotatedString {
            append("5 trips")
            styleMatching(listOf("5"), "You have 5 trips left", bold)
        }
        // The builder holds 7 characters, but the sentence has 21, so the builder cannot end with
        // that sentence and no span is added.
        assertEquals(0, text.spanStyles.size)
    }
}
