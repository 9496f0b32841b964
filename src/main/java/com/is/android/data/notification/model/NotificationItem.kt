package com.`is`.android.data.notification.model

/**
 * A notification of the feed, ready for display; [date] stays in the service's ISO-8601 form.
 */
data class NotificationItem(
    val id: String,
    val title: String,
    val message: String,
    val date: String?,
    val url: String?,
)

/** Missing texts become empty, so a partial message still shows. */
fun NotificationResponse.toNotificationItem(): NotificationItem = NotificationItem(
    id = id.orEmpty(),
    title = title.orEmpty(),
    message = message.orEmpty(),
    date = date,
    url = url,
)
