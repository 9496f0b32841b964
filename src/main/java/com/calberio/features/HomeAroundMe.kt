/*
 * Describes the home around-me feature and its sub-features as FeatureInfo objects, and holds the
 * argument keys, fragment class names and module names used to reach it. Each one names a
 * preference, so hasFeature turns it on when its build resource is 1 and that shared boolean is
 * true, or when the resource is 2. homeListener is a shared, settable hook for detail, around-me
 * and category requests.
 */
package com.calberio.features

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork

object HomeAroundMe : Feature.FeatureInfo{
    override val name = "homearoundme"
    override val preferenceName: String? = PREFERENCE_NAME
    override val koinModule = KOIN_MODULES

    const val KOIN_MODULES = "com.calberio.homearoundme.koin.HomeAroundMeModules"
    const val MAP_DEFAULT_KOIN_MODULES = "com.calberio.homearoundme.koin.HomeAroundMeMapModule"

    const val PREFERENCE_NAME = "pref_home_around_me"

    /**
     * These are fully qualified class names, in the form navigateToFeatureFragment expects; a
     * wrong name fails in Class.forName there and is only logged.
     */
    const val HOME_FRAGMENT = "com.calberio.homearoundme.ui.home.HomeFragment"
    const val HOME_BOTTOM_SHEET_FRAGMENT = "com.calberio.homearoundme.ui.home.HomeBottomSheetFragment"
    const val CLUSTER_CONFIGURATION = "com.calberio.homearoundme.ui.aroundme.clusteringconfig.ClusteringConfigurationFragment"

    /** pass the type of [ProximityFilters.Category] to home extra */
    const val ARG_HOME_FRAGMENT_PROXIMITY_CATEGORY_FILTER = "arg_home_fragment_proximity_category_filter"
    /** pass the screen name to open to home extra) */
    const val ARGS_HOME_FRAGMENT_TAG_SCREEN = "args_home_fragment_tag_screen"
    /** intent extra to launch the search fragment or not */
    const val ARG_HOME_FRAGMENT_LAUNCH_SEARCH = "arg_home_launch_search"
    /** intent extra to launch search fragment with destination type sets */
    const val ARG_HOME_FRAGMENT_LAUNCH_SEARCH_DESTINATION = "arg_home_launch_search_destination"

    const val ARG_HOME_FRAGMENT_MODE = "arg_home_mode"

    const val INTENT_REDIRECT_CATEGORY_NAME = "intent-redirect-category-name"

    interface HomeFeatureInterface {
        fun showDetail(latLng : LatLng, id : String, type : DetailType, brand : AppNetwork.Operator)
        fun launchAroundMe(withFilter : List<ProximityFilters>? = null)
        fun onCategorySelected(categoryString : ProximityFilters.Category)

        enum class DetailType {
            BikeSharingStation
        }
    }

    /**
     * There is one listener for the whole process, since this is a field of a singleton; it stays
     * null until assigned.
     */
    var homeListener: HomeFeatureInterface? = null

    /**
     * Contains home around me's map cluster dependencies.
     */
    object MapCluster  : Feature.FeatureInfo {

        override val name = "homeclusteraroundme"
        /**
         * Inside MapCluster, PREFERENCE_NAME and KOIN_MODULES mean the nested constants below,
         * which shadow the outer ones.
         */
        override val preferenceName: String? = PREFERENCE_NAME
        override val koinModule = KOIN_MODULES

        const val PREFERENCE_NAME = "pref_home_cluster_around_me"
        const val KOIN_MODULES = "com.calberio.homearoundme.koin.HomeAroundMeClusterModule"
    }

    object ProximityV2  : Feature.FeatureInfo {

        override val name = "featureproximityv2"
        override val preferenceName: String? = PREFERENCE_NAME
        /**
         * koinModule is null here and in the two objects below, so they only supply a name and a
         * preference.
         */
        override val koinModule: String? = null

        const val PREFERENCE_NAME = "feature_proximity_v2"
    }

    object CardsSettings  : Feature.FeatureInfo {

        override val name = "featurehomecardssettings"
        override val preferenceName: String? = PREFERENCE_NAME
        override val koinModule: String? = null

        const val PREFERENCE_NAME = "feature_home_cards_settings"
    }

    object FavoritePlaces : Feature.FeatureInfo {

        override val name = "homearoundmefavoriteplaces"
        /**
         * hasFeature reads the preference feature_home_favorite_places only when
         * instant_app_id_feature_homearoundmefavoriteplaces is 1.
         */
        override val preferenceName: String? = PREFERENCE_NAME
        override val koinModule: String? = null

        const val PREFERENCE_NAME = "feature_home_favorite_places"
    }
}
