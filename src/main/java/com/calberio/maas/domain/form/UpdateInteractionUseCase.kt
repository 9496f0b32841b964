/*
 * Clears the stored interaction for a name, then sends the new form to the repository, so the
 * store keeps no older copy of that form.
 */
package com.calberio.maas.domain.form

import com.calberio.model.maas.data.Interaction
import com.calberio.repository.maas.data.interaction.InteractionRepository

class UpdateInteractionUseCase(
	val repository : InteractionRepository
)  {
	suspend operator fun invoke(name: String, interactions: Interaction.Form) {
		repository.getInteractions().clear(name)
		repository.updateInteractions(name, interactions)
	}
}
