/*
 * Builds the sub-network disruption boards. It fetches the raw sub-network response from the
 * repository and collects the ids of the current and future disruptions that each sub-network
 * refers to. It then keeps only the disruptions that touch a favorite line and hands both lists to
 * the adapter item factory. A repository error is returned unchanged. The favorite lines are read
 * on the main dispatcher, and the code suspends until they stop loading.
 */
package com.`is`.android.domain.disruptions.boards

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.Status
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.data.disruptions.boards.BoardsDisruptions
import com.`is`.android.data.disruptions.boards.BoardsRepository
import com.`is`.android.domain.SubNetworksLinesDisruptionsRawResponse
import com.`is`.android.domain.disruptions.SubNetworkInnerDisruptionId
import com.`is`.android.domain.disruptions.SubNetworkTimeSortedLinesDisruptionsRaw
import com.`is`.android.favorites.domain.favorites.FavoritesManagerImpl
import com.`is`.android.sharedextensions.getNextValue
import com.`is`.android.views.disruptions.states.factory.DisruptionsSubNetworkBoardStatesAdapterItemFactory
import kotlinx.coroutines.withContext

class BoardsSubnetworksUseCase(private val repository: BoardsRepository,
                               private val adapterItemFactory: DisruptionsSubNetworkBoardStatesAdapterItemFactory,
                               private val favoritesManager: FavoritesManagerImpl) {

    /**
     * A failed repository call is returned as is, so no board is built.
     */
    suspend operator fun invoke(dispatcher: CoroutinesDispatcherProvider, context: Context): Result<BoardsDisruptions> =
            when (val rawSubNetworksResource = repository.getBoardsSubnetworks()) {
                is Result.Success -> {
                    val rawSubNetworks = rawSubNetworksResource.data
                    val disruptions = getBoardsSubnetworksDisruptions(dispatcher, rawSubNetworks, context)
                    Result.Success(disruptions ?: BoardsDisruptions())
                }
                is Result.Error -> rawSubNetworksResource
            }

    private suspend fun getBoardsSubnetworksDisruptions(dispatcher: CoroutinesDispatcherProvider,
                                                        rawSubNetworks: SubNetworksLinesDisruptionsRawResponse,
                                                        context: Context): BoardsDisruptions {
        // Ids are gathered defensively. A disruption entry whose id access throws is logged and
        // dropped. A sub-network whose disruptions access throws is logged and contributes
        // nothing, so one malformed entry does not fail the whole board. Flatten and distinct
        // merge the ids across sub-networks, so [[a, b], [b]] becomes [a, b].
        val currentIds = rawSubNetworks.subNetworks.mapNotNull { subNetwork ->
            try {
                subNetwork.disruptions.currents.mapNotNull {
                    try {
                        it.id
                    } catch (exception: Exception) {
                        Timber.parser(SubNetworkInnerDisruptionId::class.simpleName ?: "Unknown", it, Exception(exception))
                        null
                    }
                }
            } catch (exception: Exception) {
                Timber.parser(SubNetworkTimeSortedLinesDisruptionsRaw::class.simpleName ?: "Unknown", subNetwork, Exception(exception))
                null
            }
        }.flatten().distinct()

        // Same extraction as for currents, applied to each sub-network's future disruptions.
        val futureIds = rawSubNetworks.subNetworks.mapNotNull { subNetwork ->
            try {
                subNetwork.disruptions.futures.mapNotNull {
                    try {
                        it.id
                    } catch (exception: Exception) {
                        Timber.parser(SubNetworkInnerDisruptionId::class.simpleName ?: "Unknown", it, Exception(exception))
                        null
                    }
                }
            } catch (exception: Exception) {
                Timber.parser(SubNetworkTimeSortedLinesDisruptionsRaw::class.simpleName ?: "Unknown", subNetwork, Exception(exception))
                null
            }
        }.flatten().distinct()

        // The full disruption records come from the response's shared disruptions list. A
        // disruption whose id appears in both currents and futures lands in both lists.
        val currentDisruptions = rawSubNetworks.disruptions.filter { currentIds.contains(it.id) }
        val futureDisruptions = rawSubNetworks.disruptions.filter { futureIds.contains(it.id) }

        val favoriteLines = withContext(dispatcher.main) {
            // Waits for the first favorite lines value that is no longer loading
            val favLinesResource = favoritesManager.favoriteLines.getNextValue { it?.status != Status.LOADING }!!
            // Any status other than SUCCESS logs a warning and yields null favorites, which later
            // empties both filtered lists.
            when (favLinesResource.status) {
                Status.SUCCESS -> favLinesResource.data
                else -> {
                    Timber.w(IllegalStateException())
                    null
                }
            }
        }

        // A disruption is kept only if at least one of its lines shares an id with a favorite
        // line. With favorites {L1}, a disruption on lines {L2, L1} is kept and one on {L3} is
        // dropped. Null favorites compare unequal to true, so nothing is kept.
        val currentDisruptionsWithFav = currentDisruptions.filter { disruption ->
            favoriteLines?.any { fav ->
                disruption.lines.any { line ->
                    fav.id == line.id
                }
            } == true
        }

        // Same favorite-line filter, applied to the future disruptions.
        val futureDisruptionsWithFav = futureDisruptions.filter { disruption ->
            favoriteLines?.any { fav ->
                disruption.lines.any { line ->
                    fav.id == line.id
                }
            } == true
        }

        // The boolean flag tells the factory whether it is building current (true) or future
        // (false) items. It also receives the whole raw response and the favorite lines.
        return BoardsDisruptions(currents = adapterItemFactory.getAdapterItems(rawSubNetworks, favoriteLines, currentDisruptionsWithFav, true, context),
                futures = adapterItemFactory.getAdapterItems(rawSubNetworks, favoriteLines, futureDisruptionsWithFav, false, context))
    }
}
