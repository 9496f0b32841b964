/*
 * Collects container-to-fragment entries. build then replaces, in one transaction, each container
 * whose current fragment's class differs from the class last registered for that container.
 */
package com.ncapdevi.fragnav.tools

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

/**
 * Puts child fragments into containers of a fragment's view, in one transaction. A container that
 * already holds a fragment of the same class is left as it is.
 */
class NestedFragmentBuilder(
    private val fragmentManager: FragmentManager,
    private val commitNow: Boolean
) {
    /**
     * Creation is deferred in a lambda, so a class-based entry is instantiated only when its
     * container needs replacing; that needs a public no-argument constructor.
     */
    private val fragments = mutableListOf<Pair<Int, () -> Fragment>>()
    private val classes = mutableMapOf<Int, Class<out Fragment>>()

    fun fragment(fragment: Fragment, @IdRes containerId: Int) {
        fragments += containerId to { fragment }
        classes[containerId] = fragment.javaClass
    }

    fun fragment(fragmentClass: KClass<out Fragment>, @IdRes containerId: Int) {
        fragments += containerId to { fragmentClass.java.newInstance() }
        classes[containerId] = fragmentClass.java
    }

    fun build() {
        val transaction = fragmentManager.beginTransaction()
        fragments.forEach { (containerId, create) ->
            if (fragmentManager.findFragmentById(containerId)?.javaClass != classes[containerId]) {
                transaction.replace(containerId, create())
            }
        }
        if (commitNow) transaction.commitNowAllowingStateLoss() else transaction.commitAllowingStateLoss()
    }
}
