package com.calberio.instantbase.model.alerting

import com.calberio.instantbase.model.alerting.AlertingSubscription.Action
import com.calberio.instantbase.model.alerting.AlertingSubscription.Status
import com.calberio.instantbase.model.alerting.AlertingSubscription.Type
import java.io.Serializable

/** One subscription in a request to the alerting service; unset fields are left out. */
data class AlertingRequestBodySubscription(
    val lineId: String? = null,
    val action: Action? = null,
    val type: Type? = null,
    val status: Status? = null,
    val schedules: List<AlertingSchedule>? = null
) : Serializable
