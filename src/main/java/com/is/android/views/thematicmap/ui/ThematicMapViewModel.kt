/*
 * Maps the seek bar position to a timer text and a prediction offset, and publishes a new
 * ThematicLayer for each position. TIME_PERIODS and TIMER_TEXTS are parallel lists indexed by that
 * position.
 */
package com.`is`.android.views.thematicmap.ui

import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.`is`.android.R
import com.`is`.android.views.thematicmap.model.ThematicLayer

/**
 * The thematic map's timer: the seek bar (0 to [timerSeekBarLimit]) picks the prediction time of
 * the layer [layerName], now or a quarter of an hour more a step; [timerResource] is the text that
 * names it and [layer] the layer to show at that time.
 */
internal class ThematicMapViewModel(private val layerName: String) : ViewModel() {

    /**
     * The last index, 4, so the bar has five steps from 0 to 4.
     */
    val timerSeekBarLimit: Int = TIME_PERIODS.lastIndex

    val timerResource = ObservableInt(TIMER_TEXTS[0])

    /**
     * Starts at offset 0, so observers get the current-state layer before any seek.
     */
    private val _layer = MutableLiveData(ThematicLayer(layerName))
    val layer: LiveData<ThematicLayer> = _layer

    /**
     * progress must lie in 0..timerSeekBarLimit; 2, for instance, sets the 30-minute text and a
     * layer with timePeriod 30, while an out-of-range value throws IndexOutOfBoundsException.
     */
    fun onSeekBarChanged(progress: Int) {
        timerResource.set(TIMER_TEXTS[progress])
        _layer.value = ThematicLayer(layerName, TIME_PERIODS[progress])
    }

    private companion object {
        /** The prediction offsets (minutes) of the seek bar's steps. */
        val TIME_PERIODS = listOf(0, 15, 30, 45, 60)
        /**
         * Must keep the same size and order as TIME_PERIODS.
         */
        val TIMER_TEXTS = listOf(
            R.string.thematic_map_timer_now, R.string.thematic_map_timer_15, R.string.thematic_map_timer_30,
            R.string.thematic_map_timer_45, R.string.thematic_map_timer_60
        )
    }
}
