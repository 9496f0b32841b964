/*
 * Builds a two-tab screen of bookings. The base ViewPagerTabFragment gets its adapter, toolbar and
 * tab options from the overrides here. The nested adapter maps tab 0 to BookingActiveFragment and
 * every other position to BookingPastFragment.
 */
package com.calberio.maas.booking.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calberio.core.utilities.fragment.ViewPagerTabFragment
import com.calberio.maas.R
import com.ncapdevi.fragnav.TabLayoutOptions
import com.ncapdevi.fragnav.ToolbarOptions

class BookingsFragment : ViewPagerTabFragment() {

    /**
     * The nullable context is kept only to resolve tab titles, and getCount fixes the pages at
     * two, so positions are 0 and 1.
     */
    class TripsAdapter(fm: FragmentManager, private val context: Context?) : NavigationAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return if (position == 0) BookingActiveFragment() else BookingPastFragment()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Both titles are null when no context was passed in.
            return if (position == 0) context?.getString(R.string.maas_bookings_incoming_title) else context?.getString(
                R.string.maas_bookings_passed_title
            )
        }

        override fun getCount(): Int {
            return 2
        }
    }

    override fun hasToolbar(): ToolbarOptions {
        return ToolbarOptions(
            title = getString(R.string.maas_bookings_title)
        )
    }

    override fun buildAdapter(): NavigationAdapter {
        // childFragmentManager makes the page fragments children of this fragment.
        return TripsAdapter(childFragmentManager, context)
    }

    override fun provideTabLayoutOptions(): TabLayoutOptions.Builder {
        // Tab titles keep the casing of their string resources.
        return TabLayoutOptions.Builder().setAllCaps(false)
    }
}
