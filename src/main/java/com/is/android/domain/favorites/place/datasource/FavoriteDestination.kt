/*
 * Maps each FavoritePlace.Icon to a string resource and to a drawable resource. Both whens are
 * exhaustive expressions, so a new Icon value does not compile until both of them handle it.
 * @JvmStatic lets Java call them as static methods.
 */
package com.`is`.android.domain.favorites.place.datasource

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.`is`.android.R
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace

/**
 * What a favourite destination's icon stands for: the name a new favourite gets from it and the
 * drawable that shows it on the map and in lists.
 */
object FavoriteDestination {

    @JvmStatic
    @StringRes
    fun getDefaultName(icon: FavoritePlace.Icon): Int = when (icon) {
        FavoritePlace.Icon.HOME -> R.string.home
        FavoritePlace.Icon.WORK -> R.string.work
        // POIJO and STAR share one default name but keep separate drawables.
        FavoritePlace.Icon.POIJO, FavoritePlace.Icon.STAR -> R.string.star
    }

    @JvmStatic
    @DrawableRes
    fun getRealIconId(icon: FavoritePlace.Icon): Int = when (icon) {
        FavoritePlace.Icon.HOME -> R.drawable.ic_fav_home
        FavoritePlace.Icon.WORK -> R.drawable.ic_fav_work
        FavoritePlace.Icon.POIJO -> R.drawable.ic_fav_poijo
        FavoritePlace.Icon.STAR -> R.drawable.ic_fav_star
    }
}
