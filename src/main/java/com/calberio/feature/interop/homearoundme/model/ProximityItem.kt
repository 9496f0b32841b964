/*
 * Base for nearby items that carry an id, coordinates, a distance, an icon, a color and a detail
 * view; subclasses supply these values.
 */
package com.calberio.feature.interop.homearoundme.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.core.ui.DetailViewInfoDefault
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action

abstract class ProximityItem : ListItem(), AroundMeItem.Categorized, AroundMeItem.Branded {

    abstract override val id: String
    abstract val latLng: LatLng
    abstract val distance: Int

    @get:DrawableRes
    abstract val iconRes: Int

    /**
     * Built afresh on every read, because the getter calls getDetailInfo each time and keeps no
     * cached result.
     */
    val detailViewInfo: DetailViewInfoDefault
        get() = getDetailInfo()

    abstract fun getDetailInfo(): DetailViewInfoDefault

    @get:ColorRes
    abstract val colorRes: Int

    /**
     * The flag is a var, so subclasses must keep it writable.
     */
    abstract val description: String?
    abstract var fetchedMoreInfo: Boolean

    /**
     * If this [AroundMeItem] has associated [Action], return them via this interface.
     */
    interface Actions {
        val primaryAction: Action?
        val secondaryActions: List<Action>?
        val infoAction: Action?
    }

    interface Favorite {
        val isAFavorite: Boolean
    }
}
