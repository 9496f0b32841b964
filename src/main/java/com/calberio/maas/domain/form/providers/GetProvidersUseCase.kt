/*
 * Streams providers and turns each data emission into a sectioned list of ServiceItems. Linked
 * providers come first, then the rest, then external services, each section under its own header.
 * An entry that fails to convert is logged and skipped. Any other exception during the build
 * becomes Result.Error, and repository errors pass through.
 */
package com.calberio.maas.domain.form.providers

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.maas.R
import com.calberio.maas.data.service.model.ServiceItem
import com.calberio.maas.data.service.model.toBasicProvider
import com.calberio.model.maas.data.ExternalService
import com.calberio.model.maas.data.Provider
import com.calberio.model.maas.data.Providers
import com.calberio.repository.maas.data.providers.ProviderRepository
import com.`is`.android.sharedextensions.mapData
import kotlinx.coroutines.flow.Flow

class GetProvidersUseCase(private val repository: ProviderRepository) {
    operator fun invoke(
    ) : Flow<StoreResponse<Result<List<ServiceItem>>>> {
        // With refresh = true, Store also asks for a fresh fetch, so the list can be emitted again
        // after cached data.
        return repository.getProviders().stream(StoreRequest.cached(Unit, refresh = true))
            .mapData { providers ->
                when (providers) {
                    is Result.Error -> providers
                    is Result.Success -> {
                        try {
                            Result.Success(providers.data.toServiceItems())
                        } catch (exception: Exception) {
                            Result.Error(exception)
                        }
                    }
                }
            }
    }
}

/**
 * Builds a flat list in which each header directly precedes the items of its section.
 */
private fun Providers.toServiceItems() : List<ServiceItem> =
    buildList {
        providers.mapNotNull { provider ->
            try {
                provider.toBasicProvider()
            } catch (e: Exception) {
                Timber.parser(Provider::class.simpleName ?: "Unknown", provider, Exception(e))
                null
            }
        }.sortedByDescending { provider -> provider.isLinked }
            .groupBy { provider ->
                provider.isLinked
            }
            .forEach { pair ->
                if (pair.key) {
                    add(
                        ServiceItem.Header(
                            R.string.maas_services_section_linked.toString(),
                            R.string.maas_services_section_linked,
                        )
                    )
                } else {
                    add(
                        ServiceItem.Header(
                            R.string.maas_services_section_all.toString(),
                            R.string.maas_services_section_all,
                            R.string.maas_services_section_all_description,
                        )
                    )
                }

                addAll(pair.value)
            }

        // The external header is added whenever the source list is non-empty, even if every
        // conversion fails and the section ends up with no items.
        if (externalServices.isNotEmpty()) {
            val externalServicesList = externalServices.mapNotNull { externalService ->
                try {
                    externalService.toBasicProvider()
                } catch (e: Exception) {
                    Timber.parser(ExternalService::class.simpleName ?: "Unknown", externalService, Exception(e))
                    null
                }
            }
            add(
                ServiceItem.Header(
                    R.string.maas_services_section_external.toString(),
                    R.string.maas_services_section_external,
                    R.string.maas_services_section_external_description,
                )
            )
            addAll(externalServicesList)
        }
    }
