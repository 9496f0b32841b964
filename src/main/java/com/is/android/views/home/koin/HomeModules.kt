package com.`is`.android.views.home.koin

import org.koin.dsl.module

/*
 * Koin modules of the legacy home screen, always loaded (ISAppInjection.defaultModules). The
 * legacy home bottom sheet builds its adapter (com/4/HomeAdapter.kt, package views.home.bottomsheet.adapter) and delegate binders itself,
 * and takes its extra delegates from the HomeItemDelegate definitions of the feature modules, so
 * these modules declare nothing of their own in this build.
 */

/** Legacy home bottom sheet. */
val bottomSheetModule = module {
}

/** Journeys shown by the legacy home (recent and favourite journeys). */
val journeysModule = module {
}

/** Lines drawn on the legacy home map. */
val mapLineModule = module {
}
