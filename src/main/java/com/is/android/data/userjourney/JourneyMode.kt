package com.`is`.android.data.userjourney

/** How a ride-sharing journey is made: FOS (several steps, e.g. with public transport) or DTD (door to door, one step). */
enum class JourneyMode { FOS, DTD }
