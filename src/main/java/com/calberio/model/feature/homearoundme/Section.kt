package com.calberio.model.feature.homearoundme

/**
 * One block of a home panel: its data, a loading state or a placeholder. Sealed, so the home sheet
 * handles every kind in an exhaustive `when`.
 */
sealed class Section
