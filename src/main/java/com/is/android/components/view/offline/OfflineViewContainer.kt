/*
 * Builder.build adds a hidden TextView banner across the top of the activity's content frame, and
 * the container then toggles only that one view. Showing slides the banner down from above its top
 * edge; hiding slides it up and only then sets it gone.
 */
package com.`is`.android.components.view.offline

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.calberio.core.R

/**
 * The banner that tells the user the device is offline, laid over the top of an activity.
 */
class OfflineViewContainer private constructor(private val banner: TextView) {

    /** Shows or hides the banner, sliding it when [animate]. */
    fun showOfflineBanner(show: Boolean, animate: Boolean) {
        // There is nothing to do when the banner is already in the requested state, so repeated
        // calls start no animation.
        if (show == banner.isVisible) return
        if (!animate) {
            banner.isVisible = show
            return
        }
        if (show) {
            banner.isVisible = true
            // The banner starts one banner height above its place so that the slide ends flush at
            // the top.
            banner.translationY = -banner.height.toFloat()
            banner.animate().translationY(0f).start()
        } else {
            banner.animate().translationY(-banner.height.toFloat()).withEndAction { banner.isVisible = false }.start()
        }
    }

    class Builder(private val activity: Activity) {
        fun build(): OfflineViewContainer {
            // android.R.id.content is the activity's root FrameLayout; because the banner is added
            // last, it draws over the existing content.
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            val padding = activity.resources.getDimensionPixelSize(R.dimen.core_info_block_spacing) / 2
            val banner = TextView(activity).apply {
                setText(R.string.core_offline_banner)
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setBackgroundResource(R.drawable.core_offline_banner)
                // Opaque white in ARGB.
                setTextColor(0xFFFFFFFF.toInt())
                isVisible = false
            }
            content.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            return OfflineViewContainer(banner)
        }
    }

    companion object {
        /** Whether the app shows the banner (bool resource `offline_view_enabled`). */
        @JvmStatic
        fun isOfflineViewEnabled(activity: Activity): Boolean = activity.resources.getBoolean(R.bool.offline_view_enabled)
    }
}
