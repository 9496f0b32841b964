/*
 * Gives one factory per app state, each returning a new Lottie view for a fixed raw animation
 * built through createLottieAnimation, which starts playback at once. These are the functions
 * paulAlert expects as its header.
 */
package com.calberio.design.ui

import android.content.Context
import android.view.View
import com.calberio.design.R

object Paul {

    fun notLogged(context: Context): View {
        return createLottieAnimation(context, R.raw.anim_account_creation)
    }

    fun notLinked(context: Context): View {
        return createLottieAnimation(context, R.raw.anim_link_account)
    }

    fun missingPhone(context: Context): View {
        return createLottieAnimation(context, R.raw.anim_add_phone)
    }

    fun error(context: Context): View {
        return createLottieAnimation(context, R.raw.anim_failure)
    }

    fun success(context: Context): View {
        return createLottieAnimation(context, R.raw.anim_success)
    }

    fun alert(context: Context): View {
        return createLottieAnimation(context, R.raw.anim_alert)
    }

    fun features(context: Context): View {
        return createLottieAnimation(context, R.raw.anim_features)
    }

    /**
     * This is the only factory that passes loop = true; when accessibility is enabled,
     * createLottieAnimation ignores the flag and bounds repeats by the composition's duration
     * instead.
     */
    fun loadingLocation(context: Context): View {
        return createLottieAnimation(context, R.raw.anim_loading_location, loop = true)
    }

    fun waiting(context: Context): View {
        return createLottieAnimation(context, R.raw.anim_waiting)
    }
}
