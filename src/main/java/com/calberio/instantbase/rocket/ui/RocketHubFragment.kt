/*
 * Shows the hub as a RecyclerView and redraws it whenever the view model's listItems changes. Its
 * adapter combines a header delegate, a card-row delegate and the delegates the view model
 * supplies. A tap on a card goes to onAction, which closes the bottom sheet and asks the view
 * model to act. The view model's events come back to onViewCreated, which turns them into an
 * intent or a navigation. A scan instead launches the recognizer activity, and its result arrives
 * in the scan callback.
 */
package com.calberio.instantbase.rocket.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.setPadding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.data.actions.ActionInterop
import com.calberio.core.feature.rocket.GoToAroundMe
import com.calberio.core.feature.rocket.HeaderItem
import com.calberio.core.feature.rocket.HorizontalRecyclerItem
import com.calberio.core.feature.rocket.LargeHeaderItem
import com.calberio.core.feature.rocket.OpenFragment
import com.calberio.core.feature.rocket.RocketHubItem
import com.calberio.core.feature.rocket.ScanQrCode
import com.calberio.features.HomeAroundMe
import com.calberio.features.Maas
import com.calberio.features.Recognizer
import com.calberio.model.core.data.action.Action
import com.calberio.navigation.bottomsheet.BottomSheetFlowListener
import com.calberio.sdk.result.observeEvent
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ncapdevi.fragnav.NavListener
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The rocket hub, opened in the bottom sheet of the main screen by the central button of the bottom
 * bar: the rows of [RocketHubViewModel] (and the custom rows of the feature delegates); a card's
 * action closes the hub and opens what it names. The scan item's scanner shows the QR-code operators
 * and hands its code (read, or typed by the user) back here: the hub closes and the screen below runs the
 * code's MaaS search.
 */
class RocketHubFragment : Fragment() {

    private val viewModel: RocketHubViewModel by viewModel()

    /**
     * Registered as a property initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires, and onAction may launch it later.
     */
    private val scan = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val screen = (activity as? NavListener)?.navController?.currentFragment as? NavigationFragment
        (activity as? BottomSheetFlowListener)?.closeBottomSheet()
        // The screen was read before the sheet closed, so the action runs on the screen that was
        // showing. Only RESULT_OK, a non-null code and a NavigationFragment screen reach
        // ActionInterop; otherwise the sheet has simply closed.
        val code = result.data?.getStringExtra(Recognizer.QRCODE_BARCODE_OBJECT)
        if (result.resultCode == Activity.RESULT_OK && code != null && screen != null) get<ActionInterop>().onClick(
            Action.Maas.QrCodeVehiclesWebService(Action.Type.PRIMARY, true, Action.Label(null, com.`is`.android.R.string.scan_qr_code), code), screen
        )
    }

    /**
     * A bare RecyclerView built in code with a vertical LinearLayoutManager is the whole view; no
     * layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // HeaderDelegate and CardsDelegate claim header and horizontal items, and the view model's
        // delegates, built with childFragmentManager and TAG, handle the custom rows.
        val adapter = ListDelegationAdapter<List<RocketHubItem>>(
            HeaderDelegate(), CardsDelegate(::onAction), *viewModel.getDelegates(childFragmentManager, TAG)
        )
        (view as RecyclerView).adapter = adapter
        // Each new list replaces the adapter's items and redraws every row through
        // notifyDataSetChanged, so the card rows are rebuilt too.
        viewModel.listItems.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        // The intent is found by its action, limited to this app's package by setPackage, and
        // carries the category as its enum name.
        viewModel.goToAroundMeEvent.observeEvent(viewLifecycleOwner) { category ->
            // The main screen opens home with the places of the category.
            startActivity(
                Intent(requireContext().packageName + ".MAIN").setPackage(requireContext().packageName)
                    .putExtra(HomeAroundMe.ARG_HOME_FRAGMENT_PROXIMITY_CATEGORY_FILTER, category.name)
            )
        }
        // The pair made in onAction is destructured back into the fragment instance and its
        // bundle.
        viewModel.openFragmentEvent.observeEvent(viewLifecycleOwner) { (fragment, bundle) ->
            (activity as? NavListener)?.navController?.navigate(fragment, bundle)
        }
    }

    private fun onAction(action: RocketHubItem.Action) {
        // The scanner's result comes back to the hub, which stays until then.
        if (action !is ScanQrCode) (activity as? BottomSheetFlowListener)?.closeBottomSheet()
        // GoToAroundMe and OpenFragment go through the view model, whose events onViewCreated
        // observes. ScanQrCode launches the recognizer activity, named by a class string, with
        // extras asking for the QR-code operators screen and for a typed code.
        when (action) {
            is GoToAroundMe -> viewModel.goToAroundMe(action.selectionType)
            is OpenFragment -> viewModel.openFragment(action.fragment.newInstance() to action.bundle)
            is ScanQrCode -> scan.launch(
                Intent().setClassName(requireContext(), Recognizer.QR_CODE_ACTIVITY)
                    .putExtra(Recognizer.INTENT_INFORMATION_FRAGMENT, Maas.QR_CODE_OPERATORS_FRAGMENT)
                    .putExtra(Recognizer.BARCODE_HANDWRITTEN_QRCODE, true)
            )
        }
    }

    /** The title rows. */
    private class HeaderDelegate : AdapterDelegate<List<RocketHubItem>>() {
        /**
         * Claims both HeaderItem and LargeHeaderItem, which onBindViewHolder tells apart.
         */
        override fun isForViewType(items: List<RocketHubItem>, position: Int) =
            items[position] is HeaderItem || items[position] is LargeHeaderItem

        /**
         * A TextView built in code with 48 px padding on every side.
         */
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48) }) {}

        override fun onBindViewHolder(items: List<RocketHubItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            // Anything other than LargeHeaderItem is cast to HeaderItem, which isForViewType
            // guarantees; large titles get 22 sp, others 16 sp.
            val (title, large) = when (val item = items[position]) {
                is LargeHeaderItem -> item.title to true
                else -> (item as HeaderItem).title to false
            }
            (holder.itemView as TextView).apply {
                text = title
                textSize = if (large) 22f else 16f
            }
        }
    }

    /** A row of service cards, each opening the first of its actions. */
    private class CardsDelegate(private val onAction: (RocketHubItem.Action) -> Unit) : AdapterDelegate<List<RocketHubItem>>() {
        override fun isForViewType(items: List<RocketHubItem>, position: Int) = items[position] is HorizontalRecyclerItem

        /**
         * The scroll view's only child is a LinearLayout, horizontal by default, which
         * onBindViewHolder fetches again at index 0.
         */
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(HorizontalScrollView(parent.context).apply { addView(LinearLayout(parent.context)) }) {}

        override fun onBindViewHolder(items: List<RocketHubItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val row = (holder.itemView as HorizontalScrollView).getChildAt(0) as LinearLayout
            // Holders are recycled, so the previous row's cards are removed before this row's
            // cards are added.
            row.removeAllViews()
            (items[position] as HorizontalRecyclerItem).items.forEach { card ->
                row.addView(TextView(row.context).apply {
                    text = card.title
                    setPadding(32)
                    // The icon resource is drawn above the title, 8 px from it.
                    setCompoundDrawablesWithIntrinsicBounds(0, card.iconRes, 0, 0)
                    compoundDrawablePadding = 8
                    // Only the first enabled action counts; a card without one is shown disabled,
                    // and its click does nothing.
                    val action = card.actions.firstOrNull { it.enabled }
                    isEnabled = action != null
                    setOnClickListener { action?.let(onAction) }
                })
            }
        }
    }

    companion object {
        /**
         * Passed to the view model's delegates together with childFragmentManager in
         * onViewCreated.
         */
        const val TAG = "rocket_hub"
    }
}
