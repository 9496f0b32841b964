/*
 * Compose screen that edits the clustering groups held by ClusteringConfigurationViewModel. The
 * view model's config and focusedItem flows drive the list. Every edit builds a complete new group
 * and hands it back to the view model, which owns the state: either a copy with one bound
 * replaced, or a new group parsed from text. Values are typed into plain AlertDialogs opened
 * through ask. The action bar at the bottom copies, adds, validates or resets the configuration.
 */
package com.calberio.homearoundme.ui.aroundme.clusteringconfig

import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.getSystemService
import com.calberio.core.utilities.result.Result
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.homearoundme.data.model.clustering.ClusteringGroupItem
import com.calberio.homearoundme.ui.aroundme.clusteringconfig.components.ClusterActions
import com.calberio.homearoundme.ui.aroundme.clusteringconfig.components.RangeComponent
import com.calberio.homearoundme.ui.aroundme.clusteringconfig.components.RangeEditValue
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The developer screen of the map's clustering (HomeAroundMe.CLUSTER_CONFIGURATION): the zoom
 * ranges of each group of points, which can be edited, removed, added, copied as JSON, saved as the
 * app's clustering (when valid) or reset to the bundled one.
 */
class ClusteringConfigurationFragment : ComposeFragment() {

    private val viewModel: ClusteringConfigurationViewModel by viewModel()

    @Composable
    override fun SetContent() {
        // Both flows are collected as state, so a new list or a new focused item from the view
        // model recomposes the screen.
        val groups by viewModel.config.collectAsState()
        val focused by viewModel.focusedItem.collectAsState()
        Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the list the height that the action bar leaves, which keeps the bar
            // at the bottom.
            LazyColumn(Modifier.weight(1f)) {
                // Keys are the group ids, which Compose lazy lists require to be unique; they keep
                // each row tied to its group when the list changes.
                items(groups, key = { it.id }) { group ->
                    Group(group, highlighted = group.id == focused?.id)
                    Divider()
                }
            }
            ClusterActions(
                onCopy = ::copy,
                onAdd = ::askNewGroup,
                onValidate = ::validate,
                onReset = viewModel::resetConfig,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    @Composable
    private fun Group(group: ClusteringGroupItem, highlighted: Boolean) {
        // The focused group is marked with the secondary colour at 20% alpha; the other groups use
        // the plain surface colour.
        val background = if (highlighted) MaterialTheme.colors.secondary.copy(alpha = 0.2f) else MaterialTheme.colors.surface
        Column(Modifier.background(background).padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = listOfNotNull(group.type, group.modes.joinToString().ifEmpty { null }).joinToString(" - "),
                    style = MaterialTheme.typography.subtitle1,
                    modifier = Modifier.weight(1f),
                )
                // The group is removed at once, with no confirmation.
                IconButton(onClick = { viewModel.deleteGroup(group) }) {
                    Icon(Icons.Filled.Delete, contentDescription = "delete ${group.type}")
                }
            }
            // Each row pairs a label with the two RangeEditValue constants that tell askValue
            // which field to replace.
            Range(group, "small", group.smallMin, group.smallMax, RangeEditValue.SMALL_MIN, RangeEditValue.SMALL_MAX)
            Range(group, "full", group.fullMin, group.fullMax, RangeEditValue.FULL_MIN, RangeEditValue.FULL_MAX)
            Range(group, "name", group.nameMin, group.nameMax, RangeEditValue.NAME_MIN, RangeEditValue.NAME_MAX)
            Range(group, "line picto", group.linePictoMin, group.linePictoMax, RangeEditValue.LINE_PICT0_MIN, RangeEditValue.LINE_PICTO_MAX)
        }
    }

    @Composable
    private fun Range(group: ClusteringGroupItem, title: String, min: Int?, max: Int?, minValue: RangeEditValue, maxValue: RangeEditValue) {
        // The current bound is passed on so that the dialog opens prefilled with it.
        RangeComponent(
            title = title,
            min = min,
            max = max,
            onMinEdit = { askValue(group, minValue, min) },
            onMaxEdit = { askValue(group, maxValue, max) },
            modifier = Modifier.padding(top = 8.dp),
        )
    }

    /** Asks a zoom percentage for one bound of the group, and keeps it. */
    private fun askValue(group: ClusteringGroupItem, value: RangeEditValue, current: Int?) {
        // The dialog title is the enum constant's name; the field starts empty when the bound is
        // unset.
        ask(value.name, current?.toString().orEmpty(), InputType.TYPE_CLASS_NUMBER) { text ->
            val number = text.toIntOrNull() ?: return@ask
            // The group is copied with only the chosen bound replaced, and the whole new group
            // goes to the view model.
            viewModel.editGroup(
                when (value) {
                    RangeEditValue.SMALL_MIN -> group.copy(smallMin = number)
                    RangeEditValue.SMALL_MAX -> group.copy(smallMax = number)
                    RangeEditValue.FULL_MIN -> group.copy(fullMin = number)
                    RangeEditValue.FULL_MAX -> group.copy(fullMax = number)
                    RangeEditValue.NAME_MIN -> group.copy(nameMin = number)
                    RangeEditValue.NAME_MAX -> group.copy(nameMax = number)
                    RangeEditValue.LINE_PICT0_MIN -> group.copy(linePictoMin = number)
                    RangeEditValue.LINE_PICTO_MAX -> group.copy(linePictoMax = number)
                }
            )
        }
    }

    /** Asks the type and the modes (comma separated) of a new group. */
    private fun askNewGroup() {
        ask("type, modes", "", InputType.TYPE_CLASS_TEXT) { text ->
            val parts = text.split(',').map { it.trim() }.filter { it.isNotEmpty() }
            // The first part becomes the type and the rest become the modes, so empty input gives
            // a null type and no modes; the third argument is always null here.
            viewModel.addGroup(ClusteringGroupConfiguration(parts.firstOrNull(), parts.drop(1), null))
        }
    }

    private fun ask(title: String, value: String, inputType: Int, onValue: (String) -> Unit) {
        // A new EditText is built for every dialog, prefilled with the given value and set to the
        // given input type.
        val input = EditText(requireContext()).apply {
            setText(value)
            this.inputType = inputType
        }
        // OK passes the text exactly as typed to onValue; Cancel only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onValue(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun copy() {
        // Without a clipboard service nothing is copied; otherwise the clip holds the view model's
        // plain config text under the label "clustering".
        requireContext().getSystemService<ClipboardManager>()
            ?.setPrimaryClip(ClipData.newPlainText("clustering", viewModel.getPlainConfig()))
    }

    private fun validate() {
        // Only a Result.Success counts as saved; any other result shows the invalid message.
        val saved = viewModel.validateConfig() is Result.Success
        Toast.makeText(requireContext(), if (saved) "Clustering saved" else "Invalid clustering", Toast.LENGTH_SHORT).show()
    }
}
