package com.calberio.model.maas.data.booking

/**
 * The booking a vehicle unlock started.
 */
data class Book(val bookingId: String?)
