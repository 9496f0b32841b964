/*
 * Holds screen class names as strings and builders for the Bundles those screens are opened with,
 * grouped into one nested object per screen. The key strings and builders here are the contract
 * with the receiving screen, which must read the same keys. The builders use bundleOf, which picks
 * the Bundle setter from each value's runtime type. A null value is stored as a null entry rather
 * than left out. InstantBase is also a FeatureInfo with a name but no Koin module and no
 * preference name.
 */
package com.calberio.features

import android.os.Bundle
import androidx.core.os.bundleOf
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.serveractionsviews.CarVehicleContext
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.calberio.model.core.data.serveractionsviews.chargingstationdetail.ChargingStationContext

object InstantBase : Feature.FeatureInfo {

    object Schedules {

        //Fragments
        const val TAB_FRAGMENT = "com.is.android.views.schedules.SchedulesTabFragment"
        const val NEXT_DEPARTURES_FRAGMENT = "com.is.android.views.schedules.nextdepartures.NextDeparturesFragment"

        // bundles
        private const val INTENT_KEY_SA_ID = "intent_key_sa_id"
        /**
         * These keys are private, so callers outside Schedules can only write them through the two
         * builders below.
         */
        private const val INTENT_KEY_SA_NAME = "intent_key_sa_name"
        private const val INTENT_KEY_TO_SA_ID = "intent_key_to_sa_id"
        private const val INTENT_KEY_TO_SA_NAME = "intent_key_to_sa_name"
        private const val INTENT_KEY_SA_LAT = "intent_key_sa_lat"
        private const val INTENT_KEY_SA_LON = "intent_key_sa_lon"
        private const val INTENT_KEY_WALK_FROM = "intent_key_walk_from"
        private const val INTENT_KEY_WALK_TO = "intent_key_walk_to"
        private const val INTENT_KEY_FROM_QR_CODE = "intent_key_from_qrcode"
        private const val INTENT_KEY_DIRECTION = "intent_key_direction"


        /**
         * Only the stop area id and the QR flag are set; every other Schedules key is left out. A
         * null stopAreaId is still stored, as a null entry under its key.
         */
        fun nextDeparturesFragment(stopAreaId: String?, fromQrCode: Boolean): Bundle = bundleOf(
            INTENT_KEY_SA_ID to stopAreaId,
            INTENT_KEY_FROM_QR_CODE to fromQrCode,
        )

        /**
         * bundleOf throws at runtime for a value type a Bundle cannot hold. LatLng values passed
         * as walkFrom or walkTo must therefore be of a type a Bundle accepts, such as Parcelable.
         */
        fun nextDeparturesFragmentArgs(
            stopAreaId: String?, stopAreaName: String?,
            stopAreaLat: Double?, stopAreaLon: Double?,
            toStopAreaId: String?, toStopAreaName: String?,
            walkFrom: LatLng?, walkTo: LatLng?
        ): Bundle =
            bundleOf(
                INTENT_KEY_SA_ID to stopAreaId,
                INTENT_KEY_SA_NAME to stopAreaName,
                INTENT_KEY_TO_SA_ID to toStopAreaId,
                INTENT_KEY_TO_SA_NAME to toStopAreaName,
                INTENT_KEY_WALK_FROM to walkFrom,
                INTENT_KEY_WALK_TO to walkTo,
            ).apply {
                // The coordinates are added only when they are non-null. For example, with
                // stopAreaLat = null the key is absent, and a getDouble reader gets its default
                // value instead of a null entry.
                stopAreaLat?.let { putDouble(INTENT_KEY_SA_LAT, it) }
                stopAreaLon?.let { putDouble(INTENT_KEY_SA_LON, it) }
            }

    }

    object Notifications {
        const val NOTIFICATIONS_FRAGMENT = "com.is.android.views.notification.NotificationFragment"
    }

    /**
     * Each builder stores a different CarVehicleContext variant under the same "currentContext"
     * key. The variant tells the list screen which case it was opened for.
     */
    object CarVehicleList {
        const val CAR_VEHICLE_LIST_INTENT_CONTEXT = "currentContext"

        /**
         * Uses the Form variant, and callContext and date may each be null. Both are stored even
         * when null.
         */
        fun arguments(callContext: String?, date: String?) = bundleOf(
            CAR_VEHICLE_LIST_INTENT_CONTEXT to CarVehicleContext.Form,
            "callContext" to callContext,
            "date" to date
        )

        /**
         * Unlike the Form overload, date must be non-null here. Poi, placeItemId and brandId
         * travel inside the PlacePoi context, not as separate keys.
         */
        fun arguments(poi: Poi, placeItemId: String, callContext: String?, date: String, brandId: String) = bundleOf(
            CAR_VEHICLE_LIST_INTENT_CONTEXT to CarVehicleContext.PlacePoi(poi, placeItemId, brandId),
            "callContext" to callContext,
            "date" to date
        )

        /**
         * Sets only the context, so the "callContext" and "date" keys are absent from this Bundle.
         */
        fun argumentsPlace(placeId: String, brandId: String) = bundleOf(
            CAR_VEHICLE_LIST_INTENT_CONTEXT to CarVehicleContext.Place(placeId, brandId),
        )
    }

    /**
     * Has the same literal value as KickScooterStationDetail.INTENT_PROXIMITY_ITEM_ID, but the two
     * are separate constants, so editing one does not change the other.
     */
    object BikeStationDetail  {
        const val INTENT_PROXIMITY_ITEM_ID = "intent-proximity-item-id"
    }

    object KickScooterStationDetail  {
        const val INTENT_PROXIMITY_ITEM_ID = "intent-proximity-item-id"
    }

    /**
     * Every builder stores an ItemDetailContext variant under "itemContext". Only carFormArguments
     * also adds the callContext and date keys.
     */
    object CommercialBrand  {
        const val INTENT_CONTEXT = "itemContext"

        /**
         * The vehicle is always CAR. When context and date are left at their null defaults, they
         * are still written as null entries.
         */
        fun carFormArguments(vehicleId: String, context: String? = null, date: String? = null): Bundle = bundleOf(
            INTENT_CONTEXT to ItemDetailContext.Form(
                vehicleId = vehicleId,
                vehicle = ItemDetailContext.Form.Vehicle.CAR
            ),
            "callContext" to context,
            "date" to date
        )

        fun unlockArguments(brandId: String, vehicleName: String): Bundle = bundleOf(
            INTENT_CONTEXT to ItemDetailContext.UnlockCode(
                brandId = brandId,
                vehicleName = vehicleName
            )
        )

        /**
         * Has the same shape as unlockArguments, and only the LockCode variant tells the two
         * apart.
         */
        fun lockArguments(brandId: String, vehicleName: String): Bundle = bundleOf(
            INTENT_CONTEXT to ItemDetailContext.LockCode(
                brandId = brandId,
                vehicleName = vehicleName
            )
        )

        fun returnArguments(brandId: String): Bundle = bundleOf(
            INTENT_CONTEXT to ItemDetailContext.ReturnCode(
                brandId = brandId
            )
        )

        fun authArguments(brandId: String): Bundle = bundleOf(
            INTENT_CONTEXT to ItemDetailContext.AuthCode(
                brandId = brandId
            )
        )
    }

    object ChargingStationDetail {
        /**
         * This key differs from CommercialBrand.INTENT_CONTEXT ("itemContext"), so each screen
         * needs its own constant.
         */
        const val INTENT_CONTEXT = "intent-context"

        fun arguments(placeId: String): Bundle = bundleOf(
            INTENT_CONTEXT to ChargingStationContext.Place(placeId)
        )
    }

    object Settings {
        const val SETTINGS_FRAGMENT = "com.calberio.menu.settings.general.SettingsFragment"
        const val ACCESSIBILITY_SETTINGS_FRAGMENT = "com.calberio.menu.settings.accessibility.AccessibilitySettingsFragment"
        const val DEVELOPER_SETTINGS_FRAGMENT = "com.calberio.menu.settings.developer.DeveloperSettingsFragment"
    }

    object BaseContentWebView {
        /**
         * For INTENT_URL and REQUEST_BACK, the constant name and its string value differ. Code
         * that matches raw strings must use the values.
         */
        const val INTENT_URL = "INTENT_HTML"
        const val INTENT_TITLE = "INTENT_TITLE"
        const val INTENT_TITLE_STRING = "INTENT_TITLE_STRING"
        const val INTENT_CLOSE_VIEW_ON_URL = "INTENT_CLOSE_VIEW_ON_URL"
        const val INTENT_TAG_SCREEN = "INTENT_TAG_SCREEN"
        const val INTENT_IS_DISMISSIBLE = "INTENT_IS_DISMISSIBLE"
        const val OPEN_EXTERNAL = "OPEN_EXTERNAL"
        const val NEED_LOCATION = "NEED_LOCATION"
        const val REQUEST_BACK = "HAS_REQUEST"
    }

    /**
     * As a FeatureInfo, this object supplies only a name; both preferenceName and koinModule are
     * null.
     */
    override val name = "instant_base_schedules"
    override val preferenceName: String? = null
    override val koinModule: String? = null

    /**
     * Like the other class-name constants, this is a plain string, so renaming or moving the
     * fragment class does not update it.
     */
    const val COMMERCIAL_BRAND_FRAGMENT = "com.is.android.views.serveractionviews.commercialbranditemdetail.CommercialBrandItemDetailFragment"

    const val CAR_VEHICLE_LIST_FRAGMENT = "com.is.android.views.serveractionviews.carvehicledetail.list.CarVehicleListFragment"
    const val BASE_CONTENT_WEB_VIEW_FRAGMENT = "com.is.android.views.base.BaseContentWebViewFragment"
    const val BASE_WEB_VIEW_ACTIVITY = "com.is.android.views.base.BaseContentWebViewActivity"
    const val GENERIC_APP_UPDATE_ACTIVITY = "com.is.android.views.base.activities.GenericAppUpdateActivity"
    const val BIKE_STATION_DETAIL_FRAGMENT = "com.is.android.views.serveractionviews.bikestationdetail.BikeStationDetailFragment"
    const val KICKSCOOTER_STATION_DETAIL_FRAGMENT = "com.is.android.views.serveractionviews.kickscooterstationdetail.KickScooterStationDetailFragment"
    const val CHARGING_STATION_DETAIL_FRAGMENT = "com.is.android.views.serveractionviews.chargingstationdetail.ChargingStationDetailFragment"

    const val USEFUL_LINKS_FRAGMENT = "com.is.android.views.usefullinks.UsefulLinkFragment"

    /**
     * resTitle is stored as an Int, and tagScreen is stored as a null entry when omitted. The
     * other BaseContentWebView keys, such as INTENT_TITLE_STRING and INTENT_IS_DISMISSIBLE, are
     * not set by this builder.
     */
    fun BASE_WEB_VIEW_ACTIVITY_EXTRAS(url: String, resTitle: Int, tagScreen: String? = null): Bundle = bundleOf(
        BaseContentWebView.INTENT_URL to url,
        BaseContentWebView.INTENT_TITLE to resTitle,
        BaseContentWebView.INTENT_TAG_SCREEN to tagScreen,
    )
}
