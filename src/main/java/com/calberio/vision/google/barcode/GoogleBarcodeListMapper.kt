/*
 * Converts a nullable list of ML Kit barcodes into wrapped app barcodes, keeping the order and
 * turning null into null.
 */
package com.calberio.vision.google.barcode

import com.google.mlkit.vision.barcode.common.Barcode

internal class GoogleBarcodeListMapper : (List<Barcode>?) -> List<com.calberio.vision.barcode.Barcode>? {
    override fun invoke(list: List<Barcode>?): List<com.calberio.vision.barcode.Barcode>? {
        return list?.map { GoogleBarcode.wrap(it) }
    }
}
