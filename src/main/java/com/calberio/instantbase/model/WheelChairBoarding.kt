/*
 * Three states, so missing data (NO_INFO) stays distinct from a known NOT_AVAILABLE.
 */
package com.calberio.instantbase.model

/** Whether a stop can be boarded in a wheelchair, as the server names it. */
enum class WheelChairBoarding {
    NO_INFO,
    AVAILABLE,
    NOT_AVAILABLE
}
