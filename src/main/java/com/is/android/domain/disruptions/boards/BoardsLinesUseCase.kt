/*
 * Builds the current and future disruption lists for the lines board. invoke passes repository
 * errors through unchanged. On success, getBoardsLinesDisruptions splits the response's
 * disruptions by the IDs each line references and reads the favorite lines on the main dispatcher.
 * It then has the adapter item factory build both lists. Any element whose mapping throws is
 * logged and skipped instead of failing the whole load.
 */
package com.`is`.android.domain.disruptions.boards

import android.content.Context

import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.Status
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.data.disruptions.boards.BoardsDisruptions
import com.`is`.android.data.disruptions.boards.BoardsRepository
import com.`is`.android.domain.LinesWithDisruptionsResponse
import com.`is`.android.favorites.domain.favorites.FavoritesManagerImpl
import com.`is`.android.sharedextensions.getNextValue
import com.`is`.android.views.disruptions.states.factory.DisruptionsBoardStatesAdapterItemFactory
import kotlinx.coroutines.withContext

class BoardsLinesUseCase(private val repository: BoardsRepository,
                         private val adapterItemFactory: DisruptionsBoardStatesAdapterItemFactory,
                         private val favoritesManager: FavoritesManagerImpl) {

    suspend operator fun invoke(dispatcher: CoroutinesDispatcherProvider, disruptionsOnly: Int, context: Context): Result<BoardsDisruptions> =
            when (val result = repository.getBoardsLines(disruptionsOnly)) {
                is Result.Success -> {
                    val data = result.data
                    val disruptions = getBoardsLinesDisruptions(dispatcher, data, disruptionsOnly, context) ?: BoardsDisruptions()
                    Result.Success(disruptions)
                }
                is Result.Error -> result
            }

    private suspend fun getBoardsLinesDisruptions(dispatcher: CoroutinesDispatcherProvider,
                                                  response: LinesWithDisruptionsResponse,
                                                  disruptionsOnly: Int, context: Context): BoardsDisruptions? = response.let { data ->
        val currentIds = data
                .lines.mapNotNullLogged { line -> line.disruptions?.currents?.mapNotNullLogged { it.id } }
                .flatten()
                .distinct()

        val futureIds = data
                .lines.mapNotNullLogged { line -> line.disruptions?.futures?.mapNotNullLogged { it.id } }
                .flatten()
                .distinct()

        // Keeps the response order of data.disruptions. A disruption listed as both current and
        // future by different lines lands in both lists.
        val currentDisruptions = data
                .disruptions
                .filter { currentIds.any { id -> id == it.id } }

        val futureDisruptions = data
                .disruptions
                .filter { futureIds.any { id -> id == it.id } }

        // Waits for the first favorites value whose status is not LOADING. Any status other than
        // SUCCESS logs a warning and leaves favLines null.
        val favLines = withContext(dispatcher.main) {
            favoritesManager.favoriteLines.getNextValue { it?.status != Status.LOADING }!!.let {
                when (it.status) {
                    Status.SUCCESS -> it.data
                    else -> {
                        Timber.w(IllegalStateException())
                        null
                    }
                }
            }
        }

        // A disruption is a favorite if any of its lines shares an id with a favorite line. For
        // example, a disruption on lines A and B with B favorited is kept. With null favLines the
        // test is null == true, which is false, so none are kept.
        val currentFavDisruptions = currentDisruptions
                .filter { disruption -> favLines?.any { fav -> disruption.lines.any { fav.id == it.id } } == true }

        val futureFavDisruptions = futureDisruptions
                .filter { disruption -> favLines?.any { fav -> disruption.lines.any { fav.id == it.id } } == true }

        // Both calls differ only in the current/future flag. disruptionsOnly is turned into a
        // boolean by comparing it with 1.
        val currentLines = adapterItemFactory.getDisruptionsLines(data.lines, currentDisruptions, favLines, currentFavDisruptions, true, disruptionsOnly == 1, context)
        val futureLines = adapterItemFactory.getDisruptionsLines(data.lines, futureDisruptions, favLines, futureFavDisruptions, false, disruptionsOnly == 1, context)

        BoardsDisruptions(
                currentLines,
                futureLines
        )
    }

    // Maps each element, logging and skipping those whose mapping throws.
    private inline fun <reified T : Any, R : Any> List<T>.mapNotNullLogged(transform: (T) -> R?): List<R> =
            mapNotNull {
                // The reified T supplies the class name for the log, or "Unknown" if it has none.
                try {
                    transform(it)
                } catch (e: Exception) {
                    Timber.parser(T::class.simpleName ?: "Unknown", it, Exception(e))
                    null
                }
            }
}
