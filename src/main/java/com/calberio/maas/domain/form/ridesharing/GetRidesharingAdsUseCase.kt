/*
 * Builds display items for the ride-sharing ads held in the repository. Each ad's operator is
 * matched against the current app network. Each ad is converted on its own, and any exception is
 * logged and that ad is dropped. The returned list keeps the repository's order, minus the entries
 * that failed.
 */
package com.calberio.maas.domain.form.ridesharing

import com.calberio.core.R
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.serveractionsviews.ridesharingaddetail.RidesharingAdItem
import com.calberio.model.maas.data.RidesharingAd
import com.calberio.repository.maas.data.interaction.RidesharingAdsRepository
import com.`is`.android.sharedextensions.parseDate
import java.util.Date

class GetRidesharingAdsUseCase(private val appNetworkManager: AppNetworkManager, private val repository: RidesharingAdsRepository) {

  /**
   * This is re-read from the network manager on each access, so the operator lookup fetches the
   * network again for every ad.
   */
  private val operators: List<AppNetwork.Operator>
    get() = appNetworkManager.getNetwork().operators

  operator fun invoke(): List<RidesharingAdItem> {
    val items: MutableList<RidesharingAdItem> = mutableListOf()

    for (item in repository.getRidesharingAds()) {
      // A failed cast, a missing operator (through the !! below) or any other exception makes this
      // block null.
      val ridesharingAdItem = try {
        val ad: RidesharingAd = item as RidesharingAd
        RidesharingAdItem(
          id = ad.id,
          name = ad.name,
          picto = R.string.mode_ride_sharing,
          from = ad.from,
          to = ad.to,
          departureDate = ad.departureDate.parseDate("yyyy-MM-dd'T'HH:mm:ss") ?: Date(),
          arrivalDate = ad.arrivalDate.parseDate("yyyy-MM-dd'T'HH:mm:ss") ?: Date(),
          distance = ad.distance,
          operator = operators.firstOrNull { it.id.equals(ad.operatorId, ignoreCase = true) }!!,
          price = ad.price,
          actions = ad.actions
        )
      } catch (e: Exception) {
        // The raw item is logged with the class name, and the cause is wrapped in a new Exception.
        Timber.parser(RidesharingAd::class.simpleName ?: "Unknown", item, Exception(e))
        null
      }
      if (ridesharingAdItem != null) {
        items.add(ridesharingAdItem)
      }
    }

    return items
  }
}
