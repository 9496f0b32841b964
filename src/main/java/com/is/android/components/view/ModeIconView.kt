/*
 * Shows in an ImageView the circular drawable that getDrawableCircle gives for a mode, built with
 * this view's context. build is called again for each new mode.
 */
package com.`is`.android.components.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calberio.core.data.transport.getDrawableCircle
import com.calberio.model.core.data.transport.Modes

/**
 * The round icon of a transport mode.
 */
class ModeIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun build(mode: Modes?) {
        setImageDrawable(mode.getDrawableCircle(context))
    }
}
