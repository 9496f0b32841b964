/*
 * Lists the transport modes the schedules model knows, from public transit to cycling, walking and
 * hired cars; a when over Mode must name every member or have an else branch.
 */
package com.calberio.ktulu.schedules.model

/**
 * Transport mode of the schedules model (server names are mapped by [toModeModel]).
 */
enum class Mode {
    AERIAL_LIFT,
    BIKE,
    BUS,
    CAR,
    COACH,
    E_BIKE,
    FERRY,
    FLIGHT,
    FUNICULAR,
    KICK_SCOOTER,
    LOCAL_TRAIN,
    METRO,
    RAIL_SHUTTLE,
    RAPID_TRANSIT,
    REGIONAL_RAIL,
    RIDE_SHARING,
    SCOOTER,
    SHUTTLE,
    TAXI,
    TOD,
    TRAIN,
    TRAIN_RAPID_TRANSIT,
    TRAM,
    VTC,
    WALK
}
