/*
 * Turns a Provider or an ExternalService into the same ServiceItem.Provider.Basic, copying id and
 * name, taking the logo field and converting actions with toFeaturesActions.
 */
package com.calberio.maas.data.service.model

import com.calberio.model.core.data.action.toFeaturesActions
import com.calberio.model.maas.data.ExternalService
import com.calberio.model.maas.data.Provider

/**
 * Maps a linked provider; its link state carries over as isConnected, and its actions become
 * polling actions.
 */
fun Provider.toBasicProvider(): ServiceItem.Provider.Basic {
    // The logo is read from logoUrl here, but from logo in the ExternalService mapper; both end up
    // in logoUrl.
    return ServiceItem.Provider.Basic(
        id = this.id,
        name = this.name,
        logoUrl = this.logoUrl,
        isLinked = this.isLinked,
        actions = this.actions.toFeaturesActions()
    )
}

/**
 * An external service has no link state here, so it is always shown as not connected.
 */
fun ExternalService.toBasicProvider(): ServiceItem.Provider.Basic {
    return ServiceItem.Provider.Basic(
        id = this.id,
        name = this.name,
        logoUrl = this.logo,
        isLinked = false,
        actions = this.actions.toFeaturesActions()
    )
}
