/*
 * Fills the profile tab from UserRepository's user flow and from the loyalty call of
 * UserRemoteDataSource, using two independent coroutines in the view lifecycle. Only
 * UserInfo.Default users are shown. Other kinds are filtered out of the flow, so the name and
 * cards stay empty for them and the loyalty lookup waits until a Default user appears. Navigation
 * goes through the parent fragment's controller, because this plain Fragment sits inside the tab
 * screen.
 */
package com.calberio.authentication.ui.profile.display

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.authentication.R
import com.calberio.authentication.domain.login.LogoutUseCase
import com.calberio.authentication.ui.components.loyalty.LoyaltyCard
import com.calberio.authentication.ui.profile.defaultProfileCardDelegate
import com.calberio.authentication.ui.profile.edit.EditUserProfileFragment
import com.calberio.core.utilities.result.Result
import com.calberio.design.compose.ui.InstantTheme
import com.calberio.model.authentication.data.profile.DefaultProfile
import com.calberio.model.authentication.data.profile.ProfileCard
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.repository.authentication.data.UserRemoteDataSource
import com.calberio.sdk.feature.auth.UserRepository
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ncapdevi.fragnav.findNavController
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The profile tab of [UserProfileTabFragment]: the user's name, the contact card (whose edit button
 * opens the profile form with the address), the loyalty card (the points of the user's e-mail, or
 * the invitation to join when the loyalty service knows none) and the sign-out.
 */
class UserProfileFragment : Fragment() {

    private val users: UserRepository by inject()
    private val remote: UserRemoteDataSource by inject()
    private val logout: LogoutUseCase by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.authentication_profile_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The card's edit button pushes the edit form onto the navigation of the parent tab
        // screen.
        val cards = ListDelegationAdapter<List<ProfileCard>>(defaultProfileCardDelegate {
            requireParentFragment().findNavController().navigate(EditUserProfileFragment())
        })
        view.findViewById<RecyclerView>(R.id.profileCardsRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = cards
        }
        view.findViewById<View>(R.id.logout).setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                logout()
                // Pops the whole tab screen only after the sign-out has completed.
                requireParentFragment().findNavController().popBack()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects for as long as the view lives, so a user refreshed after an edit re-renders
            // the name and the card.
            users.getUser().filterIsInstance<UserInfo.Default>().collect { user ->
                view.findViewById<TextView>(R.id.user_nom).text = "${user.firstname} ${user.lastname}"
                // A single contact card replaces the list each time, so the whole adapter is
                // refreshed.
                cards.items = listOf(DefaultProfile(user.email, user.phone, user.address))
                cards.notifyDataSetChanged()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits for the first Default user, then requests the points for that user's e-mail
            // once. Later changes to the user do not reload the points.
            val points = remote.getLoyaltyPoints(users.getUser().filterIsInstance<UserInfo.Default>().first().email)
            view.findViewById<ComposeView>(com.`is`.android.R.id.loyalty_card).setContent {
                InstantTheme {
                    // Any error is shown as not a member, with zero points and the invitation to
                    // register. Its links go to whatever app handles ACTION_VIEW.
                    LoyaltyCard(
                        points = (points as? Result.Success)?.data?.points ?: 0,
                        shouldRegister = points is Result.Error,
                        onShowWebview = { url, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                    )
                }
            }
        }
    }
}
