/*
 * Registers in Koin one DefaultSDKTagDelegate over private shared preferences and one
 * SDKTagManager, whose lookup returns, for each kind, the SDKTagDelegate bound under that kind's
 * koinName, or null.
 */
package com.calberio.sdktagmanager.koin

import android.content.Context
import com.calberio.sdktagmanager.DefaultSDKTagDelegate
import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.SDKTagManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The tag manager, looking its collectors up by name each time so that a collector whose module is
 * not loaded (its feature is off) gets nothing, and the shared default delegate.
 */
val sdkTagManagerModule = module {
    single {
        DefaultSDKTagDelegate(androidContext().getSharedPreferences(TRACKING_PREFERENCES, Context.MODE_PRIVATE))
    }
    single {
        // The container is taken once here, so the lambda can query it on every later lookup.
        val koin = getKoin()
        SDKTagManager { kind -> koin.getOrNull<SDKTagDelegate>(named(kind.koinName)) }
    }
}

private const val TRACKING_PREFERENCES = "com.calberio.tracking"
