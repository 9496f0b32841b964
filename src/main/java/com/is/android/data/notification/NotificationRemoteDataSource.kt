/*
 * Fetches notifications for the current network from the remote service and wraps the outcome in a
 * Result. loadNotifications is the entry point: it runs requestNotifications and turns any
 * exception into a Result.Error. requestNotifications maps a successful response body to
 * NotificationItems and otherwise hands the response to parseError.
 */
package com.`is`.android.data.notification

import com.google.gson.JsonParseException
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parseError
import com.`is`.android.data.notification.model.NotificationItem
import com.`is`.android.data.notification.model.toNotificationItem
import com.`is`.android.data.remote.InstantCoreService
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class NotificationRemoteDataSource(
    private val service: InstantCoreService,
    private val network: AppNetworkManager,
) {
    suspend fun loadNotifications(): Result<List<NotificationItem>> {
        return try {
            requestNotifications()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) {
                Timber.parser(List::class.simpleName!!, "Parsing failed", e)
            }
            // Timeouts, refused connections and unknown hosts give the no-connection message; any
            // other exception, parse errors included, gives the generic failure message.
            val isNetworkError = e is SocketTimeoutException || e is ConnectException || e is UnknownHostException
            Result.Error(
                NetworkCallException(
                    if (isNetworkError) "No internet connection" else "Unable to load notifications",
                    e
                )
            )
        }
    }

    private suspend fun requestNotifications(): Result<List<NotificationItem>> {
        val response = service.getNotificationsAsync(network.getId())
        // A missing body is treated as an empty list of notifications.
        return if (response.isSuccessful) {
            Result.Success(response.body()?.map { it.toNotificationItem() }.orEmpty())
        } else {
            // parseError is given an IOException naming the HTTP status code and message.
            response.parseError(IOException("Error getting notifications ${response.code()} ${response.message()}"))
        }
    }
}
