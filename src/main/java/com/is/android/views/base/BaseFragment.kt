package com.`is`.android.views.base

import com.ncapdevi.fragnav.NavigationFragment

/**
 * Base of the legacy screens hosted by the main activity.
 */
abstract class BaseFragment : NavigationFragment()
