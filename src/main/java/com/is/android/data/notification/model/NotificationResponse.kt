package com.`is`.android.data.notification.model

import com.google.gson.annotations.SerializedName

/**
 * A message of the network's notification feed, as the core web service returns it
 * (networks/{networkId}/notifications).
 */
data class NotificationResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("url") val url: String?,
)
