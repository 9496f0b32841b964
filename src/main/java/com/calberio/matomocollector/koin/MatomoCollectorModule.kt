/*
 * Registers one shared MatomoDelegate named "MatomoDelegate", also bound to SDKTagDelegate. Its
 * two get() calls resolve SharedPreferences and DefaultSDKTagDelegate by type.
 */
package com.calberio.matomocollector.koin

import com.calberio.matomocollector.MatomoDelegate
import com.calberio.sdktagmanager.SDKTagDelegate
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val matomoCollectorModule = module {
    single(named("MatomoDelegate")) { MatomoDelegate(androidContext(), get(), get()) } bind SDKTagDelegate::class
}
