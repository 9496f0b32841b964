/*
 * Renders a list of SettingsItem as a scrolling column, choosing the row's form from the item's
 * type and passing each click back to the callbacks the item carries. The rows hold no state of
 * their own: a switch shows item.checked, so it only moves when the caller supplies a new list
 * with an updated item. The column scrolls rather than composing lazily, so all rows are composed
 * at once. Every row except a header goes through SettingsRow, which adds the text column, an
 * optional trailing switch and a divider.
 */
package com.calberio.menu.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.calberio.core.utilities.uicomponents.data.SettingsItem

/**
 * The rows of a settings screen: section headers, rows that act when clicked, and switches that a
 * tap on the row toggles (greyed out and locked when not enabled).
 */
@Composable
internal fun SettingsList(items: List<SettingsItem>, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        items.forEach { item ->
            when (item) {
                is SettingsItem.Header -> Text(
                    text = item.title.getString(context).toString(),
                    style = MaterialTheme.typography.subtitle2,
                    color = MaterialTheme.colors.primary,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp)
                )
                is SettingsItem.Default -> SettingsRow(item.title, item.description, Modifier.clickable { item.onClick(item) })
                is SettingsItem.Switch -> SettingsRow(
                    item.label, item.secondLabel,
                    Modifier.toggleable(value = item.checked, enabled = item.enabled) { item.onCheckedChangeListener(item, null) }
                ) {
                    // The switch has no onCheckedChange, so it takes no taps itself and the row's
                    // toggleable handles them. The listener receives the item and null rather than
                    // the new value, which leaves the caller to derive the new state from
                    // item.checked.
                    Switch(checked = item.checked, onCheckedChange = null, enabled = item.enabled)
                }
                is SettingsItem.SwitchValue -> SettingsRow(
                    item.label, item.secondLabel,
                    Modifier.clickable(enabled = item.enabled) { item.onItemClicked(item) }
                ) {
                    // Here the row and the switch do different things: a row tap calls
                    // onItemClicked, and only a tap on the switch calls onCheckedChangeListener.
                    // enabled turns both off together.
                    Switch(checked = item.checked, onCheckedChange = { item.onCheckedChangeListener(item, null) }, enabled = item.enabled)
                }
            }
        }
    }
}

/**
 * The caller's modifier comes before the padding, so a click or toggle covers the padded row. The
 * text column takes the remaining width, which puts the end slot at the right edge. The divider is
 * outside the row, so it spans the full width without padding.
 */
@Composable
private fun SettingsRow(title: String, description: String?, modifier: Modifier, end: @Composable () -> Unit = {}) {
    Row(modifier = modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title)
            description?.let { Text(text = it, style = MaterialTheme.typography.caption) }
        }
        end()
    }
    Divider()
}
