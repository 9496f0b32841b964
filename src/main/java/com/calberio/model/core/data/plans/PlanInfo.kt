/*
 * A namespace object with no state, holding only the Source enum of where network plans come from.
 */
package com.calberio.model.core.data.plans

/**
 * Network plans (maps of the network) of the app.
 */
object PlanInfo {
    /**
     * Where plans come from: the network's own list (NETWORK) or the plan catalogue by kind.
     */
    enum class Source {
        NETWORK,
        SCHEMATIC,
        LOCAL,
        REGIONAL
    }
}
