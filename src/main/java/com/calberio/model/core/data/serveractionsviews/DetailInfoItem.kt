package com.calberio.model.core.data.serveractionsviews

import androidx.annotation.DrawableRes
import com.calberio.model.core.data.type.StringResource

/**
 * One row of an item's details: a title, an optional icon and its text.
 */
data class DetailInfoItem(
    val title: StringResource,
    @DrawableRes val icon: Int? = null,
    val text: StringResource
)
