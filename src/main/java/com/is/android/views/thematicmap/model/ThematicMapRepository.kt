/*
 * Builds the URL of a WMS 1.1.1 GetMap request for one thematic layer, combining fixed settings
 * (transparent image/png8, EPSG:4326) with the layer name, image size, bounding box and a
 * viewparams value carrying the zoom and the layer's time period.
 */
package com.`is`.android.views.thematicmap.model

import android.net.Uri
import java.net.URL
import java.net.URLDecoder

internal class ThematicMapRepository(private val baseGeoserverUri: Uri) {

    /**
     * appendQueryParameter percent-encodes each value, and decoding the whole built string turns
     * characters such as the bbox commas and the viewparams colons and semicolons back into
     * literal form before URL parses it. Example: zoom 12 with time period P yields
     * viewparams=zoom:12;predict:P.
     */
    internal fun buildGeoserverUrl(
        thematicLayer: ThematicLayer,
        bbox: BoundingBox,
        size: MapScreenSize
    ) = URL(
        URLDecoder.decode(
            baseGeoserverUri.buildUpon()
                .appendQueryParameter("service", "WMS")
                .appendQueryParameter("request", "GetMap")
                .appendQueryParameter("layers", thematicLayer.name)
                .appendQueryParameter("styles", "")
                .appendQueryParameter("format", "image/png8")
                .appendQueryParameter("transparent", "true")
                .appendQueryParameter("version", "1.1.1")
                .appendQueryParameter("height", size.height.toString())
                .appendQueryParameter("width", size.width.toString())
                .appendQueryParameter("srs", "EPSG:4326")
                .appendQueryParameter(
                    "bbox",
                    "${bbox.minLongitude},${bbox.minLatitude},${bbox.maxLongitude},${bbox.maxLatitude}"
                )
                .appendQueryParameter(
                    "viewparams", "zoom:${size.zoom};predict:${thematicLayer.timePeriod}"
                ).build().toString()
        )
    )

    private fun Uri.Builder.appendEncodedQueryParameter(key: String, value: String) {}
}
