/*
 * Holds a list of subscriber responses that defaults to empty.
 */
package com.`is`.android.domain.alerting

import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse

data class AlertingSubscribersResponse(
    val subscribers: List<AlertingSubscriberResponse> = emptyList(),
)
