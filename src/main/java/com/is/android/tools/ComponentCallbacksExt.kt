package com.`is`.android.tools

import android.content.ComponentCallbacks
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The Koin view model of [clazz] for [owner] (a fragment or an activity), for the Java screens:
 * the one the owner already holds, else a new one that the owner keeps.
 */
@OptIn(KoinInternalApi::class)
@JvmOverloads
fun <T : ViewModel> getViewModel(
    owner: ViewModelStoreOwner,
    qualifier: Qualifier?,
    clazz: Class<T>,
    parameters: ParametersDefinition? = null,
): T = resolveViewModel(
    vmClass = clazz.kotlin,
    viewModelStore = owner.viewModelStore,
    extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
    qualifier = qualifier,
    scope = (owner as? ComponentCallbacks)?.getKoinScope() ?: GlobalContext.get().scopeRegistry.rootScope,
    parameters = parameters,
)
