/*
 * Builds the disruptions boards v2 view model from the real Koin modules, pointed at the server
 * that StandInServer starts, and reads its state once loading has settled. The test supplies only
 * the singletons the modules need from outside: an HTTP client, a tag manager and a dispatcher
 * provider. Teardown closes both databases before stopping Koin. board() starts the load and polls
 * for its result. The tests compare the current and coming parts as maps from line id to
 * disruption id.
 */
package com.`is`.android.views.disruptions.boards.v2

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.core.koin.transportDataModule
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.favorites.repository.local.db.FavoritesDatabase
import com.`is`.android.views.disruptions.boards.DisruptionsType
import com.`is`.android.views.disruptions.boards.disruptionsBoardsModule
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import com.`is`.android.views.schedules.scheduleModule
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Disruption boards v2: the lines board of the stand-in network, in its current and coming parts. */
@RunWith(RobolectricTestRunner::class)
class DisruptionsBoardsV2Test {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun start() {
        StandInServer.start()
        val app = module {
            single { OkHttpClient() }
            // The tag manager is given a lambda that always returns null.
            single { SDKTagManager { null } }
            single { CoroutinesDispatcherProvider() }
        }
        startKoin {
            androidContext(context)
            modules(app, baseUrlModule, networkConfigurationModule, transportDataModule, scheduleModule,
                favoriteModule, legacyFavoritesModule, disruptionsBoardsModule)
        }
    }

    @After
    fun stop() {
        // Both databases are fetched from Koin and closed while the container can still hand them
        // out, which is why this happens before stopKoin.
        GlobalContext.get().get<TransportDatabase>().close()
        GlobalContext.get().get<FavoritesDatabase>().close()
        stopKoin()
    }

    private fun board(type: DisruptionsType): DisruptionsBoardsV2ViewModel.DisruptionsBoardState {
        // The board type is passed by its enum name, with false as the second parameter.
        val viewModel = GlobalContext.get().get<DisruptionsBoardsV2ViewModel> { parametersOf(type.name, false) }
        viewModel.getDisruptions()
        // Polls for up to 10 seconds. Each round runs the main looper's pending tasks so that
        // posted state updates take effect, then sleeps 20 ms so background work can move on.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.state.value
            // Stops once loading is over and there is either a current list or an error. An empty
            // current list with no error keeps the loop waiting until the deadline.
            if (!state.loading && (state.current.isNotEmpty() || state.error != null)) break
            Thread.sleep(20)
        }
        // Returns the last state even after a timeout, so a slow load shows up as failing
        // assertions rather than as an exception.
        return viewModel.state.value
    }

    /** Each line of the board with the id of the disruption it shows. */
    private fun List<BoardDisruptionItem>.lines(): Map<String?, String?> =
        filterIsInstance<BoardDisruptionItem.Lines>().flatMap { it.lines }
            .associate { it.disruption.line.id to it.disruption.disruption?.id }

    @Test
    fun theLinesBoardShowsEachLineWithItsDisruptionNowAndComing() {
        val state = board(DisruptionsType.BOARDS_LINES)

        // Without favourite lines the board opens with the "no favourite" row.
        assertTrue(state.current.any { it is BoardDisruptionItem.NoFavorite })
        // Both lines appear in each part. L_12 maps to null because it shows no disruption, while
        // L_A shows D_A_1 now and D_A_2 in the coming part.
        assertEquals(mapOf("L_A" to "D_A_1", "L_12" to null), state.current.lines())
        assertEquals(mapOf("L_A" to "D_A_2", "L_12" to null), state.futures.lines())
    }

    @Test
    fun theDisruptionsOnlyBoardLeavesOutTheLinesRunningNormally() {
        val state = board(DisruptionsType.BOARDS_LINES_DISRUPTIONS_ONLY)

        // This board type drops L_12, which has no disruption, and keeps only the disrupted line.
        assertEquals(mapOf("L_A" to "D_A_1"), state.current.lines())
    }
}
