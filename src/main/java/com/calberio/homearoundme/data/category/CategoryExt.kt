/*
 * Maps each ProximityFilters.Category to what the screen shows for it and to a transport mode,
 * through three separate when expressions. getColorResAndIconRes gives a colour and an icon,
 * getNameRes gives a label string, and getCorrespondingMode gives a Modes value or null. The
 * functions share no state and can be called in any order. None of the when expressions has an
 * else branch, so a new Category value must get a branch in all three before the code compiles.
 */
package com.calberio.homearoundme.data.category

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.design.R
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.transport.Modes
import com.calberio.core.R as CoreR
import com.calberio.homearoundme.R as HomeAroundMeR

/**
 * The pair holds the colour resource first and the drawable second. The colour is null for
 * JO2024_SITE, JO2024_PARKANDRIDE, JO2024_BIKEPARK and GROUPEDPOINT, so callers must handle a
 * missing colour. The icon is never null.
 */
@ColorRes
@DrawableRes
fun ProximityFilters.Category.getColorResAndIconRes(): Pair<Int?, Int> = when (this) {
    ProximityFilters.Category.PUBLICTRANSPORT -> R.color.mode_public_transport to CoreR.drawable.ic_mode_public_transport_selectable
    ProximityFilters.Category.CARSHARING -> R.color.mode_carsharingstation to CoreR.drawable.ic_mode_carsharingstation
    ProximityFilters.Category.BIKE -> R.color.mode_bike to CoreR.drawable.ic_mode_bike_selectable
    ProximityFilters.Category.PARK -> R.color.mode_park to CoreR.drawable.ic_mode_park_selectable
    ProximityFilters.Category.PARKANDRIDE -> R.color.mode_parkandride to CoreR.drawable.ic_mode_parkandride_selectable
    // RAPIDTRANSIT and TRAIN_RAPIDTRANSIT use the same icon and are told apart only by colour.
    ProximityFilters.Category.RAPIDTRANSIT -> R.color.mode_rer to CoreR.drawable.ic_mode_train_rapidtransit_selectable
    ProximityFilters.Category.TRAIN_RAPIDTRANSIT -> R.color.mode_train to CoreR.drawable.ic_mode_train_rapidtransit_selectable
    ProximityFilters.Category.TRAIN -> R.color.mode_train to CoreR.drawable.ic_mode_train
    // This icon comes from a different R class than the other entries, so moving it means changing
    // this fully qualified reference.
    ProximityFilters.Category.RAILSHUTTLE -> R.color.mode_railshuttle to com.`is`.android.R.drawable.ic_mode_railshuttle
    ProximityFilters.Category.FUNICULAR -> R.color.mode_funicular to CoreR.drawable.ic_mode_funicular
    ProximityFilters.Category.METRO -> R.color.mode_metro to CoreR.drawable.ic_mode_metro_selectable
    ProximityFilters.Category.TRAM -> R.color.mode_tramway to CoreR.drawable.ic_mode_tram_selectable
    ProximityFilters.Category.BUS -> R.color.mode_bus to CoreR.drawable.ic_mode_bus_selectable
    // FREEFLOATING and SCOOTER return identical pairs, so the icon and colour alone cannot tell
    // them apart.
    ProximityFilters.Category.FREEFLOATING -> R.color.mode_scooter to CoreR.drawable.ic_mode_scooter_selectable
    ProximityFilters.Category.SCOOTER -> R.color.mode_scooter to CoreR.drawable.ic_mode_scooter_selectable
    ProximityFilters.Category.KICKSCOOTER -> R.color.mode_kickscooter to CoreR.drawable.ic_mode_kickscooter_selectable
    ProximityFilters.Category.RIDESHARING -> R.color.mode_ridesharing to CoreR.drawable.ic_mode_ridesharing_selectable
    ProximityFilters.Category.SECUREBIKEPARK -> R.color.mode_secure_bike_park to CoreR.drawable.ic_mode_secure_bike_park
    ProximityFilters.Category.JO2024_SITE -> null to CoreR.drawable.ic_poijo
    ProximityFilters.Category.JO2024_PARKANDRIDE -> null to CoreR.drawable.ic_park_and_ride_jo
    ProximityFilters.Category.JO2024_BIKEPARK -> null to CoreR.drawable.ic_bike_park_jo
    // POINTOFINTEREST and PLACE share one branch, and their colour comes from CoreR rather than
    // the design R.
    ProximityFilters.Category.POINTOFINTEREST, ProximityFilters.Category.PLACE -> CoreR.color.poi_place to CoreR.drawable.ic_mode_place_selectable
    ProximityFilters.Category.TOD -> R.color.mode_tod to CoreR.drawable.ic_mode_tod
    ProximityFilters.Category.POINTOFSALE -> R.color.poi_point_of_sale to CoreR.drawable.ic_point_of_sale_black_24dp
    ProximityFilters.Category.GROUPEDPOINT -> null to CoreR.drawable.ic_grouped_point
}

/**
 * Each category resolves to a string resource from either CoreR or HomeAroundMeR. Changing a
 * branch's source means changing its prefix too, because the two R classes hold different
 * identifiers.
 */
@StringRes
fun ProximityFilters.Category.getNameRes(): Int = when (this) {
    ProximityFilters.Category.PUBLICTRANSPORT -> CoreR.string.home_around_me_mode_filter_public_transport
    ProximityFilters.Category.CARSHARING -> CoreR.string.home_around_me_mode_filter_carsharing
    ProximityFilters.Category.BIKE -> CoreR.string.home_around_me_mode_filter_bike
    ProximityFilters.Category.PARK -> CoreR.string.home_around_me_mode_filter_park
    ProximityFilters.Category.PARKANDRIDE -> CoreR.string.home_around_me_mode_filter_parkandride
    ProximityFilters.Category.RAPIDTRANSIT -> HomeAroundMeR.string.home_around_me_mode_filter_rapid_transit
    ProximityFilters.Category.TRAIN_RAPIDTRANSIT -> HomeAroundMeR.string.home_around_me_mode_filter_train_rapid_transit
    ProximityFilters.Category.TRAIN -> CoreR.string.home_around_me_mode_filter_train
    ProximityFilters.Category.RAILSHUTTLE -> CoreR.string.home_around_me_mode_filter_railshuttle
    ProximityFilters.Category.FUNICULAR -> CoreR.string.home_around_me_mode_filter_funicular
    ProximityFilters.Category.METRO -> CoreR.string.home_around_me_mode_filter_metro
    ProximityFilters.Category.TRAM -> CoreR.string.home_around_me_mode_filter_tram
    ProximityFilters.Category.BUS -> CoreR.string.home_around_me_mode_filter_bus
    // FREEFLOATING has its own label even though its colour, icon and mode are the same as
    // SCOOTER's.
    ProximityFilters.Category.FREEFLOATING -> HomeAroundMeR.string.around_me_free_floating
    ProximityFilters.Category.SCOOTER -> CoreR.string.mode_scooter
    ProximityFilters.Category.KICKSCOOTER -> CoreR.string.mode_kickscooter
    ProximityFilters.Category.RIDESHARING -> CoreR.string.mode_ride_sharing
    ProximityFilters.Category.SECUREBIKEPARK -> HomeAroundMeR.string.proximity_mode_securebikepark
    ProximityFilters.Category.JO2024_SITE -> CoreR.string.poi_idfmjo
    ProximityFilters.Category.JO2024_PARKANDRIDE -> CoreR.string.home_around_me_mode_filter_parkandride_jo
    ProximityFilters.Category.JO2024_BIKEPARK -> CoreR.string.home_around_me_mode_filter_bikepark_jo
    // As in the colour map, POINTOFINTEREST and PLACE share one label.
    ProximityFilters.Category.POINTOFINTEREST, ProximityFilters.Category.PLACE -> CoreR.string.poi_places
    ProximityFilters.Category.TOD -> CoreR.string.mode_tod
    ProximityFilters.Category.POINTOFSALE -> CoreR.string.point_of_sale
    ProximityFilters.Category.GROUPEDPOINT -> HomeAroundMeR.string.proximity_mode_group_point

}

/**
 * Returns the Modes associated with this Category
 */
fun ProximityFilters.Category.getCorrespondingMode() = when (this) {
    // The return type is inferred as a nullable Modes because several branches yield null. Callers
    // must check for null before using the mode.
    ProximityFilters.Category.CARSHARING -> Modes.CARSHARING
    ProximityFilters.Category.BIKE -> Modes.BIKE
    ProximityFilters.Category.PARK -> Modes.PARK
    ProximityFilters.Category.PARKANDRIDE -> Modes.PARKANDRIDE
    ProximityFilters.Category.RAPIDTRANSIT -> Modes.RAPIDTRANSIT
    ProximityFilters.Category.TRAIN_RAPIDTRANSIT -> Modes.TRAIN_RAPIDTRANSIT
    ProximityFilters.Category.TRAIN -> Modes.TRAIN
    ProximityFilters.Category.RAILSHUTTLE -> Modes.RAILSHUTTLE
    ProximityFilters.Category.FUNICULAR -> Modes.FUNICULAR
    ProximityFilters.Category.METRO -> Modes.METRO
    ProximityFilters.Category.TRAM -> Modes.TRAMWAY
    ProximityFilters.Category.BUS -> Modes.BUS
    // PUBLICTRANSPORT maps to BUS. For example, a caller that passes PUBLICTRANSPORT and a caller
    // that passes BUS both get Modes.BUS.
    ProximityFilters.Category.PUBLICTRANSPORT -> Modes.BUS
    // FREEFLOATING and SCOOTER both give Modes.SCOOTER, so a Modes value cannot be turned back
    // into a single category.
    ProximityFilters.Category.FREEFLOATING -> Modes.SCOOTER
    ProximityFilters.Category.SCOOTER -> Modes.SCOOTER
    ProximityFilters.Category.KICKSCOOTER -> Modes.KICKSCOOTER
    ProximityFilters.Category.RIDESHARING -> Modes.RIDESHARING
    ProximityFilters.Category.SECUREBIKEPARK -> Modes.SECUREBIKEPARK
    // The three JO2024 categories, POINTOFINTEREST, PLACE and GROUPEDPOINT have no corresponding
    // mode and return null.
    ProximityFilters.Category.JO2024_SITE -> null
    ProximityFilters.Category.JO2024_PARKANDRIDE -> null
    ProximityFilters.Category.JO2024_BIKEPARK -> null
    ProximityFilters.Category.POINTOFINTEREST, ProximityFilters.Category.PLACE -> null
    // TOD and POINTOFSALE each map to a Modes value of the same name.
    ProximityFilters.Category.TOD -> Modes.TOD
    ProximityFilters.Category.POINTOFSALE -> Modes.POINTOFSALE
    ProximityFilters.Category.GROUPEDPOINT -> null

}
