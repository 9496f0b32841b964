/*
 * Loads one list of item details for the ItemDetailContext argument and shows it with buttons for
 * the current item's actions. load picks the detail call by the kind of context and wraps
 * single-item results into a one-item list. The result goes into detail.detailsInfo, whose
 * observer refills both the adapter and the buttons. One loading LiveData drives the progress bar
 * for the first load and for every action run through ActionInterop. An error result shows its
 * message instead.
 */
package com.`is`.android.views.serveractionviews.commercialbranditemdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.data.actions.ActionInterop
import com.calberio.core.feature.maas.CommercialBrandItemDetailInterface
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.actions.RegisterMaasQrCodeScan
import com.calberio.instantbase.actions.getLabelRes
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.sdk.tools.fragment.argument
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The detail of an operator's items chosen by the "itemContext" argument ([ItemDetailContext]: the
 * cars or taxis answered to a form, a station's car, a booking, an unlock, lock or return code):
 * the items of [CommercialBrandItemDetailInterface] (the MaaS one when the feature is loaded, else
 * the default one) in the item detail adapter, with the buttons of the shown item, run by the
 * [ActionInterop]. "callContext" and "date" are the form's when it came from one.
 */
class CommercialBrandItemDetailFragment : NavigationFragment(), RegisterMaasQrCodeScan {

    private val itemContext: ItemDetailContext by argument("itemContext")
    /**
     * Lazy because itemContext comes from the arguments; a feature's unnamed binding takes
     * precedence over the named default.
     */
    private val detail: CommercialBrandItemDetailInterface by lazy {
        getKoin().getOrNull<CommercialBrandItemDetailInterface> { parametersOf(itemContext) }
            ?: getKoin().get<CommercialBrandItemDetailInterface>(named("Commercial_Brand_Item_Detail_Default")) { parametersOf(itemContext) }
    }
    private val actionInterop: ActionInterop by inject()
    /**
     * Shared by the first load and every ActionInterop.onClick call here, so all of them drive one
     * progress bar.
     */
    private val loading = MutableLiveData(false)

    /**
     * Uses the brand of the first loaded item, and is null while detailsInfo has no value yet.
     */
    override fun hasToolbar() = ToolbarOptions(title = detail.detailsInfo.value?.firstOrNull()?.brand?.name)

    private lateinit var progress: ProgressBar
    private lateinit var message: TextView
    private lateinit var list: RecyclerView
    private lateinit var actions: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        progress = ProgressBar(context)
        // These padding values are in pixels, not dp.
        message = TextView(context).apply { setPadding(32, 32, 32, 32) }
        list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        actions = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progress)
            addView(message)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(actions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = itemDetailAdapter({ actionInterop.onClick(it, this, loading = loading) }, this)
        list.adapter = adapter
        loading.observe(viewLifecycleOwner) { progress.isVisible = it == true }
        detail.detailsInfo.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            // The buttons follow the item at currentDetailInfoPosition, or at 0 when it is unset.
            // A position past the end of the list gives no item and so no buttons.
            val shown = items.getOrNull(detail.currentDetailInfoPosition.value ?: 0)
            actions.removeAllViews()
            // The primary action, when there is one, comes before the secondary actions.
            listOfNotNull(shown?.primaryAction).plus(shown?.secondaryActions.orEmpty()).forEach { action ->
                actions.addView(Button(requireContext()).apply {
                    text = getString(action.getLabelRes())
                    isEnabled = action.enabled
                    setOnClickListener { actionInterop.onClick(action, this@CommercialBrandItemDetailFragment, loading = loading) }
                })
            }
        }
        message.isVisible = false
        viewLifecycleOwner.lifecycleScope.launch {
            // loading stays true for the whole suspended request and is cleared before the result
            // is handled.
            loading.value = true
            val result = load()
            loading.value = false
            when (result) {
                is Result.Success -> detail.detailsInfo.value = result.data
                is Result.Error -> {
                    // The error's localized message is used first, and the generic error text only
                    // when there is none.
                    message.isVisible = true
                    message.text = result.localizedMessage ?: getString(com.calberio.core.R.string.error_generic)
                }
            }
        }
    }

    private suspend fun load(): Result<List<ItemDetailInfo>> {
        // Missing arguments become empty strings, because the detail calls take non-null strings.
        val callContext = arguments?.getString("callContext").orEmpty()
        val date = arguments?.getString("date").orEmpty()
        val context = requireContext()
        return when (val item = itemContext) {
            is ItemDetailContext.Form -> when (item.vehicle) {
                // For a form, the vehicle kind chooses the call: the car search needs the vehicle
                // id and the form's arguments, while the taxi search needs only the context.
                ItemDetailContext.Form.Vehicle.CAR -> detail.getSearchCarsInfo(context, item.vehicleId, callContext, date)
                ItemDetailContext.Form.Vehicle.TAXI -> detail.getSearchTaxisInfo(context)
            }
            is ItemDetailContext.CarSharingStation -> detail.getCarStationVehicleInfo(context, callContext).list()
            is ItemDetailContext.Booking -> detail.getBookingInfo(context).list()
            is ItemDetailContext.UnlockCode -> detail.getUnlockCodeInfo().list()
            is ItemDetailContext.LockCode -> detail.getLockCodeInfo().list()
            is ItemDetailContext.ReturnCode -> detail.getReturnCodeInfo().list()
            is ItemDetailContext.AuthCode -> detail.getAuthCodeInfo().list()
        }
    }

    /**
     * Passes an error through unchanged and turns one item into a one-item list, so every branch
     * of load returns the same type.
     */
    private fun Result<ItemDetailInfo>.list(): Result<List<ItemDetailInfo>> = when (this) {
        is Result.Success -> Result.Success(listOf(data))
        is Result.Error -> this
    }
}
