/*
 * Parcelable record of a driver's contact details: name, phone, city and company.
 */
package com.calberio.route.data.taxi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxiDriver(
    val name : String,
    val phone : String,
    val city : String,
    val company : String
) : Parcelable
