/*
 * Sealed, so a when over a ViewInfo can cover every kind without an else branch. Section holds
 * ViewInfo items itself, so sections can nest.
 */
package com.calberio.core.data.view

import androidx.annotation.DrawableRes
import com.calberio.model.core.data.place.Poi

/**
 * What a form screen shows, one item per view: sections holding the inputs built from a
 * provider's form components, and the buttons. Inputs carry the path of the field they edit
 * (fieldId / id).
 */
sealed class ViewInfo {

    /** A titled group of views. */
    data class Section(
        val label: String?,
        val data: List<ViewInfo>
    ) : ViewInfo()

    /**
     * A place input. [id] encodes the chosen place's type and coordinates ("STOP|48.85,2.35"),
     * so it changes with the place.
     */
    data class LocationPicker(
        val placeholder: String,
        @DrawableRes val iconRes: Int,
        val fieldId: String,
        val isUserLocation: Boolean,
        val poi: Poi?,
        val id: String? = poi?.let { "${it.type}|${it.latLng.latitude},${it.latLng.longitude}" }
    ) : ViewInfo()

    /** A number between [min] and [max] (either may be unbounded). */
    data class Stepper(
        val value: Int?,
        val label: String,
        val min: Int?,
        val max: Int?,
        val id: String
    ) : ViewInfo()

    /** A single date. */
    data class Date(
        val date: Date
    ) : ViewInfo() {
        // Inside ViewInfo.Date the name Date means this nested class, which is why the outer date
        // property holds one of these and the java.util.Date fields are written in full.
        data class Date(
            val date: java.util.Date,
            val placeholder: String,
            val currentValue: java.util.Date,
            val id: String
        )
    }

    /** A range of two dates; each proposes its date shifted by [Date.minuteDelta]. */
    data class DateFromTo(
        val from: Date,
        val to: Date
    ) : ViewInfo() {
        /**
         * The same shadowing applies here; from and to carry their own ids, so each end edits its
         * own field.
         */
        data class Date(
            val date: java.util.Date,
            val placeholder: String,
            val currentValue: java.util.Date,
            val minuteDelta: Int,
            val id: String
        )
    }

    /**
     * keyboardType is kept as the provider's text; nothing here maps it to an Android input type.
     */
    data class TextInput(
        val placeholder: String?,
        val fieldId: String,
        val keyboardType: String
    ) : ViewInfo()

    /** The provider's logo and name. */
    data class OperatorIcon(
        val logoUrl: String,
        val name: String
    ) : ViewInfo()

    /** A button that submits the form or opens [url]. */
    data class Button(
        val label: String,
        val action: Action,
        val url: String?
    ) : ViewInfo() {
        /**
         * SUBMIT sends the form; OPEN_URL goes with the nullable url.
         */
        enum class Action {
            SUBMIT,
            OPEN_URL
        }
    }

    data class CheckBox(
        val fieldId: String,
        val label: String,
        val isChecked: Boolean
    ) : ViewInfo()

    data class Dropdown(
        val fieldId: String,
        val initialValue: String?,
        val label: String,
        val placeholder: String?,
        val options: List<Option>
    ) : ViewInfo() {
        /**
         * value is what the field stores, and label is what the list shows.
         */
        data class Option(
            val value: String,
            val label: String
        )
    }
}
