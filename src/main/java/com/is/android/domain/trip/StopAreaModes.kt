package com.`is`.android.domain.trip

import com.calberio.instantbase.model.stop.StopArea
import com.calberio.model.core.data.transport.Modes

/**
 * The stop area's modes, one for each name and in the same order (callers index this list by the
 * position in [StopArea.modes]); a name that is no known mode reads as a bus.
 */
fun StopArea.getParsedModes(): List<Modes> = modes.map { Modes.fromEnumNullable(it) ?: Modes.BUS }
