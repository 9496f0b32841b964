/*
 * Registers the one UserManager of the app in Koin.
 */
package com.`is`.android.views.user

import com.`is`.android.domain.user.datasource.UserManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The legacy user session (UserManager: connected user, legacy user table, loyalty points,
 * community code), read through Contents.userManager.
 */
val userModule = module {
    // single: built once with the application context and shared by every injection.
    single { UserManager(androidContext()) }
}
