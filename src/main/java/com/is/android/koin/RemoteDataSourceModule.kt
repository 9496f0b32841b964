/*
 * A Koin module that registers one shared NotificationRemoteDataSource, with both constructor
 * arguments resolved from the graph.
 */
package com.`is`.android.koin

import com.`is`.android.data.notification.NotificationRemoteDataSource
import org.koin.dsl.module

/**
 * Remote data sources of the legacy app packages (com.is.android.data).
 */
val remoteDataSourceModule = module {
    single { NotificationRemoteDataSource(get(), get()) }
}
