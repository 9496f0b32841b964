/*
 * Resolves the current network id from preferences on every read and caches the configuration
 * loaded for that id. The cache holds one id at a time, so changing the setting makes the next
 * read load the new id and replace the old one.
 */
package com.calberio.model.core.data.network

import android.content.Context
import androidx.preference.PreferenceManager
import com.calberio.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The network (transport area) the app serves. Its id is the one chosen in the settings
 * ("KEY_NETWORK"), else the app's default (R.integer.KEY_NETWORK). Its configuration is loaded
 * once per id through [loader] and kept; a failed load is retried on the next read.
 */
open class AppNetworkManager(
    private val context: Context,
    private val loader: suspend (networkId: Int) -> AppNetwork,
) {
    @Volatile
    private var current: AppNetwork? = null

    /**
     * JvmName gives Java callers id(), so this getter does not clash with the explicit getId().
     */
    @get:JvmName("id")
    val id: Int
        get() = getId()

    @get:JvmName("network")
    val network: AppNetwork
        get() = getNetwork()

    fun getId(): Int = PreferenceManager.getDefaultSharedPreferences(context)
        .getInt(KEY_NETWORK, context.resources.getInteger(R.integer.KEY_NETWORK))

    @Synchronized
    fun getNetwork(): AppNetwork {
        val networkId = getId()
        current?.takeIf { it.id == networkId }?.let { return it }
        // Blocks the calling thread until loader returns. If loader throws, also() never runs, so
        // current keeps its old value and the exception reaches the caller.
        return runBlocking(Dispatchers.IO) { loader(networkId) }.also { current = it }
    }

    /** Forgets the loaded configuration, so the next read loads it again. */
    fun clear() {
        current = null
    }

    companion object {
        const val KEY_NETWORK = "KEY_NETWORK"
    }
}
