/*
 * One instance holds every field of the flow. The validation mode decides which of e-mail and
 * phone is required and which one the VALIDATE step checks. validate picks the fields of a step
 * and runs every one of them. setPass marks a step so that later calls return true without
 * touching its fields. The extension setters turn nullable values into field content.
 */
package com.calberio.authentication.ui.register

import android.content.res.Resources
import com.calberio.authentication.data.register.profile.AdditionalUserFields
import com.calberio.authentication.ui.common.views.CountryCode
import com.calberio.authentication.ui.common.views.DateFormItem
import com.calberio.authentication.ui.common.views.FormItem
import com.calberio.authentication.ui.common.views.PhoneFormItem
import com.calberio.authentication.ui.common.views.ValidationMode
import com.calberio.core.R
import java.util.Date

/**
 * The fields of the registration flow. Each step validates only its own fields; a step marked as
 * passed (setPass) is no longer validated.
 */
class RegisterUserForm(
    private val mode: ValidationMode,
    resources: Resources,
    private val requiredFields: List<AdditionalUserFields>,
) {
    /**
     * Required only in e-mail mode. In phone mode it is still checked at the profile step.
     */
    val email = FormItem(
        isRequired = mode == ValidationMode.EMAIL,
        regex = Regex("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$"),
        error = R.string.error_invalid_email,
        hint = R.string.prompt_email,
    )
    /**
     * Required in phone mode, or when the required fields passed in include PHONE.
     */
    val phone = PhoneFormItem(required = mode == ValidationMode.PHONE || AdditionalUserFields.PHONE in requiredFields)
    val phoneCode = PhoneCode()
    val code = FormItem(hint = R.string.prompt_code)
    val firstName = FormItem(hint = R.string.prompt_firstname)
    val lastName = FormItem(hint = R.string.prompt_lastname)
    /**
     * Accepts any text of at least PASSWORD_MIN_LENGTH characters: 8 characters pass and 7 fail.
     * There is no rule on kinds of characters.
     */
    val password = FormItem(
        regex = Regex("^.{$PASSWORD_MIN_LENGTH,}$"),
        error = R.string.error_invalid_password,
        hint = R.string.prompt_password,
    )
    val birthdate = DateFormItem(AdditionalUserFields.BIRTHDATE in requiredFields, R.string.prompt_birthdate)

    /**
     * Steps whose check is skipped from now on. Never cleared, so a step stays passed for as long
     * as the form exists.
     */
    private val passed = mutableSetOf<RegistrationStep>()

    /** The country code chosen with the phone number. */
    inner class PhoneCode {
        // Falls back to FRANCE when no country has been chosen.
        val countryCode: CountryCode get() = phone.country.get() ?: CountryCode.FRANCE
    }

    fun setPass(step: RegistrationStep) {
        passed += step
    }

    /**
     * Validates every field of [step] (all of them, so each shows its error) and tells whether
     * they are all valid.
     */
    fun validate(step: RegistrationStep): Boolean {
        // For example, after setPass(CODE), validate(CODE) returns true even when the code field
        // is empty.
        if (step in passed) return true
        val items: List<FormItem> = when (step) {
            RegistrationStep.VALIDATE -> if (mode == ValidationMode.EMAIL) listOf(email) else listOf(phone)
            RegistrationStep.CODE -> listOf(code)
            RegistrationStep.CREDENTIALS -> listOf(email, password)
            // The password is checked again here, and so is the e-mail in phone mode. The
            // birthdate is checked only when it is required.
            RegistrationStep.PROFILE -> listOfNotNull(
                firstName,
                lastName,
                password,
                email.takeIf { mode == ValidationMode.PHONE },
                birthdate.takeIf { it.isRequired },
            )
            RegistrationStep.PHOTO, RegistrationStep.FINISH -> emptyList()
        }
        // Uses map before all, so every field is validated and shows its error. all alone would
        // stop at the first invalid field.
        return items.map { it.validate() }.all { it }
    }
}

/** Sets the content of a field (null as empty). */
internal fun FormItem.setData(value: String?) {
    data = value.orEmpty()
}

/** Sets the date of a date field; its text content follows so that a required date validates. */
internal fun DateFormItem.setDate(value: Date?) {
    date = value
    // Stores the epoch milliseconds as text, so a required date passes once set and fails when
    // null, which leaves the text empty.
    data = value?.time?.toString().orEmpty()
}

/** Shortest password accepted at registration. */
const val PASSWORD_MIN_LENGTH = 8
