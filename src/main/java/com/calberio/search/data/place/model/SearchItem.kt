/*
 * Models the rows a search list can show as one sealed hierarchy: section headers, places, the
 * user's position, a map entry and a no-result row. Each row carries an id and answers two
 * comparisons: isTheSameAs tells whether two rows stand for the same entry, and
 * hasTheSameContentAs tells whether that entry's data is unchanged. Rows that do not override
 * these compare as neither. Rows with no data of their own take fixed ids from the companion
 * object, and toPoi turns a place or the user position into a Poi, throwing IllegalStateException
 * for any other row.
 */
package com.calberio.search.data.place.model

import androidx.annotation.StringRes
import com.calberio.ktulu.schedules.model.CommercialMode
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.search.data.SearchPlace
import com.calberio.search.R

sealed class SearchItem constructor(open val id: String) {

    /**
     * Base rule for rows without their own, such as NoResult: a NoResult is never matched to
     * another row, even another NoResult.
     */
    open fun isTheSameAs(newItem: SearchItem): Boolean {
        return false
    }

    open fun hasTheSameContentAs(newItem: SearchItem): Boolean {
        return false
    }

    /**
     * Identity is the id alone, while content compares only the title resource, so a header keeps
     * its identity when its title changes.
     */
    data class Header(override val id: String, @StringRes val title: Int) : SearchItem(id) {
        override fun isTheSameAs(newItem: SearchItem) = newItem is Header && id == newItem.id
        override fun hasTheSameContentAs(newItem: SearchItem) =
            newItem is Header && title == newItem.title
    }

    data class Place(
        override val id: String,
        val name: String,
        val description: String?,
        val city: String?,
        val postalCode: String?,
        val latLng: LatLng,
        val type: String,
        val placeType: SearchPlace.PlaceType,
        val brand: AppNetwork.Operator?,
        val icon: Icon,
        val canBeDeleted: Boolean = true,
        val context: Context = Context.Server,
        val subCategoryId: String? = null,
        val modes: List<Modes>,
        val commercialModes: List<CommercialMode> = listOf(),
        val lines: List<Line> = listOf(),
        val inseeCode: String? = null,
        val address: String?
    ) : SearchItem(id) {
        /**
         * Identity also needs an equal name and canBeDeleted, so a place whose id stays but whose
         * name changes counts as a different row, not an updated one.
         */
        override fun isTheSameAs(newItem: SearchItem) =
            newItem is Place && id == newItem.id && name == newItem.name && canBeDeleted == newItem.canBeDeleted

        /**
         * Uses data-class equality over every constructor field, so any change, for example to
         * context, modes or lines, marks the content as changed.
         */
        override fun hasTheSameContentAs(newItem: SearchItem) = newItem is Place && this == newItem

        enum class Icon {
            FAVORITE_HOME,
            FAVORITE_WORK,
            FAVORITE_OTHER,
            POI,
            ADDRESS,
            COMPANY,
            CITY,
            SITE,
            RIDESHARINGPARK,
            PARK,
            PARK_AND_RIDE,
            BIKESHARINGSTATION,
            CARSHARING,
            POINTOFINTEREST,
            POINTOFSALE,
            POIJO,
            FAVORITE_POIJO
        }

        /**
         * Records where the place came from; only Favorite carries data, its own id and name, and
         * Server is the default when none is given.
         */
        sealed class Context {
            object Server : Context()
            object Recent : Context()
            data class Favorite(val id: String, val name: String) : Context()
        }
    }

    data class UserPosition(val latLng: LatLng, val name: String) :
        SearchItem(USER_POSITION_ID) {
        /**
         * Both checks compare only the id, which is always USER_POSITION_ID, so two UserPosition
         * rows match on both checks even when latLng or name differ.
         */
        override fun isTheSameAs(newItem: SearchItem) =
            newItem is UserPosition && id == newItem.id

        override fun hasTheSameContentAs(newItem: SearchItem) =
            newItem is UserPosition && id == newItem.id
    }

    object SearchMap :
        SearchItem(SEARCH_MAP_ID) {
        override fun isTheSameAs(newItem: SearchItem) =
            newItem is SearchMap && id == newItem.id

        override fun hasTheSameContentAs(newItem: SearchItem) =
            newItem is SearchMap && id == newItem.id
    }

    object NoResult : SearchItem(NO_RESULT_ID) {
        @StringRes val title: Int = R.string.search_no_result_header
        @StringRes val description: Int = R.string.search_no_result_message
    }


    /** Converts this item to a [Poi]; only places and the user position can be converted. **/
    fun toPoi() = when (this) {
        is Place -> when (icon) {
            // Home and work favourites join name and description with " - ", so name "Home" and
            // description "12 Main St" give "Home - 12 Main St"; city, postal code, address and
            // inseeCode are left out.
            Place.Icon.FAVORITE_HOME,
            Place.Icon.FAVORITE_WORK
            -> Poi(name + " - " + description, type = type, latLng = latLng, id = id)
            else -> Poi(
                name = name,
                city = city,
                postalCode = postalCode,
                address = description,
                type = type,
                latLng = latLng,
                id = id,
                inseeCode = inseeCode
            )
        }
        is UserPosition -> Poi(name = name, type = "MY_POSITION", latLng = latLng, isCurrentUserPosition = true)
        else -> throw IllegalStateException()
    }

    /**
     * Fixed ids let the singleton and user-position rows satisfy the id comparisons above.
     */
    companion object {
        const val NO_RESULT_ID = "NoResult"
        const val SEARCH_MAP_ID = "SearchMap"
        const val USER_POSITION_ID = "UserPosition"
    }
}
