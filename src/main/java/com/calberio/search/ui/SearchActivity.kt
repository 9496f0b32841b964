package com.calberio.search.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.features.Search
import com.calberio.model.search.data.SearchPlace
import com.calberio.search.databinding.SearchActivityBinding
import com.`is`.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The place search screen (Search.SEARCH_ACTIVITY): what is typed is searched, a picked place goes
 * back as the activity result (Search.RESULT_POI) and to Search.onPoiSelected.
 */
class SearchActivity : AppCompatActivity() {

    private val viewModel: SearchViewModel by viewModel { parametersOf(intent.getStringExtra(Search.ARG_SEARCH_MODE)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = PlacesAdapter { place ->
            val poi = viewModel.select(place)
            setResult(Activity.RESULT_OK, Intent().putExtra(Search.RESULT_POI, poi))
            Search.onPoiSelected(poi)
            finish()
        }
        // The screen of search_activity: its search field, clear and back buttons and result list;
        // the map picking parts stay hidden.
        val binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.searchEditText.setHint(R.string.trips_search_hint)
        binding.searchEditText.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        binding.clearButton.setOnClickListener { binding.searchEditText.setText("") }
        binding.backButton.setOnClickListener { finish() }
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.searchRecyclerView.adapter = adapter
        viewModel.places.observe(this) { adapter.submit(it) }
        if (savedInstanceState == null) viewModel.search("")
    }

    /** One row per place: its name and city. */
    private class PlacesAdapter(private val onPlace: (SearchPlace) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var places: List<SearchPlace> = emptyList()

        fun submit(newPlaces: List<SearchPlace>) {
            places = newPlaces
            notifyDataSetChanged()
        }

        override fun getItemCount() = places.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val place = places[position]
            (holder.itemView as TextView).apply {
                text = listOfNotNull(place.name, place.city).joinToString(", ")
                setOnClickListener { onPlace(place) }
            }
        }
    }
}
