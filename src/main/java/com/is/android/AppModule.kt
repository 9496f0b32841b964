/*
 * Koin module that registers one SharedPreferences singleton, the app's default preferences, built
 * once from the Android context.
 */
package com.`is`.android

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * App-level definitions of the legacy com.is.android package: the default shared preferences that
 * [Contents], [Parameters] and the screens read.
 */
val appModule = module {
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
}
