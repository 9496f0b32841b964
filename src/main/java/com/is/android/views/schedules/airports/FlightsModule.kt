/*
 * Koin module with one singleton each: the remote data source, and the repository built on it.
 */
package com.`is`.android.views.schedules.airports

import com.`is`.android.data.schedules.ScheduleRemoteDataSource
import com.`is`.android.data.schedules.ScheduleRepository
import org.koin.dsl.module

/**
 * Airports and flights (and the line directions that the same repository loads).
 */
val flightsModule = module {

    single { ScheduleRemoteDataSource(get(), get()) }

    single { ScheduleRepository(get()) }
}
