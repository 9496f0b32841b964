/*
 * Builds a tab screen in code: onCreateView creates an RtlViewPager with the subclass's adapter,
 * attaches a TabLayout to it and stacks both in a vertical LinearLayout. provideTabLayoutOptions
 * is read twice, once by hasTabLayout and once in onCreateView, so it should return the same
 * options both times. viewPager is set only while the view exists.
 */
package com.calberio.core.utilities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.TabLayoutOptions

/**
 * A screen of tabs: a tab bar over a pager of the fragments of [buildAdapter], one per tab, titled
 * by the adapter's page titles.
 */
abstract class ViewPagerTabFragment : NavigationFragment() {

    /** The pages of the screen; their fragments are kept in the child fragment manager. */
    abstract class NavigationAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

    /**
     * Called on every onCreateView, so each new view gets a fresh adapter.
     */
    abstract fun buildAdapter(): NavigationAdapter

    /** How the tabs look (caps, scrolling). */
    open fun provideTabLayoutOptions(): TabLayoutOptions.Builder = TabLayoutOptions.Builder()

    override fun hasTabLayout(): TabLayoutOptions? = provideTabLayoutOptions().build()

    protected var viewPager: RtlViewPager? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val options = provideTabLayoutOptions().build()
        val pager = RtlViewPager(context).apply {
            // FragmentStatePagerAdapter adds page fragments to a container identified by the
            // pager's id, so a pager built in code needs a generated id.
            id = View.generateViewId()
            adapter = buildAdapter()
        }
        val tabs = TabLayout(context).apply {
            tabMode = if (options.scrollable) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
            isInlineLabel = true
            setupWithViewPager(pager)
            // setupWithViewPager has just created the tabs from the adapter's page titles, so caps
            // are applied to those titles afterwards; a null title stays null.
            for (i in 0 until tabCount) {
                getTabAt(i)?.text = getTabAt(i)?.text?.let { if (options.allCaps) it.toString().uppercase() else it }
            }
        }
        viewPager = pager
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 makes the pager take all the height left under the tab
            // bar.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down so the fragment keeps no reference to a destroyed
        // pager; callers get null outside the view's lifetime.
        viewPager = null
        super.onDestroyView()
    }
}
