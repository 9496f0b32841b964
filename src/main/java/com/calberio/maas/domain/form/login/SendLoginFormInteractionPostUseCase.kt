/*
 * Sends a login form body for a provider through the interaction repository. A null providerId or
 * body throws NullPointerException before the repository is called.
 */
package com.calberio.maas.domain.form.login

import com.calberio.core.utilities.result.Result
import com.calberio.repository.maas.data.interaction.InteractionRepository

class SendLoginFormInteractionPostUseCase(private val repository: InteractionRepository) {

    suspend operator fun invoke(providerId: String?, body: HashMap<String, Any>?): Result<Unit> {
        return repository.sendLoginForm(providerId!!, body!!)
    }
}
