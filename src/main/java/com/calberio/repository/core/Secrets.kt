/*
 * Each getter resolves one named value from JVM system properties through secret, reading it again
 * on every call, so a property set later is picked up.
 */
package com.calberio.repository.core

/**
 * Keys and client secrets of the app. Their values never live in the sources: each is handed in
 * from outside at run time, as the system property "secrets.<name>" (e.g. secrets.keycloakClientId)
 * that the run configuration sets.
 * The [packageName] argument names the package the values belong to; values handed in as
 * "secrets.<packageName>.<name>" take precedence. A key not handed in is empty (a server refuses it,
 * Matomo then builds no tracker).
 */
class Secrets {

    fun getKeycloakClientId(packageName: String): String = secret(packageName, "keycloakClientId")

    fun getKeycloakClientSecret(packageName: String): String = secret(packageName, "keycloakClientSecret")

    fun getKeycloakClientSecretDev(packageName: String): String = secret(packageName, "keycloakClientSecretDev")

    fun getKeycloakClientSecretQa(packageName: String): String = secret(packageName, "keycloakClientSecretQa")

    fun getKeycloakClientSecretPreprod(packageName: String): String = secret(packageName, "keycloakClientSecretPreprod")

    fun getMatomoApiUrl(packageName: String): String = secret(packageName, "matomoApiUrl")

    fun getMatomoSiteId(packageName: String): String = secret(packageName, "matomoSiteId")

    /**
     * Lookup order, for example with packageName com.app and name matomoSiteId:
     * secrets.com.app.matomoSiteId first, then secrets.matomoSiteId, and an empty string when
     * neither is set.
     */
    private fun secret(packageName: String, name: String): String =
        System.getProperty("secrets.$packageName.$name")
            ?: System.getProperty("secrets.$name")
            ?: ""
}
