/*
 * Opens the place search screen by class name and gets the picked place back in one of two ways.
 * An activity result contract returns it, or a suspended getPoi waits on one shared deferred until
 * onPoiSelected completes it. Only one getPoi waits at a time, because a new call cancels the
 * previous one. getFromToPoi chains such calls to fill in a trip's missing ends.
 */
package com.calberio.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi
import kotlinx.coroutines.CompletableDeferred

/**
 * Place search (com.calberio.search). Its screen is opened by class name and hands the picked
 * place back either as an activity result ([SearchForPoiContract]) or through [onPoiSelected] to a
 * suspended [getPoi].
 */
object Search : Feature.FeatureInfo {
    override val name: String = "search"
    override val preferenceName: String? = PREFERENCE_NAME
    override val koinModule: String = KOIN_MODULES

    const val PREFERENCE_NAME = "pref_search"
    const val KOIN_MODULES = "com.calberio.search.koin.SearchModules"
    const val SEARCH_ACTIVITY = "com.calberio.search.ui.SearchActivity"

    /** Extras of the search screen. */
    const val ARG_SEARCH_MODE = "intent-search-mode"
    const val ARG_FROM_POI = "intent-from-poi"
    const val RESULT_POI = "intent-result-poi"

    enum class SearchMode {
        SEARCH,
        ORIGIN,
        DESTINATION,
        ADD_FAVORITE
    }

    /**
     * Set by getPoi when it starts the screen and cleared by onPoiSelected; null when no request
     * is waiting.
     */
    private var pendingPoi: CompletableDeferred<Poi>? = null

    /** Intent of the search screen in the given mode. */
    fun intent(context: Context, mode: SearchMode = SearchMode.SEARCH, from: Poi? = null): Intent =
        Intent().setClassName(context, SEARCH_ACTIVITY)
            .putExtra(ARG_SEARCH_MODE, mode.name)
            .putExtra(ARG_FROM_POI, from)

    /**
     * Opens the search screen and suspends until it hands back a place through [onPoiSelected].
     */
    suspend fun getPoi(context: Context, mode: SearchMode = SearchMode.SEARCH, from: Poi? = null): Poi {
        val deferred = CompletableDeferred<Poi>()
        // A caller still waiting is cancelled, so its await throws CancellationException; only the
        // newest request can receive a place.
        pendingPoi?.cancel()
        pendingPoi = deferred
        context.startActivity(intent(context, mode, from).apply {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // the platform throws.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        // Resumes only when onPoiSelected completes this deferred; a later getPoi cancels it
        // instead, and cancelling the calling coroutine also ends the wait.
        return deferred.await()
    }

    /** Called by the search screen with the place the user picked. */
    fun onPoiSelected(poi: Poi) {
        // Does nothing when no request is waiting; clearing the slot afterwards means a second
        // pick for the same request is dropped.
        pendingPoi?.complete(poi)
        pendingPoi = null
    }

    /**
     * Asks for the missing ends of a trip: the origin when the destination is known, else the
     * destination and, without a device position, the origin.
     */
    suspend fun getFromToPoi(
        activity: Activity,
        geo: LatLng?,
        hasDestination: Boolean,
        destinationPoi: Poi?
    ): Pair<Poi?, Poi> {
        val knownDestination = destinationPoi?.takeIf { hasDestination }
        val destination = knownDestination ?: getPoi(activity, SearchMode.DESTINATION)
        // The origin is asked whenever the destination was known, starting from it, or when there
        // is no position. Example: a known destination leads to one search, for the origin. An
        // unknown destination with a position leads to one search, and the origin stays null. An
        // unknown destination without a position leads to a destination search, then an origin
        // search.
        val origin = if (knownDestination != null || geo == null) getPoi(activity, SearchMode.ORIGIN, from = destination) else null
        return origin to destination
    }

    /** Opens the search screen for a result; the intent's extras are passed on. */
    class SearchForPoiContract : ActivityResultContract<Intent, Poi?>() {
        /**
         * Copies the caller's intent with its extras and only sets the target class, so callers
         * put in the mode and origin extras themselves.
         */
        override fun createIntent(context: Context, input: Intent): Intent =
            Intent(input).setClassName(context, SEARCH_ACTIVITY)

        /**
         * Gives a place only on RESULT_OK with an intent; any other code, a null intent or a
         * missing extra gives null. The untyped getParcelableExtra is deprecated, hence the
         * suppression.
         */
        @Suppress("DEPRECATION")
        override fun parseResult(resultCode: Int, intent: Intent?): Poi? =
            intent?.takeIf { resultCode == Activity.RESULT_OK }?.getParcelableExtra(RESULT_POI)
    }
}
