package com.`is`.android.views.schedules.localities

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import com.calberio.core.R
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.calberio.instantbase.model.stop.StopArea
import com.calberio.log.Timber
import com.`is`.android.domain.network.location.Locality
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.base.BaseFragment
import com.`is`.android.views.schedules.base.MenuClickListener
import com.`is`.android.views.schedules.base.RecentItemsManager
import com.`is`.android.views.schedules.base.RecentMenuInteractionListener
import com.`is`.android.views.schedules.base.SchedulesItemClickReceiver
import com.`is`.android.views.schedules.stops.v2.IStopsView

/**
 * Most of the search and list overrides are no-ops. Apart from the companion object, this class
 * gives no behavior of its own.
 */
class LocalitiesFragment : BaseFragment(),
    SearchView.OnQueryTextListener,
    IStopsView,
    SearchView.OnCloseListener,
    SchedulesItemClickReceiver,
    RecentMenuInteractionListener {

    /**
     * Always null, so a click listener built with this fragment as the receiver only logs and
     * opens nothing.
     */
    override fun getLocalityFromAdapter(view: View): Locality? = null  //not used

    override fun onQueryTextChange(newText: String): Boolean {
        // Returning false leaves query changes to the SearchView's default handling.
        return false // not used
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false lets the SearchView perform its default submit action.
        return false  // not used
    }

    /**
     * Returning false lets the SearchView clear and collapse as usual on close.
     */
    override fun onClose(): Boolean {
        return false   // not used
    }

    override fun showEmptySearchResults() {
        // not used
    }

    override fun showEmptySearch() {
        // not used
    }

    override fun showLoading() {
        // not used
    }

    override fun showStopAreas(stopAreas: List<StopArea>) {
        // not used
    }

    override fun showError(@DrawableRes errorImageRes: Int?, @StringRes errorTextRes: Int?) {
        // not used
    }

    override fun onRemoveRecentClick(view: View, adapterPosition: Int) {
        // not used
    }

    companion object {
        /**
         * The locality is looked up from the clicked view each time, not captured when the
         * listener is built.
         */
        fun getLocalityClickListener(
            activity: MainCalbeRio,
            fromView: SchedulesItemClickReceiver
        ): View.OnClickListener {
            return View.OnClickListener { view ->
                val locality = fromView.getLocalityFromAdapter(view)
                if (locality == null) {
                    Timber.i("onListItemClicked: locality null!")
                } else {
                    // The locality is recorded as recent before the detail screen opens.
                    RecentItemsManager.getInstance(view.context).add(locality)
                    LocalityDetailFragment.showFragment(activity, locality)
                }
            }
        }

        /**
         * Builds a bottom sheet with a single delete entry for a recent item.
         */
        fun getLocalityMenuClickListener(activity: FragmentActivity, interactionListener: RecentMenuInteractionListener): MenuClickListener {
            return object: MenuClickListener {
                override fun onMenuClick(view: View, adapterPosition: Int) {
                    // The view and adapter position are captured at menu-click time and passed
                    // back unchanged when delete is chosen.
                    val items = mutableListOf(
                        BottomSheetMenuItem(
                            R.drawable.ic_delete_black_24dp,
                            R.string.delete,
                            action = { interactionListener.onRemoveRecentClick(view, adapterPosition) }
                        )
                    )
                    BottomSheetMenu.show(
                        activity,
                        items
                    )

                }
            }
        }

    }
}
