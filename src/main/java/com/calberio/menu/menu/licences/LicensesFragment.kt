/*
 * Shows the licence list that LicensesViewModel exposes as a state flow, one column of text per
 * library with a divider under it. The fragment collects viewModel.licenses while composed, so a
 * new list from the view model recomposes the column. The toolbar title and the mode title come
 * from the same string resource.
 */
package com.calberio.menu.menu.licences

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.menu.R
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The open-source licences of the menu ([LicensesViewModel]): each library with its copyright,
 * its page and its licence notice.
 */
class LicensesFragment : ComposeFragment(modeToolbarTitle = R.string.start_menu_licences) {

    private val viewModel: LicensesViewModel by viewModel()

    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.start_menu_licences))

    @Composable
    override fun SetContent() {
        // collectAsState starts from the flow's current value, so whatever the view model already
        // holds is drawn on the first composition.
        val licenses by viewModel.licenses.collectAsState()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by uuid, which must be unique in the list, because LazyColumn rejects
            // two items with the same key.
            items(licenses, key = { it.uuid }) { license ->
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(text = license.title, style = MaterialTheme.typography.subtitle1)
                    Text(text = license.copyright, style = MaterialTheme.typography.caption)
                    // The link is shown as plain coloured text from toString(), and nothing here
                    // makes it clickable.
                    Text(text = license.link.toString(), color = MaterialTheme.colors.primary, style = MaterialTheme.typography.caption)
                    Text(text = license.licenseHead, style = MaterialTheme.typography.body2, modifier = Modifier.padding(top = 8.dp))
                    // The licence link and foot are optional: a null value leaves out its line
                    // rather than drawing an empty one.
                    license.licenseLink?.let { Text(text = it.toString(), color = MaterialTheme.colors.primary, style = MaterialTheme.typography.body2) }
                    license.licenseFoot?.let { Text(text = it, style = MaterialTheme.typography.body2) }
                }
                Divider()
            }
        }
    }
}
