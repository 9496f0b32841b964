package com.`is`.android.views.othermodes.koin

import org.koin.dsl.module

/**
 * Koin module of the other transport modes screens; this build ships none of their classes, so it
 * defines nothing.
 */
val otherModesModule = module { }
