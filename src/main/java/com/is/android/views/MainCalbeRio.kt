/*
 * Sets up the activity's views and tab stacks in onCreate, then routes all navigation through one
 * NavController whose callback, onFragmentShown, keeps the bottom bar, its checked item and the
 * app bar in step with whichever fragment is on screen. The shown fragment drives the action bar,
 * the tab strip and the FAB through its NavigationInteractions, applied whole by
 * applyNavComponents or one at a time by updateNavComponent. handleIntent is the single entry for
 * launch and new intents; on a fresh start it runs either before or after the start screens are
 * pushed, depending on whether the intent opens home. A separate bottom sheet shows one fragment
 * at a time from a queue that closeBottomSheet drains. State shared between these paths is
 * tabItems (tab index to menu item), startFlowFragments, toolbarOptions and abovePagerView.
 */
package com.`is`.android.views

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calberio.feature.interop.maas.RedirectToMaas
import com.calberio.features.Authentication
import com.calberio.features.HomeAroundMe
import com.calberio.features.InstantBase
import com.calberio.features.Widget
import com.calberio.features.navigateToFeatureFragment
import com.calberio.log.Timber
import com.calberio.instantbase.rocket.ui.RocketHubFragment
import com.calberio.menu.bottommenu.BottomMenuViewModel
import com.calberio.menu.bottommenu.data.model.BottomMenuItem
import com.calberio.navigation.bottomsheet.BottomSheetFlowListener
import com.calberio.sdk.result.observeEvent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.`is`.android.R
import com.`is`.android.fcm.FcmMessageType
import com.`is`.android.helper.DeepLinkingHelper
import com.`is`.android.infrastructure.config.FCMConfig
import com.`is`.android.views.base.BaseActivity
import com.`is`.android.views.communities.CommunityMailValidationFragment
import com.`is`.android.views.communities.CommunityValidationFlow
import com.`is`.android.views.guiding.GuidingFragment
import com.`is`.android.views.guiding.geofencing.NavigationDeepLink
import com.`is`.android.views.start.StartFlowHelper
import com.`is`.android.views.survey.SurveySTIFFragment
import com.`is`.android.views.thematicmap.ThematicMapFragment
import com.`is`.android.views.userjourneys.navigation.DynamicRideShareReceiver
import com.ncapdevi.fragnav.FABOptions
import com.ncapdevi.fragnav.NavComponentOptions
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavListener
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.NavigationInteractions
import com.ncapdevi.fragnav.TabLayoutOptions
import com.ncapdevi.fragnav.ToolbarOptions
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher activity: hosts every screen through the FragNav [NavController], one stack per tab
 * of the bottom bar ([BottomMenuViewModel]). At first start it shows the start flow
 * ([StartFlowDelegate]) over home, then runs the remote-config checks ([FCMConfig]). It answers the
 * intents that the app sends it: widget actions, push messages, home extras, MaaS redirects, the
 * guidance deep link, the survey's deep link.
 */
class MainCalbeRio : BaseActivity(), NavListener, BottomSheetFlowListener,
    SurveySTIFFragment.OnSurveySTIFFragmentInteractionListener {

    /**
     * Assigned in onCreate before anything navigates; reading navController earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _navController: NavController
    override val navController: NavController
        get() = _navController

    private val bottomMenuViewModel: BottomMenuViewModel by viewModel()
    private val startFlowDelegate: StartFlowDelegate by inject()
    private val fcmConfig: FCMConfig by inject()

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    /**
     * Other code can read the tab strip, but only this activity assigns it.
     */
    lateinit var tabLayout: TabLayout
        private set
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var fab: FloatingActionButton
    private lateinit var rocketButton: FloatingActionButton
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /** Menu item of each tab, in the order of the tabs of [navController]. */
    private var tabItems: List<MenuItem> = emptyList()

    /** Start flow screens not yet left: the bottom bar is hidden while one of them is shown. */
    private val startFlowFragments = mutableSetOf<Fragment>()

    /**
     * Fragments waiting for the bottom sheet after the one shown now, in order: startFlow fills it
     * and closeBottomSheet takes one per call.
     */
    private val bottomSheetQueue = ArrayDeque<Fragment>()

    /**
     * The last toolbar options applied, null included, kept so onSupportNavigateUp can call the
     * screen's own listeners.
     */
    private var toolbarOptions: ToolbarOptions? = null
    /**
     * The view that updateToolbar added to the collapsing toolbar, kept so the next update removes
     * it before adding another.
     */
    private var abovePagerView: View? = null

    /**
     * Non-null only between onResume and onPause.
     */
    private var rideShareReceiver: DynamicRideShareReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every lateinit view is looked up here, before any code below reads it.
        setContentView(R.layout.main_calberio_activity)
        appBarLayout = findViewById(R.id.main_app_bar_layout)
        collapsingToolbarLayout = findViewById(R.id.main_collapsing_toolbar_layout)
        tabLayout = findViewById(R.id.main_tab_layout)
        bottomNavigation = findViewById(R.id.main_bottom_navigation)
        fab = findViewById(R.id.main_fab)
        rocketButton = findViewById(R.id.main_rocket_button)
        // The central button of the bottom bar's ROCKET slot opens the rocket hub.
        rocketButton.setOnClickListener { displayInBottomSheet(RocketHubFragment()) }
        // BottomSheetBehavior.from throws IllegalArgumentException unless the container's layout
        // params carry a BottomSheetBehavior (a CoordinatorLayout child).
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.main_bottom_sheet_container))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The user can also swipe the sheet away without going through closeBottomSheet;
                // this removes its fragment in that case too, while the queue is left as it is.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) removeBottomSheetContent()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })

        // The lambda runs for each fragment the controller shows, with that fragment's tab index.
        _navController = NavController(
            this, supportFragmentManager, R.id.main_fragment_container, appBarLayout, collapsingToolbarLayout
        ) { fragment, tabIndex -> onFragmentShown(fragment, tabIndex) }

        // Pairs of a menu item and its tab's root fragment; the position in this list is the tab
        // index used everywhere below.
        val tabs = bottomMenuViewModel.getBottomBarFragments(getKoin(), bottomNavigation.menu, this)
        tabItems = tabs.map { it.first }
        // Home extras of the launching intent are the arguments of the first tab's screen.
        tabs.firstOrNull()?.second?.let { home -> homeExtras(intent)?.let { home.arguments = it } }
        // Root fragments are passed in the same order as tabItems, so tabItems[i] is the menu item
        // of tab i.
        navController.initialize(tabs.map { it.second })
        // With no tabs the bar stays hidden, and openHome does nothing.
        showBottomBar(tabs.isNotEmpty())
        bottomNavigation.setOnItemSelectedListener { item -> onTabClicked(item) }
        bottomMenuViewModel.showLoginDialog.observeEvent(this) { showLoginDialog() }

        // Enabled from the start, so every system back press goes through onBack, which alone
        // decides when to finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })

        fcmConfig.attachLifecycle(this)
        lifecycleScope.launch {
            // savedInstanceState is null only on a fresh start, so a recreated activity neither
            // replays its intent nor shows the start screens again; the remote config fetches
            // below run on every create.
            if (savedInstanceState == null) {
                // An intent that opens home comes first, as opening home pops back to its root: the start screens go over
                // it and stay until the user leaves them. What other intents open goes over the start screens.
                val opensHome = intent.action in WIDGET_ACTIONS - Widget.ACTION_WIDGET_OPEN_SCHEDULES || homeExtras(intent) != null
                if (opensHome) handleIntent(intent)
                showStartFlow()
                if (!opensHome) handleIntent(intent)
            }
            // Both run in lifecycleScope, which is cancelled when the activity is destroyed.
            fcmConfig.fetchRemoteConfigOnce(this@MainCalbeRio)
            fcmConfig.fetchRemoteConfigLoop(this@MainCalbeRio)
        }
    }

    /**
     * Pushes the start screens over home (or the home that the launching intent opened), the first
     * one on top: each screen pops itself when the user is done with it, which shows the next one.
     */
    private suspend fun showStartFlow() {
        val screens = StartFlowHelper.startScreens(startFlowDelegate)
        // Recorded as soon as the screens are chosen, before the user has gone through any of
        // them.
        StartFlowHelper.setFirstLaunchDone(this)
        // Added before navigating so that onFragmentShown, called as each screen is pushed,
        // already finds it and hides the bottom bar.
        startFlowFragments += screens
        // For screens [A, B, C] the pushes are C, B, A, so A is on top; when A pops itself B
        // shows, then C, then home.
        screens.reversed().forEach { navController.navigate(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent return this intent rather than the launching one.
        setIntent(intent)
        handleIntent(intent)
    }

    /** Opens what an incoming intent asks for. */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        Timber.d("Main intent: ${intent.action} ${intent.extras?.keySet()}")
        // Only the widget actions are exclusive; the checks after this when are independent, so
        // one intent can trigger several of them in turn.
        when (intent.action) {
            Widget.ACTION_WIDGET_OPEN_SEARCH_ROUTE ->
                openHome(bundleOf(HomeAroundMe.ARG_HOME_FRAGMENT_LAUNCH_SEARCH to true))
            Widget.ACTION_WIDGET_FAVORITE_SEARCH_ICON_HOME ->
                openHome(bundleOf(HomeAroundMe.ARG_HOME_FRAGMENT_LAUNCH_SEARCH to true, HomeAroundMe.ARG_HOME_FRAGMENT_LAUNCH_SEARCH_DESTINATION to WIDGET_DESTINATION_HOME))
            Widget.ACTION_WIDGET_FAVORITE_SEARCH_ICON_WORK ->
                openHome(bundleOf(HomeAroundMe.ARG_HOME_FRAGMENT_LAUNCH_SEARCH to true, HomeAroundMe.ARG_HOME_FRAGMENT_LAUNCH_SEARCH_DESTINATION to WIDGET_DESTINATION_WORK))
            Widget.ACTION_WIDGET_OPEN_SCHEDULES ->
                navController.navigateToFeatureFragment(InstantBase.Schedules.TAB_FRAGMENT)
        }
        // Ride sharing push messages that open the main screen show the user's notifications.
        if (intent.getBooleanExtra(EXTRA_STARTED_BY_NOTIFICATION, false) &&
            FcmMessageType.fromEnum(intent.getStringExtra(EXTRA_PUSH_TYPE)) in PUSH_TYPES_TO_NOTIFICATIONS
        ) {
            navController.navigateToFeatureFragment(InstantBase.Notifications.NOTIFICATIONS_FRAGMENT)
        }
        // The guidance notifications come back through the guidance deep link (GuidingManager).
        val deepLink = intent.data?.takeIf { it.scheme == DeepLinkingHelper.SCHEME }
        // Null when the intent has no data, another scheme, or no featureName parameter.
        val featureName = deepLink?.getQueryParameter("featureName")
        if (featureName == NavigationDeepLink.FEATURE_GUIDANCE) {
            navController.navigate(GuidingFragment())
        }
        // The survey, the thematic map and the community validation, which no screen of this build opens, open by
        // their class name as a deep link's featureName, the link's other parameters (the survey's survey_link_yes,
        // survey_link_no, the community's community_id, community_name) as arguments.
        if (deepLink != null && featureName in DEEP_LINK_SCREENS) {
            // Copies every query parameter except featureName as a string:
            // featureName=X&community_id=7 gives a Bundle holding only community_id = "7".
            val args = Bundle().apply { (deepLink.queryParameterNames - "featureName").forEach { putString(it, deepLink.getQueryParameter(it)) } }
            // Community validation starts its own flow with these arguments instead of a single
            // screen.
            if (featureName == CommunityMailValidationFragment::class.java.name) CommunityValidationFlow(navController, args).start()
            else navController.navigateToFeatureFragment(featureName!!, args)
        }
        if (intent.hasExtra(EXTRA_MAAS_ACTION_NAME)) {
            // When no RedirectToMaas is registered in Koin, getOrNull returns null and the extra
            // is ignored.
            getKoin().getOrNull<RedirectToMaas>()?.invoke(intent, this, navController)
        }
        // Widget actions already opened home above with their own arguments, so their extras are
        // not applied a second time.
        if (intent.action !in WIDGET_ACTIONS) {
            homeExtras(intent)?.let { openHome(it) }
        }
    }

    private fun homeExtras(intent: Intent?): Bundle? {
        val extras = intent?.extras ?: return null
        return Bundle().apply {
            // Keeps only the keys in HOME_EXTRAS; bundleOf picks the Bundle type from each value's
            // runtime class and throws IllegalArgumentException for one it does not support.
            extras.keySet().filter { it in HOME_EXTRAS }.forEach { key -> putAll(bundleOf(key to extras.get(key))) }
        }.takeUnless { it.isEmpty }
    }

    /** Shows the first tab at its root, telling its screen about the new arguments. */
    private fun openHome(arguments: Bundle) {
        // Without tabs there is no home stack to open.
        if (navController.tabCount == 0) return
        // The tab is switched first so that the pop below acts on the first tab's stack.
        selectTab(0)
        navController.popBackToRootFragment()
        navController.currentFragment?.let { home ->
            if (!home.isStateSaved) {
                // Merges into the existing arguments; a key present in both takes the new value.
                home.arguments = (home.arguments ?: Bundle()).apply { putAll(arguments) }
                (home as? NavigationFragment)?.notifyArgumentsChanged()
            }
        }
    }

    private fun onTabClicked(item: MenuItem): Boolean {
        val index = tabItems.indexOf(item)
        // An item that is not a tab returns false, so the bar does not select it.
        if (index == -1) return false
        // Tapping the tab already shown pops its stack back to the root screen.
        if (index == navController.currentTab) {
            navController.popBackToRootFragment()
            return true
        }
        // The view model may refuse the tab; returning false then keeps the previous item checked
        // in the bar.
        val selected = bottomMenuViewModel.onItemClicked(index, navController, bottomNavigation.menu)
        if (selected) {
            navController.switchTab(index)
            bottomMenuViewModel.onTabChange(index, bottomNavigation.menu)
        }
        return selected
    }

    private fun selectTab(index: Int) {
        navController.switchTab(index)
        // Checks the menu item itself so the bar matches the switched tab; an already checked item
        // is left alone.
        tabItems.getOrNull(index)?.let { if (!it.isChecked) it.isChecked = true }
    }

    /** The sign-in screen, when the user agrees; asked when a tab needs a signed-in user. */
    private fun showLoginDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.start_login_needed_title)
            .setMessage(R.string.start_login_needed_message)
            .setPositiveButton(R.string.start_login_needed_confirm) { _, _ ->
                navController.navigate(Authentication.getMainClass(this))
            }
            .setNegativeButton(R.string.start_cancel, null)
            .show()
    }

    private fun onBack() {
        // An open sheet takes the press first, and closing it may show the next queued sheet
        // instead of hiding it.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            closeBottomSheet()
            return
        }
        val fragment = navController.currentFragment
        // A NavigationFragment returning false from onBackPressed, or from onRootStatePressed
        // below, keeps the press for itself. Otherwise the steps run in order: pop the stack, go
        // back to the first tab, finish; on tab 2 at its root a press shows tab 0, and a second
        // press there finishes.
        if (fragment is NavigationFragment && !fragment.onBackPressed()) return
        if (navController.popBack()) return
        if (fragment is NavigationFragment && !fragment.onRootStatePressed()) return
        if (navController.currentTab != 0) {
            selectTab(0)
            return
        }
        finish()
    }

    private fun onFragmentShown(fragment: Fragment, tabIndex: Int) {
        // Hidden while one of the start screens is shown, or when there are no tabs.
        showBottomBar(tabItems.isNotEmpty() && fragment !in startFlowFragments)
        // Keeps the checked item right when the tab changes without a click, as in openHome or a
        // feature navigation.
        tabItems.getOrNull(tabIndex)?.let { if (!it.isChecked) it.isChecked = true }
        // A fragment not attached yet applies its toolbar from fragmentResumed once its view is made.
        if (fragment.context != null) applyNavComponents(fragment)
    }

    private fun showBottomBar(visible: Boolean) {
        bottomNavigation.isVisible = visible
        // The rocket button shows only with the bar, and only when the menu has a RocketSpacing
        // slot.
        rocketButton.isVisible = visible && bottomMenuViewModel.bottomMenuItems.any { it is BottomMenuItem.RocketSpacing }
    }

    override fun fragmentResumed(fragment: Fragment, enableAnimations: Boolean) {
        // Only the current fragment applies its options, so a fragment resumed behind another
        // cannot overwrite the toolbar.
        if (fragment === navController.currentFragment) applyNavComponents(fragment)
    }

    override fun updateNavComponent(option: NavComponentOptions, clazz: KClass<out NavComponentOptions>) {
        // A partial update from a screen: only the component of that type changes, the others keep
        // their state.
        when (option) {
            is ToolbarOptions -> updateToolbar(option)
            is TabLayoutOptions -> updateTabLayout(option)
            is FABOptions -> updateFab(option)
        }
    }

    private fun applyNavComponents(fragment: Fragment) {
        val interactions = fragment as? NavigationInteractions
        // A fragment that is not NavigationInteractions gets null for all three, which hides the
        // action bar, the tab strip and the FAB.
        updateToolbar(interactions?.hasToolbar())
        updateTabLayout(interactions?.hasTabLayout())
        updateFab(interactions?.hasFAB())
    }

    private fun updateToolbar(options: ToolbarOptions?) {
        toolbarOptions = options
        val actionBar = supportActionBar
        if (options == null) {
            actionBar?.hide()
        } else {
            actionBar?.apply {
                show()
                title = options.title.orEmpty()
                // No up arrow at a stack's root, even when the options ask for one.
                setDisplayHomeAsUpEnabled(options.displayHomeAsUpEnabled && !navController.isRootFragment)
                if (options.customTitleView != null) {
                    (options.customTitleView?.parent as? ViewGroup)?.removeView(options.customTitleView)
                    setCustomView(options.customTitleView, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
                    setDisplayShowCustomEnabled(true)
                    setDisplayShowTitleEnabled(false)
                } else {
                    setDisplayShowCustomEnabled(false)
                    setDisplayShowTitleEnabled(true)
                }
                // Without a colour in the options the action bar takes start_primary.
                setBackgroundDrawable(ColorDrawable(options.bgColor ?: getColor(R.color.start_primary)))
                options.elevation?.let { elevation = it }
            }
        }
        // The previous view is removed first, so updateToolbar leaves at most one view of its own
        // in the collapsing toolbar.
        abovePagerView?.let { collapsingToolbarLayout.removeView(it) }
        abovePagerView = options?.abovePagerView?.also { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            collapsingToolbarLayout.addView(
                view,
                CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, options.abovePagerViewHeight)
            )
        }
        refreshAppBarVisibility()
    }

    private fun updateTabLayout(options: TabLayoutOptions?) {
        tabLayout.isVisible = options != null
        options?.let {
            tabLayout.tabMode = if (it.scrollable) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        }
        refreshAppBarVisibility()
    }

    private fun refreshAppBarVisibility() {
        // The app bar shows when any of its parts has something to display.
        appBarLayout.isVisible = tabLayout.isVisible || abovePagerView != null || collapsingToolbarLayout.childCount > 0
    }

    private fun updateFab(options: FABOptions?) {
        fab.isVisible = options != null
        options?.let { fabOptions ->
            fabOptions.icon?.let { fab.setImageResource(it) }
            fab.contentDescription = fabOptions.contentDescription
            // Replaces the previous listener, so only the latest options' onClick runs; a null
            // onClick makes a tap do nothing.
            fab.setOnClickListener { fabOptions.onClick?.invoke() }
        }
    }

    override fun onSurveyFragmentClosed() {
        navController.popBack()
    }

    override fun onSupportNavigateUp(): Boolean {
        val options = toolbarOptions
        when {
            // The screen's navigationClickListener wins over onLeftButtonClick, and with neither
            // set the up arrow acts as back.
            options?.navigationClickListener != null -> options.navigationClickListener?.invoke()
            options?.onLeftButtonClick != null -> options.onLeftButtonClick?.invoke()
            else -> onBack()
        }
        // Always true, so the default up navigation never runs as well.
        return true
    }

    override fun startFlow(fragments: List<Fragment>) {
        // Any sheets still queued from an earlier flow are dropped: for [A, B, C] A shows now and
        // the queue holds [B, C].
        bottomSheetQueue.clear()
        bottomSheetQueue.addAll(fragments.drop(1))
        fragments.firstOrNull()?.let { displayInBottomSheet(it) }
    }

    override fun displayInBottomSheet(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_bottom_sheet_container, fragment)
            .commitAllowingStateLoss()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun closeBottomSheet() {
        // Each close shows the next queued fragment; the sheet hides only once the queue is empty.
        val next = bottomSheetQueue.removeFirstOrNull()
        if (next != null) {
            displayInBottomSheet(next)
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            removeBottomSheetContent()
        }
    }

    private fun removeBottomSheetContent() {
        // Nothing to do when the container holds no fragment.
        supportFragmentManager.findFragmentById(R.id.main_bottom_sheet_container)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and unregistered in onPause, so ride share broadcasts reach
        // it only while the activity is resumed.
        rideShareReceiver = DynamicRideShareReceiver(this).also {
            LocalBroadcastManager.getInstance(this).registerReceiver(it, DynamicRideShareReceiver.filter())
        }
    }

    override fun onPause() {
        rideShareReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        rideShareReceiver = null
        super.onPause()
    }

    companion object {
        /** Extras of the push messages that open this activity (com/2/FcmMessage). */
        const val EXTRA_STARTED_BY_NOTIFICATION = "intent_is_started_by_notif"
        const val EXTRA_PUSH_TYPE = "type"
        /**
         * Only these push types open the notifications screen in handleIntent.
         */
        private val PUSH_TYPES_TO_NOTIFICATIONS = setOf(FcmMessageType.NEWREQUESTS, FcmMessageType.OUTCAR)

        /** The class names of the screens that a deep link opens by its featureName. */
        private val DEEP_LINK_SCREENS = setOf(
            SurveySTIFFragment::class.java.name, ThematicMapFragment::class.java.name,
            CommunityMailValidationFragment::class.java.name
        )

        /** Extra of the MaaS redirects (LOADING, BOOKINGS). */
        const val EXTRA_MAAS_ACTION_NAME = "MAAS_EXTRA_ACTION_NAME"

        const val WIDGET_DESTINATION_HOME = "HOME"
        const val WIDGET_DESTINATION_WORK = "WORK"

        /**
         * Intents with one of these actions are treated as widget intents: handleIntent opens them
         * in its when and skips the home extras.
         */
        private val WIDGET_ACTIONS = setOf(
            Widget.ACTION_WIDGET_OPEN_SEARCH_ROUTE,
            Widget.ACTION_WIDGET_OPEN_SCHEDULES,
            Widget.ACTION_WIDGET_FAVORITE_SEARCH_ICON_HOME,
            Widget.ACTION_WIDGET_FAVORITE_SEARCH_ICON_WORK,
        )

        /**
         * The only extras homeExtras copies into the first tab's arguments.
         */
        private val HOME_EXTRAS = setOf(
            HomeAroundMe.ARG_HOME_FRAGMENT_PROXIMITY_CATEGORY_FILTER,
            HomeAroundMe.ARGS_HOME_FRAGMENT_TAG_SCREEN,
            HomeAroundMe.ARG_HOME_FRAGMENT_LAUNCH_SEARCH,
            HomeAroundMe.ARG_HOME_FRAGMENT_LAUNCH_SEARCH_DESTINATION,
            HomeAroundMe.ARG_HOME_FRAGMENT_MODE,
            HomeAroundMe.INTENT_REDIRECT_CATEGORY_NAME,
        )
    }
}
