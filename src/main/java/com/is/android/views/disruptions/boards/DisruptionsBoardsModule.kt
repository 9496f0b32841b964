/*
 * Registers with Koin the board data, its use cases and the v2 board view model. The repository is
 * one shared instance, while the use cases and the item builder are new on each injection. The
 * view model takes two runtime parameters, the board kind's name and the mark-as-seen flag.
 */
package com.`is`.android.views.disruptions.boards

import com.`is`.android.data.disruptions.boards.BoardsRepository
import com.`is`.android.domain.disruptions.boards.v2.BoardV2UseCase
import com.`is`.android.domain.disruptions.boards.v2.BoardWithAreaUseCase
import com.`is`.android.domain.disruptions.boards.v2.BoardsLinesV2UseCase
import com.`is`.android.domain.disruptions.boards.v2.BoardsSubnetworksV2UseCase
import com.`is`.android.domain.disruptions.boards.v2.DisruptionsItemsBuilder
import com.`is`.android.domain.usecases.lines.GetAllLinesUseCase
import com.`is`.android.views.disruptions.boards.v2.DisruptionsBoardsV2ViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The disruptions boards (lines, subnetworks, areas, light board): their data, the use cases
 * building their rows and the board v2 view model (its kind of board and whether it marks the
 * disruptions it shows as seen are parameters).
 */
val disruptionsBoardsModule = module {

    single { BoardsRepository(get(), get()) }

    factory { GetAllLinesUseCase(androidContext(), get(), get()) }

    factory { DisruptionsItemsBuilder(get(), get()) }

    factory { BoardV2UseCase(get(), get(), get()) }

    factory { BoardsLinesV2UseCase(get(), get()) }

    factory { BoardsSubnetworksV2UseCase(get(), get()) }

    factory { BoardWithAreaUseCase(get(), get(), get()) }

    // The parameter order must match DisruptionsBoardsV2Fragment's parametersOf: the type name
    // first, then the flag. The type arrives as a String, the name of a DisruptionsType.
    viewModel { (disruptionsType: String, markNotificationsAsReadWhenSeen: Boolean) ->
        DisruptionsBoardsV2ViewModel(get(), disruptionsType, get(), get(), get(), get(), get(), get(), markNotificationsAsReadWhenSeen)
    }
}
