/*
 * Previews a guidance card inside the shared theme. The card is rounded, lightly elevated and
 * anchored to the bottom center of a full-screen box. It holds a small spinning progress indicator
 * at its top-start corner and a line of tiny status text. All content is fixed sample data, so the
 * preview shows layout and sizing only.
 */
@file:JvmName("GuidanceWidgetKt")

package com.calberio.homearoundme.widgets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calberio.design.compose.ui.InstantTheme
import com.calberio.homearoundme.widgets.R

@Preview
@Composable
fun GuidanceCardPreview() {
    InstantTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            // Padding is applied before wrapContentSize, so the card keeps a double-padding gap
            // from the screen edges and then shrinks to fit its content.
            Card(
                modifier = Modifier
                    .align(alignment = Alignment.BottomCenter)
                    .padding(dimensionResource(R.dimen.padding_double))
                    .wrapContentSize(),
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp,
                shape = RoundedCornerShape(dimensionResource(R.dimen.corner_size_round))
            ) {
                Box {
                    // The 24 dp slot loses 4 dp of padding on each side, leaving 24 − 2 × 4 = 16
                    // dp, which matches the circle and indicator sizes inside it.
                    Box(
                        Modifier
                            .size(24.dp)
                            .padding(4.dp)
                            .align(Alignment.TopStart)
                    ) {
                        // A filled onPrimary circle sits behind the indicator, and the 2 dp stroke
                        // keeps the ring visible at 16 dp.
                        Box(
                            Modifier
                                .size(16.dp)
                                .background(MaterialTheme.colors.onPrimary, shape = CircleShape)
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                strokeWidth = 2.dp
                            )
                        }
                    }
                    Row {
                        // The weight(1f) modifier gives the text the Row's remaining width, and
                        // because it is the only child it takes all of it. The 9 sp size keeps the
                        // sample line compact.
                        Text(
                            text = "location: null",
                            fontSize = 9.sp,
                            modifier = Modifier.padding(horizontal = 12.dp).padding(top = 4.dp).weight(1f)
                        )
                    }
                }
            }
        }
    }
}
