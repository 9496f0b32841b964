/*
 * Inflates the data-bound thematic map screen and attaches a Google map fragment to its map
 * container. It wires the two view models together: the timer view model's layer feeds the map
 * view model, which draws the layer once the map is ready.
 */
package com.`is`.android.views.thematicmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.SupportMapFragment
import com.`is`.android.R
import com.`is`.android.databinding.ThematicMapFragmentBinding
import com.`is`.android.views.thematicmap.ui.ThematicGoogleMapViewModel
import com.`is`.android.views.thematicmap.ui.ThematicMapViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The thematic map: Google's map with the geoserver's image of the layer over it, and the timer
 * that picks the layer's prediction time.
 */
class ThematicMapFragment : Fragment() {

    private val viewModel: ThematicMapViewModel by viewModel()
    private val mapViewModel: ThematicGoogleMapViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ThematicMapFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.mapViewModel = mapViewModel
        // A map fragment restored by the child fragment manager after recreation is reused instead
        // of adding a second one.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also { childFragmentManager.beginTransaction().replace(R.id.map, it).commit() }
        // The map view model gets the container's pixel size so the geoserver image is asked for
        // at that size.
        mapFragment.getMapAsync { mapViewModel.onMapReady(it, binding.map.width, binding.map.height) }
        // Each layer value, including the one present when observing starts, reaches show. The map
        // view model draws only once both a map and a layer are set, so their arrival order does
        // not matter.
        viewModel.layer.observe(viewLifecycleOwner, mapViewModel::show)
        return binding.root
    }
}
