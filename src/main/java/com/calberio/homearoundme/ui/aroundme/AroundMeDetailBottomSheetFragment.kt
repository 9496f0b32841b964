/*
 * Shows the detail card for a place that the parent fragment's HomeViewModel hands over through
 * showProximityInDetail. That place is passed to this fragment's own view model, which reports
 * loading and the item to display. Each item rebinds the card: first the fields from its
 * detailViewInfo, then whatever the provider found in Koin under the item's runtime class name
 * adds to the same views. The views are reached through a nullable binding that lives from
 * onCreateView to onDestroyView.
 */
package com.calberio.homearoundme.ui.aroundme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.calberio.core.databinding.BottomSheetDetailModularBinding
import com.calberio.core.ui.inflate
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProvider
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProviderViewBinding
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.homearoundme.databinding.AroundMeDetailBottomSheetFragmentBinding
import com.calberio.homearoundme.ui.aroundme.adapter.AroundMeDataBindingAdapters
import com.calberio.homearoundme.ui.aroundme.adapter.AroundMeDataBindingAdapters.applyColorAndBranding
import com.calberio.homearoundme.ui.home.HomeViewModel
import com.calberio.sdk.data.commons.NoDataException
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * The detail sheet of a place of the home screen (a marker of the map, a row of the around-me
 * list): what its [ProximityItem.detailViewInfo] tells, then what the provider registered for its
 * kind adds (lines, departures...).
 */
class AroundMeDetailBottomSheetFragment : NavigationFragment() {

    private val viewModel: AroundMeDetailViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so it shares the parent's instance; requireParentFragment
     * throws if this fragment has no parent.
     */
    private val homeViewModel: HomeViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Non-null only between onCreateView and onDestroyView; bind returns early when it is null.
     */
    private var binding: BottomSheetDetailModularBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = AroundMeDetailBottomSheetFragmentBinding.inflate(inflater, container, false)
        // The modular card is attached inside detailRootView, so returning the outer root also
        // shows the card.
        binding = BottomSheetDetailModularBinding.inflate(inflater, root.detailRootView, true)
        return root.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every place the home screen asks to show goes through viewModel.show; the card is
        // redrawn only when viewModel.item emits.
        homeViewModel.showProximityInDetail.observe(viewLifecycleOwner, viewModel::show)
        viewModel.loading.observe(viewLifecycleOwner) { binding?.progress?.isVisible = it }
        viewModel.item.observe(viewLifecycleOwner, ::bind)
    }

    private fun bind(item: ProximityItem) {
        val binding = binding ?: return
        val info = item.detailViewInfo
        binding.icon.applyColorAndBranding(info.iconRes, info.colorRes, item.brand)
        binding.title.text = info.title
        // A null subtitle sets the text to null, leaving the type view empty but visible.
        binding.type.text = info.subTitle?.getString(requireContext())
        AroundMeDataBindingAdapters.distance(binding.distance, info.distance)
        binding.address.text = info.address
        binding.address.isVisible = info.address != null
        // Always hidden here; a provider may change it, since it receives this view.
        binding.copyAddress.isVisible = false
        binding.description.text = info.description
        // A null or whitespace-only description hides the view.
        binding.description.isVisible = !info.description.isNullOrBlank()
        // Clearing both flow layouts keeps blocks and lines from piling up when bind runs again
        // for another item.
        binding.flowLayoutBlocks.removeAllViews()
        info.infoBlocks.inflate(binding.flowLayoutBlocks, layoutInflater)
        binding.flowLayoutLines.removeAllViews()
        // With no provider registered, only the fields above are shown. Both favorite callbacks
        // always return Result.Error(NoDataException()).
        provider(item)?.add(
            requireActivity(),
            this,
            binding.toAroundMeDetailViewProviderViewBinding(),
            item,
            onAddAsFavorite = { Result.Error(NoDataException()) },
            onRemoveFromFavorites = { Result.Error(NoDataException()) },
        )
    }

    /** What the app registered for this kind of place, by its class name. */
    @Suppress("UNCHECKED_CAST")
    private fun provider(item: AroundMeItem): AroundMeDetailViewProvider<AroundMeItem>? =
        getKoin().getOrNull<AroundMeDetailViewProvider<*>>(named(item.javaClass.name)) as? AroundMeDetailViewProvider<AroundMeItem>

    override fun onDestroyView() {
        // Drops the view references so that observers firing late cannot touch a destroyed view.
        binding = null
        super.onDestroyView()
    }
}


/**
 * Exposes the card's views to providers; cardView is passed as both parent and root, and the icon
 * cast throws if the view is not an AppCompatImageView.
 */
private fun BottomSheetDetailModularBinding.toAroundMeDetailViewProviderViewBinding() = AroundMeDetailViewProviderViewBinding(
    parent = cardView,
    constraintLayout = constraintLayout,
    progress = progress,
    icon = icon as AppCompatImageView,
    moreInfoClickZone = moreInfoClickZone,
    title = title,
    type = type,
    headerDivider = headerDivider,
    moreInfoButton = moreInfoButton,
    distance = distance,
    addToFavoriteButton = addAsFavoriteButton,
    address = address,
    copyAddress = copyAddress,
    description = description,
    descriptionFlowLayout = flowLayoutBlocks,
    lineRecycler = lineDetailRecycler,
    lineFlowLayout = flowLayoutLines,
    secondaryButtonDivider = secondaryButtonsDivider,
    secondaryButtonLayout = secondaryButtonsLayout,
    root = cardView
)
