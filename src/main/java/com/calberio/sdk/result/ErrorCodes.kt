/*
 * Named status codes: 400 to 409 are standard HTTP statuses, and the rest are values in the 4xx
 * range that HTTP does not define.
 */
package com.calberio.sdk.result

object ErrorCodes {
    const val BAD_REQUEST = 400
    const val PAYMENT_REQUIRED = 402
    const val USER_NOT_LOGGED = 401
    const val USER_NOT_AUTHORIZED = 403
    const val CONFLICT = 409
    const val CONCURRENT_BOOKING = 432
    const val USER_NOT_LINKED_TO_SERVICE = 470
    const val USER_PHONE_NOT_SET = 471
    const val USER_LOCATION_INVALID = 472
    const val TECHNICAL_ACCOUNT_NOT_LINKED = 473
    const val CREDIT_CARD_REQUIRED = 474
    const val TERMS_OF_USE_NOT_ACCEPTED = 476
}
