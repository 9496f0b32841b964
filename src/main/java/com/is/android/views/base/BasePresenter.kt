/*
 * The presenter gets its view through attachView and is then driven by the screen's start, pause
 * and stop callbacks.
 */
package com.`is`.android.views.base

/**
 * The presenter of an MVP screen, bound to its view [T] and following the screen's lifecycle.
 */
interface BasePresenter<T> {
    fun attachView(view: T)
    fun onStart()
    fun onStop()
    fun onPause()
}
