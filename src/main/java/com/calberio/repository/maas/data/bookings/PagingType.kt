/*
 * Chooses whether a paging source requests active or past bookings.
 */
package com.calberio.repository.maas.data.bookings

internal enum class PagingType {
    ACTIVE,
    PAST,
}
