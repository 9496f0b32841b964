/*
 * Defines the data of a place's detail sheet: iconRes and colorRes are plain Int resource ids,
 * subTitle is a StringResource, and the optional texts are nullable.
 */
package com.calberio.core.ui

import com.calberio.model.core.data.type.StringResource

/**
 * What the detail sheet of a place shows: its icon and colour, titles, address, distance (metres),
 * description and blocks of information.
 */
interface DetailViewInfoDefault {
    val iconRes: Int
    val colorRes: Int
    val subTitle: StringResource?
    val imageUrl: String?
    val title: String
    val address: String?
    val distance: Int
    val description: String?
    val infoBlocks: List<DetailViewInfo.InfoBlock>
}
