/*
 * Names a position in the train and maps it to a localized label; valueOfOrNull turns a null or
 * unrecognized exact-case name into null instead of throwing.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport

import android.content.Context

import com.calberio.core.R

enum class PositioningInTrain {
    BACK,
    MIDDLE,
    FRONT;

    companion object {
        fun valueOfOrNull(from: String?): PositioningInTrain? {
            return from?.let { runCatching { valueOf(from) }.getOrNull() }
        }

        /**
         * Declared inside the companion, so callers need it in scope to use it as an extension.
         */
        fun PositioningInTrain.getName(context: Context): String {
            return context.getString(when (this) {
                BACK -> R.string.positioning_in_train_back
                MIDDLE -> R.string.positioning_in_train_middle
                FRONT -> R.string.positioning_in_train_front
            })
        }
    }
}
