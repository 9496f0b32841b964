/*
 * Registers ML Kit readers in Koin behind the neutral scanner interfaces. ML Kit is initialized
 * once as a single, and each request for a scanner builds a new client.
 */
package com.calberio.vision.google.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.vision.barcode.BarcodeScanner
import com.calberio.vision.barcode.BarcodeScannerOptions
import com.calberio.vision.creditcard.CreditCardScanner
import com.calberio.vision.google.barcode.GoogleBarcodeScanner
import com.calberio.vision.google.barcode.toGoogle
import com.calberio.vision.google.creditcard.GoogleCreditCardScanner
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the Google.Vision feature (loaded by class name): the ML Kit readers.
 */
class VisionModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(googleVisionModule)
}

/**
 * Both factories call get<MlKitContext>() first only to force that single, so ML Kit is
 * initialized before any client is requested.
 */
val googleVisionModule = module {
    // ML Kit's start, which its init provider does in a merged manifest.
    single { MlKitContext.initializeIfNeeded(androidContext()) }
    // Each scanner screen gets its own recognizer, closed with the scanner.
    factory<CreditCardScanner> { get<MlKitContext>(); GoogleCreditCardScanner(TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)) }
    // The formats to look for may be given (else ML Kit's default formats).
    factory<BarcodeScanner> { params ->
        get<MlKitContext>()
        // getOrNull gives null when the caller passed no BarcodeScannerOptions, so an empty format
        // list is used.
        val options = params.getOrNull<BarcodeScannerOptions>() ?: BarcodeScannerOptions(emptyList())
        // The options are converted to ML Kit's form and the client is wrapped, so callers only
        // ever see BarcodeScanner.
        GoogleBarcodeScanner(BarcodeScanning.getClient(options.toGoogle()))
    }
}
