// Replacement for StoreDefaults of store4 4.0.5 (com.dropbox.mobile.store), the last store4 release: its
// initializer calls Duration.Companion.hours(Int), which the Kotlin 2.x standard library no longer has, so
// every StoreBuilder threw NoSuchMethodError. Same members and defaults, built on today's Duration API.
package com.dropbox.android.external.store4

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

object StoreDefaults {
    val cacheTTL: Duration = 24.hours
    val cacheSize: Long = 100
    val memoryPolicy: MemoryPolicy<Any, Any> = MemoryPolicy.builder<Any, Any>()
        .setMaxSize(cacheSize)
        .setExpireAfterWrite(cacheTTL)
        .build()
}
