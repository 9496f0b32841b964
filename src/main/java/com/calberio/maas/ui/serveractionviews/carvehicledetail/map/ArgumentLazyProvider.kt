/*
 * Supplies property delegates: each delegated property gets a lazy value computed once, on first
 * read, by an ArgumentLazyInitializer.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdk.tools.fragment.LazyProvider
import kotlin.reflect.KProperty

class ArgumentLazyProvider(private val customKey: String?) :
    LazyProvider {
    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<Any?> {
        return lazy(ArgumentLazyInitializer(thisRef, customKey, property))
    }
}
