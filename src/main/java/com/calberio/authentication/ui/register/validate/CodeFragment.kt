/*
 * Writes each edit of the code box into the shared form. It asks the view model to go on or to
 * resend the code, and shows its error message. Unlike the screens built on RegisterBaseFragment,
 * it sets its own step and reacts only to a move to PROFILE, by pushing the profile screen.
 */
package com.calberio.authentication.ui.register.validate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.calberio.authentication.R
import com.calberio.authentication.ui.register.RegistrationStep
import com.calberio.authentication.ui.register.RegistrationViewModel
import com.calberio.authentication.ui.register.profile.CreateProfileFragment
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import com.ncapdevi.fragnav.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The code step of the registration: the code sent by the validation step, checked by the
 * registration view model that the steps share, which then moves to the profile step; the code can
 * be sent again.
 */
class CodeFragment : NavigationFragment() {

    /**
     * Activity-scoped, so this is the same instance, with the same form, that the earlier steps
     * filled.
     */
    private val viewModel: RegistrationViewModel by activityViewModel()

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.authentication_validation_code_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the flow on the code step each time the view is created, including on return from
        // the profile screen.
        viewModel.initIndex(RegistrationStep.CODE)
        val error = view.findViewById<TextView>(R.id.login_error)
        view.findViewById<EditText>(com.`is`.android.R.id.code_input).doAfterTextChanged { viewModel.form.code.data = it.toString() }
        view.findViewById<View>(R.id.btn_reset_submit).setOnClickListener { viewModel.next() }
        view.findViewById<View>(R.id.btn_resend_submit).setOnClickListener { viewModel.resendCode() }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            error.text = message?.message ?: message?.messageRes?.let { getString(it) }
        }
        viewModel.nextFlowEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (next, _) ->
                if (next == RegistrationStep.PROFILE) findNavController().navigate(CreateProfileFragment())
            }
        }
    }
}
