/*
 * Holds the phone validation step of registration. Its only extra behaviour is the country code
 * picker: tapping the field hides the keyboard and lists every CountryCode label in a dialog. The
 * chosen row is written back as the matching enum value into the view model's phone form.
 */
package com.calberio.authentication.ui.register.validate

import android.view.View
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationCreatePhoneFragmentBinding
import com.calberio.authentication.ui.common.views.CountryCode
import com.calberio.authentication.ui.register.RegisterBaseFragment
import com.calberio.authentication.ui.register.RegistrationStep
import com.calberio.sdk.tools.KeyboardTools
import com.ncapdevi.fragnav.ToolbarOptions
import com.calberio.core.R as CoreR

class PhoneFragment : RegisterBaseFragment<AuthenticationCreatePhoneFragmentBinding>(R.layout.authentication_create_phone_fragment) {
    override val step: RegistrationStep
        get() = RegistrationStep.VALIDATE

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.countryCodeInput.setOnClickListener(phoneListener)
    }

    /**
     * This is a property initialised when the fragment is built, so it already exists when
     * onViewCreated attaches it.
     */
    private val phoneListener = View.OnClickListener { view ->
        KeyboardTools.hideKeyboard(activity)
        // Labels are built in CountryCode.values() order. Because of that, a dialog row's position
        // maps straight back to the enum value at the same index.
        val items = CountryCode.values().indices.map { CountryCode.values()[it].getLabel(view.context) }
        MaterialAlertDialogBuilder(view.context).apply {
            setTitle(CoreR.string.country_code)
            setItems(items.toTypedArray()) { _, position ->
                viewModel.form.phone.country.set(CountryCode.values()[position])
            }
        }.create().show()
    }

}
