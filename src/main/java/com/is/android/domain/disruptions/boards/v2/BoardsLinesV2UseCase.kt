/*
 * Fetches the board's lines with their disruptions from the repository and turns them into one
 * flat list of board items, with the current block first and the future block second. Each block
 * comes from buildItems. It gathers the disruption ids that the lines reference and keeps only the
 * response disruptions with those ids. It then asks DisruptionsItemsBuilder for favorite items,
 * adds a section header, and asks for the per-mode line items. The calls share no state; the only
 * required order is current before future.
 */
package com.`is`.android.domain.disruptions.boards.v2

import com.calberio.core.R
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.disruptions.DisruptionInfoId
import com.calberio.instantbase.model.line.Line
import com.calberio.log.Timber
import com.calberio.model.core.data.transport.Modes
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.data.disruptions.boards.BoardsRepository
import com.`is`.android.domain.LinesWithDisruptionsResponse
import com.`is`.android.domain.disruptions.LinesDisruption

/**
 * Use case for Boards Lines
 * Builds the current then future disruption items of the lines
 */
class BoardsLinesV2UseCase(
    private val repository: BoardsRepository,
    private val disruptionsItemsBuilder: DisruptionsItemsBuilder
) {

    /**
     * The Int goes to the repository unchanged, but only the value 1 turns on the disrupted-lines
     * filter below, so 0 and 2 both show all lines. A repository error is returned as is.
     */
    suspend operator fun invoke(
        dispatcher: CoroutinesDispatcherProvider,
        disruptionsOnly: Int
    ): Result<List<BoardDisruptionItem>> {
        val repo = repository.getBoardsLines(disruptionsOnly)
        if (repo is Result.Error) {
            return repo
        }
        // This line is reached only when the result is not an Error, so the cast assumes Success.
        val response = (repo as Result.Success).data
        val linesDisruptionsItems =
            getBoardsLinesDisruptions(dispatcher, response, disruptionsOnly == 1)
        return Result.Success(linesDisruptionsItems)
    }

    private suspend fun getBoardsLinesDisruptions(
        dispatcher: CoroutinesDispatcherProvider,
        response: LinesWithDisruptionsResponse,
        disruptionsOnly: Boolean
    ): List<BoardDisruptionItem> {
        val items = mutableListOf<BoardDisruptionItem>()
        // The current block is built before the future block, and that is the order of items in
        // the returned list.
        items.addAll(buildItems(response.lines, response.disruptions, dispatcher, true, disruptionsOnly))
        items.addAll(buildItems(response.lines, response.disruptions, dispatcher, false, disruptionsOnly))
        return items
    }

    private suspend fun buildItems(
        lines: List<Line>,
        disruptions: List<LinesDisruption>,
        dispatcher: CoroutinesDispatcherProvider,
        current: Boolean,
        disruptionOnly: Boolean
    ): List<BoardDisruptionItem> {
        val linesResult = mutableListOf<BoardDisruptionItem>()
        /*list of disruption as id for lines */
        val currentOrFutureDisruption: List<List<String?>> =
            lines.mapNotNull {
                // If reading a line's disruptions throws, that line is logged and dropped by
                // mapNotNull instead of failing the whole board.
                try {
                    // Get the current or future disruptions depending on the current flag
                    val linesDisruptions =
                        if (current) it.disruptions?.currents else it.disruptions?.futures
                    linesDisruptions.orEmpty().mapNotNull {
                        // An id that throws on access is logged and skipped, while the other ids
                        // of the same line are kept.
                        try {
                            it.id
                        } catch (e: Exception) {
                            Timber.parser(
                                DisruptionInfoId::class.simpleName ?: "Unknown",
                                it,
                                Exception(e)
                            )
                            null
                        }
                    }
                } catch (e: Exception) {
                    Timber.parser(
                        Line::class.simpleName ?: "Unknown",
                        it,
                        Exception(e)
                    )
                    null
                }
            }

        /*
        All the disruptions ids flatten without duplicate,
        filtered depending on lines chosen by user disruption corresponding to
         */
        val allDisruptionsIds = currentOrFutureDisruption.flatten().distinct()
        // For example, if line A references [d1, d2] and line B references [d2], the distinct ids
        // are [d1, d2]. Only the response disruptions with id d1 or d2 survive.
        val linesDisruptions = disruptions.filter { allDisruptionsIds.contains(it.id) }

        /*
        lines filter depending on if user want to see disruptions only
         */
        val linesForItems = lines.filter { line -> !disruptionOnly || linesDisruptions.flatMap { it.lines }.any { it.id == line.id } }

        // The title reflects the filter, and isCurrent tells the current block's header apart from
        // the future block's header.
        val disruptionSection = BoardDisruptionItem.Section(
            nameRes = if (!disruptionOnly) R.string.disruptions_board_lines_all else R.string.disruptions_board_lines_disrupted,
            isCurrent = current
        )

        // Favorite items go before the section header and are built only from the disruptions that
        // the lines reference.
        linesResult.addAll(
            disruptionsItemsBuilder.buildFavoriteItems(
                linesDisruptions = linesDisruptions,
                dispatcher = dispatcher,
                current = current
            )
        )

        linesResult.add(disruptionSection)
        // When disruptionOnly is set, linesForItems keeps only the lines whose id appears in some
        // kept disruption's lines. The modes are handed over in the listed order.
        linesResult.addAll(
            disruptionsItemsBuilder.buildGenericModeItems(
                lines = linesForItems,
                disruptions = linesDisruptions,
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

        return linesResult
    }
}
