/*
 * Returns the board disruption items for one area. It reads all disrupted areas through the
 * store's get with a Unit key, picks the area whose id equals areaId, and builds its items for the
 * given isCurrent flag. An unknown id yields an empty list.
 */
package com.`is`.android.domain.disruptions.boards.v2

import com.dropbox.android.external.store4.get
import com.calberio.repository.core.data.transport.disruptions.DisruptionRepository
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem

internal class GetAreaSubnetworksUseCase(
    private val disruptionRepository: DisruptionRepository,
    private val disruptionsItemsBuilder: DisruptionsItemsBuilder
) {

    suspend operator fun invoke(areaId: String, isCurrent: Boolean): List<BoardDisruptionItem> {
        val boardAreaSubnetworksDisruptionsResponse = disruptionRepository.getBoardAreasDisruptions()
        val disruptedAreas = boardAreaSubnetworksDisruptionsResponse.get(Unit)
        // find returns the first match, so if two areas share an id, only the first is used.
        val disruptedArea = disruptedAreas.find {
            it.id == areaId
        }

        return disruptedArea?.let {
            disruptionsItemsBuilder.buildSubnetworkAreaItems(it, isCurrent)
        } ?: emptyList()
    }
}
