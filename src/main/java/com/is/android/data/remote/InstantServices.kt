package com.`is`.android.data.remote

import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.`is`.android.Parameters
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit of the InstantCore web services: [path] (for example "InstantCore/v1/") under the
 * server address of the settings ([Parameters.getUserServerAddress]), with the app's OkHttp client.
 */
fun Scope.instantRetrofit(path: String): Retrofit =
    Retrofit.Builder()
        .baseUrl(Parameters.getUserServerAddress(androidContext()) + path)
        .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
        .client(get<OkHttpClient>())
        .build()
