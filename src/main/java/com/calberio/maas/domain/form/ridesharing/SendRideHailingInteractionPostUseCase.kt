/*
 * Posts a ride-hailing form, caches the returned rides in the local data source and yields the id
 * of the first ride.
 */
package com.calberio.maas.domain.form.ridesharing

import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.flatMap
import com.calberio.repository.maas.data.interaction.InteractionRepository
import com.calberio.repository.maas.data.ridehailing.RideHailingLocalDataSource
import com.calberio.sdk.data.commons.NoDataException
import java.util.HashMap

class SendRideHailingInteractionPostUseCase(
  private val repository: InteractionRepository,
  private val rideHailingLocalDataSource: RideHailingLocalDataSource
) {

  suspend operator fun invoke(body: HashMap<String, Any>): Result<String> {
    return repository.sendRideHailingForm(body).flatMap {
      // The cache is overwritten even when the list is empty. That case then becomes a
      // NoDataException error, even though the request succeeded.
      rideHailingLocalDataSource.rideHailing = it
      if (it.isEmpty()) Result.Error(NoDataException("no rides returned")) else Result.Success(it.first().id)
    }
  }
}
