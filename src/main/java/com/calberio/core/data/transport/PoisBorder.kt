/*
 * Maps a point-of-interest sub-category to the border shape and the tint flag used for its icon,
 * both read from per-category resources in the design module. Each of the two extension functions
 * first returns a fixed default for a null receiver. Otherwise it resolves the value once through
 * a when over the sub-category and keeps it in its own file-level map for every later call.
 * Nothing in this file clears those maps, so the first value resolved for a sub-category is the
 * one every later caller sees. Both when blocks list the same sub-categories in the same order and
 * must be edited together.
 */
package com.calberio.core.data.transport

import android.content.Context
import android.content.res.Resources

import com.calberio.design.R
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.`is`.android.sharedextensions.getSafeString

// Resolved values are cached per sub-category, since resources do not change at runtime.
private val poiBorderTypeCache = mutableMapOf<PointOfInterestSubCategory, BorderType>()
/**
 * Holds the resolved tint flag for each sub-category, including the true stored when reading the
 * flag failed. Keys are never removed, so the map holds at most one entry per sub-category value.
 * Entries are keyed by sub-category alone, so Resources for a different configuration passed later
 * do not change a cached answer.
 */
private val poiColorTintCache = mutableMapOf<PointOfInterestSubCategory, Boolean>()

/**
 * Returns the border shape for this sub-category, reading its icon-style string resource through
 * the given context only on the first call for that sub-category. For example, the first AIRPORT
 * call reads airport_icon_style, passes the string to BorderType.fromString and stores the result.
 * A second AIRPORT call, even with another context, returns the stored value without touching
 * resources.
 */
fun PointOfInterestSubCategory?.borderType(context: Context): BorderType {
    // A null sub-category has no resource to look up and cannot be a key in the non-null cache. It
    // therefore short-circuits to a circle, the same shape the missing-resource fallback below
    // asks for, and nothing is cached for it.
    if (this == null) return BorderType.Circle
    // getOrPut runs the lambda only when the key is absent and stores what it returns. A fallback
    // result is therefore cached just like a real one, and the resource is not read again for that
    // sub-category.
    return poiBorderTypeCache.getOrPut(this) {
        // Falls back to a circle border when the style resource is missing.
        BorderType.fromString(
            context.getSafeString(
                when (this) {
                    // With no else branch, this when must name every PointOfInterestSubCategory
                    // value to compile as an expression. A new value therefore needs a branch here
                    // and a matching one in shouldBeColorTinted.
                    PointOfInterestSubCategory.ADMINISTRATIVE_CENTER -> R.string.administrative_center_icon_style
                    PointOfInterestSubCategory.AIRPORT -> R.string.airport_icon_style
                    PointOfInterestSubCategory.AREA_OF_ACTIVITY -> R.string.area_of_activity_icon_style
                    PointOfInterestSubCategory.BANK -> R.string.bank_icon_style
                    PointOfInterestSubCategory.BIKE_RENTAL_AGENCY -> R.string.bike_rental_agency_icon_style
                    PointOfInterestSubCategory.CEMETORY -> R.string.cemetory_icon_style
                    PointOfInterestSubCategory.CINEMA -> R.string.cinema_icon_style
                    PointOfInterestSubCategory.CITY_HALL -> R.string.city_hall_icon_style
                    PointOfInterestSubCategory.CLINIC -> R.string.clinic_icon_style
                    PointOfInterestSubCategory.COMMERCE -> R.string.commerce_icon_style
                    PointOfInterestSubCategory.COMMERCIAL_AGENCY -> R.string.commercial_agency_icon_style
                    PointOfInterestSubCategory.CONSULATE -> R.string.consulate_icon_style
                    PointOfInterestSubCategory.CULTURAL_CENTER -> R.string.cultural_center_icon_style
                    PointOfInterestSubCategory.EMPLOYMENT -> R.string.employment_icon_style
                    PointOfInterestSubCategory.E_TELECY_STATION -> R.string.e_telecy_station_icon_style
                    PointOfInterestSubCategory.FESTIVAL_HALL -> R.string.festival_hall_icon_style
                    PointOfInterestSubCategory.HIGH_SCHOOL -> R.string.high_school_icon_style
                    PointOfInterestSubCategory.HIGH_SCHOOL_JD_ID -> R.string.high_school_jd_id_icon_style
                    PointOfInterestSubCategory.HOSPITAL -> R.string.hospital_icon_style
                    PointOfInterestSubCategory.HOTEL -> R.string.hotel_icon_style
                    PointOfInterestSubCategory.INFORMATION_POINT -> R.string.information_point_icon_style
                    PointOfInterestSubCategory.LIBRARY -> R.string.library_icon_style
                    PointOfInterestSubCategory.MIDDLE_SCHOOL -> R.string.middle_school_icon_style
                    PointOfInterestSubCategory.MIDDLE_SCHOOL_JD_ID -> R.string.middle_school_jd_id_icon_style
                    PointOfInterestSubCategory.MONUMENT -> R.string.monument_icon_style
                    PointOfInterestSubCategory.MOBILITY_HUB -> R.string.mobility_hub_icon_style
                    PointOfInterestSubCategory.MUSEUM -> R.string.museum_icon_style
                    PointOfInterestSubCategory.MUSIC -> R.string.music_icon_style
                    PointOfInterestSubCategory.PARK -> R.string.park_icon_style
                    PointOfInterestSubCategory.PLACE -> R.string.place_icon_style
                    PointOfInterestSubCategory.PLACE_OF_WHORSHIP -> R.string.place_of_whorship_icon_style
                    PointOfInterestSubCategory.POLICE -> R.string.police_icon_style
                    PointOfInterestSubCategory.PORT -> R.string.port_icon_style
                    PointOfInterestSubCategory.POST_OFFICE -> R.string.post_office_icon_style
                    PointOfInterestSubCategory.PRISON -> R.string.prison_icon_style
                    PointOfInterestSubCategory.RECREATION_CENTER -> R.string.recreation_center_icon_style
                    PointOfInterestSubCategory.RENTAL_AGENCY -> R.string.rental_agency_icon_style
                    PointOfInterestSubCategory.SCHOOL -> R.string.school_icon_style
                    PointOfInterestSubCategory.SCHOLAR -> R.string.scholar_icon_style
                    PointOfInterestSubCategory.SCREENING_CENTER -> R.string.screening_center_icon_style
                    PointOfInterestSubCategory.SERVICE_POINT -> R.string.service_point_icon_style
                    PointOfInterestSubCategory.SHOPPING_MALL -> R.string.shopping_mall_icon_style
                    PointOfInterestSubCategory.SOCIAL_SERVICES -> R.string.social_services_icon_style
                    PointOfInterestSubCategory.SPORT_COMPLEX -> R.string.sport_complex_icon_style
                    PointOfInterestSubCategory.SWIMMING_POOL -> R.string.swimming_pool_icon_style
                    PointOfInterestSubCategory.THEATER -> R.string.theater_icon_style
                    PointOfInterestSubCategory.TICKET_SALE_POINT -> R.string.ticket_sale_point_icon_style
                    PointOfInterestSubCategory.TOURISM_OFFICE -> R.string.tourism_office_icon_style
                    PointOfInterestSubCategory.TOURISTIC_ATTRACTION -> R.string.touristic_attraction_icon_style
                    PointOfInterestSubCategory.TRAIN_STATION -> R.string.train_station_icon_style
                    PointOfInterestSubCategory.UNIVERSITY -> R.string.university_icon_style
                    PointOfInterestSubCategory.VACCINATION_CENTER -> R.string.vaccination_center_icon_style
                    // These three sub-categories have no style resource of their own and reuse the
                    // PLACE one, so they share PLACE's border shape. shouldBeColorTinted maps them
                    // to the PLACE flag in the same way.
                    PointOfInterestSubCategory.JO2024_PARKANDRIDE -> R.string.place_icon_style
                    PointOfInterestSubCategory.JO2024_BIKEPARK -> R.string.place_icon_style
                    PointOfInterestSubCategory.JO2024_SITE -> R.string.place_icon_style
                    PointOfInterestSubCategory.BAR -> R.string.bar_icon_style
                    PointOfInterestSubCategory.CAFE -> R.string.cafe_icon_style
                    PointOfInterestSubCategory.CASTLE -> R.string.castle_icon_style
                    PointOfInterestSubCategory.CIRCUS -> R.string.circus_icon_style
                    PointOfInterestSubCategory.FOREST -> R.string.forest_icon_style
                    PointOfInterestSubCategory.RESTAURANT -> R.string.restaurant_icon_style
                    PointOfInterestSubCategory.SYNDICAT_INITIATIVE -> R.string.syndicat_initiative_icon_style
                    PointOfInterestSubCategory.STIF -> R.string.stif_icon_style
                    PointOfInterestSubCategory.CAMPING -> R.string.camping_icon_style
                    // Because of the null check above, every receiver reaching this when is a real
                    // value, so the when always yields a resource id. Only the string lookup
                    // itself can come back null and fall through to the circle string.
                    PointOfInterestSubCategory.HOSTEL -> R.string.hostel_icon_style
                },
            ) ?: "circle",
        )
    }
}

/**
 * Reports whether the icon border for this sub-category should be tinted, reading a boolean
 * resource from the given Resources on the first call per sub-category and caching it. The result
 * is cached even when the read fails. For example, a JO2024_SITE lookup whose
 * place_poi_border_tint_color flag cannot be read stores true and keeps returning true without
 * retrying.
 */
fun PointOfInterestSubCategory?.shouldBeColorTinted(resources: Resources): Boolean {
    // Null gets true without caching, matching the value used when a flag resource cannot be read,
    // so null and unreadable categories are both tinted.
    if (this == null) return true
    // The whole try/catch sits inside getOrPut, so whichever path produces the value, it becomes
    // the permanent entry for this key.
    return poiColorTintCache.getOrPut(this) {
        // Tinting is the default when the flag resource cannot be read.
        try {
            // Resources.getBoolean throws Resources.NotFoundException when the id has no value for
            // the current configuration. That exception is caught below instead of reaching the
            // caller.
            resources.getBoolean(
                when (this) {
                    // Same branch order as in borderType. Keep both lists in step when adding or
                    // renaming a sub-category, since each function has its own cache and neither
                    // consults the other.
                    PointOfInterestSubCategory.ADMINISTRATIVE_CENTER -> R.bool.administrative_center_poi_border_tint_color
                    PointOfInterestSubCategory.AIRPORT -> R.bool.airport_poi_border_tint_color
                    PointOfInterestSubCategory.AREA_OF_ACTIVITY -> R.bool.area_of_activity_poi_border_tint_color
                    PointOfInterestSubCategory.BANK -> R.bool.bank_poi_border_tint_color
                    PointOfInterestSubCategory.BIKE_RENTAL_AGENCY -> R.bool.bike_rental_agency_poi_border_tint_color
                    PointOfInterestSubCategory.CEMETORY -> R.bool.cemetory_poi_border_tint_color
                    PointOfInterestSubCategory.CINEMA -> R.bool.cinema_poi_border_tint_color
                    PointOfInterestSubCategory.CITY_HALL -> R.bool.city_hall_poi_border_tint_color
                    PointOfInterestSubCategory.CLINIC -> R.bool.clinic_poi_border_tint_color
                    PointOfInterestSubCategory.COMMERCE -> R.bool.commerce_poi_border_tint_color
                    PointOfInterestSubCategory.COMMERCIAL_AGENCY -> R.bool.commercial_agency_poi_border_tint_color
                    PointOfInterestSubCategory.CONSULATE -> R.bool.consulate_poi_border_tint_color
                    PointOfInterestSubCategory.CULTURAL_CENTER -> R.bool.cultural_center_poi_border_tint_color
                    PointOfInterestSubCategory.EMPLOYMENT -> R.bool.employment_poi_border_tint_color
                    PointOfInterestSubCategory.E_TELECY_STATION -> R.bool.e_telecy_station_poi_border_tint_color
                    PointOfInterestSubCategory.FESTIVAL_HALL -> R.bool.festival_hall_poi_border_tint_color
                    PointOfInterestSubCategory.HIGH_SCHOOL -> R.bool.high_school_poi_border_tint_color
                    PointOfInterestSubCategory.HIGH_SCHOOL_JD_ID -> R.bool.high_school_jd_id_poi_border_tint_color
                    PointOfInterestSubCategory.HOSPITAL -> R.bool.hospital_poi_border_tint_color
                    PointOfInterestSubCategory.HOTEL -> R.bool.hotel_poi_border_tint_color
                    PointOfInterestSubCategory.INFORMATION_POINT -> R.bool.information_point_poi_border_tint_color
                    PointOfInterestSubCategory.LIBRARY -> R.bool.library_poi_border_tint_color
                    PointOfInterestSubCategory.MIDDLE_SCHOOL -> R.bool.middle_school_poi_border_tint_color
                    PointOfInterestSubCategory.MIDDLE_SCHOOL_JD_ID -> R.bool.middle_school_jd_id_poi_border_tint_color
                    PointOfInterestSubCategory.MONUMENT -> R.bool.monument_poi_border_tint_color
                    PointOfInterestSubCategory.MOBILITY_HUB -> R.bool.mobility_hub_poi_border_tint_color
                    PointOfInterestSubCategory.MUSEUM -> R.bool.museum_poi_border_tint_color
                    PointOfInterestSubCategory.MUSIC -> R.bool.music_poi_border_tint_color
                    PointOfInterestSubCategory.PARK -> R.bool.park_poi_border_tint_color
                    PointOfInterestSubCategory.PLACE -> R.bool.place_poi_border_tint_color
                    PointOfInterestSubCategory.PLACE_OF_WHORSHIP -> R.bool.place_of_whorship_poi_border_tint_color
                    PointOfInterestSubCategory.POLICE -> R.bool.police_poi_border_tint_color
                    PointOfInterestSubCategory.PORT -> R.bool.port_poi_border_tint_color
                    PointOfInterestSubCategory.POST_OFFICE -> R.bool.post_office_poi_border_tint_color
                    PointOfInterestSubCategory.PRISON -> R.bool.prison_poi_border_tint_color
                    PointOfInterestSubCategory.RECREATION_CENTER -> R.bool.recreation_center_poi_border_tint_color
                    PointOfInterestSubCategory.RENTAL_AGENCY -> R.bool.rental_agency_poi_border_tint_color
                    PointOfInterestSubCategory.SCHOOL -> R.bool.school_poi_border_tint_color
                    PointOfInterestSubCategory.SCHOLAR -> R.bool.scholar_poi_border_tint_color
                    PointOfInterestSubCategory.SCREENING_CENTER -> R.bool.screening_center_poi_border_tint_color
                    PointOfInterestSubCategory.SERVICE_POINT -> R.bool.service_point_poi_border_tint_color
                    PointOfInterestSubCategory.SHOPPING_MALL -> R.bool.shopping_mall_poi_border_tint_color
                    PointOfInterestSubCategory.SOCIAL_SERVICES -> R.bool.social_services_poi_border_tint_color
                    PointOfInterestSubCategory.SPORT_COMPLEX -> R.bool.sport_complex_poi_border_tint_color
                    PointOfInterestSubCategory.SWIMMING_POOL -> R.bool.swimming_pool_poi_border_tint_color
                    PointOfInterestSubCategory.THEATER -> R.bool.theater_poi_border_tint_color
                    PointOfInterestSubCategory.TICKET_SALE_POINT -> R.bool.ticket_sale_point_poi_border_tint_color
                    PointOfInterestSubCategory.TOURISM_OFFICE -> R.bool.tourism_office_poi_border_tint_color
                    PointOfInterestSubCategory.TOURISTIC_ATTRACTION -> R.bool.touristic_attraction_poi_border_tint_color
                    PointOfInterestSubCategory.TRAIN_STATION -> R.bool.train_station_poi_border_tint_color
                    PointOfInterestSubCategory.UNIVERSITY -> R.bool.university_poi_border_tint_color
                    PointOfInterestSubCategory.VACCINATION_CENTER -> R.bool.vaccination_center_poi_border_tint_color
                    // As in borderType, these three reuse the PLACE flag rather than having one of
                    // their own.
                    PointOfInterestSubCategory.JO2024_PARKANDRIDE -> R.bool.place_poi_border_tint_color
                    PointOfInterestSubCategory.JO2024_BIKEPARK -> R.bool.place_poi_border_tint_color
                    PointOfInterestSubCategory.JO2024_SITE -> R.bool.place_poi_border_tint_color
                    PointOfInterestSubCategory.BAR -> R.bool.bar_poi_border_tint_color
                    PointOfInterestSubCategory.CAFE -> R.bool.cafe_poi_border_tint_color
                    PointOfInterestSubCategory.CASTLE -> R.bool.castle_poi_border_tint_color
                    PointOfInterestSubCategory.CIRCUS -> R.bool.circus_poi_border_tint_color
                    PointOfInterestSubCategory.FOREST -> R.bool.forest_poi_border_tint_color
                    PointOfInterestSubCategory.RESTAURANT -> R.bool.restaurant_poi_border_tint_color
                    PointOfInterestSubCategory.SYNDICAT_INITIATIVE -> R.bool.syndicat_initiative_poi_border_tint_color
                    PointOfInterestSubCategory.STIF -> R.bool.stif_poi_border_tint_color
                    PointOfInterestSubCategory.CAMPING -> R.bool.camping_poi_border_tint_color
                    // Last branch of the when, which covers every value with no else. Its resource
                    // id, like every other one here, is read only on a cache miss.
                    PointOfInterestSubCategory.HOSTEL -> R.bool.hostel_poi_border_tint_color
                },
            )
        } catch (_: Exception) {
            // Any exception, not only a missing resource, turns into true here and is then stored
            // by getOrPut. A failure on the first read therefore fixes the answer for that
            // sub-category, since nothing in this file ever removes an entry.
            true
        }
    }
}
