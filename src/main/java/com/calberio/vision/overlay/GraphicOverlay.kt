/*
 * Draws detection graphics over the camera preview. Detectors add graphics in frame coordinates,
 * and the graphics scale those with factors taken from setCameraInfo and the view size. onDraw
 * paints every graphic under one lock that add and clear also take.
 */
package com.calberio.vision.overlay

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A view laid over the camera preview that draws the graphics of the detections, scaled from the
 * size of the analysed frames ([setCameraInfo]) to the size of the view.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Something drawn on the overlay, in frame coordinates. */
    abstract class Graphic(private val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)

        /**
         * For example, a 640-wide frame on a 1080-wide view gives 1080 / 640 = 1.6875, so x = 100
         * maps to 168.75.
         */
        fun translateX(x: Float): Float = x * overlay.widthScaleFactor
        fun translateY(y: Float): Float = y * overlay.heightScaleFactor
        fun postInvalidate() = overlay.postInvalidate()
    }

    private val lock = Any()
    private val graphics = ArrayList<Graphic>()
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * Before setCameraInfo the sizes are 0 and the factor is 1, so coordinates pass through
     * unscaled.
     */
    val widthScaleFactor: Float get() = if (imageWidth > 0) width.toFloat() / imageWidth else 1f
    val heightScaleFactor: Float get() = if (imageHeight > 0) height.toFloat() / imageHeight else 1f

    fun setCameraInfo(width: Int, height: Int) {
        synchronized(lock) {
            imageWidth = width
            imageHeight = height
        }
        postInvalidate()
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    /**
     * add does not invalidate the view; the redraw comes from clear, setCameraInfo or a Graphic's
     * postInvalidate.
     */
    fun add(graphic: Graphic) {
        synchronized(lock) { graphics.add(graphic) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) { graphics.forEach { it.draw(canvas) } }
    }
}
