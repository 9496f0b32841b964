/*
 * Pairs a camera Image with its rotation; instances are created only through fromMediaImage, which
 * stores both as given.
 */
package com.calberio.vision

import android.media.Image

/**
 * A camera frame handed to a vision provider, with the clockwise rotation (in degrees) that turns
 * it upright.
 */
class InputImage private constructor(val mediaImage: Image, val rotationDegrees: Int) {

    companion object {
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage = InputImage(image, rotationDegrees)
    }
}
