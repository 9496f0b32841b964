/*
 * Caches and fetches a user's journeys through a remote data source, returning each outcome as a
 * Result. Upcoming journeys and history pages are kept in memory with a timestamp, and reads older
 * than five minutes go back to the remote source, while the fetch methods always do. Each loaded
 * journey is also indexed by id plus a mode suffix, and getLastUserJourney must pick one as
 * current before getLastUserJourneyStopInfo can read its stops. Updates, cancellations and
 * confirmed early pickups zero timestamps so the next read reloads. Remote errors are logged and
 * returned unchanged.
 */
package com.`is`.android.data.userjourney

import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.`is`.android.data.remote.request.UserJourneyRequest
import com.`is`.android.data.userjourney.model.AvailabilityDatesResponse
import com.`is`.android.data.userjourney.model.EarlyPickupJourney
import com.`is`.android.data.userjourney.model.EarlyPickupJourneyResponse
import com.`is`.android.data.userjourney.model.EarlyPickupTimes
import com.`is`.android.data.userjourney.model.EarlyPickupTimesResponse
import com.`is`.android.data.userjourney.model.UserJourneyHistoryResponse
import com.`is`.android.data.userjourney.model.UserJourneyLiveResponse
import com.`is`.android.data.userjourney.model.UserJourneyResponse
import com.`is`.android.data.userjourney.model.toEarlyPickupJourney
import com.`is`.android.data.userjourney.model.toEarlyPickupTimes
import java.io.IOException

class UserJourneyRepository(
    private val remoteDataSource: UserJourneyDataSource
) {
    /**
     * Set by requestEarlyPickup and replaced by confirmEarlyPickup with the first journey of the
     * confirmation, which is null if that list is empty; readable from outside, writable only
     * here.
     */
    var earlyPickupJourney: UserJourneyResponse? = null
        private set
    /**
     * Last list from load(); null until a successful load or after clearCache.
     */
    private var lastUserJourneys: List<UserJourneyResponse>? = null
    /**
     * Epoch millis of the last successful load; it starts at 0, so the first getUserJourneys call
     * always counts as stale.
     */
    private var lastUserJourneysUpdate: Long = 0L

    /**
     * History pages keyed by the page number in each response; one shared timestamp covers all
     * pages, so loading any page refreshes the age of every cached page.
     */
    private var lastUserOldJourneys: LinkedHashMap<Int, UserJourneyHistoryResponse>? = null
    private var lastUserOldJourneysUpdate: Long = 0L

    /**
     * Journey chosen by the last successful getLastUserJourney and read by
     * getLastUserJourneyStopInfo.
     */
    private var currentUserJourney: UserJourneyResponse? = null
    /**
     * Keyed by id plus '_FOS' when a journey has more than one step, '_DTD' otherwise. Entries are
     * added or overwritten, never removed, and clearCache leaves them.
     */
    private val currentUserJourneys: HashMap<String, UserJourneyResponse> = hashMapOf()

    private var lastBookedUserJourneys: List<UserJourneyResponse>? = null

    /**
     * Uses the cached list if any, otherwise loads it; the cache age is not checked here. A failed
     * load returns its Error, and an id absent from the list gives an IOException error.
     */
    suspend fun getUserJourney(id: String): Result<UserJourneyResponse> {
        val result = lastUserJourneys?.let { Result.Success(it) }  ?: load()
        if (result is Result.Success) {
            result.data.find { it.id == id }?.let {
                return Result.Success(it)
            } ?: run {
                return Result.Error(IOException("UserJourney {$id} not found in the list of journeys"))
            }
        } else {
            return result as Result.Error
        }
    }

    suspend fun fetchUserJourneyLive(userJourneyId: String) : Result<UserJourneyLiveResponse> {
        return loadUserJourneyLive(userJourneyId)
    }

    private suspend fun loadUserJourneyLive(userJourneyId: String): Result<UserJourneyLiveResponse> {
        val result = remoteDataSource.getUserJourneyLive(userJourneyId)
        if (result is Result.Success) {
            result.data
        } else if (result is Result.Error) {
            Timber.w(result.exception, result.localizedMessage)
        }
        return result
    }

    suspend fun getUserJourneys(): Result<List<UserJourneyResponse>> {
        return when {
            // Stale when older than 300,000 ms: with an update at 1,000,000 and now 1,400,000 the
            // cutoff is 1,100,000, so it reloads. Checked first, so a stale list is never
            // returned.
            lastUserJourneysUpdate < System.currentTimeMillis() - USER_JOURNEY_UPDATE_THRESHOLD -> {
                load()
            }
            // Reached when the timestamp is fresh but the list is null, as after clearCache, which
            // keeps the timestamp.
            lastUserJourneys != null -> {
                Result.Success(lastUserJourneys!!)
            }
            else -> {
                load()
            }
        }
    }

    suspend fun fetchUserJourneys(): Result<List<UserJourneyResponse>> {
        return load()
    }

    /**
     * Stores the list with a new timestamp and indexes each journey; journeys with a null id stay
     * in the list but are not indexed.
     */
    private suspend fun load(): Result<List<UserJourneyResponse>> {
        val result = remoteDataSource.loadUserJourneys()
        if (result is Result.Success) {
            setLastUserJourneys(result.data)
            result.data.forEach {
                it.id?.let { id ->
                    val mode = if (it.steps.size > 1) "_FOS" else "_DTD"
                    currentUserJourneys[id + mode] = it
                }
            }
        } else if (result is Result.Error) {
            Timber.w(result.exception, result.localizedMessage)
        }
        return result
    }

    /**
     * Sends the requests and indexes the returned journeys like load(), but leaves the cached list
     * and its timestamp unchanged.
     */
    suspend fun getUserJourneys(userJourneyRequest: List<UserJourneyRequest>): Result<List<UserJourneyResponse>> {
        val result = remoteDataSource.updateUserJourneys(userJourneyRequest)
        if (result is Result.Success) {
            result.data.forEach {
                it.id?.let { id ->
                    val mode = if (it.steps.size > 1) "_FOS" else "_DTD"
                    currentUserJourneys[id + mode] = it
                }
            }
        } else if (result is Result.Error) {
            Timber.w(result.exception, result.localizedMessage)
        }
        return result
    }

    /**
     * Only reads the index filled by load() or the request-based getUserJourneys; a miss returns
     * an error and keeps the previous current journey.
     */
    fun getLastUserJourney(id: String, mode: JourneyMode): Result<UserJourneyResponse> {
        val modeCode = when (mode) {
            JourneyMode.FOS -> "_FOS"
            JourneyMode.DTD -> "_DTD"
        }

        val journey = currentUserJourneys[id + modeCode]
        return if (journey == null) {
            Result.Error(NullPointerException())
        } else {
            currentUserJourney = journey
            Result.Success(journey)
        }
    }

    /**
     * Any failure, such as no current journey yet or a step index outside 0 until steps.size, is
     * logged and returned as an Error; a missing endpoint or public info gives an empty list.
     */
    fun getLastUserJourneyStopInfo(stepIndex: Int, isFrom: Boolean): Result<List<UserJourneyResponse.Step.PublicInfo>> {
        return try {
            val publicInfo = if(isFrom) {
                currentUserJourney!!.steps[stepIndex].from?.publicInfo
            }else{
                currentUserJourney!!.steps[stepIndex].to?.publicInfo
            } ?: listOf()
            Result.Success(publicInfo)
        } catch (e: Exception) {
            Timber.w(e)
            Result.Error(e)
        }
    }

    suspend fun getUserJourneyHistory(nbResultsPerPage: Int, pageNumber: Int): Result<UserJourneyHistoryResponse> {
        return when {
            lastUserOldJourneysUpdate < System.currentTimeMillis() - OLD_USER_JOURNEY_UPDATE_THRESHOLD -> {
                loadUserJourneyHistory(nbResultsPerPage, pageNumber)
            }
            // Only a page cached under this number is served; nbResultsPerPage is not part of the
            // key.
            lastUserOldJourneys != null && lastUserOldJourneys!![pageNumber] != null -> {
                Result.Success(lastUserOldJourneys!![pageNumber]!!)
            }
            else -> {
                loadUserJourneyHistory(nbResultsPerPage, pageNumber)
            }
        }
    }

    suspend fun fetchUserJourneyHistory(nbResultsPerPage: Int, pageNumber: Int): Result<UserJourneyHistoryResponse> {
        return loadUserJourneyHistory(nbResultsPerPage, pageNumber)
    }

    private suspend fun loadUserJourneyHistory(nbResultsPerPage: Int, pageNumber: Int): Result<UserJourneyHistoryResponse> {
        val result = remoteDataSource.getUserJourneyHistory(nbResultsPerPage, pageNumber)
        if (result is Result.Success) {
            setOldLastUserJourneys(result.data)
        } else if (result is Result.Error) {
            Timber.w(result.exception, result.localizedMessage)
        }
        return result
    }

    /**
     * Zeroes both timestamps before the call, so the next getUserJourneys or getUserJourneyHistory
     * reloads even if this call fails; the returned journeys are not cached.
     */
    suspend fun updateUserJourney(userJourneyRequest: List<UserJourneyRequest>): Result<List<UserJourneyResponse>> {
        resetLastRequestTime()
        resetLastOldRequestTime()
        return remoteDataSource.updateUserJourneys(userJourneyRequest)
    }

    /**
     * Same timestamp reset as updateUserJourney, with the single request wrapped in a list.
     */
    suspend fun cancelUserJourney(userJourneyRequest: UserJourneyRequest): Result<List<UserJourneyResponse>> {
        resetLastRequestTime()
        resetLastOldRequestTime()
        return remoteDataSource.updateUserJourneys(listOf(userJourneyRequest))
    }
    private fun setLastUserJourneys(userJourneys: List<UserJourneyResponse>) {
        lastUserJourneys = userJourneys
        lastUserJourneysUpdate = System.currentTimeMillis()
    }

    private fun setOldLastUserJourneys(userJourneys: UserJourneyHistoryResponse) {
        // Adds or replaces the page in the existing map, or creates the map holding just this
        // page; a response with a null page throws here.
        lastUserOldJourneys?.set(userJourneys.page!!.number, userJourneys)
            ?: run{
                lastUserOldJourneys = linkedMapOf(userJourneys.page!!.number to userJourneys)
            }
        lastUserOldJourneysUpdate = System.currentTimeMillis()
    }

    private fun resetLastRequestTime() {
        lastUserJourneysUpdate = 0L
    }

    private fun resetLastOldRequestTime() {
        lastUserOldJourneysUpdate = 0L
    }

    fun setLastBookedUserJourneys(data: List<UserJourneyResponse>) {
        lastBookedUserJourneys = data
    }

    fun getLastBookedUserJourneys(): List<UserJourneyResponse>? {
        return lastBookedUserJourneys
    }

    suspend fun getAvailableDays(): Result<List<AvailabilityDatesResponse>> {
        return remoteDataSource.loadAvailabilityDates()
    }

    /**
     * Timestamps and the mode index are kept; getUserJourneys and getUserJourneyHistory still
     * reload because their cached values are null.
     */
    suspend fun clearCache(): Result<Unit> {
        lastUserJourneys = null
        lastUserOldJourneys = null
        return Result.Success(Unit)
    }

    suspend fun sendUserPosition(latitude: Double, longitude: Double): Result<Unit> {
        return remoteDataSource.sendUserPosition(latitude, longitude)
    }

    suspend fun getPickupTimes(tripId: String): Result<EarlyPickupTimes> {
        // Errors pass through as they are; only success data is mapped to EarlyPickupTimes.
        return remoteDataSource.getPickupTimes(tripId).let {
            when (it) {
                is Result.Success -> {
                    Result.Success(it.data.toEarlyPickupTimes())
                }
                is Result.Error -> {
                    it
                }
            }
        }
    }

    suspend fun requestEarlyPickup(tripId: String, date: String): Result<EarlyPickupJourney> {
        return remoteDataSource.requestEarlyPickup(tripId, date).let {
            when (it) {
                is Result.Success -> {
                    // Keeps the mapped journey in earlyPickupJourney for later reads.
                    Result.Success(it.data.toEarlyPickupJourney()).also { result ->
                        this.earlyPickupJourney = result.data.userJourney
                    }
                }
                is Result.Error -> {
                    it
                }
            }
        }
    }

    /**
     * On success the first returned journey becomes earlyPickupJourney and the upcoming list is
     * marked stale; the history timestamp is left as is.
     */
    suspend fun confirmEarlyPickup(tripId: String, sessionId: String): Result<Unit> {
        return remoteDataSource.confirmEarlyPickup(tripId, sessionId).let {
            when (it) {
                is Result.Success -> {
                    val updatedJourney = it.data.firstOrNull()
                    earlyPickupJourney = updatedJourney
                    resetLastRequestTime()
                    Result.Success(Unit)
                }
                is Result.Error -> {
                    it
                }
            }
        }
    }

    companion object {
        /**
         * 300,000 ms, compared against epoch millis from System.currentTimeMillis().
         */
        private const val USER_JOURNEY_UPDATE_THRESHOLD = 5 * 60 * 1000 // 5 mins
        private const val OLD_USER_JOURNEY_UPDATE_THRESHOLD = 5 * 60 * 1000 // 5 mins
    }
}
