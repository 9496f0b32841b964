/*
 * Base fragment that tells a NavListener activity when its view is shown, keeps toolbar and
 * bottom-bar padding on its views, and offers helpers for the status bar, delayed view work and
 * nested fragments. When the view is created, it sets a scrolling behaviour if the toolbar is
 * flat, applies any stored top padding again, posts a resume notice and installs an insets
 * listener that passes status-bar and navigation-bar insets to fragmentViewChange. Heights arrive
 * through toolbarHeightSet and bottomHeightSet and are stored for later use. A companion flag
 * shared by every instance limits the resume notice sent from insets to the first time any
 * instance gets them.
 */
package com.ncapdevi.fragnav

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.calberio.log.Timber
import com.calberio.navigation.bottomsheet.BottomSheetFlowListener
import com.calberio.sdk.tools.KeyboardTools
import com.ncapdevi.fragnav.fragnavcontroller.FragNavTransactionOptions
import com.ncapdevi.fragnav.tools.NestedFragmentBuilder
import dev.chrisbanes.insetter.Insetter
import java.lang.reflect.Field
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * FragNav
 * Base navigation fragment reporting its lifecycle and navigation components to a NavListener.
 */
open class NavigationFragment(
        withNavigationEvents: Boolean = true
) : Fragment(), NavigationInteractions {

    /**
     * Passed to NavListener.fragmentResumed with every resume notice.
     */
    var enableAnimations = true

    /**
     * When false, neither the posted nor the insets resume notice is sent, but updateNavComponents
     * still sends one.
     */
    open var navigationEventsEnabled = withNavigationEvents
    /**
     * Null until the first light or clear call, then holds whether the light flag was set before
     * that call, so restoreStatusBarColor can return to it.
     */
    private var hasLightStatusBar: Boolean? = null

    open val remoteConfigTag: String = ""
    open val needsRemoteConfig = false

    open var addNavigationBarPadding = false
    open var addStatusBarPadding = false

    /**
     * Null means no toolbar height has been applied yet, and topPaddingHeight then reports 0.
     */
    private var _topPaddingHeight: Int? = null
    val topPaddingHeight: Int
        get() = _topPaddingHeight ?: 0

    private var _botPaddingHeight: Int? = null
    val botPaddingHeight: Int
        get() = _botPaddingHeight ?: 0

    private var keyboardUtil: KeyboardTools? = null

    open val fragmentViewChange: OnFragmentViewChange? = null

    /**
     * Empty when the root view uses ScrollingViewBehavior, because that behaviour already places
     * the view below the AppBarLayout and extra top padding would push it down twice.
     */
    open val topPaddingViews: List<View>
        get() {
            val view = view ?: return emptyList()
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
            return if (params?.behavior is AppBarLayout.ScrollingViewBehavior) emptyList()
            else listOf(view)
        }
    /**
     * The root view alone, or empty when there is no view.
     */
    open val botPaddingViews: List<View>
        get() { return listOf(view ?: return emptyList()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        setLayoutBehaviour(view)
        // Posted so it runs after the view is attached, and viewLifecyclePost drops it if the view
        // is gone by then.
        view.viewLifecyclePost {
            if (navigationEventsEnabled) {
                fragmentResumed()
            }
        }
        // Applies a height kept from an earlier view, so a recreated view gets the same top
        // padding without waiting for toolbarHeightSet.
        _topPaddingHeight?.let { padding ->
            topPaddingViews.forEach {
                it.setPadding(it.paddingLeft, padding, it.paddingRight, it.paddingBottom)
            }
        }
        Insetter.builder()
            .setOnApplyInsetsListener { _, windowInsets, _ ->
                fragmentViewChange?.let {
                    it.onStatusBarPaddingSet(windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                    it.onNavigationBarPaddingSet(windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
                }
                // The flag lives in the companion and is never cleared here, so only the first
                // instance to get insets sends this extra notice.
                if (!firstTopPaddingInitialization && navigationEventsEnabled) {
                    firstTopPaddingInitialization = true
                    fragmentResumed()
                }
            }
            .applyToView(view)
    }

    fun setLayoutBehaviour(view: View) {
        val params = view.layoutParams as? CoordinatorLayout.LayoutParams
        // A null toolbar makes the comparison false, so only a toolbar with elevation 0f lets
        // content scroll under the app bar.
        if (hasToolbar()?.elevation == 0f && params != null) {
            params.behavior = AppBarLayout.ScrollingViewBehavior()
        }
    }

    override fun onResume() {
        Timber.d("onResume")
        super.onResume()
    }

    private fun fragmentResumed() {
        Timber.d("Fragment resumed")
        (context as? NavListener)?.fragmentResumed(this, enableAnimations)
    }

    open fun notifyArgumentsChanged() {
        // to override in children fragments to react if arguments changed
    }

    open fun onRootStatePressed(): Boolean = true

    open fun onBackPressed() = true

    open fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    open fun transactionOptions(): FragNavTransactionOptions? = null

    open fun toolbarHeightSet(height: Int) {
        view?.let {
            // Repeated heights do nothing: 168 then 168 sets the padding once. With no view, the
            // height is not stored.
            if (_topPaddingHeight == null || _topPaddingHeight != height) {
                _topPaddingHeight = height
                topPaddingViews.forEach { view ->
                    view.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)
                }
            }
        }
    }

    open fun bottomHeightSet(height: Int) {
        // Stored even with no view, but onViewCreated applies only the top height again.
        _botPaddingHeight = height
        view?.let {
            botPaddingViews.forEach { view ->
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, height)
            }
        }
    }

    /**
     * Also throws when the NavListener has a null navController.
     */
    fun findNavController() =
            (context as? NavListener)?.navController
            ?: throw IllegalStateException("You cannot get NavController if your Activity did not implement NavListener")


    /**
     * Casts the activity, not the context, and returns the listener itself.
     */
    fun findBottomSheetFlowController() =
        (activity as? BottomSheetFlowListener)?:
        throw IllegalStateException("You cannot get NavController if your Activity did not implement BottomSheetFlowListener")

    fun getAppBarLayout(): AppBarLayout? = (context as? NavListener)?.navController?.appBarLayout

    override fun updateNavComponent(option: NavComponentOptions, clazz: KClass<out NavComponentOptions>) {
        (context as? NavListener)?.updateNavComponent(option, clazz)
        // Run on the UI thread so the menu is rebuilt even when this is called from another
        // thread.
        activity?.runOnUiThread {
            activity?.invalidateOptionsMenu()
        }
    }

    override fun updateNavComponents() {
        fragmentResumed()
        activity?.invalidateOptionsMenu()
    }

    /**
     * HELPERS TO CHANGE STATUSBAR COLOR
     */
    fun Activity.setLightStatusBar() {
        // Inside apply, this is the flag value before the change, so the original state is saved
        // first.
        window.decorView.systemUiVisibility.apply {
            setLastStatusBarColor(this)
            window.decorView.systemUiVisibility = this or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun Activity.clearLightStatusBar() {
        window.decorView.systemUiVisibility.apply {
            setLastStatusBarColor(this)
            // Clears only the light bit: flags holding the light bit and one other bit keep just
            // the other bit.
            window.decorView.systemUiVisibility = this and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    private fun setLastStatusBarColor(flags: Int) {
        // Only the first call records, so later calls cannot overwrite the original state,
        // including the calls restoreStatusBarColor makes.
        if (hasLightStatusBar == null) hasLightStatusBar = (flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun Activity.restoreStatusBarColor() {
        // Null means neither helper was called, so there is nothing to restore.
        when (hasLightStatusBar) {
            true -> setLightStatusBar()
            false -> clearLightStatusBar()
            null -> Unit
        }
    }

    interface RemoteConfigCallback {
        fun onRemoteConfigNeeded(fragment: NavigationFragment)
    }

    /**
     * Fragment extensions
     */
    fun <V: View> V.viewLifecyclePost(action: V.() -> Unit) {
        val fragmentContext = this@NavigationFragment
        val v = this
        // The fragment's view is checked when the posted action runs, so it is skipped after the
        // view is destroyed.
        v.post { if(fragmentContext.view != null) { v.action() } }
    }

    fun <V: View> V.viewLifecyclePostDelayed(durationMilli: Long, action: V.() -> Unit) {
        // Runs in lifecycleScope, so it is cancelled with the fragment, and the view check skips
        // it when only the view is gone.
        lifecycleScope.launch(Dispatchers.Main) {
            val fragmentContext = this@NavigationFragment
            delay(durationMilli)
            if(fragmentContext.view != null) action()
        }
    }

    fun viewLifecyclePostDelayed(durationMilli: Long, action: View.() -> Unit) {
        // Captures the current view and schedules nothing when there is none.
        val mView = view ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            val fragmentContext = this@NavigationFragment
            delay(durationMilli)
            if(fragmentContext.view != null) mView.action()
        }
    }

    fun addNestedFragments(commitNow: Boolean = false, builder: NestedFragmentBuilder.() -> Unit) {
        NestedFragmentBuilder(childFragmentManager, commitNow).apply(builder).build()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? =
            when {
                // Alpha from 1 to 1 keeps the child fully visible while it waits on the parent's
                // animation.
                !enter && parentFragment != null -> {
                    // When exiting inside a parent fragment, last as long as the parent's next animation.
                    AlphaAnimation(1f, 1f).apply {
                        // 300 ms is used when the parent's animation cannot be read.
                        duration = getNextAnimationDuration(parentFragment!!, 300L)
                    }
                }
                else -> super.onCreateAnimation(transit, enter, nextAnim)
            }

    interface OnFragmentViewChange {
        fun onStatusBarPaddingSet(padding: Int)

        /**
         * Empty by default, so implementers need only handle the status bar.
         */
        fun onNavigationBarPaddingSet(padding: Int) {

        }
    }

    companion object {
        var firstTopPaddingInitialization = false

        /**
         * Reads the fragment's private animation info by reflection and loads the animation by its
         * id. Any Throwable, such as a missing field or an id that cannot be loaded, is logged and
         * defValue is returned.
         */
        fun getNextAnimationDuration(fragment: Fragment, defValue: Long): Long {
            // Loading the given fragment's next animation duration through reflection, if it exists.
            try {
                val aicl: Field = Fragment::class.java.getDeclaredField("mAnimationInfo")
                aicl.isAccessible = true
                val ai = aicl.get(fragment)
                val anim: Field = ai.javaClass.getDeclaredField("mNextAnim")
                anim.isAccessible = true
                val animId = anim.getInt(ai)
                return AnimationUtils
                        .loadAnimation(fragment.activity, animId)
                        ?.duration ?: defValue
            } catch (e: Throwable) {
                Timber.d("Unable to load next animation from parent.")
            }

            return defValue
        }
    }

}
