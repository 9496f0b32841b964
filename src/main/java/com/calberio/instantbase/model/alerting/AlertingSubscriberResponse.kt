package com.calberio.instantbase.model.alerting

import java.io.Serializable

/** A subscriber of the alerting service (this device) and its subscriptions. */
data class AlertingSubscriberResponse(
    val id: String? = null,
    val deviceToken: String? = null,
    val subscriptions: List<AlertingSubscription> = emptyList()
) : Serializable
