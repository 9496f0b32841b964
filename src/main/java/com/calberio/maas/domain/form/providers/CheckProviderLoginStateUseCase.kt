/*
 * Reports whether the login flow for a brand needs handling. It gives an error when no state is
 * stored or login was not asked, and success otherwise.
 */
package com.calberio.maas.domain.form.providers

import com.calberio.core.utilities.result.Result
import com.calberio.repository.maas.data.providers.LoginToProviderState
import com.calberio.repository.maas.data.providers.ProviderRepository

class CheckProviderLoginStateUseCase(
    private val repository: ProviderRepository,
) {

    operator fun invoke(brandId: String) : Result<Unit> {

        val loginFormState : LoginToProviderState? = repository.getLoginToProviderState(brandId)
        return if (loginFormState == null || !loginFormState.loginAsked) {
            Result.Error(IllegalStateException("Action not needed"))
        } else {
            // Once loginMade is true the stored state is cleared, so the next check for any brand
            // returns the error branch.
            if (loginFormState.loginMade) repository.setLoginToProviderState(null)
            Result.Success(Unit)
        }

    }
}
