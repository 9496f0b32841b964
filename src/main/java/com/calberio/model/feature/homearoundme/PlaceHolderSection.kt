/*
 * Section made of an icon resource id and a title string resource.
 */
package com.calberio.model.feature.homearoundme

import com.calberio.model.core.data.type.StringResource

data class PlaceHolderSection(
    val iconRes: Int,
    val title: StringResource
) : Section()
