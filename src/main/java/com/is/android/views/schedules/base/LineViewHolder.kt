/*
 * Binds one line row of a RecyclerView list. It fills in the name, the info view, the subnetwork
 * and the accessibility text, and shows an overflow menu only for one item type. As each visible
 * part is bound, its text is added to a list, and the list is joined into one content description
 * at the end.
 */
package com.`is`.android.views.schedules.base

import android.view.View

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.calberio.core.R
import com.calberio.core.data.view.DisruptionHelper
import com.`is`.android.databinding.LineItemV2Binding
import com.`is`.android.domain.network.location.line.buildLineNameFromMode
import com.`is`.android.tools.StringTools
import com.`is`.android.views.schedules.lines.v2.LinesAdapterItem

class LineViewHolder(
    val binding: LineItemV2Binding,
    override val menuClickListener: MenuClickListener? = null
) : RecyclerView.ViewHolder(binding.root), RecentViewHolder {

    /**
     * Read once per holder, on first use, so a later preference change does not reach holders
     * already created; it is false when the key is unset.
     */
    private val shouldShowAccessibilityIcon by lazy {
        PreferenceManager.getDefaultSharedPreferences(binding.root.context)
            .getBoolean("pref_display_all_accessibilities", false)
    }

    fun bindView(lineItem: LinesAdapterItem) {

        // Items without a line return early and leave the recycled views showing what they were
        // last bound to.
        val line = lineItem.line ?: return
        val contentDescriptionElements = mutableListOf<String>()
        var lineGeneratedName = buildLineNameFromMode(line.mode, line.sname, binding.lineName.context)
        binding.lineName.text = lineGeneratedName ?: line.lname

        binding.lineInfoView.build(line)
        contentDescriptionElements.add(binding.lineInfoView.context.getString(R.string.line_content_description, line.sname))
        // Falls back to the long name so the description matches the displayed text; if both names
        // are null, no name is added.
        if (lineGeneratedName == null) {
            lineGeneratedName = line.lname
        }
        if (lineGeneratedName != null) {
            contentDescriptionElements.add(lineGeneratedName)
        }

        if (menuClickListener != null && lineItem.type == 2) {
            binding.lineMenu.visibility = View.VISIBLE
            // The click reads adapterPosition when it happens, not when the row is bound.
            binding.lineMenu.setOnClickListener { menuClickListener.onMenuClick(it, adapterPosition) }
        } else {
            binding.lineMenu.visibility = View.GONE
        }

        if (line.subnetworkname.isNotEmpty()) {
            binding.subnetworkName.visibility = View.VISIBLE
            binding.subnetworkName.text = line.subnetworkname
            contentDescriptionElements.add(line.subnetworkname)
        } else {
            binding.subnetworkName.visibility = View.GONE
        }

        val accessibility = StringTools.getAccessibilityInfoAsText(line, binding.root.context)
        // A null or empty accessibility text hides the label even when the preference is on.
        if (shouldShowAccessibilityIcon && !accessibility.isNullOrEmpty()) {
            binding.lineAccessibilityInfo.visibility = View.VISIBLE
            binding.lineAccessibilityInfo.text = accessibility
        } else {
            binding.lineAccessibilityInfo.visibility = View.GONE
        }
        // A disruption description is added only when disruptions and their criticity are both
        // non-null and the helper returns a value.
        line.disruptions?.let {
            it.criticity?.let {
                val contentDescription = DisruptionHelper.getContentDescriptionNullable(binding.lineInfoView.context, it, line.disruptions?.category)
                if (contentDescription != null) contentDescriptionElements.add(contentDescription)
            }
        }

        // Example: if buildLineNameFromMode returns Tram 12 and the subnetwork is North, the
        // result is the formatted line_content_description text, then Tram 12, then North,
        // separated by ", ".
        binding.containerItem.contentDescription = contentDescriptionElements.joinToString(", ")
    }
}
