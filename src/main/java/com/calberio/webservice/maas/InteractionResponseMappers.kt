/*
 * Converts parsed interaction responses into the form model. A form response becomes a labelled
 * form made of its sections' components, plus the first "button" found among the form's own
 * components. Each component is chosen by its type string and built from its properties and
 * fields, and each field value is coerced by the field's declared type. Required values are
 * asserted with !!, so missing ones throw. Failures are logged through Timber.parser and the item
 * is dropped at section, component and option level, while a failure in the form label or the
 * top-level button propagates to the caller.
 */
package com.calberio.webservice.maas

import com.calberio.log.Timber
import com.calberio.model.maas.data.Interaction
import com.`is`.android.sharedextensions.parseDate
import java.util.Calendar
import java.util.Date

/**
 * Only "form" is accepted; any other type, or a "form" response whose form is null, throws.
 */
fun InteractionResponse.toInteraction() : Interaction.Form {
   return when (type) {
      "form" -> form!!.toFormInteraction()
      else -> error("Unknown interaction type : $type")
   }
}

fun InteractionResponse.FormResponse.toFormInteraction() : Interaction.Form {
   val label = label!!
   // The button is looked up in the form's own components list rather than in the sections, and is
   // null when none has type "button".
   val button = components.firstOrNull { it.type == "button" }?.toComponent()
   // A section that throws is logged and skipped, while a component that throws inside it is
   // logged and skipped alone, so one bad component does not drop its whole section.
   val sections = sections.mapNotNull {
      try {
         Interaction.Form.Section(
            it.label,
            it.components.mapNotNull {
               try {
                  it.toComponent()
               } catch(e: Exception) {
                  Timber.parser(InteractionResponse.FormResponse.ComponentResponse::class.simpleName ?: "Unknown", it, Exception(e))
                  null
               }
            }
         )
      } catch(e: Exception) {
         Timber.parser(InteractionResponse.FormResponse.SectionResponse::class.simpleName ?: "Unknown", it, Exception(e))
         null
      }
   }

   return Interaction.Form(
      label,
      sections,
      button
   )
}


/**
 * Each case asserts what its kind needs (label, properties or a first field), and fields.first()
 * throws on an empty list. Unknown types throw, which the section mapper catches.
 */
fun InteractionResponse.FormResponse.ComponentResponse.toComponent() : Interaction.Form.Component {
   return when (type) {
      "stepper" -> {
         val label        =  label!!
         val stepper      =  properties!!.toStepperProperty()
         val fields       =  fields.first().toField()
         Interaction.Form.Component.Stepper(label, stepper, fields)
      }
      "button" -> {
         val label   = label!!
         val property = properties!!.toButtonProperty()
         Interaction.Form.Component.Button(label, property)
      }
      "hidden" -> {
         val fields = fields.first().toField()
         Interaction.Form.Component.Hidden(fields)
      }
      "textInput" -> {
         val textInput = properties!!.toTextInputProperty()
         val fields = fields.first().toField()
         Interaction.Form.Component.TextInput(textInput, fields)
      }
      "select" -> {
         val property   = properties!!.toSelectProperty()
         val fields     = fields.first().toField()
         val placeholder   = properties.placeholder!!
         Interaction.Form.Component.Dropdown(fields, placeholder, property)
      }
      "localisationInput" -> {
         val property = properties!!.toLocationProperty()
         val fields = fields.first().toField()
         Interaction.Form.Component.LocationInput(property, fields)
      }
      "icon" -> {
         val property = properties!!.toIconProperty()
         Interaction.Form.Component.OperatorIcon(property)
      }
      "datePicker" -> {
         val properties   = properties!!
         val startDate    =  properties.startDate!!.toDateProperty()
         // The start field is built from the start property, so its value comes from that
         // property's initial date, delta and the current time.
         val fieldsStartDate  = fields.firstOrNull { it.path == "startDate" }!!.toField(startDate)
         Interaction.Form.Component.DatePicker(Pair(startDate, fieldsStartDate))
      }
      "checkbox" -> {
         val label = label!!
         val fields = fields.first().toField()
         Interaction.Form.Component.CheckBox(label, fields)
      }
      "rangeDatePicker" -> {
         val properties       = properties!!
         val startDate        =  properties.startDate!!.toDateProperty()
         val fieldsStartDate  =  fields.firstOrNull { it.path == "startDate" }!!.toField(startDate)

         val endDate          =  properties.endDate!!.toDateProperty()
         // The end field is anchored on the start field's computed value: if the start resolves to
         // 10:00 and the end delta is 60, the end value is 11:00.
         val fieldsEndDate    =  fields.firstOrNull { it.path == "endDate" }!!.toDateField(endDate, fieldsStartDate.value as Date?)

         Interaction.Form.Component.RangeDatePicker(Pair(startDate, fieldsStartDate), Pair(endDate, fieldsEndDate))
      }
      else -> error("Unknown component type : $type")
   }
}


/**
 * A non-numeric initial value becomes null here instead of throwing.
 */
private fun InteractionResponse.FormResponse.ComponentResponse.PropertyResponse.toStepperProperty() : Interaction.Form.Component.Stepper.Property {
   return Interaction.Form.Component.Stepper.Property(
      minValue = minValue?.toInt(),
      maxValue = maxValue?.toInt(),
      initialValue = initialValue?.toIntOrNull()
   )
}

/**
 * The minute delta prefers minDeltaInMinutes and falls back to minDelta, and a missing placeholder
 * throws.
 */
private fun InteractionResponse.FormResponse.ComponentResponse.PropertyResponse.toDateProperty() : Interaction.Form.Component.DatePicker.Property {
  return Interaction.Form.Component.DatePicker.Property(
      placeholder!!,
      (minDeltaInMinutes ?: minDelta)?.toInt(),
      minValue,
      initialDate
  )
}

private fun InteractionResponse.FormResponse.ComponentResponse.PropertyResponse.toLocationProperty() : Interaction.Form.Component.LocationInput.Property {
   return Interaction.Form.Component.LocationInput.Property(
      placeholder!!,
      initialValue
   )
}

private fun InteractionResponse.FormResponse.ComponentResponse.PropertyResponse.toTextInputProperty() : Interaction.Form.Component.TextInput.Property {
   return Interaction.Form.Component.TextInput.Property(
         placeholder,
         keyboardType!!
   )
}

private fun InteractionResponse.FormResponse.ComponentResponse.PropertyResponse.toIconProperty() : Interaction.Form.Component.OperatorIcon.Property {
   return Interaction.Form.Component.OperatorIcon.Property(
         operator!!
   )
}


private fun InteractionResponse.FormResponse.ComponentResponse.PropertyResponse.toButtonProperty() : Interaction.Form.Component.Button.Property {
   return Interaction.Form.Component.Button.Property(url, action!!)
}

/**
 * Options follow the map's value order, and an option missing its value or label is logged and
 * skipped without failing the dropdown.
 */
private fun InteractionResponse.FormResponse.ComponentResponse.PropertyResponse.toSelectProperty() : Interaction.Form.Component.Dropdown.Property {
   return Interaction.Form.Component.Dropdown.Property(
      options.values.toList().mapNotNull {
         try {
            Interaction.Form.Component.Dropdown.Property.Option(it.value!!, it.label!!)
         } catch(e: Exception) {
            Timber.parser(InteractionResponse.FormResponse.ComponentResponse.PropertyResponse.OptionsResponse::class.simpleName ?: "Unknown", it, Exception(e))
            null
         }
      },
      placeholder,
      initialValue
   )
}

// The value is the start date (or now) shifted by the picker's delta in minutes
fun InteractionResponse.FormResponse.ComponentResponse.FieldResponse.toDateField(property: Interaction.Form.Component.IProperty? = null, startDate: Date? = null) : Interaction.Form.Component.Field {
   // With no DatePicker property the value is the current time, unshifted; with one but no start
   // date, the delta is added to the current time.
   val calendar = Calendar.getInstance()
   (property as? Interaction.Form.Component.DatePicker.Property)?.let { datePickerProperty ->
      startDate?.let { calendar.time = it }
      datePickerProperty.deltaInMinutes?.let {
         calendar.add(Calendar.MINUTE, it)
      }
   }
   return Interaction.Form.Component.Field(
      type!!.toType(),
      path!!,
      multiple ?: false,
      required ?: false,
      format,
      calendar.time

   )
}


/**
 * Integer and boolean strings are parsed, otherwise a value already of that type is kept; a
 * non-numeric "integer" string throws, and a boolean string other than "true" in any case gives
 * false.
 */
fun InteractionResponse.FormResponse.ComponentResponse.FieldResponse.toField(property: Interaction.Form.Component.IProperty? = null) : Interaction.Form.Component.Field {
   val fieldValue: Any? = when (type) {
      "integer" -> (value as? String)?.toInt() ?: value as? Int
      "boolean" -> (value as? String)?.toBoolean() ?: value as? Boolean
      "datetime" -> if (path == "startDate") {
         val calendar = Calendar.getInstance()
         (property as? Interaction.Form.Component.DatePicker.Property)?.let { datePickerProperty ->
            if (datePickerProperty.initialDate != null) {
               // If parseDate returns null, the !! throws and the component fails.
               calendar.time = datePickerProperty.initialDate!!.parseDate("yyyy-MM-dd'T'HH:mm:ssZ")!!
            } else {
               datePickerProperty.minValue?.let {
                  when (it) {
                     "now" -> calendar.time
                     else -> calendar.time
                  }
               }
            }
            datePickerProperty.deltaInMinutes?.let {
               calendar.add(Calendar.MINUTE, it)
            }
            calendar.time
         }
      } else {
         // Other datetime paths ignore any initial date: the current time plus the delta, so 09:00
         // with a delta of 15 gives 09:15.
         Calendar.getInstance().apply {
            (property as? Interaction.Form.Component.DatePicker.Property)?.let { datePickerProperty ->
               datePickerProperty.deltaInMinutes?.let {
                  add(Calendar.MINUTE, it)
               }
            }
         }.time
      }
      "string" -> value as? String
      else -> value
   }
   // A missing type or path throws, while multiple and required default to false.
   return Interaction.Form.Component.Field(
      type!!.toType(),
      path!!,
      multiple ?: false,
      required ?: false,
      format,
      fieldValue
   )
}



/**
 * Only "fromto" and "datetime" get specific types; every other string maps to OTHER.
 */
private fun String.toType() : Interaction.Form.Component.Field.Type {
   return when (this) {
      "fromto" -> Interaction.Form.Component.Field.Type.ADDRESS
      "datetime" -> Interaction.Form.Component.Field.Type.DATE
      else -> Interaction.Form.Component.Field.Type.OTHER
   }
}
