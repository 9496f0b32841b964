/*
 * Shows one IncomingCard in the IDE preview, inside the app theme. It builds the card from fixed
 * sample strings and colors with a swipe handler that does nothing. Then it draws the card through
 * ComposableItem with no padding and a new NavigationFragment.
 */
package com.calberio.homearoundme.widgets.maas.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.calberio.design.compose.ui.InstantTheme
import com.calberio.model.core.data.type.StringResource
import com.ncapdevi.fragnav.NavigationFragment

@Composable
@Preview(
    showBackground = true, backgroundColor = 0xFFFFFF
)
fun IncomingCardPreview() {
    // The card sits inside InstantTheme so it is drawn with the theme's values.
    InstantTheme {
        IncomingCard(
            id = "id",
            productDescription = StringResource("Description"),
            relativeExpirationDate = StringResource("Demain"),
            absoluteExpirationDate = StringResource("12h57"),
            absoluteExpiration = com.calberio.core.R.string.at,
            title = "Title",
            expirationColor = com.calberio.design.R.color.real_time_green,
            onSwipe = {
            },
            backgroundColorHexa = """#FFF""",
            textColorHexa = ""
        ).ComposableItem(paddingValues = PaddingValues(), navigationFragment = NavigationFragment())
    }
}
