/*
 * Lists two rows that open other settings screens by their feature fragment names. Each row is
 * built by row from an id, a string resource and a fragment name.
 */
package com.calberio.menu.settings.general

import androidx.compose.runtime.Composable
import com.calberio.core.utilities.uicomponents.data.SettingsItem
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.features.InstantBase
import com.calberio.features.navigateToFeatureFragment
import com.calberio.menu.R
import com.calberio.menu.settings.SettingsList
import com.ncapdevi.fragnav.ToolbarOptions

/**
 * The settings of the menu: each row opens a settings screen (accessibility, developer switches).
 */
class SettingsFragment : ComposeFragment(modeToolbarTitle = R.string.start_menu_settings) {

    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.start_menu_settings))

    @Composable
    override fun SetContent() {
        SettingsList(
            listOf(
                row("accessibility", R.string.start_menu_accessibility, InstantBase.Settings.ACCESSIBILITY_SETTINGS_FRAGMENT),
                row("developer", R.string.start_settings_developer, InstantBase.Settings.DEVELOPER_SETTINGS_FRAGMENT),
            )
        )
    }

    /**
     * Each call makes a Default item whose click looks up findNavController() at click time and
     * navigates to the fragment name. The title is resolved with getString on every composition.
     */
    private fun row(id: String, title: Int, fragment: String) = SettingsItem.Default(id, getString(title)) {
        findNavController().navigateToFeatureFragment(fragment)
    }
}
