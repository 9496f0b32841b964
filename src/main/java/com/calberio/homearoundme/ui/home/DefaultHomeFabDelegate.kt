/*
 * Default HomeFabDelegate that returns empty FABOptions.
 */
package com.calberio.homearoundme.ui.home

import com.ncapdevi.fragnav.FABOptions

/**
 * The home of the default app shows no floating action button: the options carry no icon and no
 * click. App flavours that want one bind their own [HomeFabDelegate].
 */
class DefaultHomeFabDelegate : HomeFabDelegate {
    /**
     * A new options object is built on every call.
     */
    override fun getFab(): FABOptions = FABOptions()
}
