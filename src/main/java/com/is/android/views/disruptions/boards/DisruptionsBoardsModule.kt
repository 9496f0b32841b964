package com.`is`.android.views.disruptions.boards

import com.`is`.android.data.disruptions.boards.BoardsRepository
import org.koin.dsl.module

/**
 * The disruptions boards (lines, subnetworks).
 */
val disruptionsBoardsModule = module {

    single { BoardsRepository(get(), get()) }
}
