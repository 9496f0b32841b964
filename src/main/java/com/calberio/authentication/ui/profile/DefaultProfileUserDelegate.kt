/*
 * Builds the adapter delegate that shows a DefaultProfile inside a ProfileCard list using a
 * view-binding card. Resources are read when a view holder is created, outside bind. Each bind
 * then shows the email, phone and address rows only when the value is non-empty and its key is in
 * the editable-fields array. It also wires the edit icon to the caller's listener.
 */
package com.calberio.authentication.ui.profile

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.authentication.R
import com.calberio.authentication.databinding.DefaultProfileCardBinding
import com.calberio.model.authentication.data.profile.DefaultProfile
import com.calberio.model.authentication.data.profile.ProfileCard
import com.`is`.android.sharedextensions.hasFeatureFlag
import com.calberio.features.R as InsComponentsR

fun defaultProfileCardDelegate(onClickListener: (DefaultProfile) -> Unit): AdapterDelegate<List<ProfileCard>> = adapterDelegateViewBinding<DefaultProfile, ProfileCard, DefaultProfileCardBinding>(
        { layoutInflater, parent -> DefaultProfileCardBinding.inflate(layoutInflater, parent, false) }
) {

    // Keys are matched exactly. For example, an array holding only "EMAIL" hides the phone and
    // address rows even when they have values.
    val editableFieldList: Array<out String> = context.resources.getStringArray(R.array.auth_profile_editable_fields)

    context.hasFeatureFlag(InsComponentsR.bool.has_keycloak_authent)

    val isProfileResetAvailable: Boolean = context.resources.getBoolean(R.bool.has_editable_account)

    bind {
        binding.txtItemEmail.text = item.email
        binding.email.isVisible = item.email.isNullOrEmpty().not() && editableFieldList.contains("EMAIL")
        binding.txtItemPhone.text = item.phone
        binding.phone.isVisible = item.phone.isNullOrEmpty().not() && editableFieldList.contains("PHONE")
        binding.txtItemAddress.text = item.address?.formatted
        binding.address.isVisible = item.address?.formatted.isNullOrEmpty().not() && editableFieldList.contains("ADDRESS")
        // The icon's visibility depends only on the resource flag, not on the item. The click
        // handler is set either way and passes the item bound at that moment.
        binding.ivProfileEdit.isVisible = isProfileResetAvailable
        binding.ivProfileEdit.setOnClickListener { onClickListener.invoke(item) }
    }
}
