/*
 * Inflates its error layout into a vertical, centred LinearLayout. setError picks the message, and
 * setRetryRunnable both stores the retry action and shows or hides the button. The view starts
 * with the generic message and no button.
 */
package com.`is`.android.components.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.`is`.android.R
import com.`is`.android.databinding.ErrorViewInternalBinding
import java.io.IOException

/**
 * The error state of a screen: an image, what went wrong (no connection or another error) and a
 * retry button, shown only when a retry is set.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ErrorViewInternalBinding.inflate(LayoutInflater.from(context), this)
    private var retry: Runnable? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        binding.errorViewImage.setImageResource(R.drawable.ic_dialog_error)
        binding.errorViewRetryButton.setText(R.string.error_view_retry)
        // The action is read at click time, so a later setRetryRunnable takes effect without
        // setting the listener again.
        binding.errorViewRetryButton.setOnClickListener { retry?.run() }
        setRetryRunnable(null)
        setError(null)
    }

    fun setError(error: Exception?) {
        // Any IOException, subclasses included, means no connection; null or any other exception
        // gives the generic text.
        binding.errorViewText.setText(if (error is IOException) R.string.error_view_no_connection else R.string.error_view_generic)
    }

    fun setRetryRunnable(runnable: Runnable?) {
        retry = runnable
        binding.errorViewRetryButton.visibility = if (runnable == null) GONE else VISIBLE
    }
}
