/*
 * Renders the home-screen widget list in Compose as the content of an anchored bottom sheet.
 * SetContent collects the view model's sections and favorites flags, stores the list's scroll
 * state on the fragment, and passes the sections to HomeSheetContent. HomeSheetContent builds a
 * LazyColumn with a sticky header per section and items from dataSection or placeholderSection.
 * canScroll reads the stored listState, so the bottom sheet behaviour sees the list's scroll
 * position. A non-null place picked on the search screen goes to searchForPoi, and onResume
 * refetches data on every resume except the first.
 */
package com.calberio.homearoundme.ui.widgets

import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.lifecycleScope
import com.calberio.core.util.launchSearch
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.design.compose.util.instantTypography
import com.calberio.design.compose.util.stringResource
import com.calberio.features.Search
import com.calberio.features.hasFeature
import com.calberio.homearoundme.R
import com.calberio.homearoundme.util.behaviors.ComposeAwareAnchorBottomSheetBehaviour
import com.calberio.model.feature.homearoundme.DataSection
import com.calberio.model.feature.homearoundme.Header
import com.calberio.model.feature.homearoundme.LoadingSection
import com.calberio.model.feature.homearoundme.PlaceHolderSection
import com.calberio.model.feature.homearoundme.Section
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ComposeScrollable so the bottom sheet can ask whether the list can scroll, and
 * ReactsToPoiSearch to receive search results.
 */
internal class HomeWidgetsFragment :
    ComposeFragment(trackNightModeSupportState = true),
    ComposeAwareAnchorBottomSheetBehaviour.ComposeScrollable,
    ReactsToPoiSearch {

    internal val viewModel: HomeWidgetsViewModel by viewModel()

    /**
     * A null result, such as a cancelled search, does nothing; a non-null place goes to
     * searchForPoi in a coroutine bound to the fragment's lifecycle.
     */
    internal val searchForPoiContract = registerForActivityResult(Search.SearchForPoiContract()) { poi ->
        poi?.run { lifecycleScope.launch { searchForPoi(poi) } }
    }

    /**
     * Exposes the registered launcher so ReactsToPoiSearch logic can start the search activity.
     */
    override fun getSearchForPoiContract(): ActivityResultLauncher<Intent> = searchForPoiContract

    /**
     * Cleared on the first onResume so that resume does not fetch; every later resume fetches.
     */
    private var firstOpen = true

    /**
     * Computed once on first read; if context is null then, false is cached for this fragment's
     * lifetime.
     */
    private val hasSearchFeature: Boolean by lazy { context?.hasFeature(Search) ?: false }

    /**
     * Null until SetContent first composes; canScroll and the LazyColumn read it from here.
     */
    internal var listState: LazyListState? = null

    @Composable
    @SuppressWarnings("LongMethod")
    override fun SetContent() {
        // collectAsState recomposes this function whenever either flow emits.
        val sections by viewModel.sections.collectAsState()
        val favoritesAdded by viewModel.favoritesAdded.collectAsState()

        // rememberLazyListState returns the same instance across recompositions, so reassigning
        // the field each time keeps it pointing at one state.
        listState = rememberLazyListState()
        // The dialog stays on screen while favoritesAdded is true; dismissing it only calls
        // closeFavoritesAdded.
        if (favoritesAdded) {
            Dialog(onDismissRequest = { viewModel.closeFavoritesAdded() }) {
                Card { SuccessMessageContent(this@HomeWidgetsFragment)() }
            }
        }

        HomeSheetContent(sections)
    }

    override fun onResume() {
        super.onResume()
        // For example, the first resume after creation just flips the flag; returning to the
        // fragment later calls fetchData.
        if (firstOpen) firstOpen = false else viewModel.fetchData()
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun HomeSheetContent(sections: ImmutableList<Pair<Header?, List<Section>>>, modifier: Modifier = Modifier) {
        // FillBounds stretches the background painter to the whole sheet without keeping its
        // aspect ratio.
        ConstraintLayout(
            modifier = modifier.fillMaxSize().paint(sheetBackground(), contentScale = ContentScale.FillBounds),
        ) {
            // Three references: search bar, list, and top shadow.
            val (searchBar, list, shadow) = createRefs()

            Shadow(modifier = Modifier.constrainAs(shadow) { top.linkTo(parent.top) })

            if (hasSearchFeature) SearchBar(searchBar)

            LazyColumn(
                modifier = Modifier.constrainAs(list) {
                    top.linkTo(searchBar.bottom)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                },
                state = listState!!,
            ) {
                // A null header leaves that section's items without a sticky header.
                for ((header, items) in sections) {
                    // The header's title is the key (a key must fit in a Bundle), so two sections with
                    // equal titles would collide. The header stays pinned while its items scroll
                    // beneath it.
                    if (header != null) stickyHeader(key = header.title.toString()) {
                        Header(header = header)
                    }

                    for (item in items) {
                        when (item) {
                            is DataSection -> dataSection(item)
                            is PlaceHolderSection -> placeholderSection(item)
                            is LoadingSection -> Unit
                        }
                    }
                }
            }
        }
    }

    @Composable
    internal fun ConstraintLayoutScope.SearchBar(searchCard: ConstrainedLayoutReference) {
        // Clicks go through onGoNowItemClick, which shows a toast when the search feature is
        // absent.
        Card(
            onClick = { onGoNowItemClick() },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .constrainAs(searchCard) { },
            shape = MaterialTheme.shapes.small,
            backgroundColor = colorResource(id = com.calberio.design.R.color.search_field_background_color),
            elevation = 0.dp,
            content = { SearchBarContent() }
        )
    }

    @Composable
    internal fun Header(header: Header, modifier: Modifier = Modifier) {
        Row(modifier = modifier.padding(8.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Copied into a local so the null check smart-casts it for painterResource.
            val iconRes = header.iconRes
            if (iconRes != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = MaterialTheme.colors.onPrimary
                )

                // The gap is added only when there is an icon, so the title sits flush left
                // otherwise.
                Spacer(Modifier.size(dimensionResource(R.dimen.home_widget_header_icon_margin)))
            }

            Text(
                text = header.title.stringResource(),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.instantTypography.listHeaderLarge
            )

            // The weighted spacer takes the remaining width and pushes the action button to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))

            val action = header.action
            if (action != null) {
                // The action receives this fragment so its click handler can act on it.
                Button(
                    onClick = { action.onClick(fragment = this@HomeWidgetsFragment) },
                    modifier = Modifier.defaultMinSize(minWidth = 78.dp),
                    shape = RoundedCornerShape(24.dp),
                    content = { with(HeaderActionLabel(action)) { Label() } }
                )
            }
        }
    }

    /**
     * Both branches add one lazy item per element of section.items. With individualCards, each
     * item is built by DataSectionItemContent from the list and an index. Otherwise,
     * DataSectionIndexedItemContent also gets the whole section.
     */
    internal fun LazyListScope.dataSection(section: DataSection) {
        if (section.individualCards) {
            items(section.items.size) { i -> DataSectionItemContent(section.items, this@HomeWidgetsFragment)(this, i) }
        } else {
            itemsIndexed(section.items) { i, _ -> DataSectionIndexedItemContent(section.items, section, this@HomeWidgetsFragment)(this, i) }
        }
    }

    internal fun LazyListScope.placeholderSection(section: PlaceHolderSection) {
        // The whole placeholder section is one lazy item wrapped in a padded card.
        item {
            Card(
                modifier = Modifier.padding(horizontal = 16.dp),
                content = { PlaceholderSectionContent(this@HomeWidgetsFragment, section) }
            )
        }
    }

    private fun onGoNowItemClick() {
        if (hasSearchFeature) {
            launchSearch()
        } else {
            // context?.run skips the toast when the fragment is detached.
            context?.run { Toast.makeText(context, "App does not have search feature", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Returns false only when listState exists and the list is exactly at the top: index 0 and
     * offset 0. For example, index 0 with offset 12 returns true, and a null listState also
     * returns true.
     */
    override fun canScroll(): Boolean =
        !(listState != null && listState?.firstVisibleItemIndex == 0 && listState?.firstVisibleItemScrollOffset == 0)

    companion object {
        // Holds the key name for the required-widgets-only extra.
        internal const val INTENT_REQUIRED_WIDGETS_ONLY = "intent_required_widgets_only"
    }
}
