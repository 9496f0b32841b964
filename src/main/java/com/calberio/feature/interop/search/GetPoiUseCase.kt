/*
 * Suspends while the user chooses and returns a non-null Poi when it completes.
 */
package com.calberio.feature.interop.search

import android.content.Context
import com.calberio.model.core.data.place.Poi

/**
 * Lets the user search and pick a place of the given [poiType]; returns the chosen place.
 */
fun interface GetPoiUseCase {
    suspend operator fun invoke(context: Context, poiType: PoiType): Poi
}
