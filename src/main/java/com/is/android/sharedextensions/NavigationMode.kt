/*
 * An enum of three travel modes, whose ordinals are 0 for DRIVING, 1 for WALKING and 2 for
 * BICYCLING.
 */
package com.`is`.android.sharedextensions

/**
 * The travel mode asked of an outside navigation app.
 */
enum class NavigationMode {
    DRIVING,
    WALKING,
    BICYCLING
}
