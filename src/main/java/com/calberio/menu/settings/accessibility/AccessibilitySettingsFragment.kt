/*
 * Keeps the accessibility rows in a Compose state owned by the fragment. onCreate fills that state
 * from GetAccessibleItemsUseCase and passes a callback that swaps in each updated row. SetContent
 * reads the state, so every swap recomposes the list.
 */
package com.calberio.menu.settings.accessibility

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.calberio.core.utilities.uicomponents.data.SettingsItem
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.menu.R
import com.calberio.menu.settings.SettingsList
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.android.ext.android.inject

/**
 * The accessibility switches ([GetAccessibleItemsUseCase]): a tap stores the new state and shows
 * the toggled row.
 */
class AccessibilitySettingsFragment : ComposeFragment(modeToolbarTitle = R.string.start_menu_accessibility) {

    private val getAccessibleItems: GetAccessibleItemsUseCase by inject()
    private val items = mutableStateOf<List<SettingsItem>>(emptyList())

    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.start_menu_accessibility))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback replaces the item with the same id and keeps the list's order; an id that
        // matches no row leaves the list unchanged.
        items.value = getAccessibleItems { updated -> items.value = items.value.map { if (it.id == updated.id) updated else it } }
    }

    @Composable
    override fun SetContent() {
        SettingsList(items.value)
    }
}
