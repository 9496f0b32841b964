package com.calberio.android.eticketing.data

/** Outcome of a validation on the backend; UNKNOWN while a validation made offline is not acknowledged yet (stored by name). */
enum class TransactionState { ACCEPTED, REFUSED, UNKNOWN }
