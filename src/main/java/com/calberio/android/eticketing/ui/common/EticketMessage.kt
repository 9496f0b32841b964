package com.calberio.android.eticketing.ui.common

import androidx.annotation.StringRes

/**
 * A message of the ticketing screens: shown in place of the content (title, subtitle and an
 * action button) or as an alert (alert title and message).
 */
data class EticketMessage(
    @StringRes val titleRes: Int? = null,
    @StringRes val subtitleRes: Int? = null,
    @StringRes val actionLabelRes: Int? = null,
    val actionCallback: (() -> Unit)? = null,
    @StringRes val alertTitle: Int? = null,
    @StringRes val alertMessage: Int? = null,
)
