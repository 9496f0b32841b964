/*
 * Fetches and activates Firebase Remote Config values, then hands the config to use cases that may
 * show maintenance, force-update, onboarding or privacy-policy screens. Callers start one of three
 * fetch paths: a repeating loop for the main screen, a single startup fetch, or a repeating loop
 * for the latest fragment navigated to, which replaces the previous one. Every coroutine runs on
 * the main thread in one shared scope, whose job is cancelled when an attached lifecycle owner
 * stops. Each fetch suspends until Firebase reports completion, then runs its handlers whether the
 * fetch succeeded or failed.
 */
package com.`is`.android.infrastructure.config

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.`is`.android.R
import com.`is`.android.views.MainCalbeRio
import com.ncapdevi.fragnav.NavigationFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * sharedPrefs and versionName are read only while building firebaseRemoteConfigOnce, to choose its
 * fetch interval.
 */
class FCMConfig(
    private val displayOnboardingAgainUseCase: DisplayOnboardingAgainUseCase,
    private val displayTicketingOnboardingAgainUseCase: DisplayTicketingOnboardingAgainUseCase,
    private val displayAppForceUpdatePageUseCase: DisplayAppForceUpdatePageUseCase,
    private val displayTicketingForceUpdatePageUseCase: DisplayTicketingForceUpdatePageUseCase,
    private val displayMaintenancePageUseCase: DisplayMaintenancePageUseCase,
    private val sharedPrefs: SharedPreferences,
    private val versionName: String,
    private val displayPrivacyPolicyAgainUseCase: DisplayPrivacyPolicyAgainUseCase
) : LifecycleObserver {

    /**
     * With a SupervisorJob, a failure in one launched loop does not cancel the other loops sharing
     * this scope.
     */
    private val job: Job = SupervisorJob()
    /**
     * Dispatchers.Main means fetch callbacks and the screens they open run on the UI thread.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Holds only the most recent fragment loop, so that the next fragment navigation can cancel
     * it.
     */
    private var fragmentFetchJob: Job? = null

    private val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        // The minimum interval is in seconds: 15 * 60 gives 900, so fetches sooner than that may
        // be served from cache.
        setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_FETCH_DELAY)
                .build()
        )
    }

    private val firebaseRemoteConfigOnce = FirebaseRemoteConfig.getInstance().apply {
        // Example: a force update was shown while the stored version name was 1.2 and the app now
        // runs 1.3, so the interval is 0 and the fetch skips the cache. A missing stored name
        // defaults to versionName, compares equal, and keeps the regular delay.
        setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(
                    // If a force update was displayed for another version name, fetch without cache.
                    // otherwise, fetch with the regular delay.
                    if (
                        sharedPrefs.getBoolean(FORCE_UPDATE_DISPLAYED, false) &&
                        sharedPrefs.getString(FORCE_UPDATE_VERSION_NAME, versionName) != versionName
                    )
                        0L
                    else
                        REMOTE_CONFIG_FETCH_DELAY
                )
                .build()
        )
        // Values from this XML resource are what the config returns for keys that have not been
        // fetched.
        setDefaultsAsync(R.xml.remote_config_defaults)
    }

    companion object {
        // Default is to check for update every 15 minutes.
        private const val REMOTE_CONFIG_FETCH_DELAY: Long = 15 * 60L

        // DEBUG : remote config update checked every 20 seconds.
        private const val REMOTE_DEBUG_CONFIG_FETCH_DELAY: Long = 20L

        // On the other hand, once we detect update, we disable auto fetch, and check it once.
        // Remaining key is the last fetched version and the user needs to restart the app to get updated.
        const val FORCE_UPDATE_ANDROID = "ANDROID_FORCE_UPDATE"
        const val FORCE_UPDATE_ANDROID_MIN_API_VERSION = "ANDROID_FORCE_UPDATE_MIN_API_VERSION"
        /**
         * Read at construction, together with FORCE_UPDATE_VERSION_NAME, to choose the fetch
         * interval for the startup fetch.
         */
        const val FORCE_UPDATE_DISPLAYED = "FORCE_UPDATE_DISPLAYED"
        // keep trace of the version name at the last update attempt.
        const val FORCE_UPDATE_VERSION_NAME = "FORCE_UPDATE_VERSION_NAME"

        // We keep trace of the last date we displayed the onboarding,
        // in order to force display it again if needed.
        const val FORCE_SHOW_ONBOARDING_DATE = "ANDROID_FORCE_SHOW_ONBOARDING_DATE"
        const val FORCE_SHOW_TICKETING_ONBOARDING_DATE = "ANDROID_FORCE_SHOW_TICKETING_ONBOARDING_DATE"

        // We keep trace of the last date we displayed the privacy policy,
        // in order to force display it again if needed.
        const val FORCE_SHOW_PRIVACY_POLICY_DATE = "FORCE_SHOW_PRIVACY_POLICY_DATE"

        const val IS_MAINTENANCE_PAGE_ENABLED = "IS_MAINTENANCE_PAGE_ENABLED"
        const val IS_MAINTENANCE_PAGE_URL = "IS_MAINTENANCE_PAGE_URL"

        const val TICKETING_MIN_ANDROID_APP_VERSION_ENABLED = "TICKETING_MIN_ANDROID_APP_VERSION_ENABLED"
        const val TICKETING_MIN_ANDROID_APP_VERSION = "TICKETING_MIN_ANDROID_APP_VERSION"

        const val TICKETING_DIALOG_TAG = "TICKETING_DIALOG_TAG"
    }

    /**
     * onPause only fires, and the loops only stop, if this is called with an owner.
     */
    fun attachLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onPause() {
        // Cancelling the parent job ends every running loop, and later launches in uiScope are
        // cancelled at once, so no fetch started after stop will run.
        job.cancel()
    }

    /**
     * The returned job is not kept, so this loop ends only when the shared job is cancelled.
     */
    fun fetchRemoteConfigLoop(mainCalbeRio: MainCalbeRio) {
        Timber.d("Fetching Firebase remote config")

        internalFetchRemoteConfig { remoteConfigFetchStatus ->
            Timber.d("Firebase remote config fetch : $remoteConfigFetchStatus")
            handleMaintenanceConfig(mainCalbeRio)
        }
    }

    fun fetchRemoteConfigOnce(mainCalbeRio: MainCalbeRio) {
        Timber.d("Fetching firebase remote config at startup, without a loop.")
        // The three handlers run after Firebase reports completion, whether or not the fetch
        // succeeded; the status string is ignored.
        uiScope.launch {
            fetchRemoteConfig({
                handleMinAppVersionConfig(mainCalbeRio)
                handleShowOnboardingAgain(mainCalbeRio)
                handleShowPrivacyPolicyAgain(mainCalbeRio)
            }, true)
        }
    }

    fun fetchRemoteConfig(navigationFragment: NavigationFragment) {
        Timber.d("Fetching Firebase remote config after navigation on a fragment.")
        // Starts a fetch loop and cancels the loop started by the previous call.
        fragmentFetchJob?.cancel()
        fragmentFetchJob = internalFetchRemoteConfig { remoteConfigFetchStatus ->
            Timber.d("Firebase remote config fetch : $remoteConfigFetchStatus")
            handleTicketingMinAppVersionConfig(navigationFragment)
            handleShowTicketingOnboardingAgain(navigationFragment)
        }
    }

    /**
     * Each handler passes the config and the current screen to its use case, which decides whether
     * to display anything.
     */
    internal fun handleShowOnboardingAgain(mainCalbeRio: MainCalbeRio) = displayOnboardingAgainUseCase.invoke(
        firebaseRemoteConfig,
        mainCalbeRio
    )

    private fun handleShowTicketingOnboardingAgain(navigationFragment: NavigationFragment) = displayTicketingOnboardingAgainUseCase.invoke(
        firebaseRemoteConfig,
        navigationFragment
    )

    internal fun handleShowPrivacyPolicyAgain(mainCalbeRio: MainCalbeRio) = displayPrivacyPolicyAgainUseCase.invoke(
        firebaseRemoteConfig,
        mainCalbeRio
    )

    private fun handleMaintenanceConfig(mainCalbeRio: MainCalbeRio): Result<Unit> = displayMaintenancePageUseCase.invoke(firebaseRemoteConfig, mainCalbeRio)

    internal fun handleMinAppVersionConfig(mainCalbeRio: MainCalbeRio): Result<Unit> = displayAppForceUpdatePageUseCase.invoke(
        firebaseRemoteConfig,
        mainCalbeRio
    )

    private fun handleTicketingMinAppVersionConfig(navigationFragment: NavigationFragment): Result<Unit> =
        displayTicketingForceUpdatePageUseCase.invoke(
            firebaseRemoteConfig,
            navigationFragment
        )

    private fun internalFetchRemoteConfig(onFetched: (String) -> Unit) = uiScope.launch {
        // Each pass waits for the fetch to complete and its callback to return, then sleeps 900
        // 000 ms before fetching again.
        while (true) {
            fetchRemoteConfig(onFetched)
            delay(REMOTE_CONFIG_FETCH_DELAY * 1000)
        }
    }

    /**
     * suspendCoroutine does not react to cancellation, so a fetch already in flight still
     * completes and calls onFetched; the loop then stops at delay.
     */
    private suspend fun fetchRemoteConfig(onFetched: (String) -> Unit, fetchOnce: Boolean = false) =
        suspendCoroutine<Unit> { continuation ->
            (if (fetchOnce) firebaseRemoteConfigOnce else firebaseRemoteConfig).fetchAndActivate()
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        onFetched("success")
                    } else {
                        onFetched("error")
                    }

                    // Resuming after the callback guarantees the handlers finish before the caller
                    // continues.
                    continuation.resume(Unit)
                }
        }
}
