/*
 * Koin definition that returns a new DefaultRedirectToMaas on every invoke and needs nothing from
 * the scope or the parameters holder.
 */
package com.calberio.maas.koin

import com.calberio.feature.interop.maas.RedirectToMaas
import com.calberio.maas.DefaultRedirectToMaas
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RedirectToMaasDefinition : (Scope, ParametersHolder) -> RedirectToMaas {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RedirectToMaas {
        return DefaultRedirectToMaas()
    }
}
