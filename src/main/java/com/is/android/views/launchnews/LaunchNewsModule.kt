package com.`is`.android.views.launchnews

import org.koin.dsl.module

/**
 * Koin module of the launch news screen; this build ships none of its classes, so it defines
 * nothing.
 */
val launchNewsModule = module { }
