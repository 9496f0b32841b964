/*
 * Every has* default returns null, so a fragment that overrides none asks for no component;
 * updateNavComponent passes the option's own runtime class unless another class is given.
 */
package com.ncapdevi.fragnav

import kotlin.reflect.KClass

/**
 * What a fragment tells the host about the navigation components it wants. A null option hides
 * that component.
 */
interface NavigationInteractions {
    fun hasToolbar(): ToolbarOptions? = null

    fun hasTabLayout(): TabLayoutOptions? = null

    fun hasFAB(): FABOptions? = null

    fun updateNavComponent(option: NavComponentOptions, clazz: KClass<out NavComponentOptions> = option::class)

    fun updateNavComponents()
}
