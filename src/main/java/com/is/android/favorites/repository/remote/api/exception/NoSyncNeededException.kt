package com.`is`.android.favorites.repository.remote.api.exception

/**
 * The favourites are already synchronised with the server (or this app does not synchronise them).
 */
class NoSyncNeededException(message: String = "No favorites synchronisation needed") : Exception(message)
