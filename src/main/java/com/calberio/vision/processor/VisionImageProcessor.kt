/*
 * Contract of a frame processor: processImageProxy takes each CameraX frame together with the
 * overlay to draw on, and stop ends the processing.
 */
package com.calberio.vision.processor

import androidx.camera.core.ImageProxy
import com.calberio.vision.overlay.GraphicOverlay

/**
 * Runs a detector on the camera frames and draws its results on the overlay.
 */
interface VisionImageProcessor {
    fun processImageProxy(image: ImageProxy, graphicOverlay: GraphicOverlay)

    /** Stops the processing; later frames are ignored. */
    fun stop()
}
