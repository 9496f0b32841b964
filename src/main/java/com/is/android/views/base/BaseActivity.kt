/*
 * A base activity that relays its lifecycle to a list of BaseActivityBehaviour objects, shows an
 * offline banner when connectivity is lost and styles visible menu items. It also offers helpers
 * to swap fragments and to open another activity by intent action, with a fallback class.
 * Behaviours receive CREATE, START and RESUME after the superclass call, and DESTROY before it,
 * after which the list is cleared. Connectivity reaches showOfflineView from the network LiveData
 * observed in onCreate or from onNetworkChanged, both passing the inverse of the connectivity
 * flag.
 */
package com.`is`.android.views.base

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.calberio.core.util.CoreActivity
import com.calberio.core.util.NetworkState
import com.calberio.sdk.tools.KeyboardTools
import com.`is`.android.components.view.offline.OfflineViewContainer
import com.`is`.android.tools.NavigationTools
import com.`is`.android.tools.Tools
import com.`is`.android.views.MainCalbeRio

open class BaseActivity : CoreActivity(),
    NetworkChanged {

    /**
     * Each entry is notified in list order for every relayed event, and the list is cleared in
     * onDestroy.
     */
    private val behaviours = ArrayList<BaseActivityBehaviour>()
    protected var currentFragment: Fragment? = null
    protected var offlineViewContainer: OfflineViewContainer? = null

    override fun onNetworkChanged(hasConnectivity: Boolean) {
        showOfflineView(!hasConnectivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (OfflineViewContainer.isOfflineViewEnabled(this)) {
            // Observed with this activity as lifecycle owner, so updates stop once the activity is
            // destroyed.
            val onNetworkStateChanged = NetworkState.Listen(this, this.lifecycle)
            onNetworkStateChanged.getNetworkLiveData().observe(this, Observer { hasInternetAccess -> showOfflineView(!hasInternetAccess) })
        }
        for (behaviour in behaviours) {
            behaviour.onActivityEvent(BaseActivityState.CREATE)
        }
    }

    override fun onStart() {
        super.onStart()
        for (behaviour in behaviours) {
            behaviour.onActivityEvent(BaseActivityState.START)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun finish() {
        KeyboardTools.hideKeyboard(this)
        super.finish()
    }

    protected open fun showOfflineView(show: Boolean) {
        if (!OfflineViewContainer.isOfflineViewEnabled(this)) {
            return
        }
        // The container is built lazily, the first time the banner must be shown, so a hide
        // request before that does nothing.
        if (offlineViewContainer == null && show) {
            offlineViewContainer = OfflineViewContainer.Builder(this).build()
        }

        offlineViewContainer?.showOfflineBanner(show, true)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            val menuSize = menu.size()
            // Each visible item is passed to Tools.configureMenuItem before the superclass
            // prepares the menu; hidden or null items are skipped.
            for (i in 0 until menuSize) {
                val menuItem = menu.getItem(i)
                if (menuItem != null && menuItem.isVisible) {
                    Tools.configureMenuItem(this, menuItem)
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        for (behaviour in behaviours) {
            behaviour.onActivityEvent(BaseActivityState.RESUME)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    override fun onDestroy() {
        // Behaviours hear DESTROY before the superclass teardown, then the list is emptied so no
        // later event reaches them.
        for (behaviour in behaviours) {
            behaviour.onActivityEvent(BaseActivityState.DESTROY)
        }
        removeBehaviours()
        super.onDestroy()
    }

    protected fun removeBehaviours() {
        behaviours.clear()
    }

    open fun switchFragment(fragment: Fragment) {
        switchFragment(fragment, false)
    }

    fun switchFragment(fragment: Fragment, addToBackStack: Boolean) {
        NavigationTools.displayNewView(this, fragment, addToBackStack)
        // Records the fragment after displayNewView is called, whether or not it went on the back
        // stack.
        currentFragment = fragment
    }

    @JvmOverloads
    fun <T : BaseActivity> getIntentOrDefault(suffix: String = "MAIN", defaultActivityParam: Class<T>? = null): Intent {
        var defaultActivity: Class<out BaseActivity>? = defaultActivityParam
        if (defaultActivity == null) {
            defaultActivity = MainCalbeRio::class.java
        }
        // Builds an implicit intent whose action is the package name plus the suffix: package p
        // with suffix MAIN gives action p.MAIN. When no activity resolves it, an explicit intent
        // to the default class, or MainCalbeRio if none is given, is used instead.
        var intent = Intent(this.packageName + "." + suffix)
        val resolveInfo = intent.resolveActivity(packageManager)
        if (resolveInfo == null) {
            intent = Intent(this, defaultActivity)
        }
        // Setting CLEAR_TOP this way replaces any flags already on the intent. The current
        // intent's extras are copied so the target receives them.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        if (getIntent() != null &&
            getIntent().extras != null) {
            intent.putExtras(getIntent().extras!!)
        }
        return intent
    }

    /**
     * Uses the same resolution as getIntentOrDefault but starts the activity at once, with no
     * flags set and no extras copied.
     */
    protected fun <T : BaseActivity> resolveIntentOrDefault(suffix: String, defaultActivity: Class<T>) {
        var intent = Intent(this.packageName + "." + suffix)
        val resolveInfo = intent.resolveActivity(packageManager)
        intent = if (resolveInfo == null) {
            Intent(this, defaultActivity)
        } else {
            intent
        }
        startActivity(intent)
    }

    /**
     * Hides the keyboard, opens whatever handles the MAIN action (or MainCalbeRio if nothing
     * does), then finishes this activity.
     */
    protected fun showHome() {
        Tools.hideKeyboard(this)
        resolveIntentOrDefault("MAIN", MainCalbeRio::class.java)
        finish()
    }
}
