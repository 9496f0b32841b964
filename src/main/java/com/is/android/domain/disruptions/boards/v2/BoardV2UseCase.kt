/*
 * Builds the disruption board as one flat list of display items. Light board disruptions are
 * fetched fresh, each current and future entry is matched against all known lines, and each group
 * goes to the items builder. Current items come before future ones, and in each section favourites
 * precede per-mode line items.
 */
package com.`is`.android.domain.disruptions.boards.v2

import com.dropbox.android.external.store4.fresh
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.line.Line
import com.calberio.model.core.data.disruptions.DisruptionBoardLight
import com.calberio.repository.core.data.transport.disruptions.DisruptionRepository
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.toLinesDisruption
import com.`is`.android.domain.usecases.lines.GetAllLinesUseCase

class BoardV2UseCase(private val disruptionRepository: DisruptionRepository,
                     private val disruptionsItemsBuilder: DisruptionsItemsBuilder,
                     private val getAllLinesUseCase: GetAllLinesUseCase) {

    /**
     * Using fresh skips any cached board and waits for new data; whatever is built is always
     * wrapped as a success.
     */
    suspend operator fun invoke(dispatcher: CoroutinesDispatcherProvider): Result<List<BoardDisruptionItem>> {
        val boardDisruptions = disruptionRepository.getBoardLightDisruptions().fresh(Unit)
        return Result.success(getBoardDisruptions(dispatcher, boardDisruptions))
    }

    private suspend fun getBoardDisruptions(dispatcher: CoroutinesDispatcherProvider, response: DisruptionBoardLight): List<BoardDisruptionItem> {
        // If loading lines fails, the board is still built, just with an empty line list.
        val allLines: List<Line> = when (val result = getAllLinesUseCase.invoke()) {
            is Result.Error -> emptyList()
            is Result.Success -> result.data
        }
        val boardDisruptions = mutableListOf<BoardDisruptionItem>()

        val currentList = response.current.map { it.toLinesDisruption(allLines) }
        val futurList = response.futures.map { it.toLinesDisruption(allLines) }

        // The order of these two calls sets the section order: current before future.
        boardDisruptions.addAll(buildItem(currentList, dispatcher, allLines, true))
        boardDisruptions.addAll(buildItem(futurList, dispatcher, allLines, false))

        return boardDisruptions
    }

    /**
     * isCurrent goes to both builder calls, so favourites are built once per section.
     */
    private suspend fun buildItem(disruptions: List<LinesDisruption>, dispatcher: CoroutinesDispatcherProvider, allLines: List<Line>, isCurrent: Boolean): List<BoardDisruptionItem> {
        val boardDisruptions = mutableListOf<BoardDisruptionItem>()

        //Add Favorite disruption

        boardDisruptions.addAll(disruptionsItemsBuilder.buildBoardFavoriteItems(dispatcher, isCurrent))

        //Add lines list

        boardDisruptions.addAll(disruptionsItemsBuilder.buildBoardModesItems(disruptions.filter { it.mainLine != null }, allLines, isCurrent))

        return boardDisruptions
    }

}
