/*
 * Parcelable holder for a ride's start hour, end hour and duration text.
 */
package com.calberio.route.data.taxi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DurationItem(
    val start : String,
    val end : String,
    val duration : String
) : Parcelable
