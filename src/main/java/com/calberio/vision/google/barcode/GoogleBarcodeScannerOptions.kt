/*
 * Builds ML Kit scanner options by copying the app options' format codes into the ML Kit builder.
 */
package com.calberio.vision.google.barcode

import com.calberio.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScannerOptions as GoogleBarcodeScannerOptions

fun BarcodeScannerOptions.toGoogle(): GoogleBarcodeScannerOptions {
    val builder = GoogleBarcodeScannerOptions.Builder()
    // Format codes 16 and 256 are passed through unchanged to ML Kit
    val (head, rest) = format.map {
        when (it) {
            16 -> 16
            256 -> 256
            else -> it
        }
    }.let { list -> list.firstOrNull() to list.drop(1).toIntArray() }
    // With an empty format list, no formats are set and the builder keeps its defaults.
    if (head != null) {
        builder.setBarcodeFormats(head, *rest)
    }
    return builder.build()
}
