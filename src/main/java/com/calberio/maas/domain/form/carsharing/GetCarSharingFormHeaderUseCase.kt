/*
 * Builds the car-sharing search header from the search-car-sharing form in the interactions store.
 * The first range date picker found across all sections supplies the start and end dates. Each
 * date is turned into a string with the full date pattern from resources, so the header text
 * follows that resource.
 */
package com.calberio.maas.domain.form.carsharing

import android.content.res.Resources
import com.dropbox.android.external.store4.get
import com.calberio.core.R
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map
import com.calberio.core.utilities.result.getOrNull
import com.calberio.maas.data.serveractionviews.carvehicledetail.model.CarSharingHeader
import com.calberio.model.maas.data.Interaction
import com.calberio.repository.maas.data.interaction.InteractionRepository
import com.`is`.android.sharedextensions.toString
import java.util.Date

class GetCarSharingFormHeaderUseCase(
    val repository: InteractionRepository,
    val res: Resources
) {
    suspend operator fun invoke(callContext: String? = null, initialDate: String? = null): Result<CarSharingHeader> {
        // A failed read, or a null from getOrNull, throws IllegalStateException, so callers never
        // get a failure result.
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
        components.find { it is Interaction.Form.Component.RangeDatePicker }
            ?.let {
                // Reached only when a range date picker exists. Without one, NullPointerException
                // is thrown below.
                with(it as Interaction.Form.Component.RangeDatePicker) {
                    CarSharingHeader(
                        dateFrom = parseDateField(from.second),
                        dateTo = parseDateField(to.second)
                    )
                }
            }
            ?: throw NullPointerException("No Start/End dates found in components")

    /**
     * The field value must be a Date, or ClassCastException is thrown. The pattern is read from
     * resources on each call, so a change to that string changes the output format.
     */
    private fun parseDateField(field: Interaction.Form.Component.Field) =
        (field.value as Date).toString(res.getString(R.string.maas_form_date_full_format))
}
