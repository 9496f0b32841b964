/*
 * Lists the traveller profiles from TicketingProfilesViewModel under a title. While loading it
 * shows two placeholder cards, after a failed load an error text, and otherwise one card per
 * profile. A tap asks the view model to switch profile, and once it reports success the screen
 * navigates back.
 */
package com.calberio.android.eticketing.ui.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.components.ProfileCard
import com.calberio.design.compose.ui.ComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The traveller profiles (the wallet's "Choose a traveller", the menu's TICKETING_PROFILES): one
 * card each ([ProfileCard]); the chosen one becomes current and the screen closes.
 */
class TicketingProfilesFragment : ComposeFragment(modeToolbarTitle = R.string.mTicket_profile) {

    private val viewModel: TicketingProfilesViewModel by viewModel()

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun SetContent() {
        val items by viewModel.items.collectAsState()
        val failed by viewModel.failed.collectAsState()
        val chosen by viewModel.chosen.collectAsState()
        // Keyed on chosen, so the effect reruns when it turns true and pops the screen; on the
        // initial false it does nothing.
        LaunchedEffect(chosen) { if (chosen) findNavController().popBack() }
        LazyColumn(Modifier.fillMaxSize()) {
            item { Text(stringResource(R.string.mTicket_choose_profile), Modifier.padding(16.dp), style = MaterialTheme.typography.h6) }
            when {
                // failed is checked first, so the error text wins over the null items that a
                // failed load leaves behind.
                failed -> item { Text(stringResource(R.string.mTicket_generic_error), Modifier.padding(16.dp)) }
                // Null items means the load is still running, so two ProfileCard(null)
                // placeholders fill the list.
                items == null -> items(2) { ProfileCard(null) }
                else -> items(items.orEmpty(), key = { it.id }) { ProfileCard(it, onClick = viewModel::choose) }
            }
        }
    }
}
