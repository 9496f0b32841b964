/*
 * Binds the sign-in layout to LoginViewModel. The button passes the raw login and password to
 * signIn. A single observer of the view model's state drives the progress bar, the button's
 * enabled flag, the error text and leaving the screen. The register link pushes the phone step
 * directly, and the reset link hands the trimmed login to the reset screen as its e-mail argument.
 * The observer is tied to viewLifecycleOwner while the view model outlives the view, so a
 * recreated view is rendered again from the last state.
 */
package com.calberio.authentication.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import com.calberio.authentication.ui.password.linkreset.ResetPasswordLinkFragment
import com.calberio.authentication.ui.password.linkreset.ResetPasswordLinkViewModel
import com.calberio.authentication.ui.register.validate.PhoneFragment
import com.`is`.android.R
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import com.ncapdevi.fragnav.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The sign-in screen with login and password (builds without Keycloak, SSO or transit-pass account sign-in),
 * opened by class name through Authentication.getMainClass. Leaves the screen once the user is connected.
 * Its links open the registration (its first step) and the password reset for the login typed.
 */
class LoginFragment : NavigationFragment() {

    /**
     * Scoped to this fragment rather than its view, so a sign-in that is still running survives a
     * configuration change and its result reaches the recreated view.
     */
    private val viewModel: LoginViewModel by viewModel()

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = context?.getString(R.string.authentication_externalLogin_action))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.authentication_login_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val login = view.findViewById<EditText>(R.id.email_input)
        val password = view.findViewById<EditText>(R.id.password_input)
        val button = view.findViewById<Button>(R.id.btn_login)
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        val error = view.findViewById<TextView>(R.id.login_error)

        button.setOnClickListener {
            // Sent untrimmed. Repeated taps are harmless, because the button is disabled while
            // loading and signIn also ignores calls made during a pending attempt.
            viewModel.signIn(login.text.toString(), password.text.toString())
        }
        view.findViewById<View>(R.id.btn_register).setOnClickListener { findNavController().navigate(PhoneFragment()) }
        view.findViewById<View>(R.id.btn_reset_password).setOnClickListener {
            findNavController().navigate(
                ResetPasswordLinkFragment(), bundleOf(ResetPasswordLinkViewModel.EMAIL_ARGS to login.text.toString().trim())
            )
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val loading = state is LoginViewModel.State.Loading
            progress.visibility = if (loading) View.VISIBLE else View.GONE
            button.isEnabled = !loading
            // Only Refused and Failed produce a text. Idle, Loading and Connected clear and hide
            // it, so starting a new attempt removes the previous error at once.
            val message = when (state) {
                is LoginViewModel.State.Refused -> getString(R.string.authentication_login_refused)
                is LoginViewModel.State.Failed -> getString(R.string.authentication_generic_error)
                else -> null
            }
            error.text = message
            error.visibility = if (message == null) View.GONE else View.VISIBLE
            // Leaves the screen as soon as the state is Connected, returning to whichever screen
            // opened it.
            if (state is LoginViewModel.State.Connected) {
                findNavController().popBack()
            }
        }
    }
}
