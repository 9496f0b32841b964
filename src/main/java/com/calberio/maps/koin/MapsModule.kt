/*
 * Registers with Koin the Google implementations behind the app's map abstractions. Both fragments
 * are bound as Fragment, so callers tell them apart only by the qualifier name and must request
 * them with that same name.
 */
package com.calberio.maps.koin

import android.content.Context
import androidx.fragment.app.Fragment
import com.calberio.maps.MapOptions
import com.calberio.maps.MapView
import com.calberio.maps.google.GoogleMapView
import com.calberio.maps.google.GoogleSupportMapFragment
import com.calberio.maps.google.GoogleSupportNestedScrollMapFragment
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The map provider's views and fragments (Google Maps), built with the MapOptions given as parameter.
 */
val mapsModule = module {
    factory<Fragment>(named("SupportNestedScrollMapFragmentQualifier")) { params ->
        GoogleSupportNestedScrollMapFragment.newInstance(params.getOrNull<MapOptions>())
    }
    factory<Fragment>(named("SupportMapFragmentQualifier")) { params ->
        GoogleSupportMapFragment.newInstance(params.getOrNull<MapOptions>())
    }
    // A Context parameter is used when passed; otherwise the Koin Android context.
    factory<MapView> { params -> GoogleMapView(params.getOrNull<Context>() ?: androidContext()) }
}
