/*
 * Posts a ride-sharing form and, when it succeeds, stores the returned ads through
 * setRidesharingAds before reporting Unit. An error is returned as is, and the ads repository is
 * left untouched.
 */
package com.calberio.maas.domain.form.ridesharing

import com.calberio.core.utilities.result.Result
import com.calberio.repository.maas.data.interaction.InteractionRepository
import com.calberio.repository.maas.data.interaction.RidesharingAdsRepository
import java.util.HashMap

class SendRideSharingInteractionPostUseCase(
  private val repository: InteractionRepository,
  private val ridesharingAdsRepository: RidesharingAdsRepository
) {

  suspend operator fun invoke(body: HashMap<String, Any>): Result<Unit> {
    return when (val result = repository.sendRidesharingForm(body)) {
      is Result.Success -> {
        ridesharingAdsRepository.setRidesharingAds(result.data)
        return Result.Success(Unit)
      }
      is Result.Error -> result
    }
  }
}
