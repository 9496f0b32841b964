/*
 * Reads the search-car-sharing form from the interactions store, which may serve a cached copy. It
 * returns the start and end dates of the first range date picker found across all of the form's
 * sections.
 */
package com.calberio.maas.domain.form.carsharing

import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map
import com.calberio.core.utilities.result.getOrNull
import com.calberio.model.maas.data.Interaction
import com.calberio.repository.maas.data.interaction.InteractionRepository
import java.util.Date

class GetCarSharingFormDatesUseCase(val repository: InteractionRepository) {
    suspend operator fun invoke(): Result<Pair<Date,Date>> {
        // A failed read, or a null from getOrNull, throws IllegalStateException instead of
        // returning a failure result.
        return repository.getInteractions()
            .get("search-car-sharing")
            .map { form ->
                Result.Success(getStartEndDateFromComponents(form.sections.flatMap { it.components }))
            }
            .getOrNull() ?: throw IllegalStateException()
    }

    /**
     * Get start and end dates from form components
     */
    private fun getStartEndDateFromComponents(components: List<Interaction.Form.Component>) =
        components.find { it is Interaction.Form.Component.RangeDatePicker }?.let {
            // If no section has a range date picker, the find above gives null and
            // NullPointerException is thrown.
            with(it as Interaction.Form.Component.RangeDatePicker) {
                // from and to are pairs whose second element is the field. Each field value is
                // cast to Date, so a value of any other type throws ClassCastException.
                from.second.value as Date to to.second.value as Date
            }
        } ?: throw NullPointerException("No Start/End dates found in components")
}
