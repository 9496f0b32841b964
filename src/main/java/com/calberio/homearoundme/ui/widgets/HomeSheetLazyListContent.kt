/*
 * Fills the home sheet's lazy list: an optional logo item first, then for each group its header
 * item, if present, followed by its sections. Each section is handed to a fragment method chosen
 * by its type. The class is the list's content lambda, so it runs whenever the LazyColumn rebuilds
 * its items.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.calberio.model.feature.homearoundme.DataSection
import com.calberio.model.feature.homearoundme.Header
import com.calberio.model.feature.homearoundme.LoadingSection
import com.calberio.model.feature.homearoundme.PlaceHolderSection
import com.calberio.model.feature.homearoundme.Section
import com.`is`.android.sharedextensions.getCompatDrawable
import kotlinx.collections.immutable.ImmutableList

internal class HomeSheetLazyListContent(
    private val topLogoAsWidget: Boolean,
    private val sections: ImmutableList<Pair<Header?, List<Section>>>,
    private val fragment: HomeWidgetsFragment,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) = with(scope) {
        if (topLogoAsWidget) {
            // A fixed key keeps the logo item's identity stable as the sections before or after it
            // change.
            item(key = "home_top_logo") {
                Image(
                    painter = rememberDrawablePainter(drawable = getCompatDrawable(
                        context = LocalContext.current,
                        drawableId = com.`is`.android.R.drawable.ic_bg_home_top_logo
                    )),
                    contentDescription = null
                )
            }
        }
        sections.forEachIndexed { groupIndex, (header, dataSections) ->
            if (header != null) {
                // Header items have no key, so their identity follows their position in the list.
                item {
                    // The group index is passed so that only the first group's header can drop its
                    // top padding.
                    HomeSheetHeaderItem(
                        index = groupIndex,
                        topLogoAsWidget = topLogoAsWidget,
                        fragment = fragment,
                        header = header
                    ).run { Item() }
                }
            }

            dataSections.forEach { section ->
                when (section) {
                    is DataSection -> fragment.dataSection(this, section)
                    is PlaceHolderSection -> fragment.placeholderSection(this, section)
                    is LoadingSection -> throw NotImplementedError()
                }
            }
        }
    }

}
