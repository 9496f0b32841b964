/*
 * Adds module-internal extensions on Paul that each return a view from createLottieAnimation for
 * the given context, differing only in the raw animation resource.
 */
package com.calberio.maas.booking.ui

import android.content.Context
import android.view.View
import com.calberio.design.ui.Paul
import com.calberio.design.ui.createLottieAnimation
import com.calberio.maas.R

internal fun Paul.emptyActiveBooking(context: Context): View =
    createLottieAnimation(context, animation = R.raw.anim_empty_active_booking)

internal fun Paul.emptyPastBooking(context: Context): View =
    createLottieAnimation(context, animation = R.raw.anim_empty_past_booking)
