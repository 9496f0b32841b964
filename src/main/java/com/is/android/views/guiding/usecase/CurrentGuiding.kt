/*
 * A plain holder of the guided journey. Koin keeps a single instance, and the set and get use
 * cases share it, so a journey written by one is read by the other.
 */
package com.`is`.android.views.guiding.usecase

import com.`is`.android.views.guiding.GuidingJourney

/**
 * The journey being guided, set when the user starts the guidance from the roadmap and cleared
 * when it stops. One per process.
 */
class CurrentGuiding {
    /**
     * Volatile makes a journey written on one thread visible at once to readers on others; only
     * single reads and writes happen, so no lock is used.
     */
    @Volatile
    var journey: GuidingJourney? = null
}

/** Starts guiding [journey] (it replaces the one being guided), or stops guiding with null. */
class SetGuidingUseCase(private val currentGuiding: CurrentGuiding) {
    operator fun invoke(journey: GuidingJourney?) {
        // The write is unconditional: setting the same journey again changes nothing, and null
        // clears the holder.
        currentGuiding.journey = journey
    }
}
