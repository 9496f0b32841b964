/*
 * Exercises Parameters' static settings against Robolectric's shared preferences: init, network
 * get, set and reset, setAddress and the push topic name. The bundled network and its version come
 * from the core module's integer resources, so the expected values follow the build.
 */
package com.`is`.android

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The legacy settings of [Parameters]: the network of the build, the server address and the
 * push topic made of both.
 */
@RunWith(RobolectricTestRunner::class)
class ParametersTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The network that the build ships with, which init falls back to.
     */
    private val defaultNetwork = context.resources.getInteger(com.calberio.core.R.integer.KEY_NETWORK)
    /**
     * The bundled network version, which init compares with the stored KEY_NETWORK_VERSION.
     */
    private val bundledVersion = context.resources.getInteger(com.calberio.core.R.integer.KEY_NETWORK_VERSION)

    /**
     * Writes the stored version directly, as an earlier run of the app would have left it.
     */
    private fun storeVersion(version: Int) =
        Parameters.getSharedPreferences(context).edit().putInt("KEY_NETWORK_VERSION", version).commit()

    @Test
    fun theTopicIsTheNetworkWithTheEnvironmentOfTheServer() {
        // First start: nothing stored yet.
        Parameters.getSharedPreferences(context).edit().clear().commit()
        Parameters.init(context)
        assertEquals(defaultNetwork, Parameters.getNetwork(context))

        // An environment name such as prod resolves to its server address, and setAddress returns
        // the address it chose.
        assertEquals("https://prod.backend.invalid/", Parameters.setAddress(context, "prod", true))
        assertEquals("${defaultNetwork}_prod", Parameters.getTopicName(context))
        Parameters.setAddress(context, "dev", true)
        assertEquals("${defaultNetwork}_dev", Parameters.getTopicName(context))
        // A full URL is kept with a trailing slash added, and the topic suffix for it is local.
        assertEquals("http://127.0.0.1:8080/api/", Parameters.setAddress(context, "http://127.0.0.1:8080/api", true))
        assertEquals("${defaultNetwork}_local", Parameters.getTopicName(context))
    }

    @Test
    fun aNewerBundledNetworkVersionSelectsTheDefaultNetworkAgain() {
        // When the stored version equals the bundled one, init keeps the chosen network, 99.
        Parameters.setNetwork(context, 99)
        storeVersion(bundledVersion)
        Parameters.init(context)
        assertEquals(99, Parameters.getNetwork(context))

        // When the stored version is one below the bundled one, init selects the default network
        // again.
        storeVersion(bundledVersion - 1)
        Parameters.init(context)
        assertEquals(defaultNetwork, Parameters.getNetwork(context))

        // After resetNetwork the earlier choice, 99, is the network again.
        Parameters.resetNetwork(context)
        assertEquals(99, Parameters.getNetwork(context))
    }
}
