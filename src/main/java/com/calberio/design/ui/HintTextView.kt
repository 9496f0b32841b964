/*
 * Shows a value inside a rounded, stroked box, with a hint shown in its place while the value is
 * empty. The constructor inflates the binding, builds one GradientDrawable kept in a field, and
 * reads XML attributes for hint, text, stroke, padding, side icons and height before recycling the
 * array. setFocused and setBackgroundColor later restyle that same drawable rather than replacing
 * it. setText keeps hint and text visibility opposite and reports each call to the single listener
 * registered through doAfterTextChanged.
 */
package com.calberio.design.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.setPadding
import com.google.android.material.color.MaterialColors
import com.calberio.design.R
import com.calberio.design.databinding.HintTextViewBinding
import com.calberio.design.tools.dp2px

class HintTextView : FrameLayout {

    private val binding: HintTextViewBinding

    /**
     * This single drawable stays the root background, and its stroke and fill are changed in
     * place, so focus and color changes keep the 16px corner radius.
     */
    private val background: GradientDrawable

    private var listener: ((String?) -> Unit)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    )
        : super(context, attrs, defStyleAttr, defStyleRes) {

        val inflater = LayoutInflater.from(context)
        this.binding = HintTextViewBinding.inflate(inflater, this, true)
        // This must be set before the text attribute is applied below, because setText invokes the
        // listener.
        this.listener = { }
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 16f
            val fillColor = context.getColor(android.R.color.transparent)
            val strokeColor = context.getColor(R.color.grey_300)
            color = ColorStateList.valueOf(fillColor)
            setStroke(2, ColorStateList.valueOf(strokeColor))
        }

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.HintTextView,
            0,
            0
        )

        array.getText(R.styleable.HintTextView_android_hint)?.also { binding.hint.text = it }
        array.getText(R.styleable.HintTextView_android_text)?.also { setText(it) }

        val strokeWidth = array.getFloat(R.styleable.HintTextView_android_strokeWidth, 2f).toInt()
        val strokeColor = array.getColor(
            R.styleable.HintTextView_android_strokeColor,
            context.getColor(R.color.grey_300)
        )
        // The XML stroke replaces the default 2px stroke set when the drawable was built. Width is
        // read as a number and truncated to whole pixels.
        background.setStroke(strokeWidth, strokeColor)
        val leftRight = array.getDimension(
            R.styleable.HintTextView_android_insetLeft,
            dp2px(context, 16).toFloat()
        )
        // This covers the case where no text attribute was given and setText never ran; the text
        // view's own visibility stays as inflated.
        binding.hint.visibility = if (binding.text.text.isEmpty()) View.VISIBLE else View.GONE
        binding.text.setPaddingRelative(
            leftRight.toInt(),
            binding.text.paddingTop,
            binding.text.paddingEnd,
            binding.text.paddingBottom
        )
        binding.hint.setPaddingRelative(
            leftRight.toInt(),
            binding.text.paddingTop,
            binding.text.paddingEnd,
            binding.text.paddingBottom
        )

        // The fallback 16 is taken as raw pixels, unlike the dp-converted inset above.
        val padding = array.getDimension(R.styleable.HintTextView_internalPadding, 16f)
        binding.hint.setPadding(padding.toInt())
        binding.text.setPadding(padding.toInt())

        array.getDrawable(R.styleable.HintTextView_android_drawableStart)?.also {
            binding.startDrawable.setImageDrawable(it)
            binding.startDrawable.visibility = View.VISIBLE
        }

        array.getDrawable(R.styleable.HintTextView_android_drawableEnd)?.also {
            binding.endDrawable.setImageDrawable(it)
            binding.endDrawable.visibility = View.VISIBLE
        }

        // Any exception from reading the height or from setHeight is swallowed, which keeps the
        // inflated height. When the attribute is absent, -2 is passed, which equals
        // LayoutParams.WRAP_CONTENT.
        runCatching {
            val height = array.getDimension(R.styleable.HintTextView_android_layout_height, -2F)
            setHeight(height.toInt())
        }
        array.recycle()

        binding.root.background = background

        // Placeholder strings appear only in the layout editor preview, and only where XML left
        // the fields empty.
        if (isInEditMode) {
            if (binding.text.text.isEmpty()) {
                binding.text.text = "Lorem Ipsum Dolor Sith Aneth."
            }
        }
        if (isInEditMode) {
            if (binding.hint.text.isEmpty()) {
                binding.hint.text = "Hint text!"
            }
        }
    }

    constructor(context: Context) : this(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)


    /**
     * When focused, the stroke is 4px in the theme's networkPrimaryColor, or black if that
     * attribute is unresolved; when unfocused, it is 2px grey_300. Either way this replaces any
     * stroke set from XML.
     */
    fun setFocused(focused: Boolean) {
        val color = if (focused) {
            MaterialColors.getColor(
                context,
                R.attr.networkPrimaryColor,
                Color.BLACK
            )
        } else {
            context.getColor(R.color.grey_300)
        }
        background.setStroke(if (focused) 4 else 2, ColorStateList.valueOf(color))
        invalidate()
    }

    val text: CharSequence
        get() = binding.text.text

    fun setText(text: CharSequence?) {
        binding.text.text = text
        // Exactly one of hint and text is visible: for example, null or "" shows the hint, while
        // "abc" shows the text.
        binding.hint.visibility = if (text == null || text.isEmpty()) View.VISIBLE else View.GONE
        binding.text.visibility = if (text != null && text.isNotEmpty()) View.VISIBLE else View.GONE
        // This fires on every call, including during construction and when the value is unchanged;
        // the listener receives null when text is null.
        listener(text?.toString())
    }

    fun setText(@StringRes res: Int) {
        setText(context.getString(res))
    }

    fun setHint(text: CharSequence?) {
        binding.hint.text = text
    }

    fun setTextSize(unit: Int, size: Float) {
        binding.hint.setTextSize(unit, size)
        binding.text.setTextSize(unit, size)
    }

    /**
     * This replaces any earlier listener and is not invoked on registration; only setText triggers
     * it.
     */
    fun doAfterTextChanged(listener: (String?) -> Unit) {
        this.listener = listener
    }

    fun setStartIconDrawable(@DrawableRes drawable: Int) {
        binding.startDrawable.setImageResource(drawable)
        binding.startDrawable.visibility = View.VISIBLE
    }

    fun setHeight(height: Int) {
        // Fresh FrameLayout params keep only the current width, so any margins or gravity on
        // rootLayout are reset; the existing params must be non-null.
        binding.rootLayout.layoutParams =
            LayoutParams(binding.rootLayout.layoutParams.width, height)
    }

    /**
     * Only the fill of the shared drawable is recolored, so the stroke and rounded corners stay.
     */
    override fun setBackgroundColor(color: Int) {
        background.setColor(ColorStateList.valueOf(color))
        binding.root.background = background
    }
}
