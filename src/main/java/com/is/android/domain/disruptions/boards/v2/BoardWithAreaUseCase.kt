/*
 * Builds the disruption board as one list: items for disruptions referenced by board lines come
 * first, then items for disrupted areas. Board lines are unwrapped from a repository result
 * through a comprehension context, while areas are loaded fresh from a store. Each part is built
 * twice, once with the flag true and once with false, and filtered disruptions are handed to the
 * items builder. Any error, from either source, ends in a single error result instead of a partial
 * board.
 */
package com.`is`.android.domain.disruptions.boards.v2

import com.dropbox.android.external.store4.fresh
import com.calberio.core.R
import com.calberio.core.utilities.result.MonadicComprehensionContext
import com.calberio.core.utilities.result.MonadicComprehensionError
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.disruptions.DisruptionInfoId
import com.calberio.instantbase.model.line.Line
import com.calberio.log.Timber
import com.calberio.model.core.data.disruptions.DisruptedArea
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.core.data.transport.disruptions.DisruptionRepository
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.data.disruptions.boards.BoardsRepository
import com.`is`.android.domain.LinesWithDisruptionsResponse

class BoardWithAreaUseCase(
    private val boardLinesRepository: BoardsRepository,
    private val disruptionRepository: DisruptionRepository,
    private val disruptionsItemsBuilder: DisruptionsItemsBuilder,
) {
    suspend operator fun invoke(
        dispatcher: CoroutinesDispatcherProvider,
    ): Result<List<BoardDisruptionItem>> =
        try {
            val mprContext = MonadicComprehensionContext()
            // If abortOnError throws MonadicComprehensionError, the first catch returns its err
            // unchanged, so a failed board-lines read ends the call before the areas are fetched.
            val boardLines = mprContext.abortOnError(boardLinesRepository.getBoardsLines(1))

            val favoritesDisrupted = toFavoriteBoardItems(boardLines, dispatcher)

            // With store4, fresh asks the store to load the areas again rather than serve a cached
            // value; if that throws, the Throwable branch wraps the exception with Result.error.
            val allDisruptions = disruptionRepository.getBoardAreasDisruptions().fresh(Unit)
            val boardItems = toBoardItems(allDisruptions)
            // The order of this concatenation sets the display order: line-based items always come
            // before area items.
            Result.success(favoritesDisrupted + boardItems)
        } catch (e: MonadicComprehensionError) {
            e.err
        } catch (e: Throwable) {
            Result.error(e)
        }

    private fun toBoardItems(disruptions: List<DisruptedArea>): List<BoardDisruptionItem> =
        mutableListOf<BoardDisruptionItem>().apply {
            // The same list is passed twice with true then false, so every item built with true
            // precedes those built with false.
            addAll(disruptionsItemsBuilder.buildAreasItems(disruptions, true))
            addAll(disruptionsItemsBuilder.buildAreasItems(disruptions, false))
        }

    private suspend fun toFavoriteBoardItems(
        boardLines: LinesWithDisruptionsResponse,
        dispatcher: CoroutinesDispatcherProvider,
    ): List<BoardDisruptionItem> =
        mutableListOf<BoardDisruptionItem>().apply {
            // The same current flag goes to both filterDisruptions and the builder, so each call
            // only sees disruptions that lines reference as current, or as future.
            addAll(
                disruptionsItemsBuilder.buildFavoriteItems(
                    filterDisruptions(boardLines, true),
                    dispatcher,
                    true
                )
            )
            addAll(
                disruptionsItemsBuilder.buildFavoriteItems(
                    filterDisruptions(boardLines, false),
                    dispatcher,
                    false
                )
            )
        }

    // Keeps only the disruptions whose id is referenced by one of the lines (current or future ones)
    private fun filterDisruptions(
        upstreamLines: LinesWithDisruptionsResponse,
        current: Boolean,
    ) = upstreamLines.run {
        // A line whose disruption lists throw while being read is logged and yields null, which
        // mapNotNull drops, so one malformed line does not fail the board; ids that throw are
        // skipped the same way one level down.
        lines.mapNotNull { line ->
            try {
                (if (current) line.disruptions?.currents.orEmpty() else line.disruptions?.futures.orEmpty())
                    .mapNotNull { disruptionInfoId ->
                        try {
                            disruptionInfoId.id
                        } catch (throwable: Exception) {
                            Timber.parser(
                                DisruptionInfoId::class.simpleName ?: "Unknown",
                                disruptionInfoId,
                                Exception(throwable)
                            )
                            null
                        }
                    }
            } catch (e: Exception) {
                Timber.parser(Line::class.simpleName ?: "Unknown", line, Exception(e))
                null
            }
        }
            .flatten()
            .distinct()
            .run {
                // Example: lines referencing ids [a, b] and [b, c] flatten to [a, b, b, c] and
                // distinct gives [a, b, c]; the response disruptions are then kept in their own
                // order if their id is one of these, and any disruption no line references is
                // dropped.
                disruptions.filter { disruption ->
                    any { it == disruption.id }
                }
            }
    }

    private fun toDisruptedLinesItems(boardLines: LinesWithDisruptionsResponse): List<BoardDisruptionItem> =
        mutableListOf<BoardDisruptionItem>().apply {
            addAll(toDisruptedLinesItem(boardLines, true))
            addAll(toDisruptedLinesItem(boardLines, false))
        }

    private fun toDisruptedLinesItem(
        boardLines: LinesWithDisruptionsResponse,
        current: Boolean,
    ): MutableList<BoardDisruptionItem> {
        return mutableListOf<BoardDisruptionItem>().also { localDisruptionItems ->
            val filteredDisruptions = filterDisruptions(boardLines, current)
            // A line counts as disrupted when any filtered disruption lists a line with the same
            // id; the flatMap is rebuilt for every line, so work grows with lines times disruption
            // lines.
            val disruptedLines = boardLines.lines.filter { group ->
                filteredDisruptions.flatMap { it.lines }.any { it.id == group.id }
            }

            // The section header is added first, so the mode items below follow it; there is one
            // header per current flag.
            localDisruptionItems.add(
                BoardDisruptionItem.Section(
                    nameRes = R.string.disruptions_board_lines_disrupted,
                    isCurrent = current
                ))

            localDisruptionItems.addAll(
                disruptionsItemsBuilder.buildGenericModeItems(
                    lines = disruptedLines,
                    disruptions = filteredDisruptions,
                    current = current,
                    Modes.TRAIN,
                    Modes.RAPIDTRANSIT,
                    Modes.LOCALTRAIN,
                    Modes.METRO,
                    Modes.FUNICULAR,
                    Modes.RAILSHUTTLE,
                    Modes.TRAMWAY,
                    Modes.BUS,
                    Modes.AERIALLIFT,
                    Modes.TOD
                )
            )
        }
    }
}
