package com.`is`.android.views.roadmapv2.timeline.view.steps.extendedinfo

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The gauge beside the extended information of a step (bike or car details) in the roadmap
 * layouts; the layouts only place it, nothing sets a level on it.
 */
class ExtendedInfoThermometer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
