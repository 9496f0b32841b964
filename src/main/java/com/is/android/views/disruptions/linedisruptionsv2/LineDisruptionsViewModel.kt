/*
 * Holds both time lists of one line in LiveData and derives the displayed rows from whichever list
 * the active tab selects. fetchDisruptions asks the manager to load the line, then reads the
 * sorted lists back from it. setPrefetchedDisruptions fills one list directly, and showActive
 * turns the chosen list into rows. Fetch outcomes are also published to lineDisruptionsFetched as
 * a Result.
 */
package com.`is`.android.views.disruptions.linedisruptionsv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.domain.OpenBrowserUseCase
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.transport.XLineInfos
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.LinesDisruptionManager
import com.`is`.android.views.disruptions.linedisruptionsv2.adapterdelegates.LineDisruptionItem
import kotlinx.coroutines.launch

/**
 * The disruptions of the line [lineId] (through [linesDisruptionManager], which keeps them by
 * line): those in progress and those to come, and the rows of the active tab. The line's Twitter
 * feed has no source here, so [twitterFeed] stays empty.
 */
class LineDisruptionsViewModel(
    private val lineId: String?,
    hasTwitter: Boolean,
    xLineInfos: XLineInfos?,
    private val linesDisruptionManager: LinesDisruptionManager,
    val sdkTagManager: SDKTagManager,
    val openBrowserUseCase: OpenBrowserUseCase,
) : ViewModel() {

    enum class ActiveDisruption { Current, Future, Twitter, X }

    /**
     * Setting the tab refreshes the rows at once; Twitter and X leave the last rows in place,
     * because showActive finds no list for them.
     */
    var activeTab: ActiveDisruption = ActiveDisruption.Current
        set(value) {
            field = value
            showActive()
        }

    /**
     * Seeded once from the constructor and not changed anywhere here.
     */
    private val _xLineInfos = MutableLiveData(xLineInfos)
    val xLineInfos: LiveData<XLineInfos?> = _xLineInfos

    val twitterFeed: LiveData<Result<String>> = MutableLiveData()

    private val _lineDisruptionsFetched = MutableLiveData<Result<List<LinesDisruption>>>()
    val lineDisruptionsFetched: LiveData<Result<List<LinesDisruption>>> = _lineDisruptionsFetched

    private val _lineDisruptions = MutableLiveData<List<LineDisruptionItem>>()
    val lineDisruptions: LiveData<List<LineDisruptionItem>> = _lineDisruptions

    private val _currentData = MutableLiveData<List<LinesDisruption>>()
    val currentData: LiveData<List<LinesDisruption>> = _currentData

    private val _futureData = MutableLiveData<List<LinesDisruption>>()
    val futureData: LiveData<List<LinesDisruption>> = _futureData

    /** Starts on the disruptions in progress, or on those to come. */
    fun setActiveDisruptions(current: Boolean) {
        activeTab = if (current) ActiveDisruption.Current else ActiveDisruption.Future
    }

    fun fetchDisruptions(refresh: Boolean) {
        // With no line id nothing is fetched and no Result is ever posted.
        val lineId = lineId ?: return
        viewModelScope.launch {
            try {
                // The manager calls back with a response; the lists are then read from its
                // per-line store, not from the response.
                linesDisruptionManager.fetchSpecificLineSortedDisruptions(lineId) { response ->
                    if (response == null) {
                        // A null response is published as an error naming the line, and the held
                        // lists and rows stay as they were.
                        _lineDisruptionsFetched.value = Result.Error(IllegalStateException("No disruptions for line $lineId"))
                        return@fetchSpecificLineSortedDisruptions
                    }
                    // true asks for disruptions in progress; false, below, asks for those to come.
                    val current = linesDisruptionManager.getSpecificDisruptionsByLineId(lineId, true)
                    _currentData.value = current
                    _futureData.value = linesDisruptionManager.getSpecificDisruptionsByLineId(lineId, false)
                    // Both lists are set before showActive, so it sees fresh data whichever tab is
                    // active.
                    showActive()
                    // Success carries only the list of disruptions in progress, even while the
                    // future tab is shown.
                    _lineDisruptionsFetched.value = Result.Success(current)
                }
            } catch (e: Exception) {
                Timber.w(e)
                _lineDisruptionsFetched.value = Result.Error(e)
            }
        }
    }

    /** Disruptions given by the caller (already fetched): those of the shown tab. */
    fun setPrefetchedDisruptions(disruptions: List<LinesDisruption>, current: Boolean) {
        (if (current) _currentData else _futureData).value = disruptions
        // The rows come straight from the given list, whatever activeTab is, and the other list is
        // left untouched.
        _lineDisruptions.value = disruptions.map(::LineDisruptionItem)
    }

    private fun showActive() {
        // Twitter and X give null, and so does a list not loaded yet; either way the function
        // returns and the current rows stay.
        val shown = when (activeTab) {
            ActiveDisruption.Current -> _currentData.value
            ActiveDisruption.Future -> _futureData.value
            else -> null
        } ?: return
        _lineDisruptions.value = shown.map(::LineDisruptionItem)
    }
}
