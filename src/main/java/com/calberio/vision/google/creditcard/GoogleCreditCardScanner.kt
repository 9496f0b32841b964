/*
 * Reads a card number and validity from text found by an ML Kit TextRecognizer. Recognized blocks
 * are flattened into lines. The number is the first line that matches the number pattern. Validity
 * is looked for first as a whole line and then inside a longer line. Incomplete results are held
 * back for a limited number of calls, counted in instance state that lasts across process calls.
 */
package com.calberio.vision.google.creditcard

import com.google.mlkit.vision.text.TextRecognizer
import com.calberio.commonservices.Task
import com.calberio.commonservices.google.GoogleTask
import com.calberio.vision.InputImage
import com.calberio.vision.creditcard.CreditCardInfo
import com.calberio.vision.creditcard.CreditCardScanner
import com.calberio.vision.google.barcode.toGoogle

class GoogleCreditCardScanner(private val delegate: TextRecognizer) : CreditCardScanner {

    /**
     * Matches four groups of four digits, each optionally followed by one whitespace character, so
     * "1234 5678 9012 3456" and sixteen contiguous digits both match.
     */
    private val creditCardRegex = "^([0-9]{4}\\s?){4}$".toRegex()
    private val validityRegex = "^[0-9]+/[0-9]{2}$".toRegex()
    /**
     * Finds a digits/two-digits token among other space-separated words and captures it in group
     * 1.
     */
    private val validitySameLineRegex = "(?:.*\\s)?([0-9]+/[0-9]{2})(?:\\s.*)?".toRegex()
    /**
     * Counts incomplete results already suppressed by this instance.
     */
    private var previousScanAttemptCount = 0
    private val maximumScanCount = 5

    override fun process(image: InputImage): Task<List<CreditCardInfo>> {
        // A null result or one with no text blocks falls through to the trailing elvis and yields
        // an empty list.
        return GoogleTask.wrap(delegate.process(image.toGoogle())) { text ->
            text?.textBlocks?.takeIf { it.isNotEmpty() }
                ?.flatMap { it.lines }
                ?.let { lines ->
                    val creditCard = lines.firstOrNull { it.text.matches(creditCardRegex) }

                    // A line that is exactly a validity value is preferred over a line that only
                    // contains one.
                    val foundValidityOnOneLine = lines.firstOrNull { it.text.matches(validityRegex) }
                    val validity = foundValidityOnOneLine ?: lines.firstOrNull {
                        validitySameLineRegex.matchEntire(it.text) != null
                    }

                    // Retry a few scans before accepting a result without validity
                    if (creditCard == null || validity == null) {
                        // The first five incomplete results return empty lists (count 0→5). From
                        // then on, a number found without a validity is reported with null
                        // validity.
                        if (previousScanAttemptCount < maximumScanCount) {
                            previousScanAttemptCount++
                            return@wrap emptyList()
                        }
                        // A missing number always yields an empty list, and the counter is not
                        // incremented here.
                        if (creditCard == null) {
                            return@wrap emptyList()
                        }
                    }

                    listOf(
                        CreditCardInfo(
                            creditCardNumber = creditCard.text.replace(" ", ""),
                            validity = validity?.text?.let {
                                // A whole-line match keeps the full text. Otherwise only the
                                // captured token is taken from the surrounding words.
                                validityRegex.matchEntire(it)?.value
                                    ?: validitySameLineRegex.matchEntire(it)?.groupValues?.get(1)
                            },
                            creditCardBoundingBox = creditCard.boundingBox,
                            validityBoundingBox = validity?.boundingBox
                        )
                    )
                } ?: emptyList()
        }
    }

    override fun close() {
        // Releases the wrapped recognizer. The scanner should not process images afterwards.
        delegate.close()
    }
}
