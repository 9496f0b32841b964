/*
 * Lets the user search places and pick one. Each text change feeds viewModel.search, and the view
 * model's places LiveData is mapped into list rows. A click on a place row looks the matching
 * result up again by id, turns it into a POI with viewModel.select, then hands that POI back
 * before closing.
 */
package com.calberio.search.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.calberio.features.Search
import com.calberio.search.data.place.model.SearchItem
import com.calberio.search.data.place.model.toSearchPlace
import com.calberio.search.databinding.SearchActivityBinding
import com.`is`.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The place search screen (Search.SEARCH_ACTIVITY): what is typed is searched, a picked place goes
 * back as the activity result (Search.RESULT_POI) and to Search.onPoiSelected.
 */
class SearchActivity : AppCompatActivity() {

    /**
     * The mode comes from the launching intent; when the extra is absent, null is passed.
     */
    private val viewModel: SearchViewModel by viewModel { parametersOf(intent.getStringExtra(Search.ARG_SEARCH_MODE)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen of search_activity: its search field, clear and back buttons and result list;
        // the map picking parts stay hidden.
        val binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only place rows react to a click; the recent-item and favorite menus do nothing here.
        val adapter = searchAdapter(
            context = this,
            onClick = { item -> (item as? SearchItem.Place)?.let { pick(it) } },
            onRecentItemMenuClick = {},
            onDeleteFavoriteItemMenuClick = {}
        )
        binding.searchEditText.setHint(R.string.trips_search_hint)
        binding.searchEditText.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        // Clearing goes through doAfterTextChanged, so it also runs a search with an empty query.
        binding.clearButton.setOnClickListener { binding.searchEditText.setText("") }
        binding.backButton.setOnClickListener { finish() }
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.searchRecyclerView.adapter = adapter
        // The places found are shown as search rows; nothing found gives the no-result row.
        viewModel.places.observe(this) { places ->
            adapter.items = places.mapNotNull { it.toSearchPlace() }.ifEmpty { listOf(SearchItem.NoResult) }
        }
        // The first empty search runs only on a fresh start. After recreation, the retained view
        // model's LiveData redelivers its last value to the new observer.
        if (savedInstanceState == null) viewModel.search("")
    }

    private fun pick(item: SearchItem.Place) {
        // A row holds converted fields only, so the original result is found by id; if it is no
        // longer there, the click is ignored.
        val place = viewModel.places.value?.firstOrNull { it.id == item.id } ?: return
        val poi = viewModel.select(place)
        setResult(Activity.RESULT_OK, Intent().putExtra(Search.RESULT_POI, poi))
        Search.onPoiSelected(poi)
        finish()
    }
}
