/*
 * Registers Koin definitions for the quote screen: three quote-info fetch use cases and a QuoteVM
 * that receives them. Each get() is resolved from the container when a definition is requested, so
 * their dependencies must be registered in some loaded module.
 */
package com.calberio.maas.quote.koin

import androidx.lifecycle.SavedStateHandle
import com.calberio.core.data.actions.ActionInterop
import com.calberio.maas.quote.domain.FetchFreeFloatingVehicleQuoteInfo
import com.calberio.maas.quote.domain.FetchGenericVehicleQuoteInfo
import com.calberio.maas.quote.domain.FetchKickscooterQuoteInfo
import com.calberio.maas.quote.ui.QuoteVM
import com.calberio.model.core.data.network.AppNetworkManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The module is built only on first access, and that same instance is returned afterwards.
 */
val quoteModule: Module by lazy {
    module {
        // A factory makes a new instance on every resolution, so each QuoteVM gets its own use
        // cases.
        factory { FetchKickscooterQuoteInfo(get(), get(), get()) }
        factory { FetchGenericVehicleQuoteInfo(get(), get()) }
        factory { FetchFreeFloatingVehicleQuoteInfo(get(), get(), get()) }
        viewModel { args ->
            // The SavedStateHandle is passed in as a definition parameter
            val handle: SavedStateHandle = args.get()
            val interop: ActionInterop = get()
            val manager: AppNetworkManager = get()
            val kickscooterQuoteInfo: FetchKickscooterQuoteInfo = get()
            val genericVehicleQuoteInfo: FetchGenericVehicleQuoteInfo = get()
            val freeFloatingVehicleQuoteInfo: FetchFreeFloatingVehicleQuoteInfo = get()
            // The arguments are positional, so their order must match the QuoteVM constructor,
            // with interop last.
            QuoteVM(
                manager,
                handle,
                kickscooterQuoteInfo,
                genericVehicleQuoteInfo,
                freeFloatingVehicleQuoteInfo,
                interop
            )
        }
    }
}
