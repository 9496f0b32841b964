/*
 * Shows the settings list, or the theme picker in its place while showThemePicker is true. The
 * list is two fixed rows, theme and clustering, followed by the feature rows that
 * FeaturesViewModel publishes as LiveData; until the first value arrives, only the two fixed rows
 * appear. The zoom-level dialog is driven by the view model: its zoomLevelClicked event, observed
 * from onCreate, opens the dialog with the current value. The dialog's OK button sends the parsed
 * value back through saveZoomLevel.
 */
package com.calberio.menu.settings.developer

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import com.calberio.core.utilities.uicomponents.data.SettingsItem
import com.calberio.design.compose.debug.ThemePicker
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.design.compose.ui.readTheme
import com.calberio.features.HomeAroundMe
import com.calberio.features.navigateToFeatureFragment
import com.calberio.menu.R
import com.calberio.menu.databinding.SettingsZoomLevelDialogBinding
import com.calberio.menu.settings.SettingsList
import com.calberio.menu.settings.general.FeaturesViewModel
import com.calberio.sdk.result.observeEvent
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The developer settings: the feature switches of [FeaturesViewModel] (taken into account at the
 * next start of the app), the theme picker of the design system and the clustering configuration
 * of the around-me map.
 */
class DeveloperSettingsFragment : ComposeFragment(modeToolbarTitle = R.string.start_settings_developer) {

    private val viewModel: FeaturesViewModel by viewModel()
    private val showThemePicker = mutableStateOf(false)

    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.start_settings_developer))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as lifecycle owner, so the observer is added
        // once per fragment instance.
        viewModel.zoomLevelClicked.observeEvent(this) { showZoomLevelDialog(it) }
    }

    @Composable
    override fun SetContent() {
        val features by viewModel.list.observeAsState(emptyList())
        if (showThemePicker.value) {
            // Choosing a theme applies it through composeViewModel and hides the picker again.
            // defaultTheme is read from the context and themeDelegate.
            ThemePicker(
                theme = composeViewModel.theme,
                defaultTheme = readTheme(requireContext(), themeDelegate),
                onThemeChange = {
                    composeViewModel.setTheme(it)
                    showThemePicker.value = false
                },
            )
        } else {
            SettingsList(
                listOf(
                    SettingsItem.Default("theme", getString(R.string.start_settings_theme)) { showThemePicker.value = true },
                    SettingsItem.Default("clustering", getString(R.string.start_settings_clustering)) {
                        // The clustering row opens the around-me cluster configuration screen by
                        // its feature fragment name.
                        findNavController().navigateToFeatureFragment(HomeAroundMe.CLUSTER_CONFIGURATION)
                    },
                ) + features
            )
        }
    }

    /** Back closes the theme picker first. */
    override fun onBackPressed(): Boolean {
        // Returns false after it has hidden the picker, and true when the picker was not showing.
        if (!showThemePicker.value) return true
        showThemePicker.value = false
        return false
    }

    private fun showZoomLevelDialog(zoomLevel: Float) {
        val binding = SettingsZoomLevelDialogBinding.inflate(layoutInflater)
        binding.hint.setText(R.string.start_settings_zoom_level_hint)
        // The field starts with the current value from Float.toString(), so 14.5 shows "14.5".
        binding.zoomLevel.setText(zoomLevel.toString())
        AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // An empty or unreadable value removes the override.
                viewModel.saveZoomLevel(binding.zoomLevel.text?.toString()?.toFloatOrNull())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
