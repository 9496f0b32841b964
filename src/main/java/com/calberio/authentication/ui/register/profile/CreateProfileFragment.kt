/*
 * Builds the profile step of registration by showing or hiding the email, privacy, age
 * verification, mentions-legales and birthdate fields. Boolean resources and the view model's
 * mode, additional-field and required-field sets decide what is shown. Tapping the cgu or privacy
 * text opens the matching view model URL in another activity. A birthdate picked in the date
 * dialog is saved to the view model, and a formatted copy is written into the text field.
 */
package com.calberio.authentication.ui.register.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.calberio.authentication.R
import com.calberio.authentication.data.register.profile.AdditionalUserFields
import com.calberio.authentication.databinding.AuthenticationCreateProfileFragmentBinding
import com.calberio.authentication.ui.common.views.ValidationMode
import com.calberio.authentication.ui.register.RegisterBaseFragment
import com.calberio.authentication.ui.register.RegistrationStep
import com.calberio.authentication.ui.register.RegistrationViewModel
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.core.util.date.datePicker
import com.ncapdevi.fragnav.ToolbarOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.calberio.core.R as CalberioR
import com.calberio.sdk.R as SdkR
import com.`is`.android.R as IsR

class CreateProfileFragment : RegisterBaseFragment<AuthenticationCreateProfileFragmentBinding>(R.layout.authentication_create_profile_fragment) {

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions()
    override val step: RegistrationStep
        get() = RegistrationStep.PROFILE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The email field is shown only in PHONE validation mode and is removed from the layout in
        // every other mode.
        binding.emailInputLayout.visibility = if(viewModel.mode == ValidationMode.PHONE) View.VISIBLE else View.GONE
        binding.cguText.apply {
            setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(viewModel.cguUrl)
                    )
                )
            }
        }

        // The privacy checkbox and its text share one resource flag, so a build either shows both
        // or neither. The click listener is attached either way.
        val hasPrivacy = view.context.resources.getBoolean(CalberioR.bool.has_privacy)
        binding.privacyCheck.visibility = if(hasPrivacy) View.VISIBLE else View.GONE
        binding.privacyText.visibility = if(hasPrivacy) View.VISIBLE else View.GONE
        binding.privacyText.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(viewModel.privacyUrl)
                )
            )
        }

        val hasAgeVerification = view.context.resources.getBoolean(IsR.bool.has_age_verification_on_register)
        binding.ageVerificationCheck.visibility = if (hasAgeVerification) View.VISIBLE else View.GONE
        binding.ageVerificationText.visibility = if (hasAgeVerification) View.VISIBLE else View.GONE

        val hasMentionsLegales = view.context.resources.getBoolean(IsR.bool.has_mentions_legales_on_register)
        binding.mentionsLegales.apply {
            visibility = if (!hasMentionsLegales) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // This runs after the resource-driven toggles, so the view model's field lists are applied
        // last.
        initBindings(viewModel)
    }

    private fun initBindings(viewModel: RegistrationViewModel) {
        // Birthdate is shown only when the view model lists it as an additional field. The hint is
        // filled in from the required-fields set, which is checked separately.
        binding.birthdateInputText.visibility = if (viewModel.additionalFields.contains(AdditionalUserFields.BIRTHDATE)) View.VISIBLE else View.GONE
        binding.birthdateInputText.hint = getString(R.string.authentication_birthdate, getOptionalOrRequiredString(viewModel.requiredFields.contains(
            AdditionalUserFields.BIRTHDATE)))

        binding.birthdateText.setOnClickListener { setupBirthDatePicker() }

    }

    /**
     * Returns the optional label for a field that is not required. A required field gets no added
     * text, so the hint for a required birthdate carries no marker.
     */
    private fun getOptionalOrRequiredString(isRequired: Boolean): String {
        return if (!isRequired) {
            getString(R.string.authentication_optional)
        } else {
            ""
        }
    }

    /**
     * The current time is passed as maxDate to the picker helper.
     */
    private fun setupBirthDatePicker() {
        val context = requireContext()
        // The view model stores the picked Date itself. The text field only shows a copy formatted
        // with the current locale's date pattern, and Locale.FRANCE is also passed to
        // LocaleHelper.attemptFormat.
        datePicker(context, maxDate = Date()) { calendar ->
            viewModel.updateBirthdate(calendar.time)
            binding.birthdateText.setText(
                LocaleHelper.getCurrentLocale(requireContext())
                    .let { SimpleDateFormat(getString(SdkR.string.date_format_ymd), it) }
                    .let { dateFormat -> LocaleHelper.attemptFormat(calendar.time, dateFormat, Locale.FRANCE) }
            )
        }
    }
}
