/*
 * Stores the loaded interaction on the view model, then builds the form from it.
 */
package com.calberio.maas.ui.form

import com.calberio.model.maas.data.Interaction

class FormViewModelInteractionHandler(private val model : FormViewModel) : suspend (Interaction) -> Unit {

    override suspend fun invoke(interaction: Interaction) {
        println("interactions successful")
        // The cast throws ClassCastException for any interaction other than Interaction.Form.
        model.interactionForm = interaction as Interaction.Form
        model.createFormWithData(interaction)
    }
}
