@file:JvmName("MaasVehicleDelegateProviderKt")

package com.calberio.maas.ui

import com.calberio.maas.booking.data.model.KnownEngineTypes
import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarVehicleItem

// Maps the server engine type name (case-insensitive) to its display info; unknown types give null.
internal fun CarVehicleItem.getEngineType(): EngineTypeInfo? {
    // Lowercasing the input only matches if each serverName is itself lowercase.
    return when (engineType?.lowercase()) {
        // Electric and hybrid share the green style; combustion gets the other style.
        KnownEngineTypes.Electric.serverName -> EngineTypeInfo.Green(KnownEngineTypes.Electric.nameRes)
        KnownEngineTypes.Hybrid.serverName -> EngineTypeInfo.Green(KnownEngineTypes.Hybrid.nameRes)
        KnownEngineTypes.Combustion.serverName -> EngineTypeInfo.Other(KnownEngineTypes.Combustion.nameRes)
        else -> null
    }
}
