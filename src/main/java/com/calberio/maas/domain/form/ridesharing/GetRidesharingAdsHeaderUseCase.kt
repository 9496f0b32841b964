/*
 * Reads the "search-ride-sharing" interaction form and turns its first date picker into day and
 * time strings for a header. invoke flattens the components of every section in order.
 * getDateComponent picks the first DatePicker, and parseDateField formats the value of that
 * picker's second field. A failed read, a missing picker or an unexpected type ends in a thrown
 * exception, not an error result.
 */
package com.calberio.maas.domain.form.ridesharing

import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map
import com.calberio.core.utilities.result.getOrNull
import com.calberio.model.maas.data.Interaction
import com.calberio.repository.maas.data.interaction.InteractionRepository
import com.`is`.android.sharedextensions.toString
import java.util.Date

class GetRidesharingAdsHeaderUseCase(
  val repository: InteractionRepository,
) {

  suspend operator fun invoke(): Result<Pair<String, String>> {
    // A failed store read becomes null through getOrNull and is rethrown as an
    // IllegalStateException with no message.
    return repository.getInteractions().get("search-ride-sharing").map {
      val allSections = it.sections
      val allComponents = mutableListOf<Interaction.Form.Component>()
      allSections.forEach { section ->
        allComponents.addAll(section.components)
      }
      Result.Success(getDateComponent(allComponents))
    }.getOrNull() ?: throw IllegalStateException()
  }

  private fun getDateComponent(components: List<Interaction.Form.Component>): Pair<String, String> {
    // Sections are merged in their listed order, so the earliest DatePicker across the whole form
    // is used.
    val endOrStartDateField = components.filterIsInstance<Interaction.Form.Component.DatePicker>().firstOrNull()
      ?: throw NullPointerException("No Start/End dates found in components")

    // Both this cast and the cast of the field value to Date throw ClassCastException if the form
    // holds other types.
    return parseDateField(endOrStartDateField.date.second as Interaction.Form.Component.Field)
  }

  private fun parseDateField(field: Interaction.Form.Component.Field): Pair<String, String> {
    val date = field.value as Date
    val dayText = date.toString("dd/MM/yy")
    val timeText = date.toString("HH:mm")

    return dayText to timeText
  }
}
