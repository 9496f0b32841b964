/*
 * Extensions that create dialogs, plus the platform-backed AlertBuilder they use. alert wraps a
 * new AndroidAlertBuilder, applies the optional title and the caller's init block, and returns it
 * unshown so the caller can call show or build. indeterminateProgressDialog configures a platform
 * ProgressDialog and shows it at once. AndroidAlertBuilder copies each setting into its own
 * fields, which the getters read, and into an AlertDialog.Builder, which makes the dialog.
 */
@file:JvmName("DialogsKt")

package com.calberio.design.tools

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Builds an alert dialog from its description; [title], when given, is set before [init] runs.
 * The dialog is only shown by [AlertBuilder.show].
 */
fun Context.alert(
    title: CharSequence? = null,
    init: AlertBuilder<DialogInterface>.() -> Unit,
): AlertBuilder<DialogInterface> = AndroidAlertBuilder(this).apply {
    // The title is set before init runs, so a title set inside init replaces it.
    if (title != null) setTitle(title)
    init()
}

/**
 * Shows at once a progress dialog that spins until it is dismissed.
 */
@Suppress("DEPRECATION")
fun Fragment.indeterminateProgressDialog(
    message: Int? = null,
    title: Int? = null,
    init: (ProgressDialog.() -> Unit)? = null,
): ProgressDialog = ProgressDialog(requireContext()).apply {
    isIndeterminate = true
    // Resource ids are resolved through the dialog's own context.
    message?.let { setMessage(context.getText(it)) }
    title?.let { setTitle(it) }
    // init runs after the defaults and before show, so it can override any of them.
    init?.invoke(this)
    show()
}

/**
 * The [AlertBuilder] of the app's alerts, a platform [AlertDialog] in the context's theme.
 */
internal class AndroidAlertBuilder(private val ctx: Context) : AlertBuilder<DialogInterface> {
    override fun getCtx(): Context = ctx

    /**
     * Every setter writes through to this builder at once, so build and show use all the settings
     * made so far.
     */
    private val builder = AlertDialog.Builder(ctx)
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var customView: View? = null
    private var cancelable = true

    /**
     * The getters return the last value stored in this class rather than reading the builder; the
     * title stays null until it is set.
     */
    override fun getTitle(): CharSequence? = title

    override fun setTitle(title: CharSequence?) {
        this.title = title
        builder.setTitle(title)
    }

    /**
     * Resolves the resource to text and goes through setTitle, so getTitle returns that text.
     */
    override fun setTitleResource(title: Int) = setTitle(ctx.getText(title))

    override fun getMessage(): CharSequence? = message

    override fun setMessage(message: CharSequence?) {
        this.message = message
        builder.setMessage(message)
    }

    override fun setMessageResource(message: Int) = setMessage(ctx.getText(message))

    override fun getCustomView(): View? = customView

    override fun setCustomView(customView: View?) {
        this.customView = customView
        builder.setView(customView)
    }

    override fun isCancelable(): Boolean = cancelable

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        builder.setCancelable(cancelable)
    }

    override fun positiveButton(buttonText: Int, onClicked: (DialogInterface) -> Unit) {
        // The platform listener also supplies the button id, which is dropped here, so the
        // callback receives only the dialog. The platform dismisses the dialog after the listener
        // returns.
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonText: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    /**
     * Each call creates a new dialog from the builder's current settings.
     */
    override fun build(): DialogInterface = builder.create()

    /**
     * Also builds a new dialog before showing it, so calling show after build gives a second
     * dialog.
     */
    override fun show(): DialogInterface = builder.show()
}
