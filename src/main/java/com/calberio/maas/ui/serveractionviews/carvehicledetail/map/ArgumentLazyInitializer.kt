/*
 * Implements Function0 so it can back a lazy delegate. thisRef must be a Fragment or the cast
 * throws. arguments.get is the untyped Bundle lookup, hence the deprecation suppression, and
 * callers must cast the result themselves.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Reads a fragment argument on first access, under [customKey] or else the property's name (as
 * [PoiArgumentLazyInitializer] does for a Poi); null when there are no arguments or no entry.
 */
class ArgumentLazyInitializer(
    private val thisRef: Any?,
    private val customKey: String?,
    private val property: KProperty<*>
) : Function0<Any?> {
    @Suppress("DEPRECATION")
    override fun invoke(): Any? = (thisRef as Fragment).arguments?.get(customKey ?: property.name)
}
