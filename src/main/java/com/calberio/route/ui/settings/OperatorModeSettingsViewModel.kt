/*
 * Backs a settings screen where one transport mode and its operators and sub-modes can be switched
 * on or off. Every emission of the stored trip planner rebuilds the whole list of switches, taking
 * sub-mode states from the planner's excluded modes and operator states from a string set in
 * SharedPreferences. Mode and sub-mode toggles write a new planner back to TripPreferences, which
 * emits again and rebuilds the list. Operator toggles only update the LiveData and the preference
 * set.
 */
package com.calberio.route.ui.settings

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.switchmaterial.SwitchMaterial
import com.calberio.core.data.transport.getCapitalizedModeName
import com.calberio.core.utilities.uicomponents.data.SettingsItem
import com.calberio.core.utilities.uicomponents.data.SettingsJourneyModeOptions
import com.calberio.model.core.data.journey.TripPlanner
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.core.data.transport.trippreferences.TripPreferences
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.ContentsquareEvents
import com.`is`.android.sharedextensions.replace
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class OperatorModeSettingsViewModel(
    val option: SettingsJourneyModeOptions.ModeOption,
    private val tripPreferences: TripPreferences,
    private val prefs: SharedPreferences,
    private val resources: Resources,
    private val sdkTagManager: SDKTagManager,
) : ViewModel() {

    /**
     * Never reset, so each rebuild gives its switches new ids: a first pass with two items gives
     * "1" and "2", and the next gives "3" and "4".
     */
    private var listIdCounter = 0
    /**
     * Set only by the collector in init, so modeCheckToggle and the toggle callbacks rely on the
     * flow having emitted at least once.
     */
    private lateinit var tripPlanner: TripPlanner

    private val _list = MutableLiveData<List<SettingsItem>>()
    val list: LiveData<List<SettingsItem>>
        get() = _list

    private val _isModeChecked = MutableLiveData<Boolean>()
    fun isModeChecked(): LiveData<Boolean> = _isModeChecked

    // Copied so the instance held by SharedPreferences is never modified in place
    private val excludedOperators: MutableSet<String> by lazy {
        // A missing key yields an empty set, so every operator starts enabled.
        prefs.getStringSet("pref_excluded_operators", null)?.toMutableSet() ?: mutableSetOf()
    }

    private fun getListId(): String {
        listIdCounter += 1
        return "$listIdCounter"
    }

    init {
        // Runs for each emission, and a null planner is treated as a default TripPlanner.
        tripPreferences.tripPlanner.onEach { tp ->
            tripPlanner = tp ?: TripPlanner()
            val list = mutableListOf<SettingsItem.Switch>()

            // The mode counts as checked when it is absent from the excluded modes.
            val isChecked = !tripPlanner.excludedModes.contains(option.mode)

            option.operators.forEach { operator ->
                addOperatorSwitch(list, operator)
            }

            // Sub-mode switches are added after the operator switches, and only when the option
            // asks for them.
            if (option.displaySubMode) {
                option.submodes.forEach { submode ->
                    addSubmodeSwitch(list, submode)
                }
            }

            _isModeChecked.value = isChecked
            // When the mode is excluded, every switch is kept but disabled; apply changes the
            // items in place rather than copying them.
            _list.value = if (isChecked) list else list.map { it.apply { enabled = false } }
        }.launchIn(viewModelScope)

        // Sent once per ViewModel instance, when it is created.
        sdkTagManager.track(ContentsquareEvents.RI_TRAVEL_OPTIONS_BY_MODE.value) {
            contentsquare { }
            matomo { }
        }
    }

    fun modeCheckToggle() {
        // An excluded mode becomes enabled, an enabled one becomes excluded
        val isChecked = tripPlanner.excludedModes.contains(option.mode)
        updateExcludedModes(option.mode, isChecked)

        // Copies each switch with the new enabled flag, so the UI reacts at once without waiting
        // for the planner to re-emit.
        _list.value = list.value?.map { item ->
            if (item is SettingsItem.Switch) item.copy(enabled = isChecked) else item
        }

        _isModeChecked.value = isChecked
    }

    private fun addOperatorSwitch(
        switches: MutableList<SettingsItem.Switch>,
        operator: SettingsJourneyModeOptions.Operator
    ) {
        switches.add(
            SettingsItem.Switch(
                id = getListId(),
                iconUrl = operator.iconUrl,
                text = operator.name,
                checked = !excludedOperators.contains(operator.id),
                onToggleChange = { switch: SettingsItem.Switch, _: SwitchMaterial ->
                    val isNewActive = !switch.checked
                    val response = list.value?.replace(
                        switch.copy(checked = isNewActive),
                        replacingPredicate = { it == switch }
                    )

                    _list.value = response

                    updateExcludedOperators(operator.id, isNewActive)
                }
            )
        )
    }

    private fun addSubmodeSwitch(
        switches: MutableList<SettingsItem.Switch>,
        mode: Modes
    ) {
        switches.add(
            SettingsItem.Switch(
                id = getListId(),
                text = mode.getCapitalizedModeName(resources),
                checked = !tripPlanner.excludedModes.contains(mode),
                onToggleChange = { switch: SettingsItem.Switch, _: SwitchMaterial ->
                    val isNewActive = !switch.checked
                    val response = _list.value?.replace(
                        switch.copy(checked = isNewActive),
                        replacingPredicate = { it == switch }
                    )
                    _list.value = response

                    updateExcludedModes(mode, isNewActive)
                }
            )
        )
    }

    /**
     * A newValue of true means active, so the mode is removed from the exclusions; false adds it.
     */
    private fun updateExcludedModes(mode: Modes, newValue: Boolean) {
        // Works on a copy so the current planner's list is left unchanged until the new planner is
        // saved.
        val tempExModes = tripPlanner.excludedModes.toMutableList()

        if (newValue) {
            tempExModes.remove(mode)
        } else {
            tempExModes.add(mode)
        }

        // The save is asynchronous, and the flow collector in init rebuilds the list once the new
        // planner is emitted.
        viewModelScope.launch {
            tripPreferences.setTripPlanner(tripPlanner.copy(excludedModes = tempExModes))
        }
    }

    private fun updateExcludedOperators(operatorId: String, newValue: Boolean) {
        if (newValue) {
            excludedOperators.remove(operatorId)
        } else if (!newValue) {
            excludedOperators.add(operatorId)
        }

        // Stores the whole set under the same key it was read from.
        prefs.edit {
            putStringSet("pref_excluded_operators", excludedOperators)
        }
    }

}
