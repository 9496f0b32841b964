/*
 * Host side of fragment navigation: fragments reach the shared NavController here, report each
 * resume with an animation flag, and pass component options with the class they target.
 */
package com.ncapdevi.fragnav

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * The host activity of navigation fragments: owns the [NavController] and applies the navigation
 * components that the shown fragment asks for.
 */
interface NavListener {
    val navController: NavController

    fun fragmentResumed(fragment: Fragment, enableAnimations: Boolean)

    fun updateNavComponent(option: NavComponentOptions, clazz: KClass<out NavComponentOptions>)
}
