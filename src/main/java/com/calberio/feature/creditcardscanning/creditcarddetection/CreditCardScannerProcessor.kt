package com.calberio.feature.creditcardscanning.creditcarddetection

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.calberio.commonservices.Task
import com.calberio.commonservices.TaskExecutors
import com.calberio.feature.creditcardscanning.CreditCardScanningViewModel
import com.calberio.vision.InputImage
import com.calberio.vision.creditcard.CreditCardInfo
import com.calberio.vision.overlay.GraphicOverlay
import com.calberio.vision.processor.VisionProcessorBase

/**
 * Reads payment cards in the camera frames with the view model's scanner, outlines the number and
 * validity read on the overlay, and hands the cards to the view model.
 */
class CreditCardScannerProcessor(
    context: Context,
    private val overlay: GraphicOverlay,
    taskExecutors: TaskExecutors,
    private val viewModel: CreditCardScanningViewModel,
) : VisionProcessorBase<List<CreditCardInfo>>(context, taskExecutors) {

    override fun detectInImage(image: InputImage): Task<List<CreditCardInfo>> = viewModel.scanner.process(image)

    override fun onSuccess(results: List<CreditCardInfo>, graphicOverlay: GraphicOverlay) {
        graphicOverlay.clear()
        results.forEach { card ->
            listOfNotNull(card.creditCardBoundingBox, card.validityBoundingBox).forEach {
                graphicOverlay.add(BoxGraphic(graphicOverlay, it))
            }
        }
        graphicOverlay.postInvalidate()
        viewModel.onCreditCardsRead(results)
    }

    override fun onFailure(e: Exception) {
        overlay.clear()
        viewModel.onScanError(e)
    }

    /** The outline of a text read in the frame. */
    private class BoxGraphic(overlay: GraphicOverlay, private val box: Rect) : GraphicOverlay.Graphic(overlay) {
        private val paint = Paint().apply {
            color = Color.GREEN
            style = Paint.Style.STROKE
            strokeWidth = 4f
        }

        override fun draw(canvas: Canvas) {
            canvas.drawRect(
                RectF(translateX(box.left.toFloat()), translateY(box.top.toFloat()), translateX(box.right.toFloat()), translateY(box.bottom.toFloat())),
                paint
            )
        }
    }
}
