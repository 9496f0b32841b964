/*
 * Parcelable congestion report read from JSON keys fixed by SerializedName; every field is
 * nullable.
 */
package com.calberio.model.core.data.transport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CrowdSourcingReport(
    @SerializedName("congestion") val congestion: Int?,
    @SerializedName("realtime") val realtime: Boolean?,
    @SerializedName("crowdSourced") val crowdSourced: Boolean?,
) : Parcelable
