/*
 * Lists the services a hub card can open; PROVIDER cards also carry a Provider in Card.
 */
package com.calberio.model.core.data.layouts

/**
 * The services a rocket hub card can open.
 */
enum class RocketService {
    BIKE,
    BUS,
    CARRENTAL,
    CARSHARING,
    EXTERNAL_TICKETING,
    FLIGHT,
    KICKSCOOTER,
    RIDEHAILING,
    PARK,
    PROVIDER,
    RIDESHARING,
    SCOOTER,
    SHOP,
    TRAIN,
    TC
}
