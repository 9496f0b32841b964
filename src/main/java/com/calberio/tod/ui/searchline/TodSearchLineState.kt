/*
 * Models the search result as a closed set of states: loading, error, one matching line or
 * several.
 */
package com.calberio.tod.ui.searchline

import com.calberio.model.core.data.transport.Line

sealed class TodSearchLineState {
    object Loading : TodSearchLineState()
    object Error : TodSearchLineState()
    data class SuccessUniqueLine(
        val line: Line
    ) : TodSearchLineState()
    /**
     * lines is a var, so reassigning it changes this instance's equals and hashCode.
     */
    data class SuccessMultipleLine(
        var lines: List<Line>
    ) : TodSearchLineState()
}
