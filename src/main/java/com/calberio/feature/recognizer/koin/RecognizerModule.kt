/*
 * Registers the scanner view models with Koin, each built from the Android context and a second
 * dependency resolved from the graph.
 */
package com.calberio.feature.recognizer.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.feature.barcode.BarcodeScanningViewModel
import com.calberio.feature.creditcardscanning.CreditCardScanningViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the Recognizer feature ("qrcode"), loaded by class name by collectModulesForInjection.
 * The readers themselves come from the Google.Vision module; the scanner screens' view models are
 * declared here.
 */
class RecognizerModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(recognizerModule)
}

val recognizerModule = module {
    // get() resolves the second constructor argument from whatever module defines it; creating the
    // view model fails if no such definition is loaded.
    viewModel { CreditCardScanningViewModel(androidContext(), get()) }
    viewModel { BarcodeScanningViewModel(androidContext(), get()) }
}
