/*
 * Builds CarSharingStationsViewModel on demand as a no-argument function, so it can go wherever a
 * ViewModel producer lambda is expected. Each call resolves the ViewModel through Koin against the
 * ViewModelStore of the supplied owner, so its lifetime follows that owner.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class CarSharingStationsViewModelProducer (
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<CarSharingStationsViewModel> {
    override fun invoke(): CarSharingStationsViewModel {
        // The owner is produced at call time, so it can be a parent fragment or activity.
        val viewModelStore = ownerProducer().viewModelStore
        // Explicit extras take priority; otherwise the fragment's default extras, which carry its
        // arguments, are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Definitions come from the fragment's Koin scope even when the store belongs to another
        // owner.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            CarSharingStationsViewModel::class,
            viewModelStore,
            qualifier = qualifier,
            extras = extras,
            scope = scope,
            parameters = parameters
        )
    }
}
