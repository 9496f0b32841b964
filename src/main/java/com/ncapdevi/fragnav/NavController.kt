package com.ncapdevi.fragnav

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ncapdevi.fragnav.fragnavcontroller.FragNavTransactionOptions
import kotlin.reflect.KClass

/**
 * FragNav controller of the host activity: one stack of fragments per tab of the bottom bar, all
 * shown in one container. Only the top fragment of the current tab is visible; the others stay
 * added, hidden and paused, so they keep their state.
 */
class NavController(
    val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
    val appBarLayout: AppBarLayout? = null,
    val collapsingToolbarLayout: CollapsingToolbarLayout? = null,
    private val listener: TransactionListener? = null,
) {

    /** Told of each change of the shown fragment. */
    fun interface TransactionListener {
        fun onFragmentShown(fragment: Fragment, tabIndex: Int)
    }

    private val stacks = mutableListOf<ArrayDeque<Fragment>>()

    var currentTab: Int = 0
        private set

    val currentFragment: Fragment?
        get() = stacks.getOrNull(currentTab)?.lastOrNull()

    /** True when the shown fragment is the first of its tab. */
    val isRootFragment: Boolean
        get() = (stacks.getOrNull(currentTab)?.size ?: 0) <= 1

    val tabCount: Int
        get() = stacks.size

    /** Sets the root fragment of each tab and shows the tab [index]. */
    fun initialize(rootFragments: List<Fragment>, index: Int = 0) {
        val transaction = fragmentManager.beginTransaction()
        stacks.flatten().forEach { transaction.remove(it) }
        stacks.clear()
        rootFragments.forEach { stacks += ArrayDeque(listOf(it)) }
        currentTab = index.coerceIn(0, (stacks.size - 1).coerceAtLeast(0))
        transaction.commitAllowingStateLoss()
        currentFragment?.let { show(it, null) }
    }

    /**
     * Shows the top fragment of the tab [index]; the tab keeps its stack. The shown tab is left as
     * it is: its top fragment is shown already, or its add is still pending and would run twice.
     */
    fun switchTab(index: Int) {
        if (index !in stacks.indices || index == currentTab) return
        currentTab = index
        currentFragment?.let { show(it, null) }
    }

    @JvmOverloads
    fun navigate(
        fragment: Fragment,
        bundle: Bundle? = null,
        options: FragNavTransactionOptions? = null,
        fragmentResultListener: (FragmentResultListenerBuilder.() -> Unit)? = null
    ) {
        if (fragmentResultListener == null && switchToTabOf(fragment.javaClass)) return
        if (bundle != null) fragment.arguments = bundle
        fragmentResultListener?.let { FragmentResultListenerBuilder().apply(it).register(fragmentManager, activity) }
        if (stacks.isEmpty()) stacks += ArrayDeque<Fragment>()
        stacks[currentTab].addLast(fragment)
        show(fragment, options ?: (fragment as? NavigationFragment)?.transactionOptions())
    }

    @JvmOverloads
    fun navigate(fragment: KClass<out Fragment>, bundle: Bundle? = null) {
        if (!switchToTabOf(fragment.java)) navigate(fragment.java.newInstance(), bundle)
    }

    /**
     * A screen that is the root of a tab (the bottom bar's screens) is not pushed again: its tab is
     * shown at its root instead. True when so.
     */
    private fun switchToTabOf(fragmentClass: Class<*>): Boolean {
        val index = stacks.indexOfFirst { it.firstOrNull()?.javaClass == fragmentClass }
        if (index == -1) return false
        switchTab(index)
        popBackToRootFragment()
        return true
    }

    /** Replaces the shown fragment by [fragment] in the stack of the current tab. */
    @JvmOverloads
    fun replace(fragment: Fragment, bundle: Bundle? = null, options: FragNavTransactionOptions? = null) {
        if (bundle != null) fragment.arguments = bundle
        if (stacks.isEmpty()) stacks += ArrayDeque<Fragment>()
        val stack = stacks[currentTab]
        val old = stack.removeLastOrNull()
        stack.addLast(fragment)
        show(fragment, options, removed = listOfNotNull(old))
    }

    /** Removes the shown fragment; false when it is the root of its tab. */
    fun popBack(): Boolean {
        val stack = stacks.getOrNull(currentTab) ?: return false
        if (stack.size <= 1) return false
        val old = stack.removeLast()
        show(stack.last(), (old as? NavigationFragment)?.transactionOptions(), removed = listOf(old), pop = true)
        return true
    }

    /** Goes back to the root fragment of the current tab. */
    fun popBackToRootFragment() {
        val stack = stacks.getOrNull(currentTab) ?: return
        if (stack.size <= 1) return
        val removed = stack.drop(1)
        while (stack.size > 1) stack.removeLast()
        show(stack.first(), null, removed = removed, pop = true)
    }

    /**
     * True when the shown fragment is not of the class [clazz], i.e. a screen of that class may be
     * pushed without showing the same screen twice (DefaultRedirectToMaas navigates only then).
     */
    fun currentFragmentAreTheSame(clazz: Class<*>): Boolean = currentFragment?.javaClass != clazz

    private fun show(
        fragment: Fragment,
        options: FragNavTransactionOptions?,
        removed: List<Fragment> = emptyList(),
        pop: Boolean = false
    ) {
        val transaction = fragmentManager.beginTransaction()
        options?.let {
            if (pop) transaction.setCustomAnimations(it.popEnterAnimation, it.popExitAnimation)
            else transaction.setCustomAnimations(it.enterAnimation, it.exitAnimation)
        }
        removed.filter { it.isAdded }.forEach { transaction.remove(it) }
        fragmentManager.fragments
            .filter { it !== fragment && it.id == containerId && !it.isHidden && it !in removed }
            .forEach { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
        // A hidden screen is paused and resumes when shown again, as when it comes back to the top.
        if (fragment.isAdded) transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED) else transaction.add(containerId, fragment)
        // Told once the fragment is attached, as screens read their context for their toolbar.
        val tab = currentTab
        transaction.runOnCommit { listener?.onFragmentShown(fragment, tab) }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Listens once to the result that the pushed fragment sets under [requestKey]
     * (`setFragmentResult`); the result block gets the result bundle.
     */
    class FragmentResultListenerBuilder {
        var requestKey: String? = null
        private var onResult: ((Any?) -> Unit)? = null

        fun result(block: (Any?) -> Unit) {
            onResult = block
        }

        internal fun register(fragmentManager: FragmentManager, activity: FragmentActivity) {
            val key = requestKey ?: return
            val block = onResult ?: return
            fragmentManager.setFragmentResultListener(key, activity) { _, bundle ->
                fragmentManager.clearFragmentResultListener(key)
                block(bundle)
            }
        }
    }
}

/** Starts the activity of class [name] with [args] as extras. */
fun NavController.launchActivity(name: String, args: Bundle) {
    activity.startActivity(Intent().setClassName(activity, name).putExtras(args))
}

/** The controller of the host activity of this fragment. */
fun Fragment.findNavController(): NavController =
    (context as? NavListener)?.navController
        ?: throw IllegalStateException("You cannot get NavController if your Activity did not implement NavListener")

/** The bottom sheet flow of the host activity of this fragment. */
fun Fragment.findBottomSheetFlowController(): com.calberio.navigation.bottomsheet.BottomSheetFlowListener =
    (activity as? com.calberio.navigation.bottomsheet.BottomSheetFlowListener)
        ?: throw IllegalStateException("You cannot get NavController if your Activity did not implement BottomSheetFlowListener")
