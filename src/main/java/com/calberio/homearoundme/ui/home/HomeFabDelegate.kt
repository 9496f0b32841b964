/*
 * Implemented by DefaultHomeFabDelegate, which returns empty options.
 */
package com.calberio.homearoundme.ui.home

import com.ncapdevi.fragnav.FABOptions

/**
 * Gives the floating action button the home screen shows.
 */
interface HomeFabDelegate {
    fun getFab(): FABOptions
}
