package com.calberio.maas.ui.form

import android.content.Context
import android.view.View
import com.calberio.model.core.data.type.StringResource

/**
 * The view factory defaults to null, so an error can carry only its message.
 */
data class FormError(
    val message: StringResource,
    // Optional factory for a view that goes with the error message
    val paul: ((Context) -> View)? = null,
)
