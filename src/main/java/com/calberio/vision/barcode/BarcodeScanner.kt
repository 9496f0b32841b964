/*
 * Provider-neutral barcode reading: process answers asynchronously through a Task, and close ends
 * the scanner.
 */
package com.calberio.vision.barcode

import com.calberio.commonservices.Task
import com.calberio.vision.InputImage

/**
 * Reads barcodes in camera frames; an empty list means no barcode was read in the frame.
 */
interface BarcodeScanner {
    fun process(image: InputImage): Task<List<Barcode>>

    fun close()
}
