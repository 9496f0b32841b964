/*
 * Data-binding adapters for the form-message view and the field error texts.
 */
package com.calberio.authentication.ui.common

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import com.calberio.authentication.R

/**
 * Binding adapters of the authentication layouts.
 */
object AuthenticationBindingAdaptor {

    /**
     * Shows the form message in [view] (hidden when there is none), in the error colour for an
     * error.
     */
    @JvmStatic
    @BindingAdapter("inputMode")
    fun setInputMode(view: TextView, error: AuthenticationError?) {
        // Null, or an error with neither text nor resource, hides the view and leaves its text
        // unchanged.
        if (error == null || (error.messageRes == null && error.message == null)) {
            view.visibility = View.GONE
            return
        }
        // A literal message wins over messageRes; the non-null assertion holds because the check
        // above returned when both were null.
        view.text = error.message ?: view.context.getString(error.messageRes!!)
        // Two opaque ARGB colours, one for errors and one for information messages.
        view.setTextColor(
            if (error.isError) 0xFFB00020.toInt() else 0xFF1B5E20.toInt()
        )
        view.visibility = View.VISIBLE
    }

    /**
     * The error text of a field; form_empty_error (the "no error" value of FormItem.hasError) clears
     * it.
     */
    @JvmStatic
    @BindingAdapter("errorMessage")
    fun setErrorMessage(view: TextInputLayout, message: Int) {
        // Both 0 and form_empty_error clear the error, so a field with no error shows nothing.
        view.error = if (message == 0 || message == R.string.form_empty_error) null else view.context.getString(message)
    }
}
