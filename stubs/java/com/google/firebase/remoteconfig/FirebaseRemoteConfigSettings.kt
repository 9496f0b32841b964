/*
 * Lacks the fetch timeout setting Firebase has.
 */
package com.google.firebase.remoteconfig

/**
 * STAND-IN for Firebase Remote Config settings (see [FirebaseRemoteConfig]).
 */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
