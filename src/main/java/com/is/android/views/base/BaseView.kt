package com.`is`.android.views.base

/**
 * The view of an MVP screen.
 */
interface BaseView
