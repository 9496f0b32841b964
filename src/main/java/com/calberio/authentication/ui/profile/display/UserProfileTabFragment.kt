/*
 * Adds the two tabs without selecting them, then selects the first one, so the listener installs
 * the profile page through the child fragment manager. Each selection replaces the page in the
 * container with a new instance. Unselecting or reselecting a tab does nothing.
 */
package com.calberio.authentication.ui.profile.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calberio.authentication.R
import com.google.android.material.tabs.TabLayout
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions

/**
 * The signed-in user's profile, opened by the menu's user card: a profile tab (the user's cards,
 * loyalty, sign-out) and a wallet tab (the banking page, which opens the document and profile
 * screens through this fragment's navigation).
 */
class UserProfileTabFragment : NavigationFragment() {

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = context?.getString(com.`is`.android.R.string.menu_item_my_account))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.user_profile_tab_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = view.findViewById<TabLayout>(com.`is`.android.R.id.profile_tabs)
        // Added with selection off, so no tab becomes selected before the listener exists.
        listOf(com.`is`.android.R.string.account_profile_tab, com.`is`.android.R.string.account_wallet_tab)
            .forEach { tabs.addTab(tabs.newTab().setText(it), false) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is the profile page and any other position is the wallet. Pages are
                // recreated on every switch, so their state is not kept.
                val page = if (tab.position == 0) UserProfileFragment() else UserBankingFragment()
                childFragmentManager.beginTransaction().replace(R.id.container, page).commit()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Fires onTabSelected for the first tab, which fills the container each time the view is
        // created.
        tabs.getTabAt(0)?.select()
    }
}
