/*
 * Keeps the dialog's setup in its arguments bundle, so it survives recreation. Builder collects
 * the layout, texts and button ids, newInstance copies them into a new fragment, and the view
 * callbacks read them back. The click listener is held only in a field, so a recreated dialog has
 * none until setListener is called again.
 */
package com.`is`.android.views.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog of the app's own layout: title and message in its `title` and `message` texts, and one
 * positive button that calls the listener and closes the dialog. Everything but the listener comes
 * from the arguments filled by [Builder].
 */
class GenericDialogFragment : DialogFragment() {

    private var listener: (() -> Unit)? = null

    /** Called when the positive button is pressed, before the dialog closes. */
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = requireArguments().getInt(LAYOUT)
        // A layout id of 0, when Builder.layoutId was never called, falls back to DialogFragment's
        // own onCreateView.
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Back presses and outside taps cannot dismiss the dialog. The positive button is its own
        // way to close.
        isCancelable = false
        view.findViewById<TextView>(com.`is`.android.R.id.title)?.text = args.getString(TITLE)
        view.findViewById<TextView>(com.`is`.android.R.id.message)?.text = args.getString(MESSAGE)
        // Without positiveButton the id is 0 and no button is wired. A text id of 0 keeps the
        // label set in the layout.
        val buttonId = args.getInt(POSITIVE_BUTTON_ID)
        if (buttonId != 0) {
            view.findViewById<TextView>(buttonId)?.apply {
                args.getInt(POSITIVE_BUTTON_TEXT).takeIf { it != 0 }?.let { setText(it) }
                setOnClickListener {
                    listener?.invoke()
                    dismiss()
                }
            }
        }
    }

    class Builder {
        /**
         * newInstance copies this bundle, so calling the Builder again later does not change
         * dialogs already created.
         */
        internal val args = Bundle()

        fun layoutId(@LayoutRes layoutId: Int) = apply { args.putInt(LAYOUT, layoutId) }
        fun title(title: String) = apply { args.putString(TITLE, title) }
        fun message(message: String) = apply { args.putString(MESSAGE, message) }
        fun positiveButton(@IdRes buttonId: Int, @StringRes text: Int) = apply {
            args.putInt(POSITIVE_BUTTON_ID, buttonId)
            args.putInt(POSITIVE_BUTTON_TEXT, text)
        }
    }

    companion object {
        private const val LAYOUT = "DIALOG_LAYOUT_RESOURCE"
        private const val TITLE = "DIALOG_TITLE"
        private const val MESSAGE = "DIALOG_MESSAGE"
        private const val POSITIVE_BUTTON_ID = "DIALOG_POSITIVE_BUTTON_ID"
        private const val POSITIVE_BUTTON_TEXT = "DIALOG_POSITIVE_BUTTON_TEXT"

        fun newInstance(builder: Builder) = GenericDialogFragment().apply { arguments = Bundle(builder.args) }
    }
}
