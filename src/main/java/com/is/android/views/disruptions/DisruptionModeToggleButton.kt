/*
 * A TabLayout whose tabs carry a Tab enum value as their tag. The current and future tabs exist
 * from construction, and the social tabs are added or removed on demand. Every lookup and
 * selection query goes through those tags rather than positions, since positions shift. Selection
 * changes go to one replaceable callback.
 */
package com.`is`.android.views.disruptions

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.`is`.android.R
import com.`is`.android.views.disruptions.linedisruptionsv2.ViewType

/**
 * The tabs over a line's disruptions: those in progress, those to come, and the line's Twitter
 * and X feeds when it has them.
 */
class DisruptionModeToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TabLayout(context, attrs) {

    enum class Tab { CURRENT, FUTURE, TWITTER, X }

    /**
     * Only one listener is kept: setting another replaces it, and selections made before any is
     * set reach nobody.
     */
    private var listener: ((Tab) -> Unit)? = null

    init {
        addMode(Tab.CURRENT)
        addMode(Tab.FUTURE)
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab is created in addMode with its Tab as tag, so this cast holds for all
                // tabs added by this class.
                listener?.invoke(tab.tag as Tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    fun setOnSelectedListener(listener: (Tab) -> Unit) {
        this.listener = listener
    }

    /** Selects the tab of the disruptions in progress, or of those to come. */
    fun selectInitialTab(current: Boolean) {
        // Tabs are added unselected, so until this call or a tap nothing is selected; select()
        // then fires onTabSelected and reaches the listener if it is already set.
        tab(if (current) Tab.CURRENT else Tab.FUTURE)?.select()
    }

    fun enableTwitter(enabled: Boolean) = enable(Tab.TWITTER, enabled)

    fun enableX(enabled: Boolean) = enable(Tab.X, enabled)

    /**
     * With no selection selectedTabPosition is -1 and getTabAt gives null, so every isX query
     * below is false then.
     */
    private val selected: Tab? get() = getTabAt(selectedTabPosition)?.tag as? Tab

    fun isCurrent() = selected == Tab.CURRENT

    fun isFuture() = selected == Tab.FUTURE

    fun isTwitter() = selected == Tab.TWITTER

    fun isX() = selected == Tab.X

    /**
     * Both social tabs map to the single TWITTER view type, and no selection falls back to
     * CURRENT.
     */
    fun getSelectedAsViewType(): ViewType = when (selected) {
        Tab.FUTURE -> ViewType.FUTURE
        Tab.TWITTER, Tab.X -> ViewType.TWITTER
        else -> ViewType.CURRENT
    }

    /**
     * A linear scan by tag over the current tabs, because a tab's position changes as social tabs
     * come and go.
     */
    private fun tab(mode: Tab): TabLayout.Tab? = (0 until tabCount).mapNotNull { getTabAt(it) }.firstOrNull { it.tag == mode }

    private fun enable(mode: Tab, enabled: Boolean) {
        val tab = tab(mode)
        // Enabling a tab that is present or disabling one that is missing does nothing, so a tab
        // is never duplicated. New tabs go at the end, so enabling X then Twitter puts X before
        // Twitter.
        if (enabled && tab == null) addMode(mode) else if (!enabled && tab != null) removeTab(tab)
    }

    private fun addMode(mode: Tab) {
        val text = when (mode) {
            Tab.CURRENT -> R.string.disruptions_board_now
            Tab.FUTURE -> R.string.disruptions_board_soon
            Tab.TWITTER -> R.string.disruptions_tab_twitter
            Tab.X -> R.string.disruptions_tab_x
        }
        // false keeps the new tab unselected, so adding a tab never fires the listener.
        addTab(newTab().setText(text).setTag(mode), false)
    }
}
