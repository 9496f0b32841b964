/*
 * Resolves HomeWidgetsViewModel through Koin as a plain function, with the store owner, extras,
 * qualifier and parameters fixed when the supplier is built. The owner and the extras producers
 * are called again on each invoke, not at construction, so they can point at lifecycle objects
 * that exist only later.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class HomeWidgetsViewModelSupplier(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition?
) : () -> HomeWidgetsViewModel {

    override fun invoke(): HomeWidgetsViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Extras from the producer win; when no producer was given, the fragment's default
        // creation extras are used.
        val extrasForCreation = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The null argument is the key. The Koin scope always comes from the fragment, even when
        // the store belongs to another owner such as the activity.
        return resolveViewModel(
            HomeWidgetsViewModel::class,
            viewModelStore,
            null,
            extrasForCreation,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
