package com.calberio.design.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.animation.doOnEnd
import com.calberio.core.R

/**
 * A vertical layout whose content folds away: [collapse] shrinks it to no height and hides it,
 * [expand] gives it back its natural height. [arrowView], when set, points down while collapsed
 * and up while expanded. Attributes: `sel_duration` (animation length in ms) and `sel_expanded`
 * (initial state, collapsed by default).
 */
class StopsExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var duration: Long = DEFAULT_DURATION
    var isExpanded: Boolean = false
        private set

    var arrowView: View? = null
        set(value) {
            field = value
            value?.rotation = arrowRotation(isExpanded)
        }

    private var animator: ValueAnimator? = null

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, R.styleable.StopsExpandableLayout).apply {
            duration = getInt(R.styleable.StopsExpandableLayout_sel_duration, DEFAULT_DURATION.toInt()).toLong()
            isExpanded = getBoolean(R.styleable.StopsExpandableLayout_sel_expanded, false)
            recycle()
        }
        if (!isExpanded) visibility = GONE
    }

    /**
     * Opens the layout; [animate] animates the height, [animateArrow] the arrow rotation.
     */
    @JvmOverloads
    fun expand(animate: Boolean = true, animateArrow: Boolean = animate, onEnd: (() -> Unit)? = null) =
        setExpanded(true, animate, animateArrow, onEnd)

    /**
     * Closes the layout; [animate] animates the height, [animateArrow] the arrow rotation.
     */
    @JvmOverloads
    fun collapse(animate: Boolean = true, animateArrow: Boolean = animate, onEnd: (() -> Unit)? = null) =
        setExpanded(false, animate, animateArrow, onEnd)

    /**
     * Opens a closed layout or closes an open one, then runs [onEnd].
     */
    @JvmOverloads
    fun toggle(animate: Boolean = true, onEnd: (() -> Unit)? = null) =
        setExpanded(!isExpanded, animate, animate, onEnd)

    private fun setExpanded(expanded: Boolean, animate: Boolean, animateArrow: Boolean, onEnd: (() -> Unit)?) {
        animator?.cancel()
        isExpanded = expanded
        arrowView?.let { arrow ->
            val rotation = arrowRotation(expanded)
            if (animateArrow) arrow.animate().rotation(rotation).setDuration(duration).start()
            else arrow.rotation = rotation
        }
        if (!animate) {
            layoutParams?.let { it.height = ViewGroup.LayoutParams.WRAP_CONTENT; layoutParams = it }
            visibility = if (expanded) VISIBLE else GONE
            onEnd?.invoke()
            return
        }
        val width = (parent as? View)?.width ?: 0
        measure(
            MeasureSpec.makeMeasureSpec(width, if (width > 0) MeasureSpec.EXACTLY else MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val from = if (expanded) 0 else height
        val to = if (expanded) measuredHeight else 0
        visibility = VISIBLE
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = this@StopsExpandableLayout.duration
            addUpdateListener {
                layoutParams?.let { params -> params.height = it.animatedValue as Int; layoutParams = params }
            }
            doOnEnd {
                layoutParams?.let { it.height = ViewGroup.LayoutParams.WRAP_CONTENT; layoutParams = it }
                visibility = if (expanded) VISIBLE else GONE
                onEnd?.invoke()
            }
            start()
        }
    }

    private fun arrowRotation(expanded: Boolean) = if (expanded) 180f else 0f

    companion object {
        private const val DEFAULT_DURATION = 300L
    }
}
