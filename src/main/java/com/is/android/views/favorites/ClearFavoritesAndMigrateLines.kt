/*
 * Runs a one-time cleanup of locally stored favorites, gated by a boolean resource and by three
 * SharedPreferences flags that record which steps have finished. invoke clears local place history
 * first. Then, only when no user is connected, it deletes favorite places, schedules and journeys,
 * and finally replaces favorite lines with the lines from the alerting subscriptions. Each step
 * sets its flag through migrationDone once it completes, so later calls skip it. migrateLines
 * retries the subscription fetch by calling itself and counts failures in retryCount.
 */
package com.`is`.android.views.favorites

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import kotlin.coroutines.cancellation.CancellationException
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.islogger.ISLogEventUseCase
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.repository.searchplace.data.PlaceRepository
import com.`is`.android.R
import com.`is`.android.domain.alerting.AlertingCompat
import com.`is`.android.domain.favorites.FavoritesFactory
import com.`is`.android.domain.favorites.FavoritesManager
import com.`is`.android.domain.favorites.addFavoriteLineAsync
import com.`is`.android.domain.favorites.deleteAllFavoritePlaces
import com.`is`.android.domain.favorites.deleteAllFavoritesLine
import com.`is`.android.domain.favorites.deleteAllFavoritesSchedules
import com.`is`.android.domain.favorites.favLines
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest

class ClearFavoritesAndMigrateLines(
    private val favoriteManager: FavoritesManager,
    private val tokenRepository: TokenRepository,
    private val journeyRepository: JourneyRepository?,
    private val placeRepository: PlaceRepository?,
    private val resources: Resources,
    private val sharedPrefs: SharedPreferences,
    private val logger: ISLogEventUseCase?
) {

    /**
     * Steps run in a fixed order and each checks its own flag, so a partly finished run resumes
     * where it stopped. For example, with history done and a user connected, it returns at the
     * connected check without touching favorites.
     */
    suspend fun invoke(context: Context) {

        val isPlaceMigrationDone = sharedPrefs.getBoolean(PREF_MIGRATION_DONE, false)
        val isFavoriteLineMigrationDone = sharedPrefs.getBoolean(PREF_LINE_MIGRATION_DONE, false)
        val isHistoryMigrationDone = sharedPrefs.getBoolean(PREF_HISTORY_MIGRATION_DONE, false)

        // When this resource is false, nothing is deleted and no flag is written.
        if (!resources.getBoolean(R.bool.clear_favorites_and_migrate_lines_from_alerting)) return

        if (!isHistoryMigrationDone) {
            placeRepository?.deleteLocalHistory()
            migrationDone(PREF_HISTORY_MIGRATION_DONE)
        }

        // History cleanup above runs for every user; everything below runs only when no user is
        // connected.
        if (tokenRepository.hasConnectedUser()) return

        if (!isPlaceMigrationDone) {
            favoriteManager.deleteAllFavoritePlaces()
            favoriteManager.deleteAllFavoritesSchedules()
            journeyRepository?.deleteAllFavoriteJourneys()
            migrationDone(PREF_MIGRATION_DONE)
        }

        // An empty favorite line list marks the line step done without calling alerting.
        if (isFavoriteLineMigrationDone || favoriteManager.favLines.isEmpty()) {
            migrationDone(PREF_LINE_MIGRATION_DONE)
            return
        }
        migrateLines(context)
    }

    /**
     * This count is kept on the instance and never reset here, so failures from earlier
     * invocations count toward the limit.
     */
    var retryCount = 0

    private suspend fun migrateLines(context: Context) {
        // runCatching catches any exception, including one thrown mid-loop after existing lines
        // were deleted; it is logged, cancellation is rethrown, and the flag is then left unset
        // so the whole step reruns next time.
        runCatching {
            // Gives up after three failed attempts to fetch the alerting subscriptions
            if (retryCount >= 3) return
            when (val response = AlertingCompat.getSubscriptions(context)) {
                is Result.Success -> {
                    // Existing favorite lines are deleted before any subscription line is added,
                    // and subscriptions without a line are dropped by mapNotNull.
                    favoriteManager.deleteAllFavoritesLine()
                    val lines = response.data.subscriptions.mapNotNull { it.line }
                    lines.forEach { result ->
                        val convert = FavoritesFactory.getISLine(result)
                        val request = FavoriteLineRequest<ISLine>().apply {
                            id = convert.id
                            data = convert
                        }
                        // A failed add is only logged; the loop continues and the flag is still
                        // set after it.
                        when (favoriteManager.addFavoriteLineAsync(request)) {
                            is Result.Success -> logSuccess(request.id)
                            is Result.Error -> logError(request.id)
                        }
                    }
                    migrationDone(PREF_LINE_MIGRATION_DONE)
                }
                is Result.Error -> {
                    retryCount++
                    logger?.invoke(
                        loggerId,
                        "Failed to fetch subscription from alerting",
                        "ERROR",
                        loggerName
                    )
                    // Retries by recursion. Three consecutive errors raise retryCount from 0 to 3,
                    // and the next call returns at the limit check without setting the flag.
                    migrateLines(context)
                }
            }
        }.onFailure {
            // Rethrowing lets coroutine cancellation propagate instead of being logged as a
            // migration failure.
            if (it is CancellationException) throw it
            logger?.invoke(
                loggerId,
                "Favorite line migration failed: ${it.message}",
                "ERROR",
                loggerName
            )
        }
    }

    /**
     * The core-ktx edit applies asynchronously by default, so writing the flag does not block the
     * coroutine.
     */
    private fun migrationDone(key: String) {
        sharedPrefs.edit {
            putBoolean(key, true)
        }
    }

    private suspend fun logSuccess(favoriteLineId: String) {
        logger?.invoke(
            loggerId,
            "Saved new favorite line id $favoriteLineId",
            "INFO",
            loggerName
        )
    }

    /**
     * Called for each line whose add returned Result.Error.
     */
    private suspend fun logError(favoriteLineId: String) {
        logger?.invoke(
            loggerId,
            "Error while deleting favorite line $favoriteLineId",
            "ERROR",
            loggerName
        )
    }

    /**
     * The preference keys are persisted, so renaming one makes installs that already migrated
     * rerun that step.
     */
    companion object {
        private const val loggerId = "FavoriteLineMigration"
        private const val loggerName = "FRONT_INTERFACE_LOGS"
        private const val PREF_MIGRATION_DONE = "PREF_FAVORITE_MIGRATION_DONE"
        private const val PREF_LINE_MIGRATION_DONE = "PREF_FAVORITE_LINES_MIGRATION_DONE"
        private const val PREF_HISTORY_MIGRATION_DONE = "PREF_HISTORY_MIGRATION_DONE"
    }
}
