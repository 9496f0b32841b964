/*
 * Connects the e-mail item of the view model's form in both directions. The text box is seeded
 * from the item and copies every edit back into it, while a data-binding callback mirrors the
 * item's error into the TextInputLayout. The submit button calls doReset. The view model's
 * loading, errorMessage and resetPasswordEvent LiveData then drive the progress bar, the help text
 * and a single exit with a toast.
 */
package com.calberio.authentication.ui.password.linkreset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.calberio.authentication.R
import com.google.android.material.textfield.TextInputLayout
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import com.ncapdevi.fragnav.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The password reset: asks the account server to send a reset link to the e-mail given by the
 * sign-in screen (argument [ResetPasswordLinkViewModel.EMAIL_ARGS]); shows the form's and the
 * server's errors, and leaves once the link is sent.
 */
class ResetPasswordLinkFragment : NavigationFragment() {

    private val viewModel: ResetPasswordLinkViewModel by viewModel()

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = context?.getString(com.`is`.android.R.string.account_forgot_password))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.authentication_forget_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The item lives in the view model, so setText below restores whatever was typed before
        // the view was recreated.
        val item = viewModel.form.email
        val layout = view.findViewById<TextInputLayout>(R.id.email_input_layout)
        val email = view.findViewById<EditText>(R.id.email_input)
        email.setText(item.data)
        // Writes back on every change, so doReset always sees the current text without reading the
        // view.
        email.doAfterTextChanged { item.data = it.toString() }
        val errorCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // hasError holds a string resource id. The empty-field id, like null, maps to no
                // text, so an empty e-mail leaves the layout without an error message.
                layout.error = item.hasError.get().takeIf { it != R.string.form_empty_error }?.let { getString(it) }
            }
        }
        item.hasError.addOnPropertyChangedCallback(errorCallback)
        // The callback captures this view's layout while the item outlives the view. Removing the
        // callback when the view is destroyed stops updates to a dead layout and lets that layout
        // be released.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) item.hasError.removeOnPropertyChangedCallback(errorCallback)
        })
        view.findViewById<View>(R.id.btn_reset_submit).setOnClickListener { viewModel.doReset() }
        viewModel.loading.observe(viewLifecycleOwner) {
            view.findViewById<ProgressBar>(R.id.progress).visibility = if (it) View.VISIBLE else View.GONE
        }
        // The help text falls back in order: the server's literal message, then its resource, then
        // the default help. A cleared error therefore restores the help.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            view.findViewById<TextView>(R.id.reset_help).text = message?.message ?: message?.messageRes?.let { getString(it) } ?: getString(com.`is`.android.R.string.account_forgot_password_help)
        }
        viewModel.resetPasswordEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                Toast.makeText(requireContext(), com.`is`.android.R.string.account_forgot_password_sent, Toast.LENGTH_LONG).show()
                findNavController().popBack()
            }
        }
    }
}
