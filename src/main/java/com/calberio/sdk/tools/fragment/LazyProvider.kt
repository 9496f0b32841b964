/*
 * Called as each delegated property is initialized, so its Lazy can use the owner and the
 * property's name.
 */
package com.calberio.sdk.tools.fragment

import kotlin.reflect.KProperty

/** Provides the lazy delegate of a property (`val x by provider`), knowing the owner and the property. */
interface LazyProvider {
    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<Any?>
}
