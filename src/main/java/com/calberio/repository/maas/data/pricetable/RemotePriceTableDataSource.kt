/*
 * Fetches a price table for one operator and vehicle from the MaaS service and maps it to domain
 * entries. Every failure comes back as a Result.Error rather than a thrown exception.
 */
package com.calberio.repository.maas.data.pricetable

import com.google.gson.JsonParseException
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.maas.data.pricetable.PriceTableEntry
import com.calberio.repository.maas.api.MaasService
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parse
import com.calberio.webservice.maas.VehiclePriceTableResponse
import com.calberio.webservice.maas.toPriceTableEntryList
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RemotePriceTableDataSource(
    private val service: MaasService,
    private val appNetworkManager: AppNetworkManager,
) {
    suspend fun getPriceTable(operatorId: String, vehicleId: String): Result<List<PriceTableEntry>> {
        return try {
            // The request also carries the id from appNetworkManager, and parse wraps the service
            // response in a Result.
            val result = parse(
                service.getPriceTableForOperator(appNetworkManager.id, operatorId, vehicleId)
            )

            // Errors from parse are returned unchanged. The cast below treats anything else as a
            // Success.
            if (result is Result.Error) {
                return result
            }

            val table = (result as Result.Success<VehiclePriceTableResponse>).data
            Result.Success(table.toPriceTableEntryList())
        } catch (e: Exception) {
            Timber.w(e)

            // JSON failures are also reported through the parser logger.
            if (e is JsonParseException) {
                Timber.parser(List::class.simpleName!!, "Parsing failed", e)
            }

            // Timeouts, refused connections and unknown hosts get the no-connection message, and
            // any other exception gets an empty message. The original exception is kept as the
            // cause in both cases.
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) "No internet connection" else "",
                    e
                )
            )
        }
    }
}
