/*
 * Shows the notifications held by NotificationViewModel in a Compose screen with a toolbar.
 * SetContent collects the view model's state and picks one of four views: a spinner while the
 * value is null, an error text, an empty-list text, or a scrolling list. The view model loads the
 * notifications once, and this fragment only renders what arrives.
 */
package com.`is`.android.views.notification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calberio.core.utilities.result.Result
import com.calberio.design.compose.ui.ComposeFragment
import com.`is`.android.R
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The notifications of the network (menu entry, and the ride sharing push messages that open the
 * app): title, message and date of each, or why they could not be loaded.
 */
class NotificationFragment : ComposeFragment(modeToolbarTitle = R.string.start_menu_notifications) {

    private val viewModel: NotificationViewModel by viewModel()

    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.start_menu_notifications))

    @Composable
    override fun SetContent() {
        // collectAsState starts from the flow's current value and recomposes on each new one, so
        // the spinner turns into the result without further calls.
        val notifications by viewModel.notifications.collectAsState()
        when (val result = notifications) {
            // The value is null only before the load ends. An error falls back to the generic text
            // when it carries no message.
            null -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            is Result.Error -> Message(result.localizedMessage ?: getString(R.string.start_notifications_error))
            is Result.Success -> if (result.data.isEmpty()) {
                Message(getString(R.string.start_notifications_empty))
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keys must be unique in a LazyColumn, so two notifications with the same id
                    // make it throw.
                    items(result.data, key = { it.id }) { item ->
                        Column(modifier = Modifier.padding(16.dp)) {
                            // A blank title is skipped rather than drawn as an empty line; a null
                            // date likewise adds no caption.
                            if (item.title.isNotBlank()) Text(text = item.title, style = MaterialTheme.typography.subtitle1)
                            Text(text = item.message, style = MaterialTheme.typography.body2)
                            item.date?.let { Text(text = it, style = MaterialTheme.typography.caption) }
                        }
                        Divider()
                    }
                }
            }
        }
    }

    @Composable
    private fun Message(text: String) {
        Text(text = text, modifier = Modifier.padding(16.dp))
    }
}
