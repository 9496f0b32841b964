/*
 * Maps each PointOfInterestSubCategory value to Android resources (an icon drawable id, a color id
 * and, for three values, a label string id) and builds Drawables from them. The drawable builders
 * split the values into two groups. JO2024_PARKANDRIDE, JO2024_BIKEPARK and JO2024_SITE load their
 * icon unchanged through ContextCompat. Every other value is passed to the Context helpers
 * getDrawableMap or getDrawableCircle with its icon id, resolved color, border type and tint flag.
 * getSearchDrawableCircle builds on getDrawableCircle and swaps in rounded icons for two of the
 * three special values. No state is kept: each call reads only the receiver and the given Context.
 */
package com.calberio.core.data.transport

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.calberio.core.R
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.`is`.android.sharedextensions.getCompatColor

/**
 * Builds a drawable for this value through Context.getDrawableMap. The three JO2024 values return
 * their icon resource as stored, so no color, border or tint is applied to them. Every other value
 * passes getIconRes, the color from getColorRes resolved to an int, and this value's borderType
 * and shouldBeColorTinted results.
 */
fun PointOfInterestSubCategory.getDrawableMap(context: Context): Drawable? {
    return when (this) {
        // These three values skip the tinting path entirely. getColorRes still maps them to
        // poi_place, but that color is never read on this branch.
        PointOfInterestSubCategory.JO2024_PARKANDRIDE,
        PointOfInterestSubCategory.JO2024_BIKEPARK,
        PointOfInterestSubCategory.JO2024_SITE -> ContextCompat.getDrawable(context, getIconRes())
        else -> context.getDrawableMap(
            iconRes = getIconRes(),
            iconColor = context.getCompatColor(getColorRes()),
            borderType = borderType(context),
            shouldBeColorTinted = shouldBeColorTinted(context.resources),
            null
        )
    }
}

/**
 * Uses the same split as getDrawableMap, but the ordinary path wraps the border type, the tint
 * flag and a null border color into a DrawableParameters object for Context.getDrawableCircle. For
 * example, HOSPITAL goes to getDrawableCircle with ic_poi_hospital and the resolved poi_hospital
 * color, whereas JO2024_SITE returns ic_poijo untouched.
 */
fun PointOfInterestSubCategory.getDrawableCircle(context: Context): Drawable? {
    return when (this) {
        PointOfInterestSubCategory.JO2024_PARKANDRIDE,
        PointOfInterestSubCategory.JO2024_BIKEPARK,
        PointOfInterestSubCategory.JO2024_SITE -> ContextCompat.getDrawable(context, getIconRes())
        else -> context.getDrawableCircle(
            iconRes = getIconRes(),
            iconColor = context.getCompatColor(getColorRes()),
            drawableParameters = DrawableParameters(
                borderType = borderType(context),
                shouldBeColorTinted = shouldBeColorTinted(context.resources),
                borderColor = null,
            )
        )
    }
}

/**
 * Search variant of getDrawableCircle. The three JO2024 values load getSearchPoiJOIconRes instead
 * of getIconRes, and every other value gives exactly what getDrawableCircle gives. For JO2024_SITE
 * the search icon falls back to ic_poijo, so its result matches getDrawableCircle too. Only the
 * park-and-ride and bike-park values differ.
 */
fun PointOfInterestSubCategory.getSearchDrawableCircle(context: Context): Drawable? {
    return when (this) {
        PointOfInterestSubCategory.JO2024_PARKANDRIDE,
        PointOfInterestSubCategory.JO2024_BIKEPARK,
        PointOfInterestSubCategory.JO2024_SITE -> ContextCompat.getDrawable(context, getSearchPoiJOIconRes())
        else -> getDrawableCircle(context)
    }
}

/**
 * Returns the icon drawable id for each value. The when has no else branch, so it must list every
 * PointOfInterestSubCategory entry. A new entry fails compilation here until it is mapped, which
 * means getDrawableMap and getDrawableCircle can always obtain an icon id.
 */
@DrawableRes
fun PointOfInterestSubCategory.getIconRes(): Int {
    return when (this) {
        // The three JO2024 ids are loaded raw by the drawable builders, while all the ic_poi_ ids
        // below go to the tinting helpers together with a color.
        PointOfInterestSubCategory.JO2024_PARKANDRIDE -> R.drawable.ic_park_and_ride_jo
        PointOfInterestSubCategory.JO2024_BIKEPARK -> R.drawable.ic_bike_park_jo
        PointOfInterestSubCategory.JO2024_SITE -> R.drawable.ic_poijo
        PointOfInterestSubCategory.HIGH_SCHOOL -> R.drawable.ic_poi_high_school
        PointOfInterestSubCategory.MIDDLE_SCHOOL -> R.drawable.ic_poi_middle_school
        PointOfInterestSubCategory.MIDDLE_SCHOOL_JD_ID -> R.drawable.ic_poi_middle_school_jd_id
        PointOfInterestSubCategory.HIGH_SCHOOL_JD_ID -> R.drawable.ic_poi_high_school_jd_id
        PointOfInterestSubCategory.SCHOOL -> R.drawable.ic_poi_school
        PointOfInterestSubCategory.SCHOLAR -> R.drawable.ic_poi_scholar
        PointOfInterestSubCategory.UNIVERSITY -> R.drawable.ic_poi_university
        PointOfInterestSubCategory.ADMINISTRATIVE_CENTER -> R.drawable.ic_poi_administrative_center
        PointOfInterestSubCategory.POST_OFFICE -> R.drawable.ic_poi_post_office
        PointOfInterestSubCategory.PRISON -> R.drawable.ic_poi_prison
        PointOfInterestSubCategory.EMPLOYMENT -> R.drawable.ic_poi_employment
        PointOfInterestSubCategory.CONSULATE -> R.drawable.ic_poi_consulate
        PointOfInterestSubCategory.SOCIAL_SERVICES -> R.drawable.ic_poi_social_services
        PointOfInterestSubCategory.POLICE -> R.drawable.ic_poi_police
        PointOfInterestSubCategory.CITY_HALL -> R.drawable.ic_poi_city_hall
        PointOfInterestSubCategory.CEMETORY -> R.drawable.ic_poi_cemetory
        PointOfInterestSubCategory.PLACE_OF_WHORSHIP -> R.drawable.ic_poi_place_of_whorship
        PointOfInterestSubCategory.CLINIC -> R.drawable.ic_poi_clinic
        PointOfInterestSubCategory.HOSPITAL -> R.drawable.ic_poi_hospital
        PointOfInterestSubCategory.SCREENING_CENTER -> R.drawable.ic_poi_screening_center
        PointOfInterestSubCategory.VACCINATION_CENTER -> R.drawable.ic_poi_vaccination_center
        PointOfInterestSubCategory.CINEMA -> R.drawable.ic_poi_cinema
        PointOfInterestSubCategory.PARK -> R.drawable.ic_poi_park
        PointOfInterestSubCategory.RECREATION_CENTER -> R.drawable.ic_poi_recreation_center
        PointOfInterestSubCategory.LIBRARY -> R.drawable.ic_poi_library
        PointOfInterestSubCategory.CULTURAL_CENTER -> R.drawable.ic_poi_cultural_center
        PointOfInterestSubCategory.MUSIC -> R.drawable.ic_poi_music
        PointOfInterestSubCategory.FESTIVAL_HALL -> R.drawable.ic_poi_festival_hall
        PointOfInterestSubCategory.THEATER -> R.drawable.ic_poi_theater
        PointOfInterestSubCategory.AIRPORT -> R.drawable.ic_poi_airport
        PointOfInterestSubCategory.BIKE_RENTAL_AGENCY -> R.drawable.ic_poi_bike_rental_agency
        PointOfInterestSubCategory.COMMERCIAL_AGENCY -> R.drawable.ic_poi_commercial_agency
        PointOfInterestSubCategory.INFORMATION_POINT -> R.drawable.ic_poi_information_point
        PointOfInterestSubCategory.PORT -> R.drawable.ic_poi_port
        PointOfInterestSubCategory.RENTAL_AGENCY -> R.drawable.ic_poi_rental_agency
        PointOfInterestSubCategory.SERVICE_POINT -> R.drawable.ic_poi_service_point
        PointOfInterestSubCategory.E_TELECY_STATION -> R.drawable.ic_poi_e_telecy_station
        PointOfInterestSubCategory.TICKET_SALE_POINT -> R.drawable.ic_poi_ticket_sale_point
        PointOfInterestSubCategory.MOBILITY_HUB -> R.drawable.ic_poi_mobility_hub
        PointOfInterestSubCategory.AREA_OF_ACTIVITY -> R.drawable.ic_poi_area_of_activity
        PointOfInterestSubCategory.COMMERCE -> R.drawable.ic_poi_commerce
        PointOfInterestSubCategory.SHOPPING_MALL -> R.drawable.ic_poi_shopping_mall
        PointOfInterestSubCategory.SPORT_COMPLEX -> R.drawable.ic_poi_sport_complex
        PointOfInterestSubCategory.SWIMMING_POOL -> R.drawable.ic_poi_swimming_pool
        PointOfInterestSubCategory.HOTEL -> R.drawable.ic_poi_hotel
        PointOfInterestSubCategory.MONUMENT -> R.drawable.ic_poi_monument
        PointOfInterestSubCategory.MUSEUM -> R.drawable.ic_poi_museum
        PointOfInterestSubCategory.TOURISM_OFFICE -> R.drawable.ic_poi_tourism_office
        PointOfInterestSubCategory.TOURISTIC_ATTRACTION -> R.drawable.ic_poi_touristic_attraction
        PointOfInterestSubCategory.TRAIN_STATION -> R.drawable.ic_poi_train_station
        PointOfInterestSubCategory.BANK -> R.drawable.ic_poi_bank
        PointOfInterestSubCategory.PLACE -> R.drawable.ic_poi_place
        PointOfInterestSubCategory.BAR -> R.drawable.ic_poi_bar
        PointOfInterestSubCategory.CAFE -> R.drawable.ic_poi_cafe
        PointOfInterestSubCategory.CASTLE -> R.drawable.ic_poi_castle
        PointOfInterestSubCategory.CIRCUS -> R.drawable.ic_poi_circus
        PointOfInterestSubCategory.FOREST -> R.drawable.ic_poi_forest
        PointOfInterestSubCategory.RESTAURANT -> R.drawable.ic_poi_restaurant
        PointOfInterestSubCategory.SYNDICAT_INITIATIVE -> R.drawable.ic_poi_syndicat_initiative
        PointOfInterestSubCategory.STIF -> R.drawable.ic_poi_stif
        PointOfInterestSubCategory.CAMPING -> R.drawable.ic_poi_camping
        PointOfInterestSubCategory.HOSTEL -> R.drawable.ic_poi_hostel
    }
}

/**
 * Called only from getSearchDrawableCircle, and only for the three JO2024 values. Two of them get
 * a rounded icon. The else branch hands JO2024_SITE, or any other value, to getIconRes, so the
 * search icon is never missing.
 */
@DrawableRes
private fun PointOfInterestSubCategory.getSearchPoiJOIconRes(): Int {
    return when (this) {
        PointOfInterestSubCategory.JO2024_PARKANDRIDE -> R.drawable.ic_park_and_ride_jo_rounded
        PointOfInterestSubCategory.JO2024_BIKEPARK -> R.drawable.ic_bike_park_jo_rounded
        else -> getIconRes()
    }
}

/**
 * Returns the color id for each value. Like getIconRes it is exhaustive, so a new enum entry also
 * needs a color here. getDrawableMap and getDrawableCircle resolve it with getCompatColor only for
 * values outside the three JO2024 ones.
 */
@ColorRes
fun PointOfInterestSubCategory.getColorRes(): Int = when (this) {
    // All three JO2024 values share poi_place with PLACE. The drawable builders never read these
    // three mappings, so they only reach callers of getColorRes itself.
    PointOfInterestSubCategory.JO2024_PARKANDRIDE -> R.color.poi_place
    PointOfInterestSubCategory.JO2024_BIKEPARK -> R.color.poi_place
    PointOfInterestSubCategory.JO2024_SITE -> R.color.poi_place
    PointOfInterestSubCategory.HIGH_SCHOOL -> R.color.poi_high_school
    PointOfInterestSubCategory.MIDDLE_SCHOOL -> R.color.poi_middle_school
    PointOfInterestSubCategory.MIDDLE_SCHOOL_JD_ID -> R.color.poi_middle_school_jd_id
    PointOfInterestSubCategory.HIGH_SCHOOL_JD_ID -> R.color.poi_high_school_jd_id
    PointOfInterestSubCategory.SCHOOL -> R.color.poi_school
    PointOfInterestSubCategory.SCHOLAR -> R.color.poi_scholar
    PointOfInterestSubCategory.UNIVERSITY -> R.color.poi_university
    PointOfInterestSubCategory.ADMINISTRATIVE_CENTER -> R.color.poi_administrative_center
    PointOfInterestSubCategory.POST_OFFICE -> R.color.poi_post_office
    PointOfInterestSubCategory.PRISON -> R.color.poi_prison
    PointOfInterestSubCategory.EMPLOYMENT -> R.color.poi_employment
    PointOfInterestSubCategory.CONSULATE -> R.color.poi_consulate
    PointOfInterestSubCategory.SOCIAL_SERVICES -> R.color.poi_social_services
    PointOfInterestSubCategory.POLICE -> R.color.poi_police
    PointOfInterestSubCategory.CITY_HALL -> R.color.poi_city_hall
    PointOfInterestSubCategory.CEMETORY -> R.color.poi_cemetory
    PointOfInterestSubCategory.PLACE_OF_WHORSHIP -> R.color.poi_place_of_whorship
    PointOfInterestSubCategory.CLINIC -> R.color.poi_clinic
    PointOfInterestSubCategory.HOSPITAL -> R.color.poi_hospital
    PointOfInterestSubCategory.SCREENING_CENTER -> R.color.poi_screening_center
    PointOfInterestSubCategory.VACCINATION_CENTER -> R.color.poi_vaccination_center
    PointOfInterestSubCategory.CINEMA -> R.color.poi_cinema
    PointOfInterestSubCategory.PARK -> R.color.poi_park
    PointOfInterestSubCategory.RECREATION_CENTER -> R.color.poi_recreation_center
    PointOfInterestSubCategory.LIBRARY -> R.color.poi_library
    PointOfInterestSubCategory.CULTURAL_CENTER -> R.color.poi_cultural_center
    PointOfInterestSubCategory.MUSIC -> R.color.poi_music
    PointOfInterestSubCategory.FESTIVAL_HALL -> R.color.poi_festival_hall
    PointOfInterestSubCategory.THEATER -> R.color.poi_theater
    PointOfInterestSubCategory.AIRPORT -> R.color.poi_airport
    PointOfInterestSubCategory.BIKE_RENTAL_AGENCY -> R.color.poi_bike_rental_agency
    PointOfInterestSubCategory.COMMERCIAL_AGENCY -> R.color.poi_commercial_agency
    PointOfInterestSubCategory.INFORMATION_POINT -> R.color.poi_information_point
    PointOfInterestSubCategory.PORT -> R.color.poi_port
    PointOfInterestSubCategory.RENTAL_AGENCY -> R.color.poi_rental_agency
    PointOfInterestSubCategory.SERVICE_POINT -> R.color.poi_service_point
    PointOfInterestSubCategory.E_TELECY_STATION -> R.color.poi_e_telecy_station
    PointOfInterestSubCategory.TICKET_SALE_POINT -> R.color.poi_ticket_sale_point
    PointOfInterestSubCategory.MOBILITY_HUB -> R.color.poi_mobility_hub
    PointOfInterestSubCategory.AREA_OF_ACTIVITY -> R.color.poi_area_of_activity
    PointOfInterestSubCategory.COMMERCE -> R.color.poi_commerce
    PointOfInterestSubCategory.SHOPPING_MALL -> R.color.poi_shopping_mall
    PointOfInterestSubCategory.SPORT_COMPLEX -> R.color.poi_sport_complex
    PointOfInterestSubCategory.SWIMMING_POOL -> R.color.poi_swimming_pool
    PointOfInterestSubCategory.HOTEL -> R.color.poi_hotel
    PointOfInterestSubCategory.MONUMENT -> R.color.poi_monument
    PointOfInterestSubCategory.MUSEUM -> R.color.poi_museum
    PointOfInterestSubCategory.TOURISM_OFFICE -> R.color.poi_tourism_office
    PointOfInterestSubCategory.TOURISTIC_ATTRACTION -> R.color.poi_touristic_attraction
    PointOfInterestSubCategory.TRAIN_STATION -> R.color.poi_train_station
    PointOfInterestSubCategory.BANK -> R.color.poi_bank
    PointOfInterestSubCategory.PLACE -> R.color.poi_place
    PointOfInterestSubCategory.BAR -> R.color.poi_bar
    PointOfInterestSubCategory.CAFE -> R.color.poi_cafe
    PointOfInterestSubCategory.CASTLE -> R.color.poi_castle
    PointOfInterestSubCategory.CIRCUS -> R.color.poi_circus
    PointOfInterestSubCategory.FOREST -> R.color.poi_forest
    PointOfInterestSubCategory.RESTAURANT -> R.color.poi_restaurant
    PointOfInterestSubCategory.SYNDICAT_INITIATIVE -> R.color.poi_syndicat_initiative
    PointOfInterestSubCategory.STIF -> R.color.poi_stif
    PointOfInterestSubCategory.CAMPING -> R.color.poi_camping
    PointOfInterestSubCategory.HOSTEL -> R.color.poi_hostel
}

/**
 * Returns a label string id only for the three JO2024 values; every other value yields null, so
 * callers must supply their own text or skip the label. Unlike the icon and color maps, this when
 * has an else branch, so new enum entries compile here without a label and silently get null.
 */
fun PointOfInterestSubCategory.getLabelRes(): Int? {
    return when (this) {
        PointOfInterestSubCategory.JO2024_PARKANDRIDE -> R.string.home_around_me_mode_filter_parkandride_jo
        PointOfInterestSubCategory.JO2024_BIKEPARK -> R.string.home_around_me_mode_filter_bikepark_jo
        // JO2024_SITE takes its label from idfmjo_competition_venue, not from the
        // home_around_me_mode_filter_ strings the other two values use.
        PointOfInterestSubCategory.JO2024_SITE -> R.string.idfmjo_competition_venue
        else -> null
    }
}
