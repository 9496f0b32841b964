/*
 * Shows a toast from a string resource or from text. JvmName and JvmOverloads give Java callers
 * ToastKt.toast, with or without a duration.
 */
@file:JvmName("ToastKt")

package com.`is`.android.sharedextensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

@JvmOverloads
fun Context.toast(@StringRes message: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
