/*
 * Checks how the app's barcode scanner options become ML Kit options. A list of formats must equal
 * ML Kit's builder with the same formats set, and an empty list must equal the builder with
 * nothing set. It also checks the barcode list mapper on null and on an empty list.
 */
package com.calberio.vision.google.barcode

import com.calberio.vision.barcode.BarcodeScannerOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import com.google.mlkit.vision.barcode.BarcodeScannerOptions as MlKitOptions
import com.google.mlkit.vision.barcode.common.Barcode as MlKitBarcode

class GoogleBarcodeScannerOptionsTest {

    @Test
    fun theFormatsAskedForAreTheOnesMlKitScansFor() {
        val options = BarcodeScannerOptions(listOf(MlKitBarcode.FORMAT_QR_CODE, MlKitBarcode.FORMAT_DATA_MATRIX)).toGoogle()

        assertEquals(
            MlKitOptions.Builder().setBarcodeFormats(MlKitBarcode.FORMAT_QR_CODE, MlKitBarcode.FORMAT_DATA_MATRIX).build(),
            options,
        )
    }

    @Test
    fun noFormatLeavesMlKitDefaults() {
        assertEquals(MlKitOptions.Builder().build(), BarcodeScannerOptions(emptyList()).toGoogle())
    }

    @Test
    fun aMissingListOfBarcodesStaysMissing() {
        // The mapper keeps null as null rather than turning it into an empty list, and maps an
        // empty list to an empty list.
        assertEquals(null, GoogleBarcodeListMapper().invoke(null))
        assertEquals(emptyList<Any>(), GoogleBarcodeListMapper().invoke(emptyList()))
    }
}
