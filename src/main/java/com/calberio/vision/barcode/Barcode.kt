package com.calberio.vision.barcode

import android.graphics.Rect

/**
 * A barcode found in a camera frame, independent of the vision provider that read it.
 */
interface Barcode {
    /** The decoded value, as a person would read it; null when it could not be decoded. */
    val displayValue: String?

    /** Where the barcode lies in the frame; null when the provider does not tell. */
    val boundingBox: Rect?
}
