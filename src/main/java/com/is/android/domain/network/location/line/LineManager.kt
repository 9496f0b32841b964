/*
 * LineManager keeps the current network's lines in memory and answers lookups on them by id, short
 * name, mode and color. callLines fetches the lines and stores them through onSuccessLines. It
 * then caches their JSON under the "LINES" key and notifies both the passed callback and the
 * stored listener. removeLines clears both the list and that cache entry. The other call methods
 * forward queries with the current network id and return the raw response without touching the
 * stored list. Parcelling carries only the lines.
 */
package com.`is`.android.domain.network.location.line

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.line.Line
import com.calberio.model.core.data.transport.Modes
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.parseError
import com.`is`.android.Contents
import com.`is`.android.Parameters
import com.`is`.android.data.local.CacheWebService
import com.`is`.android.data.local.ManagerInterface
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.domain.LinesResponse
import com.`is`.android.domain.LinesWithDisruptionsResponse
import com.`is`.android.tools.Tools
import org.koin.java.KoinJavaComponent
import retrofit2.Response

/**
 *
 * Manager used to get lines information of current network
 */
@Deprecated(
    message = "Do not use, create a clean LineRepository in the transport module.\n  If you need only something simple here, please refer to the previous sentence."
)
class LineManager : Parcelable {

    /**
     * Assigning a list stores a shallow copy, so later changes to the caller's list do not reach
     * this manager, while the Line objects themselves stay shared.
     */
    var lines: ArrayList<Line> = ArrayList()
        set(value) {
            field = value.clone() as ArrayList<Line>
        }
    private val service: InstantCoreService
    /**
     * Only the Parcel constructor assigns this, and there it always reads back null because
     * writeToParcel writes an empty slot.
     */
    private var listener: ManagerInterface? = null

    constructor(service: InstantCoreService) {
        this.service = service
    }

    fun hasLines(): Boolean {
        return lines.isNotEmpty()
    }

    fun removeLines() {
        lines = ArrayList()
        // Clears the cache entry that callLines writes under the same key. The call goes through
        // the shared lineManager from Contents rather than this instance.
        Contents.get().lineManager.removeFromCache("LINES")
    }

    fun hasSubway(): Boolean {
        return hasMode(Modes.METRO.mode)
    }

    /**
     * A null mode matches only lines whose mode is null, and an empty list gives false.
     */
    fun hasMode(mode: String?): Boolean {
        return this.lines.any {
            it.mode == mode
        }
    }

    /**
     * Returns the first line with an equal id, because the loop stops on the pass after a match. A
     * null id or no match gives null.
     */
    fun getLineById(lineId: String?): Line? {
        var line: Line? = null
        if (lineId != null) {
            for (i in lines.indices) {
                if (line != null) {
                    break
                }
                if (lineId == lines[i].id) {
                    line = lines[i]
                }
            }
        }
        return line
    }

    /**
     * Uses the same first-match scan as getLineById, on the short name.
     */
    fun getLineBySname(sname: String?): Line? {
        var line: Line? = null
        if (sname != null) {
            for (i in lines.indices) {
                if (line != null) {
                    break
                }
                if (sname == lines[i].sname) {
                    line = lines[i]
                }
            }
        }
        return line
    }

    fun getLineColorForLine(lineID: String?): Int {
        var color = LINE_COLOR_NOT_FOUND
        // The id lookup runs twice, once to test for the line and once to read its color.
        if (lineID != null && getLineById(lineID) != null) {
            val colourUrl = getLineById(lineID)!!.coloururl
            if (colourUrl != null && colourUrl != "") {
                try {
                    // The stored value has no leading hash, so one is added and "FF0000" parses as
                    // "#FF0000". An empty, null or unparsable value leaves LINE_COLOR_NOT_FOUND.
                    color = Color.parseColor("#$colourUrl")
                } catch (e: IllegalArgumentException) {
                    // Ignore, the colour stays LINE_COLOR_NOT_FOUND
                }
            }
        }
        return color
    }

    fun hasTramway(): Boolean {
        return hasMode(
            Modes.TRAMWAY.mode
        )
    }

    fun removeFromCache(url: String?) {
        CacheWebService.removeQuery(Contents.get().network.id, url)
    }

    suspend fun callLines(c: Context?, contextType: String?, callback: ManagerInterface?) {
        // This goes through the shared service in Contents, not the one given to the constructor,
        // and passes an empty string as the second argument.
        val linesResponse = Contents.get().instantCoreService.getLines(
            Contents.get().network.id,
            "",
            Tools.scholar(c),
            contextType
        )
        // A failed HTTP status becomes the parsed error, and a successful reply with no body
        // becomes an error holding NoDataException and code 204.
        val response: Result<LinesResponse> = if (!linesResponse.isSuccessful) {
            linesResponse.parseError()
        } else {
            linesResponse.body()?.let { Result.Success(it) } ?: Result.Error(NoDataException(), 204)
        }
        when (response) {
            is Result.Success -> {
                val result = response.data
                // An empty list leaves the stored lines unchanged and only reports empty data.
                if (result.lines.size == 0) {
                    callback?.onDataEmpty()
                    listener?.onDataEmpty()
                } else {
                    // Lines are stored before the cache write and the ready callbacks, so
                    // receivers notified of ready data find the new list.
                    onSuccessLines(result)
                    val lines = Tools.getJsonStringFromObject(LinesResponse::class.java, result)
                    // The cache is keyed per network under "LINES", the key that removeLines
                    // clears.
                    CacheWebService.addQuery(Parameters.getNetwork(c), "LINES", lines)
                    callback?.onDataReady()
                    listener?.onDataReady()
                }
            }
            is Result.Error -> {
                // Both receivers get a new Exception carrying only the message, without the
                // original exception as its cause.
                callback?.onDataError(Exception(response.exception.message))
                listener?.onDataError(Exception(response.exception.message))
            }
        }
    }

    fun onSuccessLines(lines: LinesResponse?) {
        // The response must be non-null and its list must be an ArrayList; the setter then stores
        // a copy.
        this.lines = lines!!.lines as ArrayList<Line>
    }

    suspend fun callLinesWithMode(
        mode: String?,
        searchConstraint: String?,
        scholar: Int
    ): Response<LinesResponse> = service.getLinesWithMode(
        Contents.get().network.id,
        mode,
        scholar,
        searchConstraint
    )

    suspend fun callLinesWithMode(
        mode: String?,
        context: String?,
        searchConstraint: String?,
        scholar: Int
    ): Response<LinesResponse> = service.getLinesWithMode(
        Contents.get().network.id,
        mode, context,
        scholar,
        searchConstraint
    )

    suspend fun callLinesWithModeAndLimit(
        mode: String?,
        limit: Int,
        context: String?,
        searchConstraint: String?,
        scholar: Int
    ): Response<LinesResponse> {
        // Without a last known position, latitude and longitude are passed on as null.
        val currentLocation = KoinJavaComponent.get<FusedLocationClient>(FusedLocationClient::class.java).getLastPosition()
        val latitude = currentLocation?.latitude
        val longitude = currentLocation?.longitude
        return service.getLinesWithModeAndLimit(
            Contents.get().network.id,
            mode,
            limit,
            context,
            scholar,
            searchConstraint,
            latitude,
            longitude
        )
    }

    suspend fun getLinesAndDisruptionsWithMode(
        mode: String?,
        searchConstraint: String?
    ): Response<LinesWithDisruptionsResponse> = service.getLinesAndDisruptionsWithMode(
        Contents.get().network.id,
        mode,
        searchConstraint
    )

    suspend fun getLinesAndDisruptionsFromLocality(
        localityId: String?
    ): Response<LinesWithDisruptionsResponse> =
        service.getLinesAndDisruptionsFromLocality(
            Contents.get().network.id,
            localityId,
            CONTEXT_LINES
        )

    /**
     * The service comes from Koin because a Parcel carries only the lines.
     */
    constructor(`in`: Parcel) : this(
        KoinJavaComponent.inject<InstantCoreService>(
            InstantCoreService::class.java
        ).value
    ) {
        lines = `in`.createTypedArrayList(Line.CREATOR) ?: ArrayList()
        // This reads the listener slot that writeToParcel writes empty, so the read must stay
        // after the lines.
        listener = `in`.readParcelable(ManagerInterface::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the lines are written; the listener slot is written empty.
        dest.writeTypedList(lines)
        dest.writeParcelable(null, flags)
    }

    /**
     * Removes the given line from the known lines
     */
    fun removeUnknownLine(line: Line) {
        // Removes only the first occurrence equal to the line and does nothing if none is present.
        lines.remove(line)
    }

    fun addLine(line: Line) {
        // Drop every existing occurrence before appending the line
        do {
        } while (lines.remove(line))
        // The line thus ends up exactly once, at the end: with lines [A, B, A], adding A gives [B,
        // A].
        lines.add(line)
    }

    companion object {
        const val CONTEXT_DEFAULT = ""
        /**
         * getLinesAndDisruptionsFromLocality sends this context.
         */
        const val CONTEXT_LINES = "PT_SCHEDULES_LINES_V1"
        private const val LINE_COLOR_MORE_INDICATOR = -0x1
        /**
         * getLineColorForLine returns this when no color can be read.
         */
        private const val LINE_COLOR_NOT_FOUND = -0x1000000

        @JvmField
        val CREATOR: Parcelable.Creator<LineManager> = object : Parcelable.Creator<LineManager> {
            override fun createFromParcel(source: Parcel): LineManager {
                return LineManager(source)
            }

            override fun newArray(size: Int): Array<LineManager?> {
                return arrayOfNulls(size)
            }
        }
    }
}
