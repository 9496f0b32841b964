/*
 * Holds one labelled date field as a date string and a time string, both already formatted.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.annotation.StringRes

data class DateForm(
    @StringRes val labelResId: Int,
    val dateText: String,
    val timeText: String
)
