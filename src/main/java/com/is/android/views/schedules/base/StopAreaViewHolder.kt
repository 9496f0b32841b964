/*
 * Binds one stop area row: city name, a row of transport-mode icons, an optional overflow menu and
 * an optional accessibility icon. The holder is reused, so bindView clears the mode icons and sets
 * each optional view to visible or gone on every call. The accessibility setting comes from the
 * default shared preferences.
 */
package com.`is`.android.views.schedules.base

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.calberio.model.core.data.transport.Modes
import com.`is`.android.databinding.SchedulesStopsItemV2Binding
import com.`is`.android.domain.network.location.stop.getAccessibilityInfoResourceId
import com.`is`.android.domain.trip.getParsedModes
import com.`is`.android.helper.ModesDrawableHelper
import com.`is`.android.views.schedules.stops.v2.StopsAdapterItem

class StopAreaViewHolder(val binding: SchedulesStopsItemV2Binding, override val menuClickListener: MenuClickListener? = null) : RecyclerView.ViewHolder(binding.root), RecentViewHolder {
    /**
     * Read on first use and then kept for this holder's life, so a later change to the preference
     * reaches only holders that have not read it yet.
     */
    private val shouldShowAccessibilityIcon: Boolean by lazy {
        PreferenceManager.getDefaultSharedPreferences(binding.root.context)
                .getBoolean("pref_display_all_accessibilities", false)
    }

    fun bindView(stopItem: StopsAdapterItem) {
        val stopArea = stopItem.stopArea ?: return

        binding.city.text = stopArea.city
        binding.containerModes.removeAllViews()

        // Icons are added in this order: parsed modes, then bike, then park and ride; a stop area
        // with a null or empty id gets none.
        if (!stopArea.id.isNullOrEmpty()) {
            stopArea.getParsedModes().forEach {
                addViewForMode(it)
            }

            if (stopArea.hasBikeStations()) {
                addViewForMode(Modes.BIKE)
            }

            if (stopArea.hasParkAndRides()) {
                addViewForMode(Modes.PARKANDRIDE)
            }
        }

        // The menu is only offered for items of type 4
        menuClickListener?.takeIf { stopItem.type == 4 }
                ?.let {
                    binding.stopMenu.apply {
                        isVisible = true
                        // adapterPosition is read at tap time, so the listener gets the row's
                        // current position.
                        setOnClickListener { view -> menuClickListener.onMenuClick(view, adapterPosition) }
                    }
                } ?: run {
            binding.stopMenu.isGone = true
        }

        val accessibilityImage = stopArea.getAccessibilityInfoResourceId()

        if (accessibilityImage != -1 && shouldShowAccessibilityIcon) {
            binding.accessibilityInfo.apply {
                isVisible = true
                setImageResource(accessibilityImage)
            }
        } else {
            binding.accessibilityInfo.isGone = true
        }
    }

    /**
     * ModesDrawableHelper may return no view for a mode, and in that case nothing is added.
     */
    private fun addViewForMode(mode: Modes) {
        ModesDrawableHelper.getImageView(mode, binding.root.context)
                ?.let {
                    binding.containerModes.addView(it)
                }
    }
}
