package com.`is`.android.geovelo

import org.koin.dsl.module

/**
 * Koin module of the bike routing partner integration. The sources hold no class of that partner,
 * so it declares nothing; it stays in the module list so that the list matches the app's.
 */
val geoveloModule = module { }
