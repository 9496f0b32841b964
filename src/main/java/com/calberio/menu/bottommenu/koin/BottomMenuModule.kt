package com.calberio.menu.bottommenu.koin

import com.calberio.menu.bottommenu.BottomMenuViewModel
import com.calberio.menu.bottommenu.domain.GetBottomBarUseCase
import com.calberio.menu.menu.domain.MenuItemHandler
import com.calberio.repository.menu.MenuLocalDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The bottom bar: its view model (the connection listener is optional) and the use case reading
 * the tabs from json/menu.json.
 */
val bottomMenuModule = module {
    single { MenuLocalDataSource(androidContext().resources) }
    factory { MenuItemHandler(androidContext()) }
    factory { GetBottomBarUseCase(androidContext(), get(), get()) }
    viewModel { BottomMenuViewModel(get(), getOrNull(), get(), get()) }
}
