/*
 * Declares Store4 stores for schedule data, each keyed by its request type. The lines store is
 * keyed by Unit, so it holds one entry, while stops is keyed by a String.
 */
package com.calberio.repository.schedules

import com.dropbox.android.external.store4.Store
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.schedules.LinesRequest
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.core.data.transport.Line
import com.calberio.repository.schedules.model.LineDirectionsRequest
import com.calberio.repository.schedules.model.LineRequest

interface SchedulesRepository {
    val lines: Store<Unit, List<Line>>
    val linesByModes: Store<LinesRequest, List<Line>>
    val line: Store<LineRequest, Line>
    val directions: Store<LineDirectionsRequest, List<Direction>>
    val stops: Store<String, List<Place.StopArea>>
}
