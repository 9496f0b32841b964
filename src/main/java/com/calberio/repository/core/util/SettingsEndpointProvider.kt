/*
 * Chooses and labels the server the app talks to. getStoredServerAddress takes the address from a
 * system property, the stored setting or the initial resource, in that order, and adds a trailing
 * slash; SettingsEndpointProvider names the Environments value of an address; safeProceed lets
 * only IOException leave an interceptor's call down the chain.
 */
package com.calberio.repository.core.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.calberio.repository.core.R
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Preference holding the server address chosen in the settings; its default is R.string.server_address_initial. */
const val KEY_SERVER_ADDRESS = "KEY_ADDRESS_IP_CUSTOM_2"

/**
 * Tells which environment a server address belongs to. [provide] gives extra environments
 * (name to server address) that the settings may offer.
 */
interface SettingsEndpointProvider {
    fun provide(resources: Resources): Map<String, String>
    fun provideCurrentEnv(context: Context, serverAddress: String): Environments
}

/** Matches the address against the dev, qa and preprod addresses of the resources; anything else is PROD. */
class DefaultSettingsEndpointProvider : SettingsEndpointProvider {
    /**
     * No extra environments are offered.
     */
    override fun provide(resources: Resources): Map<String, String> = emptyMap()

    /**
     * Exact string match: an address that differs from a resource value only by a trailing slash,
     * or by case, counts as PROD.
     */
    override fun provideCurrentEnv(context: Context, serverAddress: String): Environments =
        when (serverAddress) {
            context.getString(R.string.server_address_default_dev) -> Environments.DEV
            context.getString(R.string.server_address_default_qa) -> Environments.QA
            context.getString(R.string.server_address_default_preprod) -> Environments.PPROD
            else -> Environments.PROD
        }
}

/** System property that, when set, points every backend at this server address (tests, start command). */
const val SERVER_ADDRESS_PROPERTY = "calberio.server.address"

/**
 * The server address: the system property [SERVER_ADDRESS_PROPERTY] when set, else the one stored
 * in the settings, else the initial one. It always ends with "/".
 */
fun getStoredServerAddress(preferences: SharedPreferences, resources: Resources): String {
    val address = System.getProperty(SERVER_ADDRESS_PROPERTY)
        ?: preferences.getString(KEY_SERVER_ADDRESS, null)
        ?: resources.getString(R.string.server_address_initial)
    // Adds a slash only when missing, e.g. 'host' becomes 'host/' and 'host/' stays as is.
    return if (address.endsWith("/")) address else "$address/"
}

/**
 * Proceeds with [request]; an unexpected failure of the chain (not an IOException) is turned into
 * an IOException, so OkHttp reports it to the caller instead of crashing its thread.
 */
fun Interceptor.Chain.safeProceed(request: Request): Response =
    try {
        proceed(request)
    } catch (e: IOException) {
        // IOException is rethrown as it is first; being an Exception too, it would otherwise be
        // wrapped in a second IOException.
        throw e
    } catch (e: Exception) {
        throw IOException(e)
    }
