/*
 * Koin definitions for the thematic map: a repository pointing at the geoserver WMS endpoint under
 * the stored server address, plus the screen's two view models.
 */
package com.`is`.android.views.thematicmap

import android.net.Uri
import androidx.preference.PreferenceManager
import com.calberio.repository.core.util.getStoredServerAddress
import com.`is`.android.R
import com.`is`.android.views.thematicmap.model.ThematicMapRepository
import com.`is`.android.views.thematicmap.ui.ThematicGoogleMapViewModel
import com.`is`.android.views.thematicmap.ui.ThematicMapViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The thematic map: the WMS layers of the server's geoserver (under the server address of the
 * settings), the layer of R.string.thematic_map_layer, and the screen's view models.
 */
val thematicMapModule = module {

    // A factory, so the stored server address is read again each time a repository is built.
    factory {
        val address = getStoredServerAddress(PreferenceManager.getDefaultSharedPreferences(androidContext()), androidContext().resources)
        // The path is appended as is, so the stored address must end with a slash; an address
        // ending in "/" gives ".../geoserver/wms".
        ThematicMapRepository(Uri.parse(address + "geoserver/wms"))
    }

    viewModel { ThematicMapViewModel(androidContext().getString(R.string.thematic_map_layer)) }
    // Both arguments, the repository and the AppNetworkManager, come from Koin.
    viewModel { ThematicGoogleMapViewModel(get(), get()) }
}
