/*
 * Sends a QR code search to the remote service and turns every outcome into a Result. The public
 * method wraps the private request and catches any exception it throws, returning it as a
 * NetworkCallException error.
 */
package com.calberio.repository.maas.data.qrcode

import com.google.gson.JsonParseException
import com.calberio.core.feature.rocket.TransportMode
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.maas.api.MaasService
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parseError
import com.calberio.webservice.maas.QrCodeSearchRequest
import com.calberio.webservice.maas.QrCodeSearchResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class QrCodeRemoteDataSource(
    private val appNetwork: AppNetworkManager,
    private val service: MaasService
) {

    suspend fun sendQrCode(qrCode: String?, transportMode: TransportMode?): Result<QrCodeSearchResponse> {
        return try {
            postSendQrCode(qrCode, transportMode)
        } catch (e: Exception) {
            Timber.w(e)
            // Parse failures get a parser log on top of the warning logged for every exception.
            if (e is JsonParseException)
                Timber.parser(QrCodeSearchResponse::class.simpleName!!, "Parsing failed", e)
            // The three connectivity exceptions share one message, and any other exception,
            // parsing included, gets the generic one.
            val message = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException,
                -> "No internet connection"
                else -> "Error sending QRCode"
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    private suspend fun postSendQrCode(qrCode: String?, transportMode: TransportMode?): Result<QrCodeSearchResponse> {
        // The transport mode is sent as its toString text, or as null when no mode is given.
        val qrCodeSearchRequest = QrCodeSearchRequest(qrCode, transportMode?.toString())
        val response = service.qrCodeSearchAsync(appNetwork.id, qrCodeSearchRequest)
        return if (response.isSuccessful) {
            // A null body throws here, and sendQrCode catches it and reports it as "Error sending
            // QRCode".
            Result.Success(response.body()!!)
        } else {
            // An unsuccessful HTTP response is converted by parseError rather than thrown.
            response.parseError()
        }
    }
}
