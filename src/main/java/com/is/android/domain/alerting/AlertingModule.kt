/*
 * Registers two Koin singletons: an AlertingService that Retrofit builds against the v3 base URL
 * with the shared OkHttpClient and the Gson instance from createJsonConverterFactory, and an
 * AlertingManager given a dependency resolved by Koin and the app's default shared preferences, so
 * all callers share one client.
 */
package com.`is`.android.domain.alerting

import androidx.preference.PreferenceManager
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * Traffic alert subscriptions: the alerting web service (under InstantCore v3) and the manager
 * that AlertingCompat uses.
 */
val alertingModule = module {

    single<AlertingService> {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.V3>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create()
    }

    single { AlertingManager(get(), PreferenceManager.getDefaultSharedPreferences(androidContext())) }
}
