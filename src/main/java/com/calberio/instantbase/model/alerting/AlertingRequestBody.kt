package com.calberio.instantbase.model.alerting

import java.io.Serializable

/** A request changing several subscriptions at once. */
data class AlertingRequestBody(
    val subscriptions: List<AlertingRequestBodySubscription> = emptyList()
) : Serializable
