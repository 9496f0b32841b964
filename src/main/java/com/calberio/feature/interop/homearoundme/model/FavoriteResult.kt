package com.calberio.feature.interop.homearoundme.model

/**
 * What adding an around-me place to the favourites gave back: the id of the stored favourite.
 */
data class FavoriteResult(val favoriteId: String)
