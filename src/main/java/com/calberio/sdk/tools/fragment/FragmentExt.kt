/*
 * Provides property delegates for fragments. One holds a value tied to the view and drops it when
 * the view's lifecycle ends; another reads from the arguments bundle. AutoClearedValue watches the
 * fragment's lifecycle until onCreate, then every view lifecycle owner emitted by
 * viewLifecycleOwnerLiveData, and nulls its value when that view is destroyed. Setting it again
 * for each new view, such as after a return from the back stack, makes it serve that view.
 */
package com.calberio.sdk.tools.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value bound to the fragment's view (a binding): cleared when the view is destroyed, so the
 * fragment does not keep the view alive; reading it without a view throws.
 */
class AutoClearedValue<T : Any>(private val fragment: Fragment) : ReadWriteProperty<Fragment, T> {

    /**
     * Null before the first set and after each view destroy; getValue throws in both cases.
     */
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observed with the fragment as owner, so every new view gets its own destroy
                // observer. A null owner, emitted once the view is gone, is skipped by the safe
                // calls.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Cleared when the view is destroyed rather than the fragment, since a
                            // fragment on the back stack outlives its view.
                            value = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read while the fragment has no view")

    /**
     * Nothing ties the value to the current view, so it must be set after that view is created.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}

/**
 * Used as `var binding by autoClearedValue<SomeBinding>()` in the fragment.
 */
fun <T : Any> Fragment.autoClearedValue(): AutoClearedValue<T> = AutoClearedValue(this)

/**
 * The fragment argument under [key]: `val id: String by argument("key")`. A nullable property reads
 * null when the argument is absent; a non-null one throws.
 */
fun <T> argument(key: String): ReadOnlyProperty<Fragment, T> = ReadOnlyProperty { thisRef, property ->
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val value = thisRef.arguments?.get(key) as T
    // The cast is unchecked, so a value of the wrong type fails where the property is used, not
    // here. A missing key gives null, which only a nullable property accepts.
    if (value == null && !property.returnType.isMarkedNullable) {
        throw IllegalStateException("Argument $key of ${thisRef.javaClass.simpleName} is missing")
    }
    value
}
