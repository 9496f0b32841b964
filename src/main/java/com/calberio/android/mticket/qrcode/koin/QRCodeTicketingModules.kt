/*
 * Declares the Koin bindings for QR-code tickets and exposes them through QRCodeTicketingModules.
 * RefreshQrCodeUseCase is a factory, built anew for each request, and the proof view model gets
 * the refresh rate from an integer resource.
 */
package com.calberio.android.mticket.qrcode.koin

import com.calberio.android.mticket.qrcode.R
import com.calberio.android.mticket.qrcode.domain.RefreshQrCodeUseCase
import com.calberio.android.mticket.qrcode.ui.ValidationProofViewModel
import com.calberio.core.koin.KoinModuleInterface
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * QR-code tickets: the proof of validation and the refresh of its QR code (every
 * mticket_qrcode_refresh_qrcode_rate; 0 turns the refresh off).
 */
val qrCodeTicketingModule = module {
    factory { RefreshQrCodeUseCase(repository = get()) }
    viewModel {
        // refreshRate is read from resources each time the view model is built, through the
        // application context that Koin holds.
        ValidationProofViewModel(
            stateHandler = get(),
            refreshRate = androidContext().resources.getInteger(R.integer.mticket_qrcode_refresh_qrcode_rate),
            getQrCode = get(),
            dispatchers = get(),
        )
    }
}

/** Loaded by class name through the Ticketing.QRCode feature descriptor. */
class QRCodeTicketingModules : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(qrCodeTicketingModule)
}
