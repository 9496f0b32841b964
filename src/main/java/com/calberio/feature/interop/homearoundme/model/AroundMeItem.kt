/*
 * The shared base requires only an id. Every other facet is an opt-in interface that a concrete
 * item adds, so code checks for a facet with an is test instead of relying on a fixed class
 * hierarchy.
 */
package com.calberio.feature.interop.homearoundme.model

import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.transport.Modes

/**
 * Anything shown around the user, on the map (map items) or in the list (list items). The nested
 * interfaces tell what else an item carries.
 */
abstract class AroundMeItem {
    /**
     * How items are matched across updates is up to each subclass; a cluster, for one, is not
     * matched by this value.
     */
    abstract val id: String

    /**
     * Items that belong to proximity filter categories. [type] is the filter type the item answers
     * to; list items leave it null.
     */
    interface Categorized {
        val categories: List<ProximityFilters.Category>
        /**
         * The null default means an implementing class overrides it only when it answers to a
         * filter type.
         */
        val type: Class<out ProximityFilters.Type>?
            get() = null
    }

    /** Items run by an operator (brand), which may be unknown. */
    interface Branded {
        val brand: AppNetwork.Operator?
    }

    /** Items of one transport mode, with an optional server image name for the mode icon. */
    interface Modded {
        val mode: Modes
        val modeImageName: String?
    }

    /** Points of interest: their subcategory decides icon, colour and whether the name is shown. */
    interface HasPoi {
        /**
         * The subcategory drives the presentation, so name is optional and only matters when
         * showNameOnMap allows it.
         */
        val poi: PointOfInterestSubCategory
        val name: String?
        val showNameOnMap: Boolean
    }
}
