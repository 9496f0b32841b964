/*
 * One alerting subscription as the server returns it, with nested enums that request bodies reuse
 * for their type, status and action.
 */
package com.calberio.instantbase.model.alerting

import java.io.Serializable

/** A subscription of the alerting service: what is watched (a line), its state and time slots. */
data class AlertingSubscription(
    val id: String? = null,
    val lineId: String? = null,
    val type: Type? = null,
    val status: Status? = null,
    val schedules: List<AlertingSchedule>? = null,
    /** The subscribed line, as the server gives it with the subscriber. */
    val line: com.calberio.instantbase.model.line.Line? = null
) : Serializable {
    enum class Type { LINE }

    /**
     * Status is the state the server reports; Action, sent in requests, asks to change it.
     */
    enum class Status { ENABLED, DISABLED }

    /** What a request asks the server to do with a subscription. */
    enum class Action { ENABLE, DISABLE }
}
