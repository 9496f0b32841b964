/*
 * Loads drop-off points for a line, starting from the selected origin, and passes through the
 * fresh flag.
 */
package com.calberio.tod.domain.searchdelegate

import com.calberio.tod.data.TodState

internal class GetDropOffPointsFetch(
    private val delegate: TodFlexibleSearchDelegate,
    private val lineId: String,
    private val state: TodState.TodFromAddress,
    private val fresh: Boolean
) {
    /**
     * Throws NullPointerException if the state has no origin.
     */
    suspend operator fun invoke() = delegate.todDropOffPoints.invoke(lineId, state.from!!.id, fresh)
}
