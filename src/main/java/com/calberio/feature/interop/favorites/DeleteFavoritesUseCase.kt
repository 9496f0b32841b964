package com.calberio.feature.interop.favorites

/**
 * Deletes every favourite stored on the device.
 */
interface DeleteFavoritesUseCase {
    suspend operator fun invoke()
}
