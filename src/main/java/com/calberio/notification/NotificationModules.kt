/*
 * Supplies the notification feature's Koin module to the loader through KoinModuleInterface.
 */
package com.calberio.notification

import com.calberio.core.koin.KoinModuleInterface
import com.`is`.android.views.notification.NotificationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the notification feature (loaded by class name, see NotificationFeature): the
 * notifications screen.
 */
class NotificationModules : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(notificationModule)
}

val notificationModule = module {
    // Gives each view model owner its own NotificationViewModel; its one argument is resolved with
    // get() from the loaded modules.
    viewModel { NotificationViewModel(get()) }
}
