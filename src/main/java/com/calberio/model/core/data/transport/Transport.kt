/*
 * Classifies a journey path's backend name as a mode, a place kind or a free step. innerEquals is
 * true only for a Mode holding that mode, never for a Poi or a Step.
 */
package com.calberio.model.core.data.transport

/**
 * What a journey path uses: a mode, a place kind ([Poi]) or any other step the backend names.
 */
sealed class Transport {
    data class Mode(val mode: Modes) : Transport()
    data class Poi(val poi: com.calberio.model.core.data.transport.Poi) : Transport()
    data class Step(val name: String) : Transport()

    /** True when this is the given mode. */
    fun innerEquals(mode: Modes): Boolean = this is Mode && this.mode == mode

    companion object {
        /**
         * A known mode first, then a known poi; any other name is a step. Null only for null.
         */
        fun from(value: String?): Transport? = when {
            // "TRAM" gives Mode(TRAMWAY), "KICKSCOOTERSTATION" gives Poi, and any other text, such
            // as "BOARDING", becomes Step("BOARDING").
            value == null -> null
            else -> Modes.fromEnumNullable(value)?.let { Mode(it) }
                ?: com.calberio.model.core.data.transport.Poi.from(value)?.let { Poi(it) }
                ?: Step(value)
        }
    }
}
