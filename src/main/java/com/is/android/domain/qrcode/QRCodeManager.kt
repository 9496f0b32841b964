/*
 * Turns a scanned QR code into navigation to the next departures of the stop it names.
 */
package com.`is`.android.domain.qrcode

import com.calberio.log.Timber
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.schedules.nextdepartures.NextDeparturesNavigationHelper

/**
 * The action of a QR code scanned from the stops tab: the code of a stop (its stop area id, alone
 * or at the end of a link) opens the next departures of that stop.
 */
class QRCodeManager(private val activity: MainCalbeRio) {

    fun getQRCodeAction(code: String?) {
        // Example: "a/b?id=ABC/" loses its trailing slash, keeps "b?id=ABC" after the last slash,
        // then "ABC" after the last equals sign; a bare "ABC" stays as it is.
        val stopAreaId = code?.trim()?.trimEnd('/')?.substringAfterLast('/')?.substringAfterLast('=')
        if (stopAreaId.isNullOrEmpty()) {
            Timber.i("QR code without a stop: $code")
            return
        }
        NextDeparturesNavigationHelper.launchFragment(activity, stopAreaId = stopAreaId, fromQrCode = true)
    }
}
