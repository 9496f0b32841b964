/*
 * A BaseActivity reports its lifecycle to its behaviours, one enum value per event. There are no
 * pause or stop values.
 */
package com.`is`.android.views.base

/**
 * Lifecycle states of a [BaseActivity] that its behaviours are told about.
 */
enum class BaseActivityState {
    CREATE,
    START,
    RESUME,
    DESTROY
}

/**
 * A piece of behaviour plugged into a [BaseActivity], told of its lifecycle.
 */
interface BaseActivityBehaviour {
    fun onActivityEvent(state: BaseActivityState)
}
