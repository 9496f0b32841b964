/*
 * Adapts an ML Kit barcode scanner to BarcodeScanner: each frame is converted with toGoogle, the
 * results are mapped to the neutral type, and close is passed on.
 */
package com.calberio.vision.google.barcode

import com.calberio.commonservices.Task
import com.calberio.commonservices.google.GoogleTask
import com.calberio.vision.InputImage
import com.calberio.vision.barcode.Barcode
import com.calberio.vision.barcode.BarcodeScanner

/** The barcodes of a frame, read by ML Kit's barcode scanning. */
class GoogleBarcodeScanner(private val delegate: com.google.mlkit.vision.barcode.BarcodeScanner) : BarcodeScanner {

    private val mapper = GoogleBarcodeListMapper()

    /**
     * A null mapping becomes an empty list, which keeps the interface's rule that an empty list
     * means no barcode.
     */
    override fun process(image: InputImage): Task<List<Barcode>> =
        GoogleTask.wrap(delegate.process(image.toGoogle())) { mapper(it).orEmpty() }

    override fun close() = delegate.close()
}
