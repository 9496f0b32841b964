/*
 * Keeps disruption data in memory and answers queries about it. updateMainDisruptions replaces the
 * main list of per-line groups and stamps each disruption with its group's line. The query methods
 * then scan that list in order. They match a line either by a group's own line or, for groups
 * without a line, by the lines named on each disruption. fetchSpecificLineSortedDisruptions loads
 * one line's groups over the network and caches successful results by line id, and the getSpecific
 * methods read that cache back; before a successful fetch they return empty or null.
 */
package com.`is`.android.domain.disruptions

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.instantbase.model.disruptions.Disruption
import com.calberio.instantbase.model.disruptions.priority
import com.calberio.instantbase.model.line.Line
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.parseError
import com.`is`.android.Contents
import com.`is`.android.Parameters
import com.`is`.android.domain.LineTimeSortedLinesDisruptionsResponse

/**
 * The context is used only to read the network parameter for fetches.
 */
class LinesDisruptionManager(private val context: Context) {
    /**
     * Empty until updateMainDisruptions is first called; after that its content is replaced in
     * place on each call.
     */
    private var mainTimeSortedLinesDisruptions: MutableList<TimeSortedLinesDisruptions> = mutableListOf()
    var lastMainTimestamp: String? = null
        private set

    private var favoritesLinesTimeSortedLinesDisruptions: LineTimeSortedLinesDisruptionsResponse? = null

    /**
     * Keyed by line id and written only on a successful fetch, so a failed fetch keeps any earlier
     * entry for that line.
     */
    private val specificLinesTimeSortedLinesDisruptions = hashMapOf<String, LineTimeSortedLinesDisruptionsResponse>()

    fun updateMainDisruptions(mainTimeSortedLinesDisruptions: List<TimeSortedLinesDisruptions>?) {
        // A null argument logs a warning and keeps the previous list unchanged.
        if (mainTimeSortedLinesDisruptions == null) {
            Timber.w(Exception("setLinesDisruptions : lines null!"))
            return
        }

        // Emptying first makes each call a replacement rather than an append.
        this.mainTimeSortedLinesDisruptions?.clear() ?: run { this.mainTimeSortedLinesDisruptions = mutableListOf() }

        // Each disruption's mainLine is set to its group's line, or to null for a group without a
        // line; this changes the caller's objects.
        mainTimeSortedLinesDisruptions.forEach { timeSortedLinesDisruptions ->
            timeSortedLinesDisruptions.allDisruptions.forEach { disruption ->
                disruption.mainLine = timeSortedLinesDisruptions.line
            }
        }
        // The list holds the caller's group objects themselves, not copies.
        this.mainTimeSortedLinesDisruptions.addAll(mainTimeSortedLinesDisruptions)
    }


    /** Main */
    fun hasMainFutureDisruptions() = mainTimeSortedLinesDisruptions.any { !it.futureDisruptions.isNullOrEmpty() }

    /**
     * Returns true on the first group whose line has this id. For a group without a line, it
     * checks only the lines of its current disruptions, not its future ones.
     */
    fun containsLineId(lineId: String): Boolean {
        mainTimeSortedLinesDisruptions.forEach { timeSortedImpact ->
            timeSortedImpact.line?.let { line ->
                if (line.id == lineId) return true
            }

            val disruptions = timeSortedImpact.currentDisruptions

            // Disruptions are scanned only when the group has no line, so a group for another line
            // never matches through its disruptions.
            if (timeSortedImpact.line == null && disruptions != null) {
                disruptions.forEach { impact ->
                    impact.lines?.forEach forEach@{
                        if (it != null && it.id == lineId) return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Build and populate a list of [LinesDisruption] from every [TimeSortedLinesDisruptions] existing on [mainTimeSortedLinesDisruptions]
     * @param lineId id of a line
     * @param current Boolean : get disruptions : Current or Future
     */
    fun getDisruptionByLineId(lineId: String, current: Boolean): List<LinesDisruption> {
        // A group whose line matches adds its whole chosen list. A group without a line adds each
        // disruption that names the line. A disruption naming the line twice is added twice.
        val impacts = mutableListOf<LinesDisruption>()

        mainTimeSortedLinesDisruptions.forEach { timeSortedLinesDisruptions: TimeSortedLinesDisruptions ->
            val disruptions: List<LinesDisruption>? =
                if (current) timeSortedLinesDisruptions.currentDisruptions else timeSortedLinesDisruptions.futureDisruptions

            // return@forEach moves on to the next group, so a matched group is never also scanned
            // disruption by disruption.
            if (timeSortedLinesDisruptions.line != null && timeSortedLinesDisruptions.line!!.id == lineId) {
                disruptions?.let { impacts.addAll(it) }
                return@forEach
            }

            if (timeSortedLinesDisruptions.line == null && disruptions != null) {
                disruptions.forEach { impact ->
                    impact.lines?.forEach forEach@{
                        if (it != null && it.id == lineId) impacts.add(impact)
                    }
                }
            }
        }
        return impacts
    }

    /**
     * Build and populate a list of current [LinesDisruption] from every [TimeSortedLinesDisruptions] existing on [mainTimeSortedLinesDisruptions]
     * @param lineId id of a line
     * @see getDisruptionByLineId
     */
    fun getDisruptionByLineId(lineId: String): List<LinesDisruption> {
        // Same as the two-argument version with current = true.
        val impacts = mutableListOf<LinesDisruption>()
        mainTimeSortedLinesDisruptions.forEach { timeSortedLinesDisruptions: TimeSortedLinesDisruptions ->
            val disruptions: List<LinesDisruption>? = timeSortedLinesDisruptions.currentDisruptions

            if (timeSortedLinesDisruptions.line != null && timeSortedLinesDisruptions.line!!.id == lineId) {
                disruptions?.let { impacts.addAll(it) }
                return@forEach
            }

            if (timeSortedLinesDisruptions.line == null && disruptions != null) {
                disruptions.forEach { impact ->
                    impact.lines?.forEach forEach@{
                        if (it != null && it.id == lineId) impacts.add(impact)
                    }
                }
            }
        }
        return impacts
    }

    /**
     * Build [List][List] of [LinesDisruption] Current and find the highest priority [Disruption]
     */
    fun getHighestPriorityDisruptionByLineId(lineId: String): Disruption? {
        return getHighestPriorityDisruption(getDisruptionByLineId(lineId))
    }

    /**
     * Find a [Disruption] with the highest priority on a [List][List] of [LinesDisruption]
     */
    fun getHighestPriorityDisruption(linesDisruptions: List<LinesDisruption>): Disruption? {
        // Strict < keeps the first of equal priorities: priorities 2, 5, 5 give the first 5. An
        // empty list gives null.
        var highestPriorityDisruption: Disruption? = null
        linesDisruptions.forEach { impact ->
            if (highestPriorityDisruption == null || highestPriorityDisruption?.priority!! < impact.priority) {
                highestPriorityDisruption = impact
            }
        }
        return highestPriorityDisruption
    }

    /**
     * Populate a list of [LinesDisruption] from an another one [List]
     * from every [TimeSortedLinesDisruptions] existing on [mainTimeSortedLinesDisruptions]
     */
    fun getAll(): List<LinesDisruption> {
        // Groups are added in list order, and each group's disruptions are added in the order
        // allDisruptions gives them.
        val result = mutableListOf<LinesDisruption>()
        mainTimeSortedLinesDisruptions.forEach { timeSortedLinesDisruptions: TimeSortedLinesDisruptions ->
            result.addAll(timeSortedLinesDisruptions.allDisruptions)
        }
        return result
    }

    /**
     *  @See getDisruptionByLineId
     *  @param current if false get future
     */
    fun getDisruptions(current: Boolean): List<LinesDisruption> {
        // Takes every group whatever its line, and skips null lists.
        val result = mutableListOf<LinesDisruption>()
        mainTimeSortedLinesDisruptions.forEach { impact: TimeSortedLinesDisruptions ->
            val disruption = if (current) impact.currentDisruptions else impact.futureDisruptions
            disruption?.let { result.addAll(it) }
        }
        return result
    }

    fun getLines(): List<Line> {
        val result = mutableListOf<Line>()
        // Only groups with a line count. Each line is resolved through the line manager, lines it
        // cannot find are dropped, and contains() drops repeats.
        mainTimeSortedLinesDisruptions.forEach { impact ->
            if (impact.line != null) {
                Contents.get().lineManager.getLineById(impact.line!!.id)?.let { line ->
                    if (!result.contains(line)) result.add(line)
                }
            }
        }
        return result
    }

    fun getDisruption(disruptionId: String): LinesDisruption? {
        // Returns the first disruption with this id in group order, or null if none has it.
        mainTimeSortedLinesDisruptions.forEach { timeSortedLinesDisruptions ->
            timeSortedLinesDisruptions.allDisruptions.forEach { disruption ->
                if (disruption.id == disruptionId) return disruption
            }
        }
        return null
    }



    /** Specific */
    suspend fun fetchSpecificLineSortedDisruptions(
        lineId: String,
        onResult: (LineTimeSortedLinesDisruptionsResponse?) -> Unit
    ) {
        // The request uses the network from this manager's context and the given line id.
        val response = Contents.get().instantCoreService.getLineSortedLinesDisruptions(
            Parameters.getNetwork(context),
            lineId
        )
        // An empty body is reported as a "no content" error
        val result: Result<LineTimeSortedLinesDisruptionsResponse> = if (!response.isSuccessful) {
            // A non-success response is turned into an error result.
            response.parseError()
        } else {
            val body = response.body()
            if (body == null) Result.Error(NoDataException(), 204) else Result.Success(body)
        }
        // Only a success updates the cache. For an error or an empty body, onResult gets null.
        if (result is Result.Success) {
            specificLinesTimeSortedLinesDisruptions[lineId] = result.data
        }
        onResult(result.getOrNull())
    }

    fun getSpecificDisruptionsByLineId(lineId: String?, current: Boolean): List<LinesDisruption> {
        val result = mutableListOf<LinesDisruption>()
        // A null or never-fetched line id finds no entry and gives an empty list.
        val response = specificLinesTimeSortedLinesDisruptions[lineId] ?: return result
        val disruptions: List<LineTimeSortedLinesDisruptions> = response.disruptions
        if (response.disruptions == null) return result
        // The disruptions of every group are returned, group after group.
        disruptions.forEach {
            (if (current) it.currentDisruptions else it.futureDisruptions)?.let { result.addAll(it) }
        }
        return result
    }

    fun getSpecificHighestPriorityDisruptionByLineId(lineId: String?): Disruption? {
        // Uses the same tie rule as getHighestPriorityDisruption and returns null for a line that
        // is not cached.
        val response = specificLinesTimeSortedLinesDisruptions[lineId] ?: return null
        val disruptions: List<LinesDisruption> = response.allDisruptions

        var highestPriorityDisruption: Disruption? = null
        disruptions.forEach { impact ->
            if (highestPriorityDisruption == null || highestPriorityDisruption?.priority!! < impact.priority) {
                highestPriorityDisruption = impact
            }
        }
        return highestPriorityDisruption
    }
}
