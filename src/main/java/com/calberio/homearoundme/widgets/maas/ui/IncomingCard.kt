/*
 * A home panel item for a booking that holds its display data and draws itself as a clickable
 * card. The getters give some fields other names. The card passes itself to
 * IncomingCardComposableItemContent along with the brand colour parsed from its colour string.
 */
package com.calberio.homearoundme.widgets.maas.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

/**
 * A booking card of the home's incoming trips panel: the operator's logo and name, the mode, the
 * date ([dateAbbrev] "at" before the hour) and the hour or, for a booking under way, the time left
 * ([secondDate] set). A tap runs [action].
 */
data class IncomingCard(
    val bookingId: String,
    val title: String,
    val subTitle: StringResource,
    val date: StringResource,
    @StringRes val dateAbbrev: Int?,
    val hour: StringResource,
    @StringRes val secondDate: Int?,
    val brandIconUrl: String,
    val brandPrimaryColor: String,
    val action: (NavigationFragment) -> Unit
) : WidgetItem() {

    /**
     * These getters only return the constructor fields under other names and add no logic.
     */
    val iconUrl: String get() = brandIconUrl
    val description: StringResource get() = subTitle
    @get:StringRes val atDescriptionRes: Int? get() = dateAbbrev
    val time: StringResource get() = hour

    /** The time left of a booking under way is shown in the real-time colour, an hour in black. */
    val timeColorRes: Int
        get() = if (secondDate != null) com.calberio.design.R.color.real_time_green else com.calberio.design.R.color.black

    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        Card(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth()
                .clickable { action(fragment) }
        ) {
            IncomingCardComposableItemContent(
                opColor = Color(android.graphics.Color.parseColor(brandPrimaryColor)),
                card = this
            )()
        }
    }
}
