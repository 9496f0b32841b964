package com.`is`.android.views.thematicmap

import android.net.Uri
import androidx.preference.PreferenceManager
import com.calberio.repository.core.util.getStoredServerAddress
import com.`is`.android.views.thematicmap.model.ThematicMapRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The thematic map: the WMS layers of the server's geoserver (under the server address of the
 * settings).
 */
val thematicMapModule = module {

    factory {
        val address = getStoredServerAddress(PreferenceManager.getDefaultSharedPreferences(androidContext()), androidContext().resources)
        ThematicMapRepository(Uri.parse(address + "geoserver/wms"))
    }
}
