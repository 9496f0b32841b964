/*
 * Fills the fields once from the first value of the user flow. On save it sends up to two requests
 * in sequence: the profile, then the address, but the address only when the address line is
 * filled. The screen closes after a user refresh only if every request that was sent succeeded.
 * Otherwise a toast reports the failure and the typed values stay. Empty fields are sent as null
 * through text.
 */
package com.calberio.authentication.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calberio.authentication.R
import com.calberio.authentication.webservice.data.request.ChangeAddressRequest
import com.calberio.authentication.webservice.data.request.UpdateUserprofileRequest
import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.user.UserAdress
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.repository.authentication.data.UserRemoteDataSource
import com.calberio.sdk.feature.auth.UserRepository
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The user's profile form: names, e-mail and postal address, filled from the signed-in user and
 * sent to the account server on save (then the user is refreshed and the screen closes).
 */
class EditUserProfileFragment : NavigationFragment() {

    private val remote: UserRemoteDataSource by inject()
    private val users: UserRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.authentication_edit_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Takes only the first emitted user, so later changes do not overwrite what is being
            // typed.
            when (val user = users.getUser().firstOrNull()) {
                is UserInfo.Default -> fill(user.firstname, user.lastname, user.email, user.address)
                is UserInfo.RideSharing -> fill(user.firstname, user.lastname, user.email, null)
                // When the flow ends without a user, the form stays blank.
                null -> Unit
            }
        }
        view.findViewById<View>(R.id.btn_edit_account_save).setOnClickListener { save() }
    }

    private fun fill(firstName: String?, lastName: String?, email: String, address: UserAdress?) {
        field(R.id.et_edit_info_firstname).setText(firstName)
        field(R.id.et_edit_info_lastname).setText(lastName)
        field(R.id.et_edit_info_email).setText(email)
        field(R.id.et_edit_info_address).setText(address?.address)
        field(R.id.postal_code_input_text).setText(address?.postalcode)
        field(R.id.city_input_text).setText(address?.city)
    }

    /**
     * Looks up through requireView, so it may only be called while the view exists.
     */
    private fun field(id: Int): EditText = requireView().findViewById(id)

    /**
     * Blank text becomes null: "  " gives null and " Ana " gives "Ana".
     */
    private fun text(id: Int): String? = field(id).text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    private fun save() {
        viewLifecycleOwner.lifecycleScope.launch {
            val profile = remote.editProfile(
                UpdateUserprofileRequest(
                    firstName = text(R.id.et_edit_info_firstname),
                    lastName = text(R.id.et_edit_info_lastname),
                    email = text(R.id.et_edit_info_email),
                )
            )
            // Without an address line the address request is skipped, even when the postal code or
            // city are filled, and address stays null.
            val address = text(R.id.et_edit_info_address)?.let {
                remote.editAdress(ChangeAddressRequest(it, text(R.id.postal_code_input_text), text(R.id.city_input_text)))
            }
            // A skipped address counts as success. A failure of either request keeps the screen
            // open.
            if (profile is Result.Success && (address == null || address is Result.Success)) {
                // Refreshes the stored user before leaving, so screens that collect the user flow
                // show the new values.
                users.refreshUser()
                findNavController().popBack()
            } else {
                Toast.makeText(requireContext(), com.calberio.core.R.string.user_update_error, Toast.LENGTH_LONG).show()
            }
        }
    }
}
