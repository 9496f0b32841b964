/*
 * Carries one disruption notice's title and message text, tagged with locale and content type.
 */
package com.calberio.ktulu.schedules.model

data class DisruptionMessage(
    val locale: String,
    val title: String,
    val message: String,
    val contentType: String
)
