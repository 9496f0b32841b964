/*
 * Lays out the home bottom sheet inside a ConstraintLayout scope: a full-size styled background,
 * an optional fixed logo, the fragment's search bar, a divider and a lazy list of grouped
 * sections. Refs are created at the start of each composition, and each later element is
 * constrained against an earlier one. The list hangs below the divider, and the divider hangs
 * below the search bar. Content stores a fresh list state on the fragment before the list reads
 * it. At the end it compares the scope's helpers hash with the value taken before reset and calls
 * onHelpersChanged when they differ.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.calberio.model.feature.homearoundme.Header
import com.calberio.model.feature.homearoundme.Section
import com.`is`.android.sharedextensions.getCompatDrawable
import kotlinx.collections.immutable.ImmutableList

internal class HomeSheetConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val fragment: HomeWidgetsFragment,
    private val sections: ImmutableList<Pair<Header?, List<Section>>>,
) {

    @Composable
    fun Content() {
        // The hash is read before reset so the final comparison can tell whether this pass changed
        // the helpers.
        val contentHashCode = scope.helpersHashCode
        // Clearing the scope before createRefs gives this composition its own set of refs instead
        // of adding to the previous one.
        scope.reset()
        val (search, divider, logo, list) = scope.createRefs()

        // Modal background
        val context = LocalContext.current
        // Only the background attribute is requested from the container style, so it sits at index
        // 0 in the returned array.
        val typedArray = context.obtainStyledAttributes(
            com.`is`.android.R.style.home_bottom_sheet_container,
            intArrayOf(android.R.attr.background)
        )
        val background = typedArray.getDrawable(0)
        // The TypedArray is released right after the drawable is extracted and must not be read
        // past this point.
        typedArray.recycle()
        Image(
            painter = rememberDrawablePainter(background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // When the top logo scrolls, it is shown as the first list item instead of here
        val topLogoAsWidget = booleanResource(id = com.calberio.homearoundme.R.bool.home_top_logo_scrollable)

        // Logo
        if (!topLogoAsWidget) {
            // The logo is drawn here only when the resource says it does not scroll; otherwise
            // HomeSheetLazyListContent emits it as the first list item.
            Image(
                painter = rememberDrawablePainter(drawable = getCompatDrawable(
                    context = LocalContext.current,
                    drawableId = com.`is`.android.R.drawable.ic_bg_home_top_logo
                )),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier
                        .height(60.dp)
                        .constrainAs(
                            ref = logo,
                            constrainBlock = remember(divider) { logoConstraints(divider) }
                        )
                        .padding(
                            start = 0.dp,
                            top = dimensionResource(id = com.`is`.android.R.dimen.bottom_sheet_logo_margin_top),
                            end = dimensionResource(id = com.`is`.android.R.dimen.bottom_sheet_logo_margin_right) + 20.dp,
                            bottom = 0.dp
                        )
                }
            )
        }

        // Search
        fragment.SearchBar(
            scope = scope,
            search = search
        )

        // Divider
        Divider(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = divider,
                    constrainBlock = remember(search) { dividerConstraints(search) },
                )
            },
            color = colorResource(com.calberio.design.R.color.transparent_80),
        )

        // List
        val bottomNavigationHeight = dimensionResource(id = com.ncapdevi.fragnav.R.dimen.bottom_bar_default_height)
        // The state is stored on the fragment before the LazyColumn reads it with a non-null
        // assertion, so this assignment has to stay ahead of that call.
        fragment.listState = rememberLazyListState()
        // HomeSheetLazyListContent is itself a LazyListScope lambda, and run exposes it as this so
        // it can be passed directly as the list content.
        HomeSheetLazyListContent(
            topLogoAsWidget = topLogoAsWidget,
            sections = sections,
            fragment = fragment
        ).run {
            LazyColumn(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = list,
                        constrainBlock = listConstraints(divider, fragment, bottomNavigationHeight)
                    )
                },
                state = fragment.listState!!,
                contentPadding = PaddingValues(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 32.dp),
                reverseLayout = false,
                content = this@run
            )
        }

        // Check whether a helper changed, trigger onHelperChanged to take a new snapshot
        if (scope.helpersHashCode != contentHashCode) {
            // A different hash means this pass added or changed constraint helpers, and the
            // callback lets the caller react to that.
            onHelpersChanged()
        }
    }

}
