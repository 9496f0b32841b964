/*
 * Registers the logging interceptor, the other interceptors and the authenticator as singletons
 * and assembles them into one shared OkHttpClient through DefaultOkHttpClient. basicInterceptor
 * has no definition in this module, so its get() must find one in another loaded module.
 * networkModules wraps the module in a list for loading.
 */
package com.calberio.core.koin

import com.calberio.core.okhttpclients.DefaultOkHttpClient
import com.calberio.core.okhttpclients.interceptors.BiInterceptor
import com.calberio.core.okhttpclients.interceptors.GatewayApiInterceptor
import com.calberio.core.okhttpclients.interceptors.TokenAuthenticator
import com.calberio.core.okhttpclients.interceptors.TokenInterceptor
import com.`is`.android.sharedextensions.isBuiltForProduction
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The OkHttp client of the backends' services, with its interceptors (see [DefaultOkHttpClient]):
 * session headers, tokens, network id, and the logging of calls outside production builds.
 */
val okHttpModule = module {
    single {
        HttpLoggingInterceptor().apply {
            // Production builds log nothing; other builds log at BASIC, which covers only the
            // request and response lines.
            level = if (androidContext().isBuiltForProduction()) HttpLoggingInterceptor.Level.NONE
            else HttpLoggingInterceptor.Level.BASIC
        }
    }
    single { BiInterceptor() }
    single { TokenInterceptor(get(), androidContext()) }
    single { TokenAuthenticator(get(), androidContext()) }
    // get() resolves the AppNetworkManager whose id is sent on every call.
    single { GatewayApiInterceptor(get()) }
    single<OkHttpClient> {
        // This client gets no Flipper logging interceptor; every other argument comes from the
        // singletons above.
        DefaultOkHttpClient(
            flipperHttpLoggingInterceptor = null,
            httpLoggingInterceptor = get(),
            tokenAuthenticator = get(),
            basicInterceptor = get(),
            biInterceptor = get(),
            tokenInterceptor = get(),
            gatewayApiInterceptor = get(),
            context = androidContext(),
        )
    }
}

val networkModules: List<Module> = listOf(okHttpModule)
