package com.`is`.android.views.thematicmap.model

/**
 * A layer of the thematic map server (WMS): [name] is the layer's name on the server and
 * [timePeriod] the prediction offset the layer is asked for (0 for the current state).
 */
internal data class ThematicLayer(
    val name: String,
    val timePeriod: Int = 0
)
