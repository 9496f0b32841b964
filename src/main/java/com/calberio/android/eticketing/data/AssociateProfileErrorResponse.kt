/*
 * Error response body with a list of details plus error, message and status, all of which may be
 * null.
 */
package com.calberio.android.eticketing.data

data class AssociateProfileErrorResponse(
    val details: List<AssociateProfileDetailError>?,
    val error: String?,
    val message: String?,
    val status: Int?,
)
