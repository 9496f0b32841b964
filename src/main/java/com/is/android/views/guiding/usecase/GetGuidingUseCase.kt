/*
 * The shared holder is read on every call, so the result is always the latest journey set, not one
 * captured when the use case was created.
 */
package com.`is`.android.views.guiding.usecase

import com.`is`.android.views.guiding.GuidingJourney

/** The journey being guided, or null when no guidance was started. */
class GetGuidingUseCase(private val currentGuiding: CurrentGuiding) {
    operator fun invoke(): GuidingJourney? = currentGuiding.journey
}
