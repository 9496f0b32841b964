/*
 * Maps transport Modes to their icon, display-name, colour and timeline-colour resources, and
 * builds layered marker drawables from those icons. Each mode lookup goes through assetMap or a
 * when table that logs a Timber warning and yields null for a mode it doesn't list. The map-style
 * builders stack optional border and background layers under the icon, shaped by boolean
 * resources. The circle builders can add two direction arrows rotated to a bearing. They cache
 * their results in drawableCache, keyed by every input, so equal calls return the same
 * LayerDrawable instance.
 */
package com.calberio.core.data.transport

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat

import com.calberio.core.R
import com.calberio.log.Timber
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.Transport
import com.`is`.android.sharedextensions.capitalized
import com.`is`.android.sharedextensions.dp2px
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.sharedextensions.getCompatDrawable

/**
 * Applied as raw pixels, since setLayerInset takes pixels and this value is never passed through
 * dp2px, so it is not scaled by screen density.
 */
private const val MODE_ARROW_INSET = 34

/**
 * Only getDrawableCircle reads and writes this cache, and nothing in the file removes entries. One
 * cached instance goes to every caller with an equal key, so a change one caller makes to it
 * (bounds, alpha) is seen by the others. A stored null is recomputed on the next lookup, because
 * getOrPut treats null as absent.
 */
private val drawableCache = mutableMapOf<DrawableCall, LayerDrawable?>()

/**
 * Several modes share one icon; TRAIN, REGIONALRAIL and LOCALTRAIN all use ic_mode_train. A mode
 * absent here has no icon, so getDrawable logs it and returns null.
 */
private val assetMap = mapOf(
    Modes.WALK to R.drawable.ic_mode_walk,
    Modes.AERIALLIFT to R.drawable.ic_mode_aeriallift,
    Modes.BUS to R.drawable.ic_mode_bus,
    Modes.CAR to R.drawable.ic_mode_car,
    Modes.PBIKE to R.drawable.ic_mode_kickscooter_bike,
    Modes.E_BIKE to R.drawable.ic_mode_bikesharing,
    Modes.BIKE to R.drawable.ic_mode_bikesharing,
    Modes.BIKEPARK to R.drawable.ic_mode_bike_park,
    Modes.SECUREBIKEPARK to R.drawable.ic_mode_secure_bike_park,
    Modes.TRAIN to R.drawable.ic_mode_train,
    Modes.REGIONALRAIL to R.drawable.ic_mode_train,
    Modes.TRAMWAY to R.drawable.ic_mode_tram,
    Modes.COACH to R.drawable.ic_mode_coach,
    Modes.FERRY to R.drawable.ic_mode_ferry,
    Modes.FUNICULAR to R.drawable.ic_mode_funicular,
    Modes.METRO to R.drawable.ic_mode_metro,
    Modes.RAPIDTRANSIT to R.drawable.ic_mode_rer,
    Modes.FLIGHT to R.drawable.ic_mode_flight,
    Modes.AIRPORT to R.drawable.ic_mode_flight,
    Modes.FREEFLOATINGCAR to R.drawable.ic_mode_carsharingstation,
    Modes.CARRENTAL to R.drawable.ic_mode_carsharingstation,
    Modes.CARRENTALCHECKIN to R.drawable.ic_mode_carsharingstation,
    Modes.CARSTREETPARK to R.drawable.ic_mode_car_street_park,
    Modes.CARSHARING to R.drawable.ic_mode_carsharingstation,
    Modes.CARSHARINGSTATION to R.drawable.ic_mode_carsharingstation,
    Modes.RIDESHARINGSTATION to R.drawable.ic_mode_ridesharing_station,
    Modes.RIDESHARING to R.drawable.ic_mode_ridesharing,
    Modes.RIDESHARINGAD to R.drawable.ic_mode_ridesharing,
    Modes.PRIVATETAXI to R.drawable.ic_mode_taxi,
    Modes.SCOOTER to R.drawable.ic_mode_scooter,
    Modes.FREEFLOATINGSCOOTER to R.drawable.ic_mode_scooter,
    Modes.KICKSCOOTER to R.drawable.ic_mode_kickscooter,
    Modes.FREEFLOATINGKICKSCOOTER to R.drawable.ic_mode_kickscooter,
    Modes.VTC to R.drawable.ic_mode_vtc,
    Modes.LOCALTRAIN to R.drawable.ic_mode_train,
    Modes.TOD to R.drawable.ic_mode_tod,
    Modes.PARK to R.drawable.ic_mode_park,
    Modes.AIRPARK to R.drawable.ic_mode_park,
    Modes.GATE to R.drawable.ic_mode_park,
    Modes.PARKANDRIDE to R.drawable.ic_mode_parkandride,
    Modes.RSP to R.drawable.ic_mode_ride_sharing_park,
    Modes.BIKESHARINGSTATION to R.drawable.ic_mode_bikesharingstation,
    Modes.RAILSHUTTLE to R.drawable.ic_mode_railshuttle,
    Modes.SHUTTLE to R.drawable.ic_mode_shuttle,
    Modes.TRAIN_RAPIDTRANSIT to R.drawable.ic_mode_train_rapidtransit,
    Modes.WAITING to R.drawable.ic_mode_waiting,
    Modes.VIASTEP to R.drawable.ic_mode_viastep,
    Modes.POINTOFSALE to R.drawable.ic_point_of_sale_black_24dp,
)
/**
 * toMap keeps the last pair for a duplicate key, so a shared icon maps back to the mode listed
 * last. For example, ic_mode_train gives LOCALTRAIN, ic_mode_bikesharing gives BIKE,
 * ic_mode_flight gives AIRPORT and ic_mode_park gives GATE.
 */
private val reversedAssetMap = assetMap.entries.map { it.value to it.key }.toMap()

/**
 * When the mode has no name resource, the result falls back to toString(); a null receiver
 * therefore yields "null".
 */
fun Modes?.getCapitalizedModeName(resources: Resources): String {
    return try {
        val modeName = this.getModeName()
        modeName?.let { resources.getString(it).capitalized() } ?: this.toString()
    } catch (exception: Exception) {
        // Any exception while reading or capitalizing the string, such as a missing resource, is
        // logged and replaced by the enum's toString() instead of propagating.
        Timber.w(exception)
        this.toString()
    }
}

/** The string resource naming the mode of [this] transport; null when it rides no named mode. */
val Transport?.modeName: Int?
    get() = (this as? Transport.Mode)?.mode.getModeName()

/**
 * Several modes share one name; TRAIN, REGIONALRAIL and LOCALTRAIN all read as mode_train.
 * Unlisted modes and a null receiver log a warning and return null. Some modes that have an icon,
 * such as AIRPORT or WAITING, get no name here.
 */
fun Modes?.getModeName(): Int? = when (this) {
    Modes.BUS -> R.string.mode_bus
    Modes.COACH -> R.string.mode_coach
    Modes.METRO -> R.string.mode_metro
    Modes.FERRY -> R.string.mode_ferry
    Modes.FUNICULAR -> R.string.mode_funicular
    Modes.TRAMWAY -> R.string.mode_tramway
    Modes.RAPIDTRANSIT -> R.string.mode_rer
    Modes.TRAIN,
    Modes.REGIONALRAIL,
    Modes.LOCALTRAIN -> R.string.mode_train
    Modes.RAILSHUTTLE -> R.string.mode_rail_shuttle
    Modes.SHUTTLE -> R.string.mode_shuttle
    Modes.BIKE -> R.string.mode_bike_sharing
    Modes.PBIKE -> R.string.mode_bike
    Modes.E_BIKE -> R.string.mode_ebike
    Modes.BIKESHARINGSTATION -> R.string.mode_bike_sharing_station
    Modes.CAR -> R.string.mode_car
    Modes.PARK,
    Modes.CARSTREETPARK -> R.string.mode_park
    Modes.PARKANDRIDE -> R.string.parkandride
    Modes.BIKEPARK -> R.string.mode_bike_park
    Modes.SECUREBIKEPARK -> R.string.secure_bike_park
    Modes.PRIVATETAXI -> R.string.mode_taxi
    Modes.WALK -> R.string.mode_walk
    Modes.FLIGHT -> R.string.mode_flight
    Modes.RIDESHARING -> R.string.mode_ride_sharing
    Modes.TRAIN_RAPIDTRANSIT -> R.string.mode_train_rapid_transit
    Modes.AERIALLIFT -> R.string.mode_aeriallift
    Modes.TOD -> R.string.mode_tod
    Modes.SCOOTER,
    Modes.FREEFLOATINGSCOOTER -> R.string.mode_scooter
    Modes.KICKSCOOTER,
    Modes.FREEFLOATINGKICKSCOOTER -> R.string.mode_kickscooter
    Modes.VTC -> R.string.mode_vtc
    Modes.CARRENTAL,
    Modes.CARRENTALCHECKIN,
    Modes.CARSHARINGSTATION -> R.string.mode_car_sharing_station
    Modes.CARSHARING,
    Modes.FREEFLOATINGCAR -> R.string.mode_carsharing
    Modes.RSP -> R.string.mode_ridesharingpark
    Modes.RIDESHARINGCHECKIN,
    Modes.RIDESHARINGCHECKOUT,
    Modes.RIDESHARINGAD,
    Modes.RIDESHARINGSTATION -> R.string.mode_ridesharingstation
    // CARCHECKIN has a name but no assetMap entry, so getDrawable finds no icon for it.
    Modes.CARCHECKIN -> R.string.mode_carrental_checkin
    else -> {
        // The Exception is only logged, never thrown, so an unknown mode does not stop the caller.
        Timber.w(Exception("Mode: ${this@getModeName} not found"))
        null
    }
}

/**
 * Returns false only when the mode's enum name is listed in the hide array. The match against
 * Modes.name is exact and case-sensitive, so entries must spell the constant, e.g. "BUS". The
 * array is read from resources on every call.
 */
fun Modes.shouldShowModeNameInSearchResults(context: Context): Boolean {
    return context.resources
        .getStringArray(R.array.journey_results_hide_transport_mode_name)
        .contains(this.name)
        .not()
}

/**
 * The name shows only if the mode is absent from both the multimodal hide array and the general
 * one. Because of &&, the general array is read only when the first check passes.
 */
fun Modes.shouldShowModeNameInSearchResultsIfMultimodal(context: Context): Boolean {
    return context.resources
        .getStringArray(R.array.journey_results_hide_multimodal_transport_mode_name)
        .contains(this.name)
        .not() && shouldShowModeNameInSearchResults(context)
}

/**
 * Plain and free-floating variants share a resource; CAR and FREEFLOATINGCAR both give the car
 * type. Any other mode returns null, and unlike getModeName it logs nothing.
 */
fun Modes.getFreeFloatingTypeNameRes() = when (this) {
    Modes.CAR,
    Modes.FREEFLOATINGCAR -> R.string.mode_freefloating_type_car
    Modes.BIKE,
    Modes.PBIKE -> R.string.mode_freefloating_type_bike
    Modes.E_BIKE -> R.string.mode_freefloating_type_ebike
    Modes.SCOOTER,
    Modes.FREEFLOATINGSCOOTER -> R.string.mode_freefloating_type_scooter
    Modes.KICKSCOOTER,
    Modes.FREEFLOATINGKICKSCOOTER-> R.string.mode_freefloating_type_kickscooter
    else -> null
}

fun Modes?.getDrawable() = getDrawableInternal()

/**
 * Returns null when the mode has no icon. The colour is the mode's own colour resource, or black
 * for an unknown mode (getColorRes still logs a warning then); e.g. BUS resolves to mode_bus.
 */
fun Modes?.getDrawableMap(context: Context): LayerDrawable? {
    val modeDrawable = getDrawable()
    return modeDrawable?.let {
        val colorInt = context.getCompatColor(getColorRes(com.calberio.design.R.color.black))
        getDrawableMap(context, it, colorInt, borderType(this, context), shouldBeColorTinted(this, context.resources), borderTintOverride(this, context))
    }
}

/**
 * The mode is recovered through reversedAssetMap, so a shared icon is styled as the last mode
 * listed for it. An icon outside assetMap passes a null mode to borderType, shouldBeColorTinted
 * and borderTintOverride.
 */
fun getDrawableMap(context: Context, @DrawableRes icon: Int, @ColorInt colorInt: Int): LayerDrawable? {
    val mode = modeFromDrawable(icon)
    val bordered = borderType(mode, context)
    return getDrawableMap(context, icon, colorInt, bordered, shouldBeColorTinted(mode, context.resources), borderTintOverride(mode, context))
}

fun getDrawableMap(
    context: Context,
    @DrawableRes iconRes: Int,
    @ColorInt colorInt: Int,
    borderType: BorderType? = null,
    applyColorToModeBorder: Boolean = true,
    @ColorInt borderColorOverride: Int? = null
): LayerDrawable? {
    // The result is null only when iconRes cannot be loaded.
    val iconDrawable = context.getCompatDrawable(iconRes)
    return iconDrawable?.let {
        getCustomDrawableMap(context, iconDrawable, colorInt, borderType, applyColorToModeBorder, borderColorOverride)
    }
}

/**
 * Stacks up to four layers, bottom to top: an extra border, an outer background, an inner
 * background and the icon. map_poi_mode_marker_custom_shape swaps the POI background resources for
 * null. map_mode_icons_with_double_border adds the bottom border and insets the two backgrounds.
 */
private fun getCustomDrawableMap(
    context: Context,
    iconDrawable: Drawable,
    @ColorInt colorInt: Int,
    borderType: BorderType? = null,
    applyColorToModeBorder: Boolean = true,
    @ColorInt borderColorOverride: Int? = null
): LayerDrawable {
    // Without applyColorToModeBorder, the icon keeps the colours of its resource.
    if (applyColorToModeBorder) DrawableCompat.setTintList(iconDrawable, ColorStateList.valueOf(colorInt))

    // With the custom-shape flag on, null replaces the POI background resource given to
    // outerDrawable and innerDrawable.
    val outerPoiDrawableRes = if (context.resources.getBoolean(R.bool.map_poi_mode_marker_custom_shape)) null else R.drawable.ic_mode_poi_outer_background
    val innerPoiDrawableRes = if (context.resources.getBoolean(R.bool.map_poi_mode_marker_custom_shape)) null else R.drawable.ic_mode_poi_inner_background

    val borderDrawable = context.getCompatDrawable(borderDrawable(borderType))?.apply {
        DrawableCompat.setTintList(this, ColorStateList.valueOf(borderColor(borderType, context, borderColorOverride)))
    }

    // The override wins over colorInt. With tinting off and no override, the layer keeps its
    // resource colours.
    val outerDrawable = context.getCompatDrawable(outerDrawable(borderType, outerPoiDrawableRes))?.apply {
        if (applyColorToModeBorder || borderColorOverride != null) {
            DrawableCompat.setTintList(this, ColorStateList.valueOf(borderColorOverride ?: colorInt))
        }
    }

    val innerDrawable = context.getCompatDrawable(innerDrawable(borderType, innerPoiDrawableRes))?.apply {
        DrawableCompat.setTintList(this, ColorStateList.valueOf(Color.WHITE))
    }

    // listOfNotNull drops layers excluded by the flags and any resource that failed to load, so
    // indices shift. With double border on and BorderType.None, the list is just border and icon.
    val layerList = listOfNotNull(
        if (context.resources.getBoolean(R.bool.map_mode_icons_with_double_border)) borderDrawable else null,
        if (borderType == BorderType.None) null else outerDrawable,
        if (borderType == BorderType.None) null else innerDrawable,
        iconDrawable,
    )
    return LayerDrawable(layerList.toTypedArray()).apply {
        // Indices 1 and 2 are the two backgrounds only when the border sits at 0. In the two-layer
        // case above, size > 2 skips the insets. The inset values are in dp and are converted to
        // pixels with dp2px.
        if (context.resources.getBoolean(R.bool.map_mode_icons_with_double_border) && layerList.size > 2) {
            setLayerInset(1, context.dp2px(outerInset(borderType)), context.dp2px(outerTopInset()), context.dp2px(outerInset(borderType)), context.dp2px(outerInset(borderType)))
            setLayerInset(2, context.dp2px(innerInset()), context.dp2px(innerTopInset(borderType)), context.dp2px(innerInset()), context.dp2px(innerInset()))
        }
    }
}

/**
 * Colours the icon as getDrawableMap does (mode colour, or black) and returns null when the mode
 * has no icon.
 */
fun Modes?.getDrawableCircle(context: Context, forceRefresh: Boolean = false): LayerDrawable? {
    val modeDrawable = getDrawable()
    return modeDrawable?.let {
        val colorInt = context.getCompatColor(getColorRes(com.calberio.design.R.color.black))
        val parameters = DrawableParameters(
            borderType = borderType(this, context),
            applyColorToModeAndBorder = shouldBeColorTinted(this, context.resources),
            borderColorOverride = borderTintOverride(this, context)
        )
        getDrawableCircle(context, it, colorInt, parameters, forceRefresh)
    }
}

/**
 * Two calls share a cached drawable only when icon, colour, bearing, border type, override, tint
 * flag, colour reversal and icon insets all match.
 */
private fun DrawableParameters.toDrawableCall(@DrawableRes icon: Int, @ColorInt colorInt: Int) = DrawableCall(
    icon,
    colorInt,
    bearAngle,
    borderType,
    borderColorOverride,
    applyColorToModeAndBorder,
    reverseColors,
    iconInsets
)

@JvmOverloads
fun getDrawableCircle(
    context: Context,
    @DrawableRes iconRes: Int,
    @ColorInt colorInt: Int,
    parameters: DrawableParameters = DrawableParameters(),
    forceRefresh: Boolean = false
): LayerDrawable? {
    fun fetchDrawable(): LayerDrawable? {
        val iconDrawable = context.getCompatDrawable(iconRes)
        return iconDrawable?.let {
            getCustomDrawableCircle(context, iconDrawable, colorInt, parameters)
        }
    }
    return if (forceRefresh) fetchDrawable() else
        drawableCache.getOrPut(parameters.toDrawableCall(iconRes, colorInt)) { fetchDrawable() }
}

/**
 * Normally the icon takes colorInt on an inner fill of mode_foreground_drawable_color. With
 * reverseColors, a white icon sits on a colorInt fill. The outer ring ignores reverseColors.
 */
private fun getCustomDrawableCircle(
    context: Context,
    iconDrawable: Drawable,
    @ColorInt colorInt: Int,
    parameters: DrawableParameters
): LayerDrawable {
    val iconColorInt = when {
        parameters.reverseColors -> Color.WHITE
        else -> colorInt
    }
    val borderColorInt = when {
        parameters.reverseColors -> colorInt
        else -> context.getColor(com.calberio.design.R.color.mode_foreground_drawable_color)
    }
    if (parameters.applyColorToModeAndBorder) {
        // mutate() gives this Drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        iconDrawable.mutate()
        DrawableCompat.setTint(iconDrawable, iconColorInt)
    }

    val outerBorderDrawable =
        context.getCompatDrawable(outerDrawable(parameters.borderType))?.mutate()
            ?.apply {
                if (parameters.applyColorToModeAndBorder || parameters.borderColorOverride != null) {
                    DrawableCompat.setTint(this, parameters.borderColorOverride ?: colorInt)
                }
            }
    val innerBorderDrawable =
        context.getCompatDrawable(innerDrawable(parameters.borderType))?.mutate()
            ?.apply {
                // The fill is tinted even when applyColorToModeAndBorder is false, so
                // reverseColors still takes effect on it.
                DrawableCompat.setTint(this, borderColorInt)
            }

    // A non-null bearAngle adds the two arrow layers; a null one gives the plain circle, inset by
    // iconInsets.
    return if (parameters.bearAngle != null) {
        val innerRotateDrawable = context.getCompatDrawable(R.drawable.ic_mode_direction_inner_arrow)?.let {
            // The inner arrow takes the mode colour and the outer arrow white, whatever
            // reverseColors says.
            DrawableCompat.setTint(it, colorInt)
            RotateDrawable().apply {
                drawable = it
            }
        }

        val outerRotateDrawable = context.getCompatDrawable(R.drawable.ic_mode_direction_outer_arrow)?.let {
            DrawableCompat.setTint(it, Color.WHITE)
            RotateDrawable().apply {
                drawable = it
            }
        }

        listOf(outerRotateDrawable, innerRotateDrawable).forEach { rotateDrawable ->
            rotateDrawable?.fromDegrees = parameters.bearAngle.toFloat()
            rotateDrawable?.toDegrees = parameters.bearAngle.toFloat()
            rotateDrawable?.level = 1
        }

        // The two arrows come last, above the icon, and are not inset, so they span the full
        // bounds around the shrunken circle.
        listOfNotNull(
            if (parameters.borderType == BorderType.None) null else outerBorderDrawable,
            if (parameters.borderType == BorderType.None) null else innerBorderDrawable,
            iconDrawable,
            outerRotateDrawable,
            innerRotateDrawable,
        ).run {
            LayerDrawable(toTypedArray())
        }.apply {
            // Shrink the mode layers so the direction arrows fit around them
            setLayerInset(0, MODE_ARROW_INSET, MODE_ARROW_INSET, MODE_ARROW_INSET, MODE_ARROW_INSET)
            // Only with all five layers present are indices 0 to 2 the ring, fill and icon.
            // Otherwise only layer 0 is inset; with BorderType.None, that is the icon, under its
            // two arrows.
            if (numberOfLayers == 5) {
                setLayerInset(1, MODE_ARROW_INSET, MODE_ARROW_INSET, MODE_ARROW_INSET, MODE_ARROW_INSET)
                setLayerInset(2, MODE_ARROW_INSET, MODE_ARROW_INSET, MODE_ARROW_INSET, MODE_ARROW_INSET)
            }
        }
    } else {
        listOfNotNull(
            if (parameters.borderType == BorderType.None) null else outerBorderDrawable,
            if (parameters.borderType == BorderType.None) null else innerBorderDrawable,
            iconDrawable,
        ).run {
            LayerDrawable(toTypedArray())
        }.apply {
            // With both border layers present, index 2 is the icon, so only the icon is inset
            // while the ring and fill keep full bounds. With iconInsets of 8, the icon is drawn 8
            // px in from each edge.
            setLayerInset(if (numberOfLayers == 1) 0 else 2, parameters.iconInsets, parameters.iconInsets, parameters.iconInsets, parameters.iconInsets)
        }
    }
}

/**
 * Returns null for an icon outside assetMap; for a shared icon, it returns the last-listed mode.
 */
fun modeFromDrawable(@DrawableRes icon: Int) = reversedAssetMap[icon]

/**
 * apply returns the looked-up value unchanged. Inside the block, this is that Int?, so the mode
 * must be named as this@getDrawableInternal.
 */
private fun Modes?.getDrawableInternal() = assetMap[this].apply {
    if (this == null)
        Timber.w(Exception("Mode: ${this@getDrawableInternal} not found"))
}

/**
 * Unlisted modes fall back to getColorRes, which can return null and then logs a warning.
 */
fun Modes?.getRoadmapTimeLineColorRes() = when (this) {
    Modes.BUS -> com.calberio.design.R.color.mode_bus_timeline
    Modes.COACH -> com.calberio.design.R.color.mode_coach_timeline
    Modes.METRO -> com.calberio.design.R.color.mode_metro_timeline
    Modes.FERRY -> com.calberio.design.R.color.mode_ferry_timeline
    Modes.FUNICULAR -> com.calberio.design.R.color.mode_funicular_timeline
    Modes.TRAMWAY -> com.calberio.design.R.color.mode_tramway_timeline
    Modes.RAPIDTRANSIT -> com.calberio.design.R.color.mode_rer_timeline
    Modes.TRAIN,
    Modes.REGIONALRAIL -> com.calberio.design.R.color.mode_train_timeline
    Modes.RAILSHUTTLE -> com.calberio.design.R.color.mode_railshuttle_timeline
    Modes.BIKE -> com.calberio.design.R.color.mode_bike_timeline
    Modes.PBIKE -> com.calberio.design.R.color.mode_bike_timeline
    Modes.BIKESHARINGSTATION -> com.calberio.design.R.color.mode_bikesharingstation_timeline
    Modes.CAR -> com.calberio.design.R.color.mode_car_timeline
    // WALK is black here, not the mode_walk colour that getColorRes gives.
    Modes.WALK -> com.calberio.design.R.color.black
    Modes.RIDESHARING -> com.calberio.design.R.color.mode_ridesharing_timeline
    Modes.TRAIN_RAPIDTRANSIT -> com.calberio.design.R.color.mode_train_rapidtransit_timeline
    Modes.AERIALLIFT -> com.calberio.design.R.color.mode_aeriallift_timeline
    Modes.TOD -> com.calberio.design.R.color.mode_tod_timeline
    else -> getColorRes()
}

/**
 * Unknown modes and a null receiver log a warning and return null. This table also covers modes
 * that have no name string, such as AIRPORT, WAITING, VIASTEP and POINTOFSALE.
 */
fun Modes?.getColorRes() = when (this) {
    Modes.BUS -> com.calberio.design.R.color.mode_bus
    Modes.COACH -> com.calberio.design.R.color.mode_coach
    Modes.METRO -> com.calberio.design.R.color.mode_metro
    Modes.FERRY -> com.calberio.design.R.color.mode_ferry
    Modes.FUNICULAR -> com.calberio.design.R.color.mode_funicular
    Modes.TRAMWAY -> com.calberio.design.R.color.mode_tramway
    Modes.RAPIDTRANSIT -> com.calberio.design.R.color.mode_rer
    Modes.TRAIN,
    Modes.REGIONALRAIL,
    Modes.LOCALTRAIN -> com.calberio.design.R.color.mode_train
    Modes.RAILSHUTTLE -> com.calberio.design.R.color.mode_railshuttle
    Modes.BIKE,
    Modes.E_BIKE -> com.calberio.design.R.color.mode_bikesharing
    Modes.PBIKE -> com.calberio.design.R.color.mode_bike
    Modes.BIKESHARINGSTATION -> com.calberio.design.R.color.mode_bikesharingstation
    Modes.CAR -> com.calberio.design.R.color.mode_car
    Modes.PARK,
    Modes.CARSTREETPARK,
    Modes.RSP -> com.calberio.design.R.color.mode_park
    Modes.PARKANDRIDE -> com.calberio.design.R.color.mode_parkandride
    Modes.BIKEPARK -> com.calberio.design.R.color.mode_bike_park
    Modes.SECUREBIKEPARK -> com.calberio.design.R.color.mode_secure_bike_park
    Modes.PRIVATETAXI -> com.calberio.design.R.color.mode_taxi
    Modes.WALK -> com.calberio.design.R.color.mode_walk
    Modes.FLIGHT,
    Modes.AIRPORT -> com.calberio.design.R.color.mode_flight
    Modes.RIDESHARING,
    Modes.RIDESHARINGCHECKIN,
    Modes.RIDESHARINGCHECKOUT,
    Modes.RIDESHARINGAD -> com.calberio.design.R.color.mode_ridesharing
    Modes.TRAIN_RAPIDTRANSIT -> com.calberio.design.R.color.mode_train_rapidtransit
    Modes.AERIALLIFT -> com.calberio.design.R.color.mode_aeriallift
    Modes.TOD -> com.calberio.design.R.color.mode_tod
    Modes.SCOOTER,
    Modes.FREEFLOATINGSCOOTER -> com.calberio.design.R.color.mode_scooter
    Modes.KICKSCOOTER,
    Modes.FREEFLOATINGKICKSCOOTER -> com.calberio.design.R.color.mode_kickscooter
    Modes.VTC -> com.calberio.design.R.color.mode_vtc
    Modes.CARRENTAL,
    Modes.CARRENTALCHECKIN,
    Modes.CARSHARINGSTATION,
    Modes.CARSHARING,
    Modes.FREEFLOATINGCAR -> com.calberio.design.R.color.mode_carsharingstation
    Modes.RIDESHARINGSTATION -> com.calberio.design.R.color.mode_ridesharingstation
    Modes.WAITING -> com.calberio.design.R.color.mode_waiting
    Modes.VIASTEP -> com.calberio.design.R.color.mode_viastep
    Modes.POINTOFSALE -> com.calberio.design.R.color.poi_point_of_sale
    else -> {
        Timber.w(Exception("Mode: ${this@getColorRes} not found"))
        null
    }
}

/**
 * defaultColor applies only after getColorRes has already logged its warning.
 */
fun Modes?.getColorRes(defaultColor: Int) = getColorRes() ?: defaultColor

/**
 * An unknown or null mode resolves to black. The colour is wrapped in a ColorStateList that uses
 * it in every state.
 */
fun Modes?.getColor(context: Context): ColorStateList = ColorStateList.valueOf(
    context.getCompatColor(getColorRes() ?: com.calberio.design.R.color.black)
)
