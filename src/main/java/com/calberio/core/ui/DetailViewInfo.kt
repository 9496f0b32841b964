/*
 * Holds the content of a detail screen for a place: icon, colour, title, distance, optional
 * subtitle, image, address and description, plus a list of typed info blocks. The nested sealed
 * InfoBlock hierarchy makes a when over block kinds exhaustive, and each kind carries only the
 * fields its row needs.
 */
package com.calberio.core.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.design.R
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.data.type.StringResource

data class DetailViewInfo(
    @DrawableRes override val iconRes: Int,
    override val colorRes: Int,
    override val subTitle: StringResource? = null,
    override val imageUrl: String? = null,
    override val title: String,
    override val address: String? = null,
    override val distance: Int,
    override val description: String? = null,
    override val infoBlocks: List<InfoBlock> = emptyList()
) : DetailViewInfoDefault {
    sealed class InfoBlock {

        /**
         * Every block kind has a title, so callers can read it without checking the subtype.
         */
        abstract val title: StringResource

        /**
         * Colour defaults to black and both image fields to null, so a plain title and value row
         * needs only those two arguments.
         */
        data class Default(
            override val title: StringResource,
            val value: StringResource?,
            val color: ColorResource = ColorResource(R.color.black),
            val isHorizontal: Boolean = false,
            @DrawableRes val image: Int? = null,
            @ColorRes val imageTint: Int? = null
        ) : InfoBlock()

        data class Images(
            override val title: StringResource,
            @DrawableRes val values: List<Int>,
            val tint: Int = R.color.black
        ) : InfoBlock()

        data class FullWidth(
            override val title: StringResource,
            val color: ColorResource = ColorResource(R.color.black)
        ) : InfoBlock()

        data class BulletList(
            override val title: StringResource,
            @DrawableRes val iconRes: Int,
            val values: List<String>
        ) : InfoBlock()

    }
}
