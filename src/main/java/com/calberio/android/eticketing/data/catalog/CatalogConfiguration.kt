/*
 * Groups the nullable catalog URLs, user tokens, profile id and token expiry into one immutable
 * value.
 */
package com.calberio.android.eticketing.data.catalog

data class CatalogConfiguration(
        val startUrl: String?,
        val endUrl: String?,
        val userToken: String?,
        val profileId: Long?,
        val userRefreshTokenToken: String?,
        val tokenExpiresAt: Long?
)
