/*
 * Holds the start and end dates of a car sharing header as strings.
 */
package com.calberio.maas.data.serveractionviews.carvehicledetail.model

data class CarSharingHeader(
  val dateFrom: String,
  val dateTo: String,
)
