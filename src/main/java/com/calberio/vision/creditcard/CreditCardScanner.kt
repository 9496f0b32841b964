/*
 * Provider-neutral card reading: process answers asynchronously through a Task of the cards found,
 * and close ends the scanner.
 */
package com.calberio.vision.creditcard

import com.calberio.commonservices.Task
import com.calberio.vision.InputImage

/**
 * Reads payment cards in camera frames; an empty list means no card was read in the frame.
 */
interface CreditCardScanner {
    fun process(image: InputImage): Task<List<CreditCardInfo>>

    fun close()
}
