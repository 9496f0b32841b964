package com.`is`.android.views.passwordreset.passwordchanged

import org.koin.dsl.module

/**
 * Confirmation screen shown after a password change. Its screen classes are not part of this
 * program, so the module declares nothing.
 */
val passwordChangedModule = module { }
