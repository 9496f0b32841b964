package com.calberio.model.core.data.serveractionsviews.chargingstationdetail

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A charging point of a charging station as listed on its detail screen: its number in the station,
 * its status (label and colour), what it can do and its sockets.
 */
data class DockItem(
    val id: String,
    val number: String,
    @StringRes val statusRes: Int,
    @ColorRes val statusColorRes: Int,
    val capabilities: Set<Int>,
    val sockets: List<Socket>
) {
    /**
     * A socket of the charging point: its icon and standard, power in kW and power type.
     */
    data class Socket(
        @DrawableRes val iconRes: Int,
        @StringRes val standardRes: Int,
        val kwPower: Double?,
        @StringRes val powerTypeRes: Int
    )
}
