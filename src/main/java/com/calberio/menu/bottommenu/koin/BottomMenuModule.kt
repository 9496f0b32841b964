/*
 * Wires the bottom bar and menu classes into Koin; getOrNull marks dependencies that may be absent
 * from the graph, and get ones that must be present.
 */
package com.calberio.menu.bottommenu.koin

import com.calberio.menu.bottommenu.BottomMenuViewModel
import com.calberio.menu.bottommenu.domain.GetBottomBarUseCase
import com.calberio.menu.menu.domain.GetMenuUseCase
import com.calberio.menu.menu.domain.MenuItemHandler
import com.calberio.menu.menu.ui.MenuViewModel
import com.calberio.repository.menu.MenuLocalDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The bottom bar: its view model (the connection listener is optional) and the use case reading
 * the tabs from json/menu.json; the Menu tab's rows (the user and the notification count are optional).
 */
val bottomMenuModule = module {
    // single, so one data source is shared by both use cases.
    single { MenuLocalDataSource(androidContext().resources) }
    factory { MenuItemHandler(androidContext()) }
    factory { GetBottomBarUseCase(androidContext(), get(), get()) }
    viewModel { BottomMenuViewModel(get(), getOrNull(), get(), get()) }
    factory { GetMenuUseCase(androidContext(), get(), get(), get(), getOrNull(), getOrNull()) }
    // menuVersion is not in the graph; callers pass it as a parameter when requesting the view
    // model.
    viewModel { (menuVersion: Int) -> MenuViewModel(get(), menuVersion, get(), get()) }
}
