/*
 * The check suspends, so an implementation can read storage off the main thread.
 */
package com.calberio.homearoundme.ui.home

/**
 * Tells which places of the around-me map are among the user's favourites.
 */
interface FavoritesDelegate {
    suspend fun isPoiFavorite(id: String): Boolean
}
