/*
 * Checks PhoneFormItem, the registration phone field. A national number gets the selected
 * country's prefix, and an international number sets both the country and the national part.
 * Validation reports its outcome as a string resource id in hasError.
 */
package com.calberio.authentication.ui.common.views

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The phone field of the registration form. */
class PhoneFormItemTest {

    @Test
    fun aNationalNumberTakesTheChosenCountryCode() {
        val item = PhoneFormItem(required = true)
        item.number.set("0612345678")
        // Worked example: "0612345678" loses its leading 0 and gains the default country's prefix,
        // giving "+33612345678".
        assertEquals("+33612345678", item.data)
        assertTrue(item.validate())
        assertEquals(com.calberio.authentication.R.string.form_empty_error, item.hasError.get())
    }

    @Test
    fun anInternationalNumberSelectsItsCountry() {
        val item = PhoneFormItem()
        item.data = "+34612345678"
        assertEquals(CountryCode.SPAIN, item.country.get())
        // Setting data with the "+34" prefix selects SPAIN and leaves only the nine digits after
        // the prefix in number.
        assertEquals("612345678", item.number.get())
    }

    @Test
    fun aTooShortNumberShowsThePhoneError() {
        val item = PhoneFormItem(required = true)
        item.number.set("0612")
        assertFalse(item.validate())
        assertEquals(com.calberio.core.R.string.user_phone_validation_phone_error, item.hasError.get())
    }

    @Test
    fun anEmptyRequiredFieldAsksForAValue() {
        // No required argument is passed, yet validation fails on the empty value, so a plain
        // FormItem is checked as required.
        val item = FormItem(hint = com.calberio.core.R.string.prompt_mobile)
        assertFalse(item.validate())
        assertEquals(com.calberio.core.R.string.error_field_required, item.hasError.get())
    }
}
