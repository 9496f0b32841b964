/*
 * Reads the layouts through the repository's Store and returns just their homeWidgets; any
 * exception thrown by the read, not only a network one, yields the empty fallback.
 */
package com.calberio.homearoundme.domain.home

import com.calberio.model.core.data.layouts.LayoutItems
import com.calberio.repository.core.layouts.data.LayoutsRepository
import com.dropbox.android.external.store4.get

/**
 * The home widgets of the network layout. A failed layouts fetch gives no widget at all.
 */
class GetHomeSettingsCardsUseCase(
    private val layoutsRepository: LayoutsRepository,
) {
    /**
     * The Store is keyed by Unit, so every call asks for the same layouts, cached or fetched.
     */
    suspend operator fun invoke(): LayoutItems.HomeWidgets =
        runCatching { layoutsRepository.layouts.get(Unit).homeWidgets }
            .getOrDefault(LayoutItems.HomeWidgets(emptyList(), emptyList()))
}
