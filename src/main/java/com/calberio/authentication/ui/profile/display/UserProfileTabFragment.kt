package com.calberio.authentication.ui.profile.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calberio.authentication.R
import com.ncapdevi.fragnav.NavigationFragment

/**
 * The wallet tab of the user's profile: hosts the banking page (which opens the document and
 * profile screens through this tab's navigation).
 */
class UserProfileTabFragment : NavigationFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.user_profile_tab_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.container, UserBankingFragment()).commit()
        }
    }
}
