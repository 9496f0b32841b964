/*
 * Supplies a lazily read Poi for a fragment property from the fragment's arguments.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.fragment.app.Fragment
import com.calberio.model.core.data.place.Poi
import kotlin.reflect.KProperty

class PoiArgumentLazyInitializer(
    private val thisRef: Any?,
    private val customKey: String?,
    private val property: KProperty<*>
) : Function0<Poi?> {
    override fun invoke(): Poi? {
        // The key is customKey, else the property name; missing arguments or key give null, and a
        // non-Fragment owner throws.
        return (thisRef as Fragment).arguments?.get(customKey ?: property.name) as Poi?
    }

}
