/*
 * A phone field that splits the number into a country prefix and a local part, both observable,
 * and rebuilds the full number on read. Text typed into content is pushed through the data setter.
 * validate checks the rebuilt number with isValidPhone rather than with the regex.
 */
package com.calberio.authentication.ui.common.views

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.calberio.authentication.common.isValidPhone
import com.calberio.core.R

class PhoneFormItem(required: Boolean = false) : FormItem(required, Regex("^(\\+[0-9]{2}[0-9]{9,10})|([0-9]{10})$"), error = R.string.user_phone_validation_phone_error, hint = R.string.prompt_mobile) {

    val country: ObservableField<CountryCode> = ObservableField(CountryCode.FRANCE)
    val number: ObservableField<String> = ObservableField("")

    override var data: String = ""
        get() {
            val value = number.get()
            if (value.isNullOrEmpty()) {
                return ""
            }
            // For example, with FRANCE, "0612345678" drops its leading zero and becomes
            // "+33612345678". A number already starting with + is returned as is.
            return if (value.startsWith("+")) {
                value
            } else if (value.startsWith("0")) {
                "${country.get()?.code}${value.substring(1)}"
            } else {
                "${country.get()?.code}$value"
            }
        }
        set(value) {
            field = value

            // Only the first three characters are looked up. For example, "+33612345678" sets
            // FRANCE and "612345678", while an unmatched prefix leaves country and number
            // unchanged.
            if (value.startsWith("+") && value.length >= 3) {
                val code = CountryCode.fromCode(value.substring(0, 3))
                if (code != null) {
                    country.set(code)
                    number.set(value.substring(3))
                }

            } else {
                number.set(value)
            }
        }

    init {
        content.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                data = content.get().orEmpty()
            }
        })
    }

    // override to include phone number validation
    override fun validate(): Boolean {
        val value = isValidPhone(data)

        if (!value) {
            hasError.set(error)
        } else {
            hasError.set(com.calberio.authentication.R.string.form_empty_error)
        }

        return value
    }
}
