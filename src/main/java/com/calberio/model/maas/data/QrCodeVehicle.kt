package com.calberio.model.maas.data

import com.calberio.model.core.data.action.Action

/**
 * A vehicle found by scanning its QR code, with what can be done with it.
 */
data class QrCodeVehicle(
    val id: String,
    val provider: String,
    val actions: List<Action>
)
