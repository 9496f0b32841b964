/*
 * Lists the vehicles of a CarVehicleContext through a CarVehicleDetailInterface from Koin, falling
 * back to the named default when no feature binds one. The header and the list live in that detail
 * object's LiveData. onViewCreated observes both, asks for a header only for a search form, and
 * then fills the list once in a coroutine, using the call that matches the context. Tapping a row
 * either opens the commercial brand detail for a searched car, forwarding the form's arguments, or
 * runs the car's first action.
 */
package com.`is`.android.views.serveractionviews.carvehicledetail.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.data.actions.ActionInterop
import com.calberio.core.feature.maas.CarVehicleDetailInterface
import com.calberio.core.util.adapters.DiffCallback
import com.calberio.features.InstantBase
import com.calberio.features.navigateToFeatureFragment
import com.calberio.maas.databinding.CarVehicleItemBinding
import com.calberio.model.core.data.serveractionsviews.CarVehicleContext
import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarVehicleItem
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.fragment.argument
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The cars of a car-sharing search ("currentContext" [CarVehicleContext.Form], with the form's
 * "callContext" and "date": its dates as header) or of a place: one row each (name, price, engine);
 * a searched car opens its detail, a place's car runs its first action.
 */
class CarVehicleListFragment : NavigationFragment() {

    private val carContext: CarVehicleContext by argument(InstantBase.CarVehicleList.CAR_VEHICLE_LIST_INTENT_CONTEXT)
    /**
     * Lazy, so that carContext can be read from the arguments first. One instance serves the
     * toolbar title, the header, the list and the rows.
     */
    private val detail: CarVehicleDetailInterface by lazy {
        getKoin().getOrNull<CarVehicleDetailInterface> { parametersOf(carContext) }
            ?: getKoin().get<CarVehicleDetailInterface>(named("Car_Vehicle_Detail_Default")) { parametersOf(carContext) }
    }
    private val actionInterop: ActionInterop by inject()

    override fun hasToolbar() = ToolbarOptions(title = detail.getBrandName())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built in code: child 0 is the header container and child 1 is the list, which takes the
        // remaining height. onViewCreated finds them by these positions.
        val header = FrameLayout(inflater.context)
        val list = RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context) }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view as LinearLayout
        val header = root.getChildAt(0) as FrameLayout
        val adapter = AsyncListDifferDelegationAdapter(DiffCallback<CarVehicleItem>(), carDelegate(::open))
        (root.getChildAt(1) as RecyclerView).adapter = adapter
        val callContext = arguments?.getString("callContext")
        val date = arguments?.getString("date")
        // Each header event replaces the previous header view instead of stacking a new one below
        // it.
        detail.getHeader().observeEvent(viewLifecycleOwner) {
            header.removeAllViews()
            header.addView(it)
        }
        detail.getList().observe(viewLifecycleOwner) { adapter.items = it }
        // Only a search form asks for a header, built from its callContext and date.
        if (carContext is CarVehicleContext.Form) detail.getHeaderView(layoutInflater, viewLifecycleOwner.lifecycleScope, callContext, date)
        viewLifecycleOwner.lifecycleScope.launch {
            // The result is written into the detail's list LiveData, so the observer above, not
            // this coroutine, updates the adapter.
            detail.getList().value = when (carContext) {
                CarVehicleContext.Form -> detail.getSearchCarVehicles()
                is CarVehicleContext.Place -> detail.getPlaceCarVehicles()
                is CarVehicleContext.PlacePoi -> detail.getPlacePoiCarVehicles()
            }
        }
    }

    private fun open(car: CarVehicleItem) {
        if (carContext is CarVehicleContext.Form) {
            findNavController().navigateToFeatureFragment(
                InstantBase.COMMERCIAL_BRAND_FRAGMENT,
                InstantBase.CommercialBrand.carFormArguments(car.id, arguments?.getString("callContext"), arguments?.getString("date"))
            )
        } else {
            // Tapping a place's car that has no actions does nothing.
            car.typeActions.firstOrNull()?.let { actionInterop.onClick(it, this) }
        }
    }

    private fun carDelegate(onClick: (CarVehicleItem) -> Unit) =
        adapterDelegateViewBinding<CarVehicleItem, CarVehicleItem, CarVehicleItemBinding>({ inflater, parent ->
            CarVehicleItemBinding.inflate(inflater, parent, false)
        }) {
            binding.root.setOnClickListener { onClick(item) }
            bind {
                binding.carName.text = item.name
                // Without a description, the brand and model are joined with a space and missing
                // parts are skipped; brand "X" with no model gives "X".
                binding.carDescription.text = item.description ?: listOfNotNull(item.brand, item.model).joinToString(" ")
                binding.engineType.text = item.engineType
                binding.engineType.isVisible = item.engineType != null
                // The price is read as hundredths and formatted in the default locale: 1250 with
                // currency EUR shows "12.50 EUR". With no price, the text is set to null.
                binding.price.text = item.price?.let { "%.2f %s".format(it / 100.0, item.currency.orEmpty()) }
            }
        }
}
