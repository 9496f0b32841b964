package com.calberio.feature.interop.homearoundme.model

/**
 * The around-me list as built from one proximity response, in display order.
 */
data class AroundMeItemsComponent(val list: List<ListItem>)
