/*
 * Decides from remote config whether the installed build is too old, records the answer and the
 * version name in shared preferences, and if so opens the update screen and closes the main
 * activity. Any failure is logged and returned as an error result instead of being thrown.
 */
package com.`is`.android.infrastructure.config

import android.content.SharedPreferences
import android.os.Build
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.base.activities.GenericAppUpdateActivity

/**
 * Replaces the app by the update page when the installed version code is below the remote
 * minimum (ANDROID_FORCE_UPDATE) and the device runs at least the API level that the update needs
 * (ANDROID_FORCE_UPDATE_MIN_API_VERSION).
 */
class DisplayAppForceUpdatePageUseCase(private val sharedPrefs: SharedPreferences) {

    operator fun invoke(firebaseRemoteConfig: FirebaseRemoteConfig, mainCalbeRio: MainCalbeRio): Result<Unit> {
        return try {
            // A missing or non-numeric minimum parses to null and never forces an update; an
            // unparsable API level becomes 0, which every device meets.
            val minVersionCode = firebaseRemoteConfig.getString(FCMConfig.FORCE_UPDATE_ANDROID).toLongOrNull()
            val minApi = firebaseRemoteConfig.getString(FCMConfig.FORCE_UPDATE_ANDROID_MIN_API_VERSION).toIntOrNull() ?: 0
            val packageInfo = mainCalbeRio.packageManager.getPackageInfo(mainCalbeRio.packageName, 0)
            @Suppress("DEPRECATION")
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
            Timber.d("ANDROID_FORCE_UPDATE: $minVersionCode, installed: $versionCode, min API: $minApi")

            // Example: installed 120, minimum 125 and minimum API 26 on an API 30 device give
            // true; installed 125, or an API 24 device, gives false.
            val mustUpdate = minVersionCode != null && versionCode < minVersionCode && Build.VERSION.SDK_INT >= minApi
            // Written on every run, so a false result clears a flag left by an earlier forced
            // update.
            sharedPrefs.edit()
                .putBoolean(FCMConfig.FORCE_UPDATE_DISPLAYED, mustUpdate)
                .putString(FCMConfig.FORCE_UPDATE_VERSION_NAME, packageInfo.versionName)
                .apply()
            if (mustUpdate) {
                mainCalbeRio.startActivity(GenericAppUpdateActivity.updateIntent(mainCalbeRio))
                mainCalbeRio.finish()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.w(e)
            Result.error(e)
        }
    }
}
