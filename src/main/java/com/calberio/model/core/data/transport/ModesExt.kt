/*
 * Converts between this module's Modes and the schedules model's Mode. toFuture goes through the
 * backend name, and toLegacy is an exhaustive when, so a Mode entry added to that model will not
 * compile until it is mapped here.
 */
package com.calberio.model.core.data.transport

import com.calberio.ktulu.schedules.model.Mode
import com.calberio.ktulu.schedules.model.toModeModel

/**
 * The schedules model's mode of this mode; throws IllegalStateException for modes it lacks.
 */
fun Modes.toFuture(): Mode = mode.toModeModel()

/**
 * The mode of a schedules model's mode.
 */
fun Mode.toLegacy(): Modes = when (this) {
    Mode.AERIAL_LIFT -> Modes.AERIALLIFT
    Mode.BIKE -> Modes.BIKE
    Mode.BUS -> Modes.BUS
    Mode.CAR -> Modes.CAR
    Mode.COACH -> Modes.COACH
    Mode.E_BIKE -> Modes.E_BIKE
    Mode.FERRY -> Modes.FERRY
    Mode.FLIGHT -> Modes.FLIGHT
    Mode.FUNICULAR -> Modes.FUNICULAR
    Mode.KICK_SCOOTER -> Modes.KICKSCOOTER
    Mode.LOCAL_TRAIN -> Modes.LOCALTRAIN
    Mode.METRO -> Modes.METRO
    Mode.RAIL_SHUTTLE -> Modes.RAILSHUTTLE
    Mode.RAPID_TRANSIT -> Modes.RAPIDTRANSIT
    Mode.REGIONAL_RAIL -> Modes.REGIONALRAIL
    Mode.RIDE_SHARING -> Modes.RIDESHARING
    Mode.SCOOTER -> Modes.SCOOTER
    Mode.SHUTTLE -> Modes.SHUTTLE
    // TAXI maps to PRIVATETAXI, not to VTC, which has its own entry.
    Mode.TAXI -> Modes.PRIVATETAXI
    Mode.TOD -> Modes.TOD
    Mode.TRAIN -> Modes.TRAIN
    Mode.TRAIN_RAPID_TRANSIT -> Modes.TRAIN_RAPIDTRANSIT
    // TRAM maps to TRAMWAY, whose backend name is "TRAM", so toFuture on the result hands "TRAM"
    // to toModeModel.
    Mode.TRAM -> Modes.TRAMWAY
    Mode.VTC -> Modes.VTC
    Mode.WALK -> Modes.WALK
}
