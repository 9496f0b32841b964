/*
 * Resolves TodSearchViewModel through Koin into the ViewModelStore of whichever owner
 * ownerProducer returns, so repeated calls on the same store reuse one instance.
 */
package com.calberio.tod.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TodSearchViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<TodSearchViewModel> {
    /**
     * The opt-in is needed because resolveViewModel is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TodSearchViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Custom extras win; otherwise the fragment's default extras supply its arguments and
        // saved state.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope always comes from this fragment, even when the store belongs to another owner.
        val koinScope = fragment.getKoinScope()
        // A null key makes the store use its default key for the class.
        return resolveViewModel(
            TodSearchViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
