/*
 * Turns the stored answers of a named form into a list of label and value rows for display. Fields
 * from every section are gathered in order, then each supported field becomes zero, one or two
 * rows, with dates formatted by the app's full date pattern.
 */
package com.calberio.maas.domain.form.carsharing

import android.content.res.Resources
import com.dropbox.android.external.store4.get
import com.calberio.core.R
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.Interaction
import com.calberio.repository.maas.data.interaction.InteractionRepository
import com.`is`.android.sharedextensions.toString
import java.util.Date

class GetFormInfoUseCase(
    val repository: InteractionRepository,
    val res: Resources
) {
    /**
     * Looks up the form by name in the interaction repository. A failed lookup becomes a thrown
     * IllegalStateException rather than an error result.
     */
    suspend operator fun invoke(formName: String): Result<List<Pair<StringResource, StringResource>>> {
        // An error is passed through as it is. Success is wrapped twice so that getOrNull can
        // unwrap the outer layer and return the inner Result.Success.
        val form = when(val interactionsResult = repository.getInteractions().get(formName)) {
            is Result.Error -> interactionsResult
            is Result.Success -> {
                // Sections are merged in their own order, so rows follow the form's section order
                // and then each section's component order.
                val components = mutableListOf<Interaction.Form.Component>()
                interactionsResult.data.sections.forEach {
                    components += it.components
                }
                Result.Success(Result.Success(getInfoFromComponents(components)))
            }
        }
        // The Success case returns the inner result. If getOrNull yields null, the method throws
        // instead of returning a Result.
        return form.getOrNull() ?: throw IllegalStateException()
    }

    private fun getInfoFromComponents(components: List<Interaction.Form.Component>): List<Pair<StringResource, StringResource>> {
        // Row order follows component order, and a type may add more than one row.
        val bookField = mutableListOf<Pair<StringResource, StringResource>>()

        components.forEach { component ->
            when(component) {
                is Interaction.Form.Component.RangeDatePicker -> {
                    // A range picker adds two rows, start then end, built from the second element
                    // of its from and to pairs.
                    bookField += StringResource(R.string.start_date) to StringResource(parseDateField(component.from.second))
                    bookField += StringResource(R.string.end_date) to StringResource(parseDateField(component.to.second))
                }
                is Interaction.Form.Component.DatePicker -> {
                    bookField += StringResource(R.string.start_date) to StringResource(parseDateField(component.date.second))
                }
                is Interaction.Form.Component.Stepper -> {
                    // A stepper with no value shows "0" rather than being skipped.
                    bookField += StringResource(component.label) to StringResource(component.field.value?.toString() ?: "0")
                }
                is Interaction.Form.Component.CheckBox -> {
                    // A checkbox adds a "yes" row only when its value equals 1; unchecked boxes
                    // add nothing.
                    if(component.field.value == 1) bookField += StringResource(component.label) to StringResource(R.string.yes)
                }
                is Interaction.Form.Component.LocationInput,
                is Interaction.Form.Component.Button,
                is Interaction.Form.Component.Hidden,
                is Interaction.Form.Component.Dropdown,
                is Interaction.Form.Component.OperatorIcon,
                is Interaction.Form.Component.TextInput -> Unit
                else -> {
                    // Listed input types and any other unmatched type add no row.
                    Unit
                }
            }
        }
        return bookField
    }

    private fun parseDateField(field: Interaction.Form.Component.Field): String {
        // The value must be a Date. Any other value, including null, makes the cast throw.
        return (field.value as Date).toString(res.getString(R.string.maas_form_date_full_format))
    }
}
