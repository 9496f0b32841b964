package com.calberio.android.eticketing.data.entity

/**
 * Stored user record; externalAccessToken may be null when none is held.
 */
data class EticketUserEntity(
    val id: Int,
    val defaultValidationDuration: Int,
    val externalAccessToken: String?,
)
