/*
 * Resolves a ComposeViewModel through Koin for a fragment, packaged as a no-argument function so
 * it can back a lazy delegate. Nothing is resolved at construction. Each invoke call runs the
 * producers and queries Koin in the fragment's Koin scope.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.calberio.design.compose.ui.ComposeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class CarSharingStationsMapFragmentActivityViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) :
    () -> ComposeViewModel {
    /**
     * The ViewModelStore comes from ownerProducer, so the owner it returns decides which store
     * holds the instance. When no extras producer is given, the fragment's default creation extras
     * are used.
     */
    override fun invoke() = resolveViewModel(
        ComposeViewModel::class,
        ownerProducer.invoke().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters,
    )
}
