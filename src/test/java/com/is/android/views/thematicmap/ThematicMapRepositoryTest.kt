package com.`is`.android.views.thematicmap

import android.net.Uri
import com.`is`.android.views.thematicmap.model.BoundingBox
import com.`is`.android.views.thematicmap.model.MapScreenSize
import com.`is`.android.views.thematicmap.model.ThematicLayer
import com.`is`.android.views.thematicmap.model.ThematicMapRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The thematic map (job 35): the WMS image request of a layer over the visible map. */
@RunWith(RobolectricTestRunner::class)
class ThematicMapRepositoryTest {

    private val repository = ThematicMapRepository(Uri.parse("http://127.0.0.1:8080/geoserver/wms"))

    private fun query(url: java.net.URL): Map<String, String> =
        url.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }

    @Test
    fun requestsTheLayerAsATransparentPngOverTheMapBounds() {
        val url = repository.buildGeoserverUrl(
            ThematicLayer("traffic", timePeriod = 30),
            BoundingBox(minLongitude = 4.8, minLatitude = 45.7, maxLongitude = 4.9, maxLatitude = 45.8),
            MapScreenSize(width = 1080, height = 1920, zoom = 14)
        )
        val params = query(url)
        assertEquals("/geoserver/wms", url.path)
        assertEquals("GetMap", params["request"])
        assertEquals("traffic", params["layers"])
        assertEquals("true", params["transparent"])
        assertEquals("1080", params["width"])
        assertEquals("1920", params["height"])
        // longitudes first: minLon,minLat,maxLon,maxLat
        assertEquals("4.8,45.7,4.9,45.8", params["bbox"])
        assertEquals("zoom:3;predict=30", params["viewparams"])
    }
}
