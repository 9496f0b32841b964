/*
 * Flags the login state that the repository holds for one brand as passed, and the result only
 * tells whether such a state existed.
 */
package com.calberio.maas.domain.form.providers

import com.calberio.core.utilities.result.Result
import com.calberio.repository.maas.data.providers.ProviderRepository
import java.io.IOException

/**
 * Tells Sdk that login page was passed by the user.
 */
class SetLoginMadeForProviderUseCase(private val repository: ProviderRepository) {

  operator fun invoke(brandId: String): Result<Unit> {
    val loginState = repository.getLoginToProviderState(brandId)
    // A missing state for the brand id yields an error wrapping an IOException with no message.
    return if (loginState == null) Result.Error(IOException()) else {
      loginState.loginMade = true
      Result.Success(Unit)
    }
  }
}
