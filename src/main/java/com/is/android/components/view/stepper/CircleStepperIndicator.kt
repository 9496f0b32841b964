package com.`is`.android.components.view.stepper

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row of dots that tells which step of a stepper is shown.
 */
class CircleStepperIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
