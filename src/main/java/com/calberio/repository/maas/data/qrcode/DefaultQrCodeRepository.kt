/*
 * Turns a remote QR code search into a list of vehicle models: a remote success is converted
 * vehicle by vehicle, and a remote error is passed on unchanged.
 */
package com.calberio.repository.maas.data.qrcode

import com.calberio.core.feature.rocket.TransportMode
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.maas.data.QrCodeVehicle
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.webservice.maas.SearchResponse
import com.calberio.webservice.maas.toQrCodeSearchModel

class DefaultQrCodeRepository(
    private val remote: QrCodeRemoteDataSource,
) : QrCodeRepository {

    override suspend fun searchQrCode(qrCode: String?, transportMode: TransportMode?): Result<List<QrCodeVehicle>> {
        val result = remote.sendQrCode(qrCode, transportMode)
        return when (result) {
            is Result.Success -> {
                // A null vehicles list gives a NoDataException error, while an empty list gives a
                // successful empty result.
                result.data.vehicles?.let { vehicles ->
                    val vehiclesSerialized = vehicles.mapNotNull { vehicle ->
                        try {
                            vehicle.toQrCodeSearchModel()
                        } catch (e: Exception) {
                            // A vehicle that fails to convert is logged and dropped, so three
                            // vehicles with one failing give a list of two.
                            Timber.parser(SearchResponse.VehicleResponse::class.simpleName ?: "Unknown", vehicle, Exception(e))
                            null
                        }
                    }
                    Result.Success(vehiclesSerialized)
                } ?: Result.Error(NoDataException())
            }
            is Result.Error -> result
        }
    }
}
