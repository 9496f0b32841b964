/*
 * Reads one string from a fragment's arguments bundle, keyed by customKey or, failing that, by the
 * property's name.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal class CarSharingStationsMapFragmentArgumentValue(
    private val reference: Any?,
    private val customKey: String?,
    private val property: KProperty<*>
) :
    () -> String? {
    /**
     * A non-Fragment reference throws ClassCastException. A missing bundle or key yields null.
     */
    override fun invoke() = (reference as Fragment).arguments?.get(
        customKey ?: property.name
    ) as String?
}
