/*
 * Shows a list of news entries as a horizontally swipeable row of cards, with a dot indicator
 * underneath. NewsFeedWidget is a WidgetItem that holds the entries and draws them in
 * ComposableItem. The caller passes a NavigationFragment into ComposableItem. Each card shows a
 * cropped image, a one-line title, a one-line bold subtitle and a description of up to four lines.
 * Tapping a card hands that fragment to the entry's onNewsClicked callback, which decides what
 * happens next.
 */
package com.calberio.homearoundme.widgets.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

/**
 * News holds a lambda, so two instances are equal only when they share the same function object,
 * and this affects equality of the whole widget too.
 */
data class NewsFeedWidget(
    val news: List<News>
) : WidgetItem() {

    /**
     * Content for one card; onNewsClicked receives the NavigationFragment given to ComposableItem,
     * not one stored in the entry.
     */
    data class News(
        val imageUrl: String,
        val title: String,
        val subTitle: String,
        val description: String,
        val fullContent: String? = null,
        val isExternalLink: Boolean? = null,
        val onNewsClicked: (NavigationFragment) -> Unit
    )

    @OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The pager and the indicator read this one remembered state, so the dots follow
            // swipes and the current page survives recomposition.
            val state = rememberPagerState()
            // There is one page per entry, so an empty list renders no cards but still places the
            // indicator. The end padding is larger than the start padding, so the next card peeks
            // in from the right.
            HorizontalPager(
                count = news.size,
                state = state,
                contentPadding = PaddingValues(start = 22.dp, end = 38.dp),
                verticalAlignment = Alignment.Top
            ) { index ->
                val feed = news[index]
                // Only the first card sits flush with the start padding; each later card gets a
                // 16dp gap from its neighbour.
                val startPadding = if (index == 0) 0.dp else 16.dp
                Card(
                    onClick = { feed.onNewsClicked(fragment) },
                    modifier = Modifier
                        .padding(start = startPadding, bottom = 16.dp)
                        .fillMaxWidth()
                ) {
                    Column(
                        modifier = Modifier.padding(bottom = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 16:9 image spanning the screen width minus 60dp
                        val density = LocalDensity.current
                        // For example, a 360dp-wide screen gives 300dp, which is 600px at density
                        // 2. The height is then 600*9/16 = 337.5px, or 168.75dp. Both values go
                        // back to dp for Modifier.size.
                        val widthPx = density.run { (LocalConfiguration.current.screenWidthDp.dp - 60.dp).toPx() }
                        AsyncImage(
                            model = feed.imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .size(
                                    density.run { widthPx.toDp() },
                                    density.run { ((widthPx * 9) / 16).toDp() }
                                ),
                            contentScale = ContentScale.Crop
                        )
                        // Long titles are cut to one line with an ellipsis, so every card keeps
                        // the same header height.
                        Text(
                            text = feed.title,
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.subtitle2
                        )
                        Text(
                            text = feed.subTitle,
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.caption
                        )
                        // The description may wrap to four lines before it is ellipsized. Cards
                        // with shorter text end up shorter.
                        Text(
                            text = feed.description,
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            maxLines = 4,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.caption
                        )
                    }

                }
            }
            // The indicator is centred under the pager. It draws one dot per page from the shared
            // state, using onPrimary for the active dot.
            HorizontalPagerIndicator(
                pagerState = state,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(8.dp),
                activeColor = MaterialTheme.colors.onPrimary
            )
        }
    }
}
