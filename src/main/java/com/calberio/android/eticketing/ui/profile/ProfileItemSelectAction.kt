package com.calberio.android.eticketing.ui.profile

import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.databinding.TicketingProfileCardItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Picking a profile card: its radio button is checked and the choice is reported with whether it
 * changes the current profile (false when the card was already the chosen one).
 */
class ProfileItemSelectAction(
    private val holder: AdapterDelegateViewBindingViewHolder<TicketingProfileChooseItem, TicketingProfileCardItemBinding>,
    private val onSelectProfileClick: (TicketingProfileChooseItem, Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        holder.binding.radio.isChecked = true
        onSelectProfileClick(holder.item, !holder.item.checked)
    }
}
