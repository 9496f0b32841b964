/*
 * Koin definition that assembles MaasRepositoryFeature from scope-resolved dependencies and
 * exposes it only as the MaasRepository interface.
 */
package com.calberio.maas.koin

import com.calberio.core.feature.maas.MaasRepository
import com.calberio.maas.MaasRepositoryFeature
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaasRepositoryDefinition : (Scope, ParametersHolder) -> MaasRepository {
    /**
     * Each positional get() infers its type from the matching constructor parameter, so reordering
     * MaasRepositoryFeature's parameters changes what is resolved here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MaasRepository =
        MaasRepositoryFeature(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
