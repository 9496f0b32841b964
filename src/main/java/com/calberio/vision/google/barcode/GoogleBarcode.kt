/*
 * Adapts an ML Kit barcode to the app's Barcode interface, reading the display value and bounding
 * box from the wrapped object on each access.
 */
package com.calberio.vision.google.barcode

import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode

class GoogleBarcode(private val delegate: Barcode) : com.calberio.vision.barcode.Barcode {
    override val displayValue: String?
        get() = delegate.displayValue

    override val boundingBox: Rect?
        get() = delegate.boundingBox

    companion object {
        fun wrap(delegate: Barcode): com.calberio.vision.barcode.Barcode = GoogleBarcode(delegate)
    }
}
