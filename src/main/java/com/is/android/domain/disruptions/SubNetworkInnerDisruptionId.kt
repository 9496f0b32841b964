/*
 * A parcelable wrapper around a single disruption id string.
 */
package com.`is`.android.domain.disruptions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubNetworkInnerDisruptionId(
    val id: String = ""
): Parcelable
