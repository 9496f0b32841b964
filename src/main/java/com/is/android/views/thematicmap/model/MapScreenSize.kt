/*
 * Pixel width and height of the image, plus a zoom sent in viewparams.
 */
package com.`is`.android.views.thematicmap.model

internal data class MapScreenSize(val width: Int, val height: Int, val zoom: Int)
