/*
 * Posts a car-sharing form and, on success, stores the returned data in the car repository before
 * reporting Unit. On failure the error result is passed back unchanged, and setCarVehicles is not
 * called.
 */
package com.calberio.maas.domain.form.ridesharing

import com.calberio.core.utilities.result.Result
import com.calberio.repository.maas.data.interaction.CarVehicleRepository
import com.calberio.repository.maas.data.interaction.InteractionRepository
import java.util.HashMap

class SendCarSharingInteractionPostUseCase(
  private val repository: InteractionRepository,
  private val carRepository: CarVehicleRepository
) {

  suspend operator fun invoke(body: HashMap<String, Any>): Result<Unit> {
    return when (val result = repository.sendCarSharingForm(body)) {
      is Result.Success -> {
        carRepository.setCarVehicles(result.data)
        return Result.Success(Unit)
      }
      is Result.Error -> result
    }
  }
}
