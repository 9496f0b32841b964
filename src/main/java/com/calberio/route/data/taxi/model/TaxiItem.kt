/*
 * Parcelable pairing of one trip's duration display with its list of drivers.
 */
package com.calberio.route.data.taxi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxiItem(
    val duration : DurationItem,
    val drivers : List<TaxiDriver>
) : Parcelable
