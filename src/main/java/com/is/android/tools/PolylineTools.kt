/*
 * Builds map polylines and markers for route display, supporting both the Google Maps SDK and the
 * MapKit wrapper. Each draw method creates one options object per path segment, sets its colour,
 * width, pattern, joints or caps, and adds it to the given map; some also return the created
 * polylines so the caller can remove them later. Colours come from resources, from the line
 * manager, from hex strings or from per-section data. drawPolyLineDestination only builds options
 * and leaves adding them to the caller. getCurvedPolylinePoints supplies the arc geometry used by
 * both showCurvedPolyline variants.
 */
package com.`is`.android.tools

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Pair
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.calberio.instantbase.model.Destination
import com.calberio.instantbase.model.trip.results.obstacle.step.WalkPathObstacle
import com.calberio.instantbase.model.trip.results.pathinfo.cyclability.SectionInfo
import com.calberio.log.Timber
import com.calberio.maps.MapKit
import com.calberio.maps.SphericalUtil
import com.calberio.maps.google.ext.toGoogle
import com.calberio.maps.model.ButtCap
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.MarkerOptions
import com.calberio.maps.model.RoundCap
import com.`is`.android.Contents
import com.`is`.android.R
import com.`is`.android.components.view.ParcelableArrayListLatLng
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.views.roadmapv2.timeline.view.steps.obstacles.getMarker

/**
 * Stateless holder: every method reads its inputs and writes to the map passed in, so calls can
 * happen in any order.
 */
object PolylineTools {
    /**
     * Converts the points to Google types and uses the stepper width, with an optional 40-pixel
     * dash and 20-pixel gap; a null map draws nothing and returns null.
     */
    fun drawPolyline(map: GoogleMap?, c: Context, routes: List<LatLng>, color: Int, dashed: Boolean = false): Polyline? {
        val polylineOptions = PolylineOptions()
        polylineOptions.color(color)
        polylineOptions.addAll(routes.toGoogle())
        polylineOptions.width(c.resources.getDimensionPixelSize(R.dimen.width_polyline_stepper).toFloat())
        if (dashed) {
            polylineOptions.pattern(
                listOf(
                    Dash(40f),
                    Gap(20f)
                )
            )
        }
        return map?.addPolyline(polylineOptions)
    }

    /**
     * Same as the Google variant, but targets MapKit and also stores the given tag on the created
     * polyline, so a null tag leaves the polyline untagged.
     */
    fun drawPolyline(map: MapKit?, c: Context, routes: List<LatLng>, color: Int, dashed: Boolean = false, tag: String? = null): com.calberio.maps.model.Polyline? {
        val polylineOptions = com.calberio.maps.model.PolylineOptions()
        polylineOptions.color(color)
        polylineOptions.addAll(routes)
        polylineOptions.width(c.resources.getDimensionPixelSize(R.dimen.width_polyline_stepper).toFloat())
        if (dashed) {
            polylineOptions.pattern(
                listOf(
                    com.calberio.maps.model.Dash(40f),
                    com.calberio.maps.model.Gap(20f)
                )
            )
        }
        return map?.addPolyline(polylineOptions)?.apply {
            this.tag = tag
        }
    }

    /**
     * Draws one polyline per map key, coloured by the line manager's colour for that key, and
     * returns them all; keys whose value is null are skipped.
     */
    fun drawPTPolyline(map: MapKit, pathsPointsTC: Map<String, ParcelableArrayListLatLng>, c: Context): MutableList<com.calberio.maps.model.Polyline> {
        val polylines = mutableListOf<com.calberio.maps.model.Polyline>()
        for (shape in pathsPointsTC.keys) {
            val shapePoints = pathsPointsTC[shape]
            if (shapePoints != null) {
                val polylineOptions = com.calberio.maps.model.PolylineOptions()
                polylineOptions.color(Color.BLACK)

                // This call replaces the black set just before, so the line manager decides the
                // final colour.
                polylineOptions.color(Contents.get().lineManager.getLineColorForLine(shape))
                polylineOptions.width(c.resources.getDimensionPixelSize(R.dimen.width_polyline).toFloat())
                polylineOptions.addAll(shapePoints)
                polylines.add(map.addPolyline(polylineOptions))
            }
        }
        return polylines
    }

    /**
     * Each key may map to several path parts, and every part becomes its own polyline sharing the
     * key's colour; nothing is returned, so these polylines cannot be removed through this method.
     */
    fun drawPTPolylineV2(map: MapKit, pathsPointsTC: Map<String, List<ParcelableArrayListLatLng>>, c: Context) {
        pathsPointsTC.forEach { (shapeId, shapePoints) ->
            if (shapePoints != null) {
                // The line color is encoded in the key after "##"
                val hexStringColor = shapeId.substring(shapeId.indexOf("##") + 2).trimStart { it == '#' }
                // For example, the key "route##FF0000" gives the substring "FF0000", which is
                // parsed as "#FF0000"; an empty remainder falls back to black.
                val colorInt = if (TextUtils.isEmpty(hexStringColor) || hexStringColor.startsWith("#")) {
                    Color.BLACK
                } else {
                    try {
                        // A string that is not a valid colour makes parseColor throw, which is
                        // logged and replaced by black rather than aborting the whole loop.
                        Color.parseColor("#$hexStringColor")
                    } catch (ignore: IllegalArgumentException) {
                        Timber.w(ignore)
                        Color.BLACK
                    }
                }

                // Computed once per key and reused for all its parts.
                val widthPoly = c.resources.getDimensionPixelSize(R.dimen.width_polyline).toFloat()

                shapePoints.forEach { pathPart ->
                    val polylineOptions = com.calberio.maps.model.PolylineOptions().apply {
                        color(colorInt)
                        width(widthPoly)
                        addAll(pathPart)
                    }

                    map.addPolyline(polylineOptions)
                }
            }
        }
    }

    /**
     * Returns two option sets built from the same points, a white one with its own width dimension
     * and a coloured one; neither is added to a map here.
     */
    fun drawPolyLineDestination(c: Context, destination: Destination): Pair<com.calberio.maps.model.PolylineOptions, com.calberio.maps.model.PolylineOptions> {
        val shape = destination.shape

        val polylineWhite = com.calberio.maps.model.PolylineOptions()
        polylineWhite.color(Color.WHITE)
        polylineWhite.width(c.resources.getDimensionPixelSize(R.dimen.width_polyline_white_maplineview).toFloat())

        // The encoded shape takes precedence; stop positions are used only when there is no shape.
        if (shape != null) {
            // decode shape
            val points = MapTools.decode(shape)
            polylineWhite.addAll(points)
        } else {
            polylineWhite.addAll(destination.stopPositions)
        }

        val polyline = com.calberio.maps.model.PolylineOptions()
        // isEmpty also covers a null colour, so both null and "" give black.
        if (!TextUtils.isEmpty(destination.color)) {
            try {
                // The colour is stored without "#", so it is prefixed here; an unparsable value
                // falls back to black.
                polyline.color(Color.parseColor("#" + destination.color))

            } catch (ignore: IllegalArgumentException) {
                polyline.color(Color.BLACK)
            }

        } else {
            polyline.color(Color.BLACK)
        }

        polyline.width(c.resources.getDimensionPixelSize(R.dimen.width_polyline_maplineview).toFloat())
        // The shape is decoded a second time for the coloured line, so both option sets get their
        // own point list.
        if (shape != null) {
            // decode shape
            val points = MapTools.decode(shape)
            polyline.addAll(points)
        } else {
            polyline.addAll(destination.stopPositions)
        }

        // First is the white line, second the coloured one.
        return Pair(polylineWhite, polyline)
    }

    /**
     * A null list draws nothing.
     */
    fun drawMarkerOptions(map: MapKit, pathFullPoints: List<MarkerOptions>?) {
        // Markers without a position are filtered out before being added.
        pathFullPoints?.filter { it.position != null }?.forEach { markerOption ->
            map.addMarker(markerOption)
        }
    }

    /**
     * Each segment becomes a dark grey dashed polyline; the list returned holds them in input
     * order.
     */
    fun drawWalkPolyline(map: MapKit, pathsPointsWalk: List<ParcelableArrayListLatLng>, c: Context): MutableList<com.calberio.maps.model.Polyline> {
        val polylines = mutableListOf<com.calberio.maps.model.Polyline>()
        pathsPointsWalk.forEach { pathsPoints ->
            val polylineOptions = com.calberio.maps.model.PolylineOptions()
            polylineOptions.color(Color.DKGRAY)
            polylineOptions.width(c.resources.getDimensionPixelSize(R.dimen.width_polyline).toFloat())
            polylineOptions.addAll(pathsPoints)
            // Same dash and gap lengths as the dashed option in drawPolyline.
            polylineOptions.pattern(
                listOf(
                    com.calberio.maps.model.Dash(40f),
                    com.calberio.maps.model.Gap(20f)
                )
            )
            polylines.add(map.addPolyline(polylineOptions))

        }
        return polylines
    }

    /**
     * Google Maps counterpart of the MapKit walk drawing, with identical colour, width and
     * pattern.
     */
    fun drawWalkPolyline(map: GoogleMap, pathsPointsWalk: List<ParcelableArrayListLatLng>, c: Context): MutableList<Polyline> {
        val polylines = mutableListOf<Polyline>()
        pathsPointsWalk.forEach { pathsPoints ->
            val polylineOptions = PolylineOptions()
            polylineOptions.color(Color.DKGRAY)
            polylineOptions.width(c.resources.getDimensionPixelSize(R.dimen.width_polyline).toFloat())
            // Each segment's points must be converted to Google types before use.
            polylineOptions.addAll(pathsPoints.toGoogle())
            polylineOptions.pattern(
                listOf(
                    Dash(40f),
                    Gap(20f)
                )
            )
            polylines.add(map.addPolyline(polylineOptions))

        }
        return polylines
    }

    /**
     * Draws dashed lines in the exit-direction colour with shorter dashes than walk lines; nothing
     * is returned.
     */
    fun drawExitDirectionPolyline(map: MapKit, pathsPointsExitDirection: List<ParcelableArrayListLatLng>, c: Context) {
        val color = c.getCompatColor(R.color.exit_direction_line_color)
        val widthPoly = c.resources.getDimensionPixelSize(R.dimen.width_polyline).toFloat()
        pathsPointsExitDirection.forEach { pathsPoints ->
            val polylineOptions = com.calberio.maps.model.PolylineOptions().apply {
                this.color(color)
                width(widthPoly)
                addAll(pathsPoints)
                // Round joints keep the tight dash pattern even at bends.
                jointType(JointType.ROUND)
                pattern(
                    listOf(
                        com.calberio.maps.model.Dash(10f),
                        com.calberio.maps.model.Gap(10f)
                    )
                )
            }
            map.addPolyline(polylineOptions)
        }
    }

    /**
     * Solid lines in the bike colour, one per segment, returned in input order.
     */
    fun drawBikePolyline(map: MapKit, pathsPointsBike: List<ParcelableArrayListLatLng>, c: Context): MutableList<com.calberio.maps.model.Polyline> {
        val color = c.getCompatColor(R.color.bike_line_color)
        val widthPoly = c.resources.getDimensionPixelSize(R.dimen.width_polyline).toFloat()
        val polylines = mutableListOf<com.calberio.maps.model.Polyline>()
        pathsPointsBike.forEach { pathsPoints ->
            val polylineOptions = com.calberio.maps.model.PolylineOptions()
            polylineOptions.color(color)
            polylineOptions.width(widthPoly)
            polylineOptions.addAll(pathsPoints)
            polylines.add(map.addPolyline(polylineOptions))
        }
        return polylines
    }

    /**
     * Accepts colours with or without a leading "#": "FF0000" becomes "#FF0000", "#FF0000" stays
     * as is.
     */
    private fun formatColorString(colorString: String) = if (colorString.startsWith("#")) colorString else "#$colorString"

    /**
     * Draws each section in its own colour on top, and under each group of sections a border line
     * with a white line over it. Relies on the LinkedHashMap's insertion order so consecutive
     * sections form one group.
     */
    fun drawExtendedInfoPolyline(map: MapKit, pathsExtendedPoints: LinkedHashMap<SectionInfo, List<ParcelableArrayListLatLng>>, c: Context) {
        val widthPolyline = c.resources.getDimensionPixelSize(R.dimen.width_polyline).toFloat()
        val borderColor = c.getCompatColor(R.color.extended_shape_border_color)

        val groupedExtendedPoints = mutableListOf<MutableList<ParcelableArrayListLatLng>>()
        // Starts at -1 so the first zero-distance section moves it to 0; the first entry must
        // therefore have distanceFromStart 0, or the index lookup below fails.
        var currentIndex = -1
        pathsExtendedPoints.forEach { (sectionInfo, points) ->
            // A section starting at distance 0 opens a new group
            if (sectionInfo.distanceFromStart == 0) {
                groupedExtendedPoints.add(mutableListOf())
                currentIndex++
            }

            // The group collects all segments of its sections so the outline can be drawn as one
            // continuous line.
            groupedExtendedPoints[currentIndex].addAll(points)
            val polylineOptions = com.calberio.maps.model.PolylineOptions().apply {
                // The section colour must be a parsable hex string, since parseColor is not
                // guarded here.
                color(Color.parseColor(formatColorString(sectionInfo.getColor(c))))
                width(widthPolyline)
                zIndex(2f)
                jointType(JointType.ROUND)
                startCap(RoundCap())
                endCap(ButtCap())
                // flatten joins the section's segments into one point list.
                addAll(points.flatten())
            }

            map.addPolyline(polylineOptions)
        }

        // Each group gets two lines below the coloured sections: the border colour at zIndex 0 and
        // white at zIndex 1.
        groupedExtendedPoints.forEach {
            val polylineOptions = com.calberio.maps.model.PolylineOptions().apply {
                color(borderColor)
                width(widthPolyline * 2f)
                zIndex(0f)
                jointType(JointType.ROUND)
                addAll(it.flatten())
                startCap(RoundCap())
                endCap(RoundCap())
            }
            map.addPolyline(polylineOptions)

            // Reuses the same options object, so points, joint type and caps carry over and only
            // colour, width and zIndex change.
            polylineOptions.apply {
                color(Color.WHITE)
                width(widthPolyline * 2f - 2f)
                zIndex(1f)
            }
            map.addPolyline(polylineOptions)
        }

    }

    /**
     * Each entry supplies its own colour and path; all share the standard width, and the polylines
     * are returned in input order.
     */
    fun drawPolylineDataList(map: MapKit, path: List<PolylineData>, context: Context):
        MutableList<com.calberio.maps.model.Polyline> {
        val widthPoly = context.resources.getDimensionPixelSize(R.dimen.width_polyline).toFloat()
        return mutableListOf<com.calberio.maps.model.Polyline>().apply {
            path.forEach { polylineData ->
                val polylineOptions = com.calberio.maps.model.PolylineOptions().apply {
                    color(polylineData.color)
                    width(widthPoly)
                    addAll(polylineData.path)
                }
                add(map.addPolyline(polylineOptions))
            }
        }

    }

    /**
     * Solid lines in the car colour, one per segment, returned in input order.
     */
    fun drawCarPolyline(map: MapKit, pathsPointsCar: List<ParcelableArrayListLatLng>, c: Context): MutableList<com.calberio.maps.model.Polyline> {
        val color = c.getCompatColor(R.color.car_line_color)
        val widthPoly = c.resources.getDimensionPixelSize(R.dimen.width_polyline).toFloat()
        val polylines = mutableListOf<com.calberio.maps.model.Polyline>()
        pathsPointsCar.forEach { pathsPoints ->
            val polylineOptions = com.calberio.maps.model.PolylineOptions()
            polylineOptions.color(color)
            polylineOptions.width(widthPoly)
            polylineOptions.addAll(pathsPoints)
            polylines.add(map.addPolyline(polylineOptions))
        }
        return polylines
    }

    /**
     * Solid lines in the flight mode colour from the design resources, one per segment, returned
     * in input order.
     */
    fun drawFlightPolyline(map: MapKit, pathPointsFlight: List<ParcelableArrayListLatLng>, c: Context): MutableList<com.calberio.maps.model.Polyline> {
        val color = c.getCompatColor(com.calberio.design.R.color.mode_flight)
        val widthPoly = c.resources.getDimensionPixelSize(R.dimen.width_polyline).toFloat()
        val polylines = mutableListOf<com.calberio.maps.model.Polyline>()
        pathPointsFlight.forEach { pathsPoints ->
            val polylineOptions = com.calberio.maps.model.PolylineOptions()
            polylineOptions.color(color)
            polylineOptions.width(widthPoly)
            polylineOptions.addAll(pathsPoints)
            polylines.add(map.addPolyline(polylineOptions))
        }
        return polylines
    }

    /**
     * Adds one marker per obstacle, built by the obstacle's own getMarker.
     */
    fun drawCustomPoints(map: MapKit, points: List<WalkPathObstacle>, context: Context) {
        for (step in points) {
            val marker = map.addMarker(step.getMarker(context))
            // Stores the obstacle on the marker so it can be read back from it; if addMarker
            // returns null, the safe call skips the tag.
            marker?.tag = step
        }
    }

    /**
     * Draws a black dashed arc of width 10 on a Google map; geodesic is off because the arc is
     * already densely sampled.
     */
    fun showCurvedPolyline(p1: LatLng, p2: LatLng, k: Double, mMap: GoogleMap) {
        //Polyline options
        val options = PolylineOptions()
        val pattern = listOf(Dash(30f), Gap(20f))

        // The MapKit LatLng points from the arc are converted one by one to Google types.
        options.addAll(getCurvedPolylinePoints(p1, p2, k).map { it.toGoogle() })

        //Draw polyline
        mMap.addPolyline(
            options.width(10f).color(Color.BLACK).geodesic(false).pattern(pattern)
        )
    }

    /**
     * MapKit variant with no dash pattern; the colour defaults to black when null, and the
     * polyline is returned.
     */
    fun showCurvedPolyline(p1: LatLng, p2: LatLng, k: Double, mMap: MapKit, color: Int? = null): com.calberio.maps.model.Polyline {
        //Polyline options
        val options = com.calberio.maps.model.PolylineOptions()

        //Draw polyline
        return mMap.addPolyline(
            options.addAll(getCurvedPolylinePoints(p1, p2, k)).width(10f).color(color ?: Color.BLACK).geodesic(false)
        )
    }

    /**
     * Points of a circular arc from [p1] to [p2], its curvature set by [k].
     */
    fun getCurvedPolylinePoints(p1: LatLng, p2: LatLng, k: Double): List<LatLng> {
        //Calculate distance and heading between two points
        val d = SphericalUtil.computeDistanceBetween(p1, p2)
        // The heading of the chord orients the perpendicular offset toward the circle's centre.
        val h = SphericalUtil.computeHeading(p1, p2)

        //Midpoint position
        val p = SphericalUtil.computeOffset(p1, d * 0.5, h)

        //Apply some mathematics to calculate position of the circle center
        val x = (1 - k * k) * d * 0.5 / (2 * k)
        // With half-chord a = d/2, x is the distance from the midpoint to the centre and r the
        // radius, and r² = x² + a², so the circle passes through both ends. For d = 1000 and k =
        // 0.5: x = 375, r = 625. k = 1 gives x = 0, a semicircle; k = 0 divides by zero.
        val r = (1 + k * k) * d * 0.5 / (2 * k)

        // The side of the perpendicular depends on the heading's sign: +90 for positive headings,
        // -90 otherwise.
        val c = SphericalUtil.computeOffset(p, x, h + if (h > 0) 90.0 else -90.0)

        //Calculate heading between circle center and two points
        val h1 = SphericalUtil.computeHeading(c, p1)
        // The arc is swept from heading h1 to h2 around the centre.
        val h2 = SphericalUtil.computeHeading(c, p2)

        //Calculate positions of points on circle border and add them to the list
        val numPoints = 1000
        // 1000 equal angular steps between the two headings.
        val step = (h2 - h1) / numPoints

        val points = mutableListOf<LatLng>()

        points.add(p1)
        // The samples run from h1 up to h1 + 999·step, so the last one falls just short of h2.
        for (i in 0 until numPoints) {
            val pi = SphericalUtil.computeOffset(c, r, h1 + i * step)
            points.add(pi)
        }
        // The exact end points are added around the samples, giving 1002 points in total.
        points.add(p2)

        return points
    }
}
