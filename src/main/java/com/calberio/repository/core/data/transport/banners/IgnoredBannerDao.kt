package com.calberio.repository.core.data.transport.banners

import androidx.room.Dao

/** Access to the banners the user dismissed (table ignored_banners) of the transport database; the program reads none of it yet. */
@Dao
interface IgnoredBannerDao
