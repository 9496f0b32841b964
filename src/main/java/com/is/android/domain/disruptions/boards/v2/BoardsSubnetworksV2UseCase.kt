/*
 * Turns the repository's subnetwork disruption response into one flat list of board items. invoke
 * fetches the raw response and passes an error through unchanged. On success,
 * getBoardsSubnetworksDisruptions calls buildItems twice, first with isCurrent true and then
 * false, so the current block is followed by the future block. Each buildItems pass matches the
 * subnetworks' disruption ids against the response's disruptions. It then emits favorite items,
 * one section header and one row per disrupted subnetwork, all built with the shared
 * DisruptionsItemsBuilder.
 */
package com.`is`.android.domain.disruptions.boards.v2

import com.calberio.core.R
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.data.disruptions.boards.BoardsRepository
import com.`is`.android.domain.SubNetworksLinesDisruptionsRawResponse
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.TimeSortedLinesDisruptions

class BoardsSubnetworksV2UseCase(
    private val repository: BoardsRepository,
    private val disruptionsItemsBuilder: DisruptionsItemsBuilder
) {

    suspend operator fun invoke(
        dispatcher: CoroutinesDispatcherProvider,
    ): Result<List<BoardDisruptionItem>> {
        // A repository error is returned as it is and nothing is built; only the success branch
        // wraps the built list.
        return when (val subNetworkLinesDisruptionsResult = repository.getBoardsSubnetworks()) {
            is Result.Success -> {
                val disruptionsItems = getBoardsSubnetworksDisruptions(
                    dispatcher,
                    subNetworkLinesDisruptionsResult.data
                )
                Result.Success(disruptionsItems)
            }
            is Result.Error -> subNetworkLinesDisruptionsResult
        }
    }

    private suspend fun getBoardsSubnetworksDisruptions(
        dispatcherProvider: CoroutinesDispatcherProvider,
        subNetworksLinesDisruptionsRawResponse: SubNetworksLinesDisruptionsRawResponse,
    ): List<BoardDisruptionItem> {
        // The order here is the display order: the whole current block, with its own favorites,
        // section and rows, comes before the whole future block.
        return buildList {
            addAll(
                buildItems(
                    subNetworksLinesDisruptionsRawResponse,
                    dispatcherProvider,
                    true
                )
            )
            addAll(
                buildItems(
                    subNetworksLinesDisruptionsRawResponse,
                    dispatcherProvider,
                    false
                )
            )
        }
    }

    private suspend fun buildItems(
        subNetworksLinesDisruptionsRawResponse: SubNetworksLinesDisruptionsRawResponse,
        dispatcherProvider: CoroutinesDispatcherProvider,
        isCurrent: Boolean,
    ): List<BoardDisruptionItem> {
        return buildList {
            val subNetworksWithDisruptionV2 =
                subNetworksLinesDisruptionsRawResponse.subNetworks
            val linesDisruptions =
                subNetworksLinesDisruptionsRawResponse.disruptions
            val subNetworksWithDisruptionCount =
                subNetworksLinesDisruptionsRawResponse.getSubNetworksWithDisruptionCount(
                    isCurrent
                )
            // Gathers the ids that every subnetwork lists as current and keeps only those with a
            // matching disruption in the response, so an unmatched id is dropped; an id listed by
            // two subnetworks stays twice.
            val currentDisruptionsIds = subNetworksWithDisruptionV2.map { subnetWork ->
                subnetWork.disruptions.currents
            }.flatten().filter { disruptionId ->
                linesDisruptions.any {
                    it.id == disruptionId.id
                }
            }
            // Walks the response's disruptions rather than the ids, so the result keeps response
            // order and holds each disruption once per response entry. For example, ids [B, A, B]
            // against disruptions [A, B, C] give [A, B].
            val currentDisruptionIds: List<LinesDisruption> = ArrayList<LinesDisruption>().apply {
                linesDisruptions.forEach {
                    if (currentDisruptionsIds.any { disruptionId ->
                            disruptionId.id == it.id
                        }) {
                        add(it)
                    }
                }
            }
            // Uses the same matching as the current ids, applied to each subnetwork's future list.
            val futureDisruptionsIds = subNetworksWithDisruptionV2.map { subnetWork ->
                subnetWork.disruptions.futures
            }
                .flatten()
                .filter { disruptionId ->
                    linesDisruptions.any {
                            it.id == disruptionId.id
                }
            }
            val futureDisruptionIds: List<LinesDisruption> =
                ArrayList<LinesDisruption>().apply {
                    linesDisruptions.forEach {
                        if (futureDisruptionsIds.any { disruptionId -> disruptionId.id == it.id }) {
                            add(it)
                        }
                    }
                }

            // Only the chosen list feeds the favorites, while both matched lists are still used
            // below for every subnetwork row.
            val disruptions = if (isCurrent) {
                currentDisruptionIds
            } else {
                futureDisruptionIds
            }

            /**
             * favoriteItems
             */
            val part1 = disruptionsItemsBuilder.buildFavoriteItems(
                disruptions,
                dispatcherProvider,
                isCurrent
            )
            // Favorites are added before the section header, so they sit at the top of the block.
            addAll(part1)
            /**
             * build item section
             */
            BoardDisruptionItem.Section(
                R.string.disruptions_states_subnetwork_section_title,
                isCurrent,
                "$subNetworksWithDisruptionCount/${subNetworksWithDisruptionV2.size}"
            )
                .also {
                    // The section subtitle reads disrupted count over total subnetworks, so 3
                    // disrupted out of 8 gives "3/8"; the count uses the same isCurrent flag as
                    // this pass.
                    add(it)
                }
            /**
             * build sub network header items
             */
            val subNetworkDisruptions =
                subNetworksLinesDisruptionsRawResponse.getSubNetworksWithDisruption(isCurrent)
            // Builds one row per subnetwork returned for this flag. Each row carries both its
            // current and future disruptions whatever isCurrent is, plus the flag itself.
            subNetworkDisruptions.map {
                BoardDisruptionItem.SubnetworkDisruptions(
                    it.id,
                    it.name,
                    it.disruptions.category,
                    it.disruptions.criticity,
                    TimeSortedLinesDisruptions().apply {
                        // Every header receives only that subnetwork's own current and future
                        // disruptions, taken from the matched disruptions of the response.
                        currentDisruptions = currentDisruptionIds.filter { disruption ->
                            it.disruptions.currents.any { disruptionId -> disruptionId.id == disruption.id }
                        }
                        futureDisruptions = futureDisruptionIds.filter { disruption ->
                            it.disruptions.futures.any { disruptionId -> disruptionId.id == disruption.id }
                        }
                    },
                    isCurrent
                )
            }.also {
                addAll(it)
            }
        }
    }
}
