package com.`is`.android.views.thematicmap

import android.net.Uri
import com.`is`.android.Parameters
import com.`is`.android.views.thematicmap.model.ThematicMapRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The thematic map: the WMS layers of the server's geoserver.
 */
val thematicMapModule = module {

    factory { ThematicMapRepository(Uri.parse(Parameters.getUserServerAddress(androidContext()) + "geoserver/wms")) }
}
