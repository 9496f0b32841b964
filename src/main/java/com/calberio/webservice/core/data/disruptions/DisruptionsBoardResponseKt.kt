/*
 * Maps the disruption board responses into models: a light board, and the disrupted areas with
 * their subnetworks. For areas, all board disruptions are first mapped once into a lookup by
 * disruptionId. Each subnetwork then picks its current and future disruptions from that lookup by
 * id. Failures are caught at three levels (disruption, area and subnetwork), so one bad entry is
 * logged and skipped without losing its siblings.
 */
package com.calberio.webservice.core.data.disruptions

import com.calberio.log.Timber
import com.calberio.model.core.data.disruptions.DisruptedArea
import com.calberio.model.core.data.disruptions.DisruptionBoardLight
import com.calberio.model.core.data.disruptions.DisruptionBoardLightDisruption
import com.calberio.webservice.core.data.require
import com.calberio.webservice.core.data.toDisruption

/**
 * Both lists keep the order sent, and each entry keeps only id, category and criticity.
 */
fun DisruptionBoardLightResponse.toDisruptionBoardLight() = DisruptionBoardLight(
    current = current.map { DisruptionBoardLightDisruption(it.id, it.category, it.criticity) },
    futures = futures.map { DisruptionBoardLightDisruption(it.id, it.category, it.criticity) },
    upToDate = upToDate,
)

/** The areas, each subnetwork with the board's disruptions that its id lists name. */
fun DisruptionsBoardAreasResponse.toDisruptedAreas(): List<DisruptedArea> {
    // Built before the areas are walked because every subnetwork looks its disruptions up here. If
    // two disruptions share an id, associateBy keeps the last one.
    val byId = disruptions.mapNotNull {
        try {
            it.toDisruption()
        } catch (e: Exception) {
            Timber.parser(it::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }
    }.associateBy { it.disruptionId }
    // An exception while building an area drops the whole area, including any of its subnetworks
    // that did map.
    return areas.mapNotNull { area ->
        try {
            DisruptedArea(
                id = area.id.require(),
                name = area.name.require(),
                subNetworks = area.subNetworks.mapNotNull { subNetwork ->
                    try {
                        // Ids listed by the subnetwork but absent from byId, including those whose
                        // disruption failed to map, are dropped without a log. A null disruptions
                        // block gives null level, category and criticity and empty lists.
                        DisruptedArea.SubNetwork(
                            id = subNetwork.id.require(),
                            name = subNetwork.name.require(),
                            level = subNetwork.disruptions?.level,
                            category = subNetwork.disruptions?.category,
                            criticity = subNetwork.disruptions?.criticity,
                            currents = subNetwork.disruptions?.currents.orEmpty().mapNotNull { byId[it.id] },
                            futures = subNetwork.disruptions?.futures.orEmpty().mapNotNull { byId[it.id] },
                        )
                    } catch (e: Exception) {
                        Timber.parser(DisruptionAreaSubnetworkResponse::class.simpleName ?: "Unknown", subNetwork, Exception(e))
                        null
                    }
                },
            )
        } catch (e: Exception) {
            Timber.parser(DisruptionsAreasResponse::class.simpleName ?: "Unknown", area, Exception(e))
            null
        }
    }
}
