/*
 * Creates a lazy String? delegate for a fragment property. The argument lookup runs on the first
 * read of the property, not when the delegate is created, so the arguments must be set by then.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.sdk.tools.fragment.LazyProvider
import kotlin.reflect.KProperty

internal class CarSharingStationsMapFragmentArgumentProvider(private val customKey: String?) :
    LazyProvider {

    override fun provideDelegate(
        thisRef: Any?,
        property: KProperty<*>,
    ): Lazy<String?> {
        return lazy {
            CarSharingStationsMapFragmentArgumentValue(
                thisRef,
                customKey,
                property
            ).invoke()
        }
    }
}
