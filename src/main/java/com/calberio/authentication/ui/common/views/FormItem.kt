/*
 * Holds one form field's text in an observable for data binding and reports its validation state
 * as a string resource id in hasError. Any edit to content resets hasError. validate then sets it
 * to the required-field message, to the error message or back to that reset value.
 */
package com.calberio.authentication.ui.common.views

import androidx.annotation.StringRes
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.calberio.authentication.R

open class FormItem(
    open val isRequired: Boolean = true,
    val regex: Regex = Regex(".*\\S.*"),
    val content: ObservableField<String> = ObservableField(""),
    val error: Int = com.calberio.core.R.string.error_field_required,
    @StringRes open val hint: Int,
    open val hasError: ObservableInt = ObservableInt(R.string.form_empty_error),
) {

    open var data: String = ""
        get() {
            return content.get() ?: ""
        }
        set(value) {
            field = value
            content.set(value)
        }

    init {
        // Clears any shown error as soon as the text changes, until validate runs again.
        content.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                hasError.set(R.string.form_empty_error)
            }
        })
    }

    open fun validate(): Boolean {
        if (!isRequired) {
            return true
        }

        val isValid = data.matches(regex)

        // Empty content takes precedence over the regex result. For example, "" gives
        // error_field_required, while "  " is not empty but fails the regex and gives error.
        val resErrorMessage = if (content.get().isNullOrEmpty()) {
            com.calberio.core.R.string.error_field_required
        } else {
            if (isValid) R.string.form_empty_error else error
        }
        hasError.set(resErrorMessage)

        return isValid
    }
}
