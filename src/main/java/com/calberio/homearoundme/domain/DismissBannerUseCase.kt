/*
 * Records a dismissal as the banner id paired with a time from now, which defaults to the system
 * clock in milliseconds. GetBannersUseCase then hides that banner until its update time is later
 * than this one.
 */
package com.calberio.homearoundme.domain

import com.calberio.repository.core.data.transport.banners.IgnoredBanner
import com.calberio.repository.core.data.transport.banners.IgnoredBannerDao

/**
 * Hides a banner from now on: it is stored with the time of the dismissal, so it shows again only
 * once the server updates it later (see [GetBannersUseCase]).
 */
class DismissBannerUseCase(
    private val ignoredBannerDao: IgnoredBannerDao,
    private val now: () -> Long = System::currentTimeMillis,
) {
    suspend fun dismiss(bannerId: String) {
        ignoredBannerDao.insert(IgnoredBanner(bannerId, now()))
    }
}
