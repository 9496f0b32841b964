/*
 * Starts the server and a Koin holding only thematicMapModule, then checks the URL the repository
 * builds. The check uses the URL's prefix and its query parameters, split into a map. JUnit makes
 * a new instance for each test, so each test gets a fresh server and Koin, and @After stops that
 * Koin.
 */
package com.`is`.android.views.thematicmap

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.views.thematicmap.model.BoundingBox
import com.`is`.android.views.thematicmap.model.MapScreenSize
import com.`is`.android.views.thematicmap.model.ThematicLayer
import com.`is`.android.views.thematicmap.model.ThematicMapRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Thematic map: thematicMapModule's repository asks the server's geoserver for one WMS image of a layer over the visible area. */
@RunWith(RobolectricTestRunner::class)
class ThematicMapRepositoryTest {

    /**
     * Started before Koin; its url is the expected prefix of the built URL.
     */
    private val server = StandInServer.start()
    /**
     * Koin gets the application context and thematicMapModule only, and keeps its instance for
     * lookups.
     */
    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext<Context>())
        modules(thematicMapModule)
    }.koin

    @After
    fun stop() = stopKoin()

    @Test
    fun aLayerIsAskedAsATransparentImageOfTheVisibleArea() {
        val url = koin.get<ThematicMapRepository>().buildGeoserverUrl(
            ThematicLayer("crowding", timePeriod = 30),
            BoundingBox(5.70, 45.15, 5.76, 45.20),
            MapScreenSize(width = 1080, height = 1920, zoom = 14)
        )
        assertTrue(url.toString(), url.toString().startsWith(server.url + "geoserver/wms?service=WMS&request=GetMap&layers=crowding"))
        // Each parameter is split at its first "=": the text before it is the key, the text after
        // it the value.
        val query = url.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        // Coordinates are written without trailing zeros: 5.70 becomes 5.7 and 45.20 becomes 45.2.
        assertEquals("5.7,45.15,5.76,45.2", query["bbox"])
        assertEquals("1080" to "1920", query["width"] to query["height"])
        // The map's zoom, 14, and the layer's timePeriod, 30, are joined as zoom:14;predict:30.
        assertEquals("zoom:14;predict:30", query["viewparams"])
    }
}
