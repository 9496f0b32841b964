package com.calberio.repository.core.koin

import androidx.preference.PreferenceManager
import com.calberio.repository.core.util.DefaultSettingsEndpointProvider
import com.calberio.repository.core.util.SettingsEndpointProvider
import com.calberio.repository.core.util.getStoredServerAddress
import com.calberio.sdk.data.commons.BaseUrlString
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/** The server address of the settings (see getStoredServerAddress), ending with "/". */
private fun Scope.serverAddress(): String = getStoredServerAddress(
    PreferenceManager.getDefaultSharedPreferences(androidContext()),
    androidContext().resources,
)

/** Base URLs of the backends, all under the server address of the settings. */
val baseUrlModule = module {
    single { BaseUrlString.V3(serverAddress() + "InstantCore/v3/") }
    single { BaseUrlString.User(serverAddress() + "User/v1/") }
    single { BaseUrlString.ADDRESSES(serverAddress() + "addresses/v1/") }
    single { BaseUrlString.Login(serverAddress() + "auth/") }
    single<SettingsEndpointProvider> { DefaultSettingsEndpointProvider() }
}

val coreModules: List<Module> = listOf(baseUrlModule)
