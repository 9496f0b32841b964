package com.calberio.core.koin

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.calberio.maps.koin.mapsModule
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What every screen needs: the app's default shared preferences and the map provider.
 */
val coreModule = module {
    includes(mapsModule)
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
}
