package com.calberio.core.util

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlin.reflect.KClass

const val KEY_NETWORK = "KEY_NETWORK"

fun SharedPreferences.retrieveNetworkId(): Int {
	// -1 means no network id has been stored.
	return getInt(KEY_NETWORK, -1)
}

/**
 * Extension function for SharedPreferences read operation with a specific [key] and a default
 * value.
 *
 * Returns a flow that holds the current value and is updated whenever the preference stored
 * under [key] changes. The [default] value is returned if the entry doesn't exist.
 * Only [String] and [Boolean] values are supported.
 * The change listener is unregistered when the flow completes.
 *
 * @param key the key to read and to listen to for changes in preference value
 * @param default default value to return if no such key exists
 */
fun <T : Any> SharedPreferences.keyAsFlow(key: String, default: T, type: KClass<T>): Flow<T> {
	fun getValue() = when (type) {
		String::class -> getString(key, default as String)!! as T
		Boolean::class -> getBoolean(key, default as Boolean) as T
		else -> error("Not implemented yet")
	}

	// Seeded with the current value so collectors get it at once; StateFlow skips a new value
	// equal to the last.
	val flow = MutableStateFlow(getValue())
	val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
		if (key == changedKey) {
			flow.value = getValue()
		}
	}
	// The listener is registered when this function is called, not when collection starts.
	registerOnSharedPreferenceChangeListener(listener)
	return flow.onCompletion {
		// Runs only once a collection of the flow ends.
		unregisterOnSharedPreferenceChangeListener(listener)
	}
}

inline fun <reified T> SharedPreferences.getItem(key: String, default: T): T {
	// Dispatch is on the runtime type of default, not on T; a null default reaches the else branch
	// and throws.
	return when (default) {
		is String -> getString(key, default)
		is Int -> getInt(key, default)
		is Long -> getLong(key, default)
		is Boolean -> getBoolean(key, default)
		is Float -> getFloat(key, default)
		is Set<*> -> getStringSet(key, default as Set<String>)
		is MutableSet<*> -> getStringSet(key, default as MutableSet<String>)
		else -> throw IllegalArgumentException("generic type not handle " + T::class.java.name)
	} as T
}
