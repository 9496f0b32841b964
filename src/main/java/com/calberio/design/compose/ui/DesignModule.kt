/*
 * Registers the design system with Koin. The delegate is a single, so every injection shares one.
 * Each view model reads its theme from the Context passed as a parameter, falling back to the
 * application context, which has no activity theme.
 */
package com.calberio.design.compose.ui

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The design system: the brand's [ThemeDelegate] (the default one unless an app module overrides
 * it) and the activity-wide [ComposeViewModel], whose theme is read in the activity when one is
 * given as parameter, else in the application context.
 */
val designModule = module {
    single<ThemeDelegate> { DefaultThemeDelegate() }
    viewModel { params ->
        val context = params.getOrNull<Context>() ?: androidContext()
        ComposeViewModel(readTheme(context, get()))
    }
}
