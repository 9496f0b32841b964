/*
 * Works out which server environment the app points at by comparing the address stored under
 * KEY_ADDRESS_IP_CUSTOM_2 (default: the server_address_initial resource) with the dev, QA and
 * preprod address resources; any other address counts as production. getStringByEnv returns a
 * caller-supplied string for that environment, while getEnv returns an Environments value.
 */
package com.calberio.core.util

import android.content.Context
import androidx.preference.PreferenceManager
import com.calberio.repository.core.R
import com.calberio.repository.core.util.Environments
import com.calberio.repository.core.util.SettingsEndpointProvider
import com.`is`.android.sharedextensions.getIdentifier
import com.`is`.android.sharedextensions.getSharedString
import java.util.HashMap

/**
 * Picks the value matching the configured server address; [additionalEnvs] maps a result to a
 * server address and is checked first.
 */
fun Context.getStringByEnv(
	dev: String?,
	qa: String?,
	preprod: String?,
	prod: String?,
	additionalEnvs: Map<String, String> = HashMap()
): String? =
	PreferenceManager.getDefaultSharedPreferences(this).getString(
		"KEY_ADDRESS_IP_CUSTOM_2", getString(R.string.server_address_initial)
	)
		.let { env ->
			for (mapEntry in additionalEnvs.entries) {
				// A match returns the map's key at once, so extra environments win even over an
				// address equal to a fixed one.
				if (env.equals(mapEntry.value))
					return mapEntry.key
			}

			// The trailing prod fallback means a null dev, qa or preprod argument yields prod,
			// e.g. getStringByEnv(null, "q", null, "p") on the dev address gives "p".
			return@let when (env) {
				getString(R.string.server_address_default_dev) -> dev
				getString(R.string.server_address_default_qa) -> qa
				getString(R.string.server_address_default_preprod) -> preprod
				else -> prod
			} ?: prod
		}


fun Context.getEnv(): Environments {
	val serverAdr = getSharedString(
		"KEY_ADDRESS_IP_CUSTOM_2",
		getString(R.string.server_address_initial)
	)
		?: getString(R.string.server_address_default)

	return getEnv(serverAdr)
}
fun Context.getEnv(serverAdr: String): Environments {
	return when (serverAdr) {
		getString(R.string.server_address_default_dev) -> Environments.DEV
		getString(R.string.server_address_default_qa) -> Environments.QA
		getString(R.string.server_address_default_preprod) -> Environments.PPROD
		else -> Environments.PROD
	}
}

/**
 * Returns null when the built_for_production bool resource exists and is true; otherwise the
 * lowercase environment name, or a provider key whose address matches.
 */
fun Context.getMenuEnvironmentName(settingsEndpointProvider: SettingsEndpointProvider? = null): String? =
	if (getIdentifier("built_for_production", "bool")?.let { resources.getBoolean(it) } == true) null
	else getStringByEnv("dev", "qa", "preprod", "prod", settingsEndpointProvider?.provide(resources) ?: emptyMap())
