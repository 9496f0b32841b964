package com.`is`.android.data.remote

import com.calberio.sdk.data.commons.createJsonConverterFactory
import androidx.preference.PreferenceManager
import com.calberio.repository.core.util.getStoredServerAddress
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit of the InstantCore web services: [path] (for example "InstantCore/v1/") under the
 * server address of the settings ([getStoredServerAddress], as every other backend), with the app's
 * OkHttp client.
 */
fun Scope.instantRetrofit(path: String): Retrofit =
    Retrofit.Builder()
        .baseUrl(getStoredServerAddress(PreferenceManager.getDefaultSharedPreferences(androidContext()), androidContext().resources) + path)
        .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
        .client(get<OkHttpClient>())
        .build()
