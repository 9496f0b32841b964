package com.calberio.vision.barcode

/**
 * The barcode formats a scanner looks for, as provider format codes (16 = Data Matrix,
 * 256 = QR code, ...); an empty list leaves the provider's default formats.
 */
class BarcodeScannerOptions(val format: List<Int>)
