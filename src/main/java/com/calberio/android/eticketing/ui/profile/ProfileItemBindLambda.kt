/*
 * Binds one profile card row for an adapter-delegate view holder. When invoked with the payload
 * list, which it ignores, it writes the support id, full name and checked state into the views. It
 * routes both the card and its radio button to the same select action. It shows the edit button
 * only when the item is editable and the edit-field string array has entries.
 */
package com.calberio.android.eticketing.ui.profile

import android.annotation.SuppressLint
import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.databinding.TicketingProfileCardItemBinding

@SuppressLint("SetTextI18n")
class ProfileItemBindLambda(
    private val holder: AdapterDelegateViewBindingViewHolder<TicketingProfileChooseItem, TicketingProfileCardItemBinding>,
    private val onSelectProfileClick: ((TicketingProfileChooseItem, Boolean) -> Unit),
    private val onEditProfileClick: (TicketingProfileChooseItem) -> Unit

) : (List<Any?>) -> Unit {
    override fun invoke(p1: List<Any?>) {
        holder.binding.profileId.text = "N° ${holder.item.supportId}"
        holder.binding.name.text = "${holder.item.firstName} ${holder.item.lastName}"
        holder.binding.radio.isChecked = holder.item.checked
        // One select action is built per bind and shared by both click listeners, so tapping the
        // row or the radio behaves the same.
        val selectProfileBlock = ProfileItemSelectAction(holder, onSelectProfileClick)
        holder.binding.root.setOnClickListener {

            selectProfileBlock()
        }
        holder.binding.radio.setOnClickListener {

            selectProfileBlock()
        }

        val profileGenericDatas =
            holder.binding.root.resources.getStringArray(R.array.mticket_profile_edit_fields)
        if (holder.item.isEditable
            && profileGenericDatas.isNotEmpty()
        ) {
            holder.binding.edit.visibility = View.VISIBLE
            holder.binding.edit.setOnClickListener {
                onEditProfileClick(holder.item)
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space; setting it
            // explicitly also resets a reused row that showed it before.
            holder.binding.edit.visibility = View.GONE
        }

    }

}
