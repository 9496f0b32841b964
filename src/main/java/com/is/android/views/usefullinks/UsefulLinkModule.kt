package com.`is`.android.views.usefullinks

import org.koin.dsl.module

/**
 * Koin module of the useful links screen (InstantBase.USEFUL_LINKS_FRAGMENT); this build ships
 * none of its classes, so it defines nothing.
 */
val usefulLinkModule = module { }
