/*
 * Gives each Poi-typed fragment property its own lazy, which reads the Poi once, on first access,
 * through PoiArgumentLazyInitializer with the same key rule.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.model.core.data.place.Poi
import com.calberio.sdk.tools.fragment.LazyProvider
import kotlin.reflect.KProperty

/**
 * Specific lazy provider to manage Poi
 */
class PoiArgumentLazyProvider(private val customKey: String?) :
    LazyProvider {
    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<Poi?> {
        return lazy(PoiArgumentLazyInitializer(thisRef, customKey, property))
    }
}
