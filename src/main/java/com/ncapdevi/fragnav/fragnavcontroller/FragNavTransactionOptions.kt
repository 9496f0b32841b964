package com.ncapdevi.fragnav.fragnavcontroller

import androidx.annotation.AnimRes

/**
 * Animations of one navigation transaction; 0 means no animation.
 */
class FragNavTransactionOptions(
    @AnimRes val enterAnimation: Int = 0,
    @AnimRes val exitAnimation: Int = 0,
    @AnimRes val popEnterAnimation: Int = 0,
    @AnimRes val popExitAnimation: Int = 0,
)
