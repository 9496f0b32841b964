/*
 * Turns disruptions, lines and disrupted areas into the flat lists of BoardDisruptionItem rows
 * that the boards display, and copies the current flag into every row. Favourite lines are read
 * from FavoritesManager's LiveData on the main dispatcher, once that LiveData has left the loading
 * state. The light board's disruptions come from the DisruptionRepository store. A disruption is
 * matched to a line by line id, against either its main line or any of its impacted lines, and in
 * a mode section each line shows only its most critical match.
 */
package com.`is`.android.domain.disruptions.boards.v2

import com.calberio.core.data.transport.getModeName
import com.dropbox.android.external.store4.get
import com.calberio.core.data.view.DisruptionCriticity
import com.calberio.instantbase.model.disruptions.Disruption
import com.calberio.instantbase.model.line.Line
import com.calberio.log.Timber
import com.calberio.model.core.data.disruptions.DisruptedArea
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.core.data.transport.disruptions.DisruptionRepository
import com.calberio.sdk.data.commons.Status
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.core.R
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.TimeSortedLinesDisruptions
import com.`is`.android.domain.disruptions.toLinesDisruption
import com.`is`.android.domain.favorites.FavoritesManager
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import com.`is`.android.sharedextensions.getNextValue
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesLineDisruption
import kotlinx.coroutines.withContext
import com.calberio.model.core.data.transport.Disruption as AreaDisruption

/**
 * Builds the rows of the disruptions boards v2: the user's favourite lines with their
 * disruptions, the lines grouped by mode, and the areas with their subnetworks. Every row carries
 * whether it belongs to the current or the future part of the board.
 */
class DisruptionsItemsBuilder(
    private val favoritesManager: FavoritesManager,
    private val disruptionRepository: DisruptionRepository,
) {

    /**
     * The favourites part: a section, then each favourite line with those of [linesDisruptions]
     * that touch it, or a "no favourite" row when the user has none.
     */
    suspend fun buildFavoriteItems(
        linesDisruptions: List<LinesDisruption>,
        dispatcher: CoroutinesDispatcherProvider,
        current: Boolean,
    ): List<BoardDisruptionItem> {
        // An error while reading the favourites yields an empty list, so the NoFavorite row then
        // shows just as it does for a user with no favourites.
        val favorites = favoriteLines(dispatcher)
        return buildList {
            add(BoardDisruptionItem.Section(R.string.favorite, current))
            if (favorites.isEmpty()) {
                add(BoardDisruptionItem.NoFavorite(current))
            } else {
                // A disruption that touches several favourite lines, by main line or by impacted
                // line, appears under each of them.
                favorites.forEach { line ->
                    add(BoardDisruptionItem.FavoriteLine(line, linesDisruptions.filter { it.touches(line) }, current))
                }
            }
        }
    }

    /**
     * The favourites part of the light board: the disruptions are those of the board last loaded
     * by the repository, each matched to the favourite line it names.
     */
    suspend fun buildBoardFavoriteItems(
        dispatcher: CoroutinesDispatcherProvider,
        current: Boolean,
    ): List<BoardDisruptionItem> {
        val favorites = favoriteLines(dispatcher)
        // Any failure of the store read is logged and treated as an empty board, so the favourites
        // still show, each with no disruptions.
        val board = try {
            disruptionRepository.getBoardLightDisruptions().get(Unit)
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
        // Picks the part of the board that was asked for, and a null board or list gives none.
        // Disruptions for which toLinesDisruption set no main line are dropped.
        val disruptions = (if (current) board?.current else board?.futures).orEmpty()
            .map { it.toLinesDisruption(favorites) }
            .filter { it.mainLine != null }
        return buildFavoriteItems(disruptions, dispatcher, current)
    }

    /**
     * The lines of the light board grouped by mode, in the order the modes first appear in
     * [allLines]; each line with the disruption whose main line it is.
     */
    fun buildBoardModesItems(
        disruptions: List<LinesDisruption>,
        allLines: List<Line>,
        current: Boolean,
    ): List<BoardDisruptionItem> {
        // Example: lines with modes M1, M2, M1 and one with an unrecognised mode give the modes
        // [M1, M2], and so two sections; the unrecognised line appears in no section.
        val modes = allLines.mapNotNull { Modes.fromEnumNullable(it.mode) }.distinct()
        return buildGenericModeItems(allLines, disruptions, current, *modes.toTypedArray())
    }

    /**
     * For each of [modes] that has lines: a section named after the mode, then its lines, each
     * with the most critical of [disruptions] that touches it.
     */
    fun buildGenericModeItems(
        lines: List<Line>,
        disruptions: List<LinesDisruption>,
        current: Boolean,
        vararg modes: Modes,
    ): List<BoardDisruptionItem> = buildList {
        // Sections follow the order of modes as passed, not the order of lines.
        modes.forEach { mode ->
            val modeLines = lines.filter { Modes.fromEnumNullable(it.mode) == mode }
            if (modeLines.isEmpty()) return@forEach
            // A mode that has no name falls back to the generic lines title.
            add(BoardDisruptionItem.Section(mode.getModeName() ?: R.string.schedules_tab_lines_title, current))
            // All lines of a mode go into one Lines row. Each line gets the most critical
            // disruption that touches it, or null when none does.
            add(
                BoardDisruptionItem.Lines(
                    modeLines.map { line ->
                        BoardDisruptionItem.Line(
                            DisruptionsStatesLineDisruption(line, mostCritical(disruptions.filter { it.touches(line) })),
                            current
                        )
                    },
                    current
                )
            )
        }
    }

    /**
     * One row per area, with the category and criticity of its first subnetwork disrupted in that
     * part of the board (empty when none is).
     */
    fun buildAreasItems(areas: List<DisruptedArea>, current: Boolean): List<BoardDisruptionItem> = buildList {
        add(BoardDisruptionItem.Section(R.string.disruptions_board_areas, current))
        // Only the first subnetwork with disruptions in this part supplies the row's category and
        // criticity. Example: with subnetwork A having no current disruption and B having one, the
        // current row takes B's values; with none disrupted, both values are empty strings.
        areas.forEach { area ->
            val disrupted = area.subNetworks.firstOrNull { it.disruptions(current).isNotEmpty() }
            add(
                BoardDisruptionItem.AreaDisruptions(
                    area.id, area.name, disrupted?.category.orEmpty(), disrupted?.criticity.orEmpty(), current
                )
            )
        }
    }

    /**
     * The subnetworks of one area, each with its own current and future disruptions.
     */
    fun buildSubnetworkAreaItems(area: DisruptedArea, current: Boolean): List<BoardDisruptionItem> = buildList {
        add(BoardDisruptionItem.Section(R.string.disruptions_states_subnetwork_section_title, current))
        // Each subnetwork row carries both its current and its future disruptions whatever current
        // is; the flag only marks which part the row belongs to.
        area.subNetworks.forEach { subNetwork ->
            add(
                BoardDisruptionItem.SubnetworkDisruptions(
                    subNetwork.id,
                    subNetwork.name,
                    subNetwork.category.orEmpty(),
                    subNetwork.criticity.orEmpty(),
                    TimeSortedLinesDisruptions().apply {
                        // Area disruptions become LinesDisruption objects with no lines and no
                        // main line, so they touch no line.
                        currentDisruptions = subNetwork.currents.map { it.toLinesDisruption() }
                        futureDisruptions = subNetwork.futures.map { it.toLinesDisruption() }
                    },
                    current
                )
            )
        }
    }

    /** The favourite lines of the user, read where their LiveData lives; none when they can't be read. */
    private suspend fun favoriteLines(dispatcher: CoroutinesDispatcherProvider): List<Line> =
        withContext(dispatcher.main) {
            // The predicate skips values that are still LOADING. A null value passes it, since its
            // status is not LOADING, and then falls through to the empty-list branch.
            val resource = favoritesManager.favoriteLines.getNextValue { it?.status != Status.LOADING }
            if (resource?.status == Status.SUCCESS) {
                // Data may be null even on success, and then it counts as no favourites.
                resource.data.orEmpty().map { it.toLine() }
            } else {
                Timber.w(IllegalStateException("Favourite lines unavailable"))
                emptyList()
            }
        }

    /** The line of a favourite as the board shows it (its data when that is already a line). */
    private fun IFavoriteLine<*>.toLine(): Line = data as? Line ?: Line().also {
        it.id = id
        it.sname = getsName()
        it.lname = getlName()
        it.coloururl = color
        it.textcoloururl = textColor
        it.imageName = imageName
        it.imageTimestamp = imageTimestamp
        it.mode = mode?.name
        it.subnetworkname = subnetworkName
    }

    /**
     * Matching is by id only, so a different Line object with the same id counts as the same line;
     * the null-safe calls skip a null main line, a null list and null entries.
     */
    private fun LinesDisruption.touches(line: Line): Boolean =
        mainLine?.id == line.id || lines.orEmpty().any { it?.id == line.id }

    /** The disruption of highest criticity (LOW < MEDIUM < HIGH < CRITICAL); an unknown criticity counts lowest. */
    private fun mostCritical(disruptions: List<Disruption>): Disruption? =
        disruptions.maxByOrNull { DisruptionCriticity.valueOfOrNull(it.criticity)?.ordinal ?: -1 }

    private fun DisruptedArea.SubNetwork.disruptions(current: Boolean): List<AreaDisruption> =
        if (current) currents else futures

    /**
     * Only the listed fields are copied, so the impacted lines stay empty and no main line is set.
     */
    private fun AreaDisruption.toLinesDisruption(): LinesDisruption = LinesDisruption().also {
        it.id = disruptionId
        it.category = category
        it.criticity = criticity
        it.title = title
        // The message parts are joined with newlines into the single message string that
        // LinesDisruption holds.
        it.message = message.joinToString("\n")
        it.startDate = startValidity
        it.endDate = endValidity
        it.updateDate = updateDate
    }
}
