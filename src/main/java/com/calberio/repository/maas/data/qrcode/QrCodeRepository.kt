/*
 * Contract for searching vehicles by QR code and optional transport mode, returning the vehicles
 * or an error.
 */
package com.calberio.repository.maas.data.qrcode

import com.calberio.core.feature.rocket.TransportMode
import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.QrCodeVehicle

interface QrCodeRepository {

    suspend fun searchQrCode(qrCode: String?, transportMode: TransportMode?): Result<List<QrCodeVehicle>>
}
