/*
 * Streams the network's banners through a cache that is built once, on first use. Its fetcher asks
 * the service for the current network's banners and drops those that fail to convert. Each data
 * response is filtered against the dismissals stored by DismissBannerUseCase and then sorted.
 * Loading, error and other responses pass through unchanged.
 */
package com.calberio.homearoundme.domain

import com.calberio.core.utilities.result.getOrThrow
import com.calberio.homearoundme.data.banners.BannersService
import com.calberio.homearoundme.data.banners.toBanner
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Banner
import com.calberio.repository.core.data.transport.banners.IgnoredBanner
import com.calberio.repository.core.data.transport.banners.IgnoredBannerDao
import com.calberio.sdk.result.parse
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The banners of the network to show on the home, ordered by position, less those the user
 * dismissed (see [DismissBannerUseCase]) and that were not updated since.
 */
class GetBannersUseCase(
    private val service: BannersService,
    private val appNetworkManager: AppNetworkManager,
    private val ignoredBannerDao: IgnoredBannerDao,
) {
    /**
     * The key is Unit, so there is a single cached entry, and the network id is read when a fetch
     * runs rather than being part of the key.
     */
    private val store by lazy {
        StoreBuilder.from(
            Fetcher.of { _: Unit ->
                service.getBanners(appNetworkManager.id).parse().getOrThrow().mapNotNull { it.toBanner() }
            }
        ).build()
    }

    /** Cached banners first when there are, then the server's. */
    fun asStream(): Flow<StoreResponse<List<Banner>>> =
        store.stream(StoreRequest.cached(Unit, refresh = true)).map { response ->
            if (response is StoreResponse.Data) {
                // The dismissals are read again on every data response, so a dismissal made while
                // streaming takes effect from the next response.
                StoreResponse.Data(visible(response.value, ignoredBannerDao.getAll()), response.origin)
            } else {
                response
            }
        }

    private fun visible(banners: List<Banner>, ignored: List<IgnoredBanner>): List<Banner> {
        // A banner shows when it was never dismissed, or when its update time is later than the
        // dismissal. Dismissed at 100: updated at 150 shows, while updated at 90, or with no
        // update time (taken as 0), stays hidden. Positions 2, null and 1 sort to 1, 2 and null.
        val dismissedAt = ignored.associate { it.id to it.updatedDate }
        return banners
            .filter { banner -> dismissedAt[banner.id]?.let { (banner.updatedDate ?: 0L) > it } ?: true }
            .sortedBy { it.position ?: Int.MAX_VALUE }
    }
}
