/*
 * Keeps an in-memory list of ridesharing ads that is replaced wholesale on each set call,
 * converted from search response items.
 */
package com.calberio.repository.maas.data.interaction

import com.calberio.log.Timber
import com.calberio.model.maas.data.RidesharingAd
import com.calberio.webservice.maas.SearchRideSharingAdsResponse
import com.calberio.webservice.maas.toRidesharingAd

class RidesharingAdsRepository {
    /**
     * Starts empty, so reading before any set call returns an empty list.
     */
    private var ridesharingAdList = emptyList<RidesharingAd>()

    fun getRidesharingAds() = ridesharingAdList
    fun setRidesharingAds(ads: List<SearchRideSharingAdsResponse.RidesharingAds>) {
        // Items whose conversion throws are logged and dropped, so one malformed ad does not
        // discard the rest.
        ridesharingAdList = ads.mapNotNull {
            try {
                it.toRidesharingAd()
            } catch (e: Exception) {
                Timber.parser(
                    SearchRideSharingAdsResponse.RidesharingAds::class.simpleName ?: "Unknown",
                    it,
                    Exception(e),
                )
                null
            }
        }
    }
}
