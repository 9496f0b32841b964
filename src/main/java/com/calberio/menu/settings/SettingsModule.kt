/*
 * Registers the settings screens' dependencies in Koin. The use case is a factory, so each
 * injection gets a new instance, and both view models use Koin's viewModel definition.
 * androidContext() supplies the application context.
 */
package com.calberio.menu.settings

import com.calberio.menu.menu.licences.LicensesViewModel
import com.calberio.menu.settings.accessibility.GetAccessibleItemsUseCase
import com.calberio.menu.settings.general.FeaturesViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Settings screens: accessibility switches, developer feature switches and the licences list.
 */
val settingsModule = module {
    factory { GetAccessibleItemsUseCase(androidContext().resources, get()) }
    viewModel { FeaturesViewModel(androidContext(), get()) }
    viewModel { LicensesViewModel(get()) }
}
