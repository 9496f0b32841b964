/*
 * Keeps this device's traffic-alert subscriber and its subscriptions in step with the alerting
 * service, and caches them in SharedPreferences. Every successful server answer passes through
 * store, which updates the in-memory subscriber and writes it to the preferences. The read-only
 * properties work only from that copy, so they reflect the last answer rather than the server.
 * Write calls go through withSubscriber, which first creates a subscriber when no id is stored,
 * and through call, which turns a Retrofit response or exception into a Result.
 */
package com.`is`.android.domain.alerting

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.calberio.core.data.preferences.PreferenceKeys
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.SubNetwork
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingRequestBody
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.calberio.instantbase.model.alerting.AlertingSubscription
import com.calberio.instantbase.model.line.Line
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parseError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.`is`.android.R
import org.koin.java.KoinJavaComponent
import retrofit2.Response

/**
 * Traffic alert subscriptions of this device. The subscriber id is kept in the preferences
 * ([PreferenceKeys.ALERTING_SUBSCRIBER_ID_PREF]); the last subscriber answer of the server and the
 * lines subscribed from the app are kept too, so that the cached reads answer without network.
 */
class AlertingManager(
    private val service: AlertingService,
    private val prefs: SharedPreferences,
    private val gson: Gson = Gson(),
) {

    /**
     * Restored once, at construction. Unreadable JSON yields null instead of an exception, so a
     * corrupt preference looks like no cached subscriber.
     */
    private var lastSubscriber: AlertingSubscriberResponse? =
        prefs.getString(SUBSCRIBER_PREF, null)?.let { runCatching { gson.fromJson(it, AlertingSubscriberResponse::class.java) }.getOrNull() }

    /**
     * Lines subscribed from the app, keyed by line id, so that subscriptionsLines can return full
     * Line objects. A parse failure starts from an empty map.
     */
    private val knownLines: MutableMap<String, Line> =
        prefs.getString(LINES_PREF, null)?.let {
            runCatching { gson.fromJson<Map<String, Line>>(it, object : TypeToken<Map<String, Line>>() {}.type) }.getOrNull()
        }.orEmpty().toMutableMap()

    /**
     * Read from the preferences on every access, so it follows store and deleteSubscriber
     * immediately.
     */
    val subscriberId: String?
        get() = prefs.getString(PreferenceKeys.ALERTING_SUBSCRIBER_ID_PREF, null)

    /**
     * An empty stored id counts as not subscribed.
     */
    fun hasSubscribed(): Boolean = !subscriberId.isNullOrEmpty()

    /**
     * Uses only the cached subscriber, so it is false until a call has succeeded.
     */
    fun hasLineEnabledSubscriptions(): Boolean =
        lastSubscriber?.subscriptions.orEmpty().any {
            it.type == AlertingSubscription.Type.LINE && it.status == AlertingSubscription.Status.ENABLED
        }

    /** Lines of the cached subscriptions; a line never seen in the app has only its id. */
    val subscriptionsLines: List<Line>
        get() = lastSubscriber?.subscriptions.orEmpty()
            .filter { it.type == AlertingSubscription.Type.LINE || it.type == null }
            .mapNotNull { it.lineId }
            .map { id -> knownLines[id] ?: Line().apply { setId(id) } }

    /**
     * A subscription is kept only if its lineId belongs to a LINE or untyped subscription in
     * subscriptionsLines. A line with two such subscriptions yields two entries.
     */
    val subscriptionsLineSchedules: List<AlertingLineSchedules>
        get() {
            val lines = subscriptionsLines.associateBy { it.id }
            return lastSubscriber?.subscriptions.orEmpty().mapNotNull { subscription ->
                val line = subscription.lineId?.let { lines[it] } ?: return@mapNotNull null
                AlertingLineSchedules(line, subscription.schedules.orEmpty())
            }
        }

    fun getSubscriptionsSchedulesForLine(id: String): AlertingLineSchedules? =
        subscriptionsLineSchedules.firstOrNull { it.line.id == id }

    /**
     * Matches any subscription type, unlike subscriptionsLines, which keeps only LINE and untyped
     * ones.
     */
    fun isLineSubscribedForAlerting(lineId: String): Boolean =
        lastSubscriber?.subscriptions.orEmpty().any { it.lineId == lineId }

    /** Creates the subscriber of this device and returns its id. */
    suspend fun createSubscriber(deviceToken: String? = null): Result<String> =
        call { service.createSubscriber(AlertingSubscriberResponse(deviceToken = deviceToken)) }
            .let { result ->
                when (result) {
                    is Result.Success -> {
                        // The answer is cached even when it has no id. In that case the stored id
                        // preference is left as it was, and the caller gets a NoDataException
                        // error.
                        store(result.data)
                        val id = result.data.id
                        if (id.isNullOrEmpty()) Result.Error(NoDataException()) else Result.Success(id)
                    }
                    is Result.Error -> result
                }
            }

    /**
     * Always creates a new subscriber, whether or not one is already stored.
     */
    suspend fun initSubscriber(): Result<String> = createSubscriber()

    suspend fun getSubscriptions(): Result<AlertingSubscriberResponse> {
        // Without a stored id, this fails without a network call.
        val id = subscriberId ?: return Result.Error(NoDataException())
        return call { service.getSubscriber(id) }.also { if (it is Result.Success) store(it.data) }
    }

    /** The subscriptions of the stored subscriber, or a new subscriber when there is none. */
    suspend fun getSubscriptionsOrAddSubscriber(): Result<*> =
        if (hasSubscribed()) getSubscriptions() else createSubscriber()

    suspend fun updateSubscriber(deviceToken: String?, customSubscriberId: String?): Result<AlertingSubscriberResponse> {
        // An explicit customSubscriberId takes precedence over the stored one. With neither, the
        // call fails locally.
        val id = customSubscriberId ?: subscriberId ?: return Result.Error(NoDataException())
        return call { service.updateSubscriber(id, AlertingSubscriberResponse(id = id, deviceToken = deviceToken)) }
            .also { if (it is Result.Success) store(it.data) }
    }

    suspend fun deleteSubscriber(): Result<Unit> {
        // With no stored id there is nothing to delete, so the result is success.
        val id = subscriberId ?: return Result.Success(Unit)
        val result = try {
            val response = service.deleteSubscriber(id)
            if (response.isSuccessful) Result.Success(Unit) else response.parseError()
        } catch (e: Exception) {
            Result.Error(NetworkCallException(message = "Unable to delete the alerting subscriber", exception = e))
        }
        // Local state is cleared only after the server confirms the delete. On failure, the cache
        // and the id stay in place.
        if (result is Result.Success) {
            lastSubscriber = null
            knownLines.clear()
            prefs.edit {
                remove(PreferenceKeys.ALERTING_SUBSCRIBER_ID_PREF)
                remove(SUBSCRIBER_PREF)
                remove(LINES_PREF)
            }
        }
        return result
    }

    suspend fun addSubscriptionsForLine(
        line: Line,
        subscription: AlertingRequestBodySubscription? = null,
    ): Result<AlertingSubscriberResponse> {
        // The line is cached before the request is sent, so its details are kept even if the
        // request fails.
        knownLines[line.id] = line
        saveLines()
        return addSubscriptionsForLine(line.id, subscription ?: AlertingRequestBodySubscription())
    }

    /**
     * Missing action, type and status default to ENABLE, LINE and ENABLED, and lineId is always
     * overwritten with the argument. A bare body therefore becomes an enabling line subscription.
     */
    suspend fun addSubscriptionsForLine(
        lineId: String,
        requestBody: AlertingRequestBodySubscription,
    ): Result<AlertingSubscriberResponse> = withSubscriber { id ->
        service.addLineSubscription(
            id, lineId,
            requestBody.copy(
                lineId = lineId,
                action = requestBody.action ?: AlertingSubscription.Action.ENABLE,
                type = requestBody.type ?: AlertingSubscription.Type.LINE,
                status = requestBody.status ?: AlertingSubscription.Status.ENABLED,
            )
        )
    }

    /**
     * Only lineId is forced here; the other fields are sent as given.
     */
    suspend fun updateSubscriptionsForLine(
        lineId: String,
        subscription: AlertingRequestBodySubscription? = null,
    ): Result<AlertingSubscriberResponse> = withSubscriber { id ->
        service.updateLineSubscription(id, lineId, (subscription ?: AlertingRequestBodySubscription()).copy(lineId = lineId))
    }

    suspend fun removeSubscriptionsForLineId(lineId: String): Result<AlertingSubscriberResponse> =
        withSubscriber { id -> service.deleteLineSubscription(id, lineId) }.also {
            // The line's cached details are dropped only when the server accepts the removal.
            if (it is Result.Success) {
                knownLines.remove(lineId)
                saveLines()
            }
        }

    /** Sets the status of every line subscription, or applies [body] as given. */
    suspend fun toggleLinesSubscriptionsStatus(
        status: AlertingSubscription.Status? = null,
        body: AlertingRequestBody? = null,
    ): Result<AlertingSubscriberResponse> = withSubscriber { id ->
        service.updateSubscriptions(id, status?.name, body ?: AlertingRequestBody())
    }

    /**
     * Subnetworks without an id are left out of the list that is sent.
     */
    suspend fun updateSubNetworks(newSubNetworkList: List<SubNetwork>): Result<AlertingSubscriberResponse> =
        withSubscriber { id -> service.updateSubNetworks(id, newSubNetworkList.mapNotNull { it.id }) }

    private suspend fun withSubscriber(
        request: suspend (String) -> Response<AlertingSubscriberResponse>,
    ): Result<AlertingSubscriberResponse> {
        // When no id is stored, a subscriber is created first. If that creation fails, its error
        // is returned as is and the request is never sent.
        val id = subscriberId ?: when (val created = createSubscriber()) {
            is Result.Success -> created.data
            is Result.Error -> return created
        }
        return call { request(id) }.also { if (it is Result.Success) store(it.data) }
    }

    private suspend fun <T : Any> call(request: suspend () -> Response<T>): Result<T> =
        try {
            val response = request()
            if (!response.isSuccessful) {
                response.parseError()
            } else {
                // A successful response with no body becomes an error carrying NoDataException and
                // 204, so a Success never holds null.
                response.body()?.let { Result.Success(it) } ?: Result.Error(NoDataException(), 204)
            }
        } catch (e: Exception) {
            // Any exception, including a failed connection, is logged and wrapped in an error
            // result instead of being rethrown.
            Timber.w(e, "Alerting call failed")
            Result.Error(NetworkCallException(message = "Alerting call failed", exception = e))
        }

    private fun store(subscriber: AlertingSubscriberResponse) {
        lastSubscriber = subscriber
        prefs.edit {
            // The id preference is written only when the answer has an id, so an answer without
            // one keeps the previous id.
            subscriber.id?.let { putString(PreferenceKeys.ALERTING_SUBSCRIBER_ID_PREF, it) }
            putString(SUBSCRIBER_PREF, gson.toJson(subscriber))
        }
    }

    private fun saveLines() {
        prefs.edit { putString(LINES_PREF, gson.toJson(knownLines)) }
    }

    companion object {
        private const val SUBSCRIBER_PREF = "alerting_subscriber_pref"
        private const val LINES_PREF = "alerting_subscribed_lines_pref"

        /** The manager of alertingModule. */
        @JvmStatic
        fun getInstance(context: Context): AlertingManager =
            KoinJavaComponent.get(AlertingManager::class.java)

        /** Traffic alerts are on for this app (R.bool.has_alerting_by_default). */
        fun Context.isAlertingEnabled(): Boolean = resources.getBoolean(R.bool.has_alerting_by_default)

        /** Alerts are subscribed per line. */
        fun Context.isLinesAlertingEnabled(): Boolean = isAlertingEnabled()

        /** Line alerts can be limited to time slots (R.bool.has_time_slot_alerting). */
        fun Context.isTimeSlotAlertingEnabled(): Boolean =
            isAlertingEnabled() && resources.getBoolean(R.bool.has_time_slot_alerting)
    }
}
