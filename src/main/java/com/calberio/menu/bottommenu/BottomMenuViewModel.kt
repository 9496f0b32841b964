/*
 * Builds a bottom navigation menu from the items returned by the use case, pairing each menu entry
 * with the fragment it opens, and handles tab selection and clicks. The item list is fetched once,
 * lazily, and shared by all three public methods, which index into it by menu position. For this
 * reason, getBottomBarFragments must populate the menu before onTabChange or onItemClicked run. A
 * user-connection flow collected in init keeps isUserConnected current, and onItemClicked uses it
 * to decide between navigating and requesting a login dialog.
 */
package com.calberio.menu.bottommenu

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.R
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.ui.generic.GenericErrorFragment
import com.calberio.feature.interop.auth.ListenToUserConnection
import com.calberio.features.Authentication
import com.calberio.features.getRawFragmentWithName
import com.calberio.features.navigateToFeatureFragment
import com.calberio.log.Timber
import com.calberio.menu.bottommenu.data.model.BottomMenuItem
import com.calberio.menu.bottommenu.data.model.BottomMenuItem.Default
import com.calberio.menu.bottommenu.domain.GetBottomBarUseCase
import com.calberio.menu.menu.domain.linkedFeatures
import com.calberio.model.menu.ImageResource
import com.calberio.model.menu.MenuTarget
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.ncapdevi.fragnav.NavController
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin

internal class BottomMenuViewModel(
    dispatcherProvider: CoroutinesDispatcherProvider,
    listenToUserConnection: ListenToUserConnection?,
    val tagManager: SDKTagManager,
    private val getBottomMenuItems: GetBottomBarUseCase
) : ViewModel() {

    /**
     * Stays false until the connection flow first emits, and forever if no ListenToUserConnection
     * was injected.
     */
    var isUserConnected = false
    /**
     * The use case is invoked on first access only, so later calls see the same cached list.
     */
    val bottomMenuItems by lazy { getBottomMenuItems() }
    private val _showLoginDialog = MutableLiveData<Event<Unit>>()
    val showLoginDialog: LiveData<Event<Unit>>
        get() = _showLoginDialog

    /**
     * Collection is tied to viewModelScope and stops when the ViewModel is cleared.
     */
    init {
        listenToUserConnection?.invoke()?.onEach {
            isUserConnected = it
        }?.flowOn(dispatcherProvider.io)?.launchIn(viewModelScope)
    }

    fun getBottomBarFragments(
        koin: Koin,
        menu: Menu,
        context: Context
    ): List<Pair<MenuItem, Fragment>> {
        // Clearing first keeps repeated calls from appending duplicate entries.
        menu.clear()
        // Items that throw are logged and dropped, so the returned list can be shorter than
        // bottomMenuItems.
        return bottomMenuItems.mapIndexedNotNull { index, menuItem ->
            try {
                when (menuItem) {
                    is Default -> {
                        // Only the item at index 0 starts with its selected icon, since the first
                        // tab is shown as active initially; a missing icon aborts just this item.
                        val imageResource: Int = menuItem.target.imageResId?.let {
                            when (it) {
                                is ImageResource.Selectable -> if (index == 0) it.selected else it.default
                                is ImageResource.Image -> it.base
                            }
                        } ?: throw IllegalStateException("Menu Icon is mandatory")

                        // A direct fragment class wins; otherwise the redirector's name is
                        // resolved to a class, and with neither the item is skipped.
                        val fragment =
                            menuItem.target.fragmentNavigation?.fragment
                                ?: menuItem.target.fragmentRedirector?.invoke(context)
                                    ?.let {
                                        getRawFragmentWithName(it.name).kotlin
                                    } ?: throw IllegalStateException("")

                        val title = menuItem.target.title.getString(context)
                        // The id falls back to the list index, and the index is also the order, so
                        // entries keep the use case's sequence.
                        val item = menu.add(
                            Menu.NONE, menuItem.target.navigationId ?: index, index, title
                        ).apply {
                            setIcon(imageResource)
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                contentDescription =
                                    title.toString() + ", " + context.getString(R.string.navigation_menu)
                            }
                        }
                        // A Koin definition is preferred; otherwise the fragment is created
                        // reflectively, which requires a public no-argument constructor.
                        item to (koin.getOrNull(fragment) ?: fragment.java.newInstance())
                    }
                    is BottomMenuItem.RocketSpacing -> menu.add(
                        Menu.NONE, index, index, null
                    ).apply {
                        // Spacing entries are disabled placeholders, paired with
                        // GenericErrorFragment only to fill the pair.
                        isEnabled = false
                    } to GenericErrorFragment()
                }
            } catch (e: Exception) {
                Timber.i(e)
                null
            }
        }
    }

    /**
     * Assumes menu position i matches bottomMenuItems[i]: every Default icon is first reset, then
     * the selected one is switched, e.g. tapping index 2 resets 0..n-1 and highlights 2.
     */
    fun onTabChange(itemIndex: Int, menu: Menu) {
        (bottomMenuItems[itemIndex] as? Default)?.also { selectedItem ->
            (0 until menu.size()).forEach { index ->
                (bottomMenuItems[index] as? Default)?.also { menuItem ->
                    menuItem.target.imageResId?.let {
                        val resource = it.base
                        menu.getItem(index).setIcon(resource)
                    }
                }
            }
            // Items without an icon keep whatever icon was reset above.
            if (selectedItem.target.imageResId != null) {
                menu.getItem(itemIndex)
                    .setIcon(selectedItem.target.imageResId?.let {
                        when (it) {
                            is ImageResource.Selectable -> it.selected
                            is ImageResource.Image -> it.resId
                        }
                    } ?: throw IllegalStateException("impossible"))
            }
        }
    }

    /**
     * Returns true when the click was handled by navigation, and false for non-Default items or
     * when a login is required instead.
     */
    fun onItemClicked(itemIndex: Int, navController: NavController, menu: Menu) =
        (bottomMenuItems[itemIndex] as? Default)?.let { item ->
            val linkedFeatures = item.menuIdentifier.linkedFeatures()
            when {
                // postValue lets the dialog request be sent from any thread.
                linkedFeatures.contains(Authentication) && !isUserConnected -> {
                    _showLoginDialog.postValue(Event(Unit))
                    false
                }
                else -> {
                    @Suppress("DEPRECATION")
                    with(item.target) {
                        fragmentNavigation?.also {
                            navController.navigate(
                                it.fragment, it.bundle
                            )
                        }
                        // Both branches run if both targets are set, so two navigations can
                        // happen.
                        fragmentRedirector?.also {
                            navController.navigateToFeatureFragment(it)
                        }
                        // Contact actions navigate but are never tracked; other items with a tag
                        // send it to each tracker in the block.
                        if (action != MenuTarget.Action.CONTACT) {
                            tag?.also {
                                tagManager.track {
                                    mixpanel(it) {
                                        setExtras(tagProperties)
                                    }
                                    batch(it)
                                    matomo(it)
                                    contentsquare(it)
                                }
                            }
                        }
                    }
                    true
                }
            }
        } ?: false
}
