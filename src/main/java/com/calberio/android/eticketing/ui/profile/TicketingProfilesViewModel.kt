/*
 * Loads the profile list once at creation and marks the repository's current profile as checked;
 * choose then asks the repository to switch to the picked profile. items stays null until the load
 * succeeds, and failed turns true on an error. chosen turns true only after a successful switch,
 * which the fragment answers by closing.
 */
package com.calberio.android.eticketing.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.data.TicketingProfile
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.domain.profile.GetTicketingProfileListUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The traveller profiles of the user's ticketing account, the current one checked; choosing one
 * makes it the profile whose tickets the wallet shows.
 */
internal class TicketingProfilesViewModel(
    private val getProfiles: GetTicketingProfileListUseCase,
    private val repository: TicketRepository,
) : ViewModel() {

    /**
     * The full profiles are kept from the load so choose can find the TicketingProfile behind a
     * card by its id. The list is empty until the load succeeds.
     */
    private var profiles: List<TicketingProfile> = emptyList()

    /** Null while loading. */
    val items = MutableStateFlow<List<TicketingProfileChooseItem>?>(null)

    val failed = MutableStateFlow(false)

    /** True once a new profile is chosen. */
    val chosen = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            when (val result = getProfiles()) {
                is Result.Success -> {
                    profiles = result.data
                    // If the current-profile lookup is missing or fails, the id is null and no
                    // card is checked.
                    val current = repository.local.getCurrentProfile().getOrNull()?.id
                    items.value = profiles.map {
                        // Only the card whose id matches the current profile is checked, and no
                        // card here is editable.
                        TicketingProfileChooseItem(it.id, it.supportId, it.firstName, it.lastName, it.id == current, isEditable = false)
                    }
                }
                is Result.Error -> failed.value = true
            }
        }
    }

    fun choose(item: TicketingProfileChooseItem) {
        // A card id that is not among the loaded profiles is ignored.
        val profile = profiles.firstOrNull { it.id == item.id } ?: return
        viewModelScope.launch {
            // A failed switch leaves chosen false, so the screen stays open.
            if (repository.selectNewProfile(profile) is Result.Success) chosen.value = true
        }
    }
}
