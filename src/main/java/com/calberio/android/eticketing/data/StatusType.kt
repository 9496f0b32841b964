package com.calberio.android.eticketing.data

/** State of a ticket contract or of a purchase, as the ticketing backend sends it (stored by name). */
enum class StatusType { ACTIVE, INACTIVE, EXPIRED, CONSUMED, CANCELED }
