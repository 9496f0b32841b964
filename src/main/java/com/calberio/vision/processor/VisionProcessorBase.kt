/*
 * Base class for turning camera frames into detection results. Each ImageProxy becomes an
 * InputImage and is passed to the subclass's detectInImage. When the returned Task completes, its
 * success or failure is routed to onSuccess or onFailure. Both callbacks run on
 * taskExecutors.main, wrapped in a ScopedExecutor. After stop(), new frames are ignored and queued
 * callbacks are skipped.
 */
package com.calberio.vision.processor

import android.app.ActivityManager
import android.content.Context
import androidx.camera.core.ImageProxy
import com.calberio.commonservices.Task
import com.calberio.commonservices.TaskExecutors
import com.calberio.log.Timber
import com.calberio.vision.InputImage
import com.calberio.vision.overlay.GraphicOverlay

abstract class VisionProcessorBase<T>(
    context: Context,
    taskExecutors: TaskExecutors
) : VisionImageProcessor {

    private var activityManager: ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * 结果回调执行器
     */
    private val executor = ScopedExecutor(taskExecutors.main)

    /**
     * 推理子类实现函数
     *
     * @param image 输入图像
     */
    protected abstract fun detectInImage(image: InputImage): Task<T>

    /**
     * 推理成功子类实现函数
     *
     * @param results 结果
     * @param graphicOverlay 输出View
     */
    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)


    /**
     * 推理失败结果
     */
    protected abstract fun onFailure(e: Exception)


    override fun processImageProxy(image: ImageProxy, graphicOverlay: GraphicOverlay) {
        // Frames that arrive after stop() get no detection work.
        if (isShutdown) {
            return
        }

        // A proxy without a media image is skipped.
        val img = image.image ?: return
        val rotationDegrees = image.imageInfo.rotationDegrees

        // The listener is attached to the task that requestDetectInImage returns, so the proxy is
        // closed once detection finishes, whether it succeeds or fails. This lets CameraX reuse
        // the frame buffer.
        requestDetectInImage(
            InputImage.fromMediaImage(img, rotationDegrees),
            graphicOverlay
        ).addOnCompleteListener { image.close() }
    }

    /**
     * 推理准备和结果处理
     *
     * @param image 输入图像
     * @param graphicOverlay 输出View
     */
    private fun requestDetectInImage(
        image: InputImage,
        graphicOverlay: GraphicOverlay
    ): Task<T> {
        // Both listeners go through the scoped executor, so a result that arrives after stop()
        // reaches neither onSuccess nor onFailure.
        return detectInImage(image)
            .addOnSuccessListener(executor) { results ->
                if (results != null) {
                    onSuccess(results, graphicOverlay)
                } else {
                    // A null result is only logged, so subclasses can rely on a non-null value in
                    // onSuccess.
                    Timber.d("detectInImage result was null")
                }
            }
            .addOnFailureListener(executor) { e ->
                Timber.e(e)
                onFailure(e)
            }
    }

    /**
     * 标记停止
     */
    private var isShutdown = false

    /**
     * Each step blocks a different path: the executor shutdown drops pending callbacks, and the
     * flag stops processImageProxy from starting new detections.
     */
    override fun stop() {
        executor.shutdown()
        isShutdown = true
    }
}
