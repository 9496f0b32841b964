/*
 * Turns a searched vehicle into a QrCodeVehicle and passes its id and provider to the action
 * mapping. A null id or provider throws.
 */
@file:JvmName("QrCodeSearchResponseKt")

package com.calberio.webservice.maas

import com.calberio.model.maas.data.QrCodeVehicle
import com.calberio.webservice.actions.data.toPlaceTypeAction

fun SearchResponse.VehicleResponse.toQrCodeSearchModel() : QrCodeVehicle {
    return QrCodeVehicle(
        id = id!!,
        provider = provider!!,
        actions = actions.toPlaceTypeAction(id = id, provider = provider)
    )
}
