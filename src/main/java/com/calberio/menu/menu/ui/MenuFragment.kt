/*
 * Draws the menu rows that MenuViewModel publishes and sends every click back to it with this
 * fragment's nav controller. The view model is built with the integer resource
 * menu_configuration_version as its injection parameter, so the menu it loads follows that
 * resource. In SetContent each item takes one of three shapes: the header row, a padded group of
 * cards, or a flat row followed by a divider. MenuRow finds the item's target and wraps MenuEntry
 * either in a clickable card or in a clickable padded row. MenuEntry then lays out the icon, the
 * title, the user name and the index.
 */
package com.calberio.menu.menu.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.menu.R
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.menu.MenuItem
import com.calberio.model.menu.MenuTarget
import com.ncapdevi.fragnav.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The Menu tab (opened by name by the bottom bar): the header, the cards (the user's card when
 * signed in, else the sign-in card) and the plain entries of json/menu.json; a click opens the
 * entry's target.
 */
class MenuFragment : ComposeFragment(modeToolbarTitle = R.string.start_menu_menu) {

    /**
     * The lambda runs only when the view model is first created, and it reads the resource through
     * this fragment.
     */
    private val viewModel: MenuViewModel by viewModel {
        parametersOf(resources.getInteger(R.integer.menu_configuration_version))
    }

    @Composable
    override fun SetContent() {
        val items by viewModel.items.collectAsState()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Each top-level item's id is its LazyColumn key, so ids must be unique across the
            // list or the list throws.
            items(items, key = { it.id }) { item ->
                when (item) {
                    is MenuItem.Header -> MenuHeaderToolbar(logoUrl = null)
                    is MenuItem.CardGroup -> Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Cards in a group are laid out eagerly inside one Column, 8dp apart and
                        // without dividers, so the whole group scrolls as a single lazy item.
                        item.items.forEach { card -> MenuRow(card) }
                    }
                    else -> {
                        MenuRow(item)
                        Divider()
                    }
                }
            }
        }
    }

    @Composable
    private fun MenuRow(item: MenuItem) {
        // Only cards, default entries and user cards carry a target; any other item returns here
        // and MenuRow draws nothing.
        val target = when (item) {
            is MenuItem.Card -> item.target
            is MenuItem.Default -> item.target
            is MenuItem.UserCard -> item.target
            else -> return
        }
        // The click passes the target, not the item, so the view model decides what to open from
        // the target alone.
        val onClick = { viewModel.onItemClicked(target, findNavController()) }
        if (item is MenuItem.Default) {
            // clickable comes before padding, so the whole padded row is the touch area.
            MenuEntry(target, item, Modifier.clickable(onClick = onClick).padding(16.dp))
        } else {
            // For cards the click sits on the Card itself and the padding goes inside it, so the
            // full card surface responds.
            Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), elevation = 2.dp) {
                MenuEntry(target, item, Modifier.padding(16.dp))
            }
        }
    }

    @Composable
    private fun MenuEntry(target: MenuTarget, item: MenuItem, modifier: Modifier) {
        val context = LocalContext.current
        Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            target.imageResId?.let {
                Image(painterResource(it.base), contentDescription = null, modifier = Modifier.padding(end = 16.dp).size(24.dp))
            }
            Column(modifier = Modifier.weight(1f)) {
                // Card and user-card titles are bold, while default entries pass null, which keeps
                // the text style's own weight.
                Text(text = target.title.getString(context).toString(), fontWeight = if (item is MenuItem.Default) null else FontWeight.Bold)
                (item as? MenuItem.UserCard)?.user?.let { user -> Text(text = user.displayName()) }
            }
            // The index appears as a bold number at the end only when it is positive: an index of
            // 3 shows "3", and 0 or less shows nothing.
            if (target.index > 0) Text(text = target.index.toString(), fontWeight = FontWeight.Bold)
        }
    }

    /**
     * Builds the name shown under a user card. A Default user is always firstname, a space, then
     * lastname. A ride-sharing user joins only the non-null parts, so firstname "Ana" with no
     * lastname gives "Ana". When the result is blank, the email is shown instead.
     */
    private fun UserInfo.displayName(): String = when (this) {
        is UserInfo.Default -> "$firstname $lastname"
        is UserInfo.RideSharing -> listOfNotNull(firstname, lastname).joinToString(" ").ifBlank { email }
    }
}
