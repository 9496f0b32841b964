package com.calberio.instantbase.model.trip.results

import java.io.Serializable

/** Whether a journey's price is known for all, part or none of it. */
enum class FareAvailability : Serializable { FULL, PARTIAL, NO }
