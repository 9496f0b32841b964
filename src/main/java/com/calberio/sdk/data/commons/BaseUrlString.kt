/*
 * Gives each backend's base URL its own subtype, so a parameter can ask for one kind and a URL of
 * another kind will not fit. It also builds the Gson used for the backends' JSON, whose dates
 * carry a numeric zone offset such as +0100.
 */
package com.calberio.sdk.data.commons

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Base URL of one of the app's backends. Each is the server address of the settings (see
 * repository.core.util.getStoredServerAddress) followed by the backend's path, and ends with "/".
 */
sealed class BaseUrlString(val url: String) {
    /** InstantCore v3: network, layouts, places, schedules. */
    class V3(url: String) : BaseUrlString(url)

    /** User accounts. */
    class User(url: String) : BaseUrlString(url)

    /** Address search. */
    class ADDRESSES(url: String) : BaseUrlString(url)

    /** Mobility services (MaaS). */
    class Maas(url: String) : BaseUrlString(url)

    /** Token endpoint (sign-in). */
    class Login(url: String) : BaseUrlString(url)

    /**
     * Prints the subtype's name with the URL, so two kinds that hold the same URL still print
     * differently.
     */
    override fun toString(): String = "${javaClass.simpleName}($url)"
}

/** The Gson that reads and writes the backends' JSON (ISO 8601 dates). */
fun createJsonConverterFactory(): Gson = GsonBuilder()
    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    .create()
