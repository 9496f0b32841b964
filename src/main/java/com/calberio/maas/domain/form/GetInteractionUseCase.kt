/*
 * Fetches one interaction by name, skipping any cached copy through the store's fresh call. When a
 * provider id is given, the provider store is used instead, keyed by the name and id pair.
 */
package com.calberio.maas.domain.form

import com.dropbox.android.external.store4.fresh
import com.calberio.model.maas.data.Interaction
import com.calberio.repository.maas.data.interaction.InteractionRepository

class GetInteractionUseCase(
    val repository: InteractionRepository
) {
	suspend operator fun invoke(
		name: String,
		providerId: String?
	): com.calberio.core.utilities.result.Result<Interaction> = when (providerId) {
		null -> repository.getInteractions().fresh(name)
		else -> repository.getProviderInteractions().fresh(name to providerId)
	}
}
