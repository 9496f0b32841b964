/*
 * Lists saved payment cards plus one trailing other-payment row, and keeps a single selection
 * across them. getItemCount adds the extra row and getItemViewType marks its position.
 * createBinding inflates the matching layout. bind wires clicks that update the selected card
 * binding, clear the other row's flag and report to OnClickCallback. The first card bound is
 * auto-selected and reported, so the callback learns of a default card without any tap.
 */
package com.calberio.android.eticketing.ui.resumes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.calberio.android.eticketing.databinding.CreditCardItemBinding
import com.calberio.android.eticketing.databinding.OtherPaymentMeansBinding
import com.calberio.android.eticketing.ui.common.DataBoundListAdapter
import java.util.Objects

/**
 *
 * @param creditCardcallback OnclickCreditCardCallback.
 * @param displayOneClick Specifies whether the one-click registration display zone should be displayed or not.
 */
class CreditCardListAdapter(
    private val creditCardcallback: OnClickCallback,
    private val displayOneClick: Boolean
) :
    DataBoundListAdapter<FormCard, ViewDataBinding>() {

    companion object {

        private const val OTHER_PAYMENT_TYPE: Int = 1
    }

    /**
     * Binding of the currently selected card; it stays null until the first card is bound, which
     * is what triggers the auto-selection in bind.
     */
    private var creditCardItemBindingSelected: CreditCardItemBinding? = null

    /**
     * Assigned only when the other-payment row is inflated; a card click before that row exists
     * leaves it untouched because the property is still uninitialised.
     */
    private lateinit var paymentMeansBinding: OtherPaymentMeansBinding
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {
        // The literal 1 here has the same value as OTHER_PAYMENT_TYPE.
        val binding: ViewDataBinding = if (viewType == 1) {
            val paymentMeansBinding = OtherPaymentMeansBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            this.paymentMeansBinding = paymentMeansBinding
            paymentMeansBinding
        } else {
            CreditCardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        }
        return binding

    }

    override fun bind(binding: ViewDataBinding, item: FormCard, showSection: Boolean) {
        if (binding is CreditCardItemBinding) {
            binding.creditCardModelView = CreditCardModelView(item)
            // Only the first card to be bound becomes the default; later binds leave the existing
            // selection alone.
            if (creditCardItemBindingSelected == null) {
                creditCardItemBindingSelected = binding
                binding.creditCardselected = true
                creditCardcallback.onClickCreditCard(binding.creditCardModelView!!)
            }
            binding.creditCardItemContainer.setOnClickListener {
                if (::paymentMeansBinding.isInitialized) {
                    paymentMeansBinding.otherPaymentMeansSelected = false
                }
                // Clear the previously selected card before marking this one and storing it as the
                // new selection.
                creditCardItemBindingSelected?.creditCardselected = false
                binding.creditCardselected = true
                creditCardItemBindingSelected = binding
                creditCardcallback.onClickCreditCard(binding.creditCardModelView!!)

            }
            binding.deleteCreditCard.setOnClickListener() {
                creditCardcallback.onClickDeleteCard(binding.creditCardModelView!!)
            }
        }
        if (binding is OtherPaymentMeansBinding) {
            binding.otherPaymentMeansContainer.setOnClickListener() {
                binding.otherPaymentMeansSelected = true
                binding.displayOneClick = displayOneClick
                // Choosing the other means clears any card selection, and the callback receives
                // the current one-click checkbox state. The checkbox listener is attached only
                // after this first tap, so earlier toggles are not reported.
                creditCardItemBindingSelected?.creditCardselected = false
                creditCardcallback.onClickOtherPayment(binding.registerCardContainer.enableOneClickCheckbox.isChecked)
                binding.registerCardContainer.enableOneClickCheckbox.setOnCheckedChangeListener { _, isChecked ->
                    creditCardcallback.onSaveStateChanged(isChecked)
                }
            }
        }

    }

    override fun areItemsTheSame(oldItem: FormCard, newItem: FormCard): Boolean =
        oldItem.id == newItem.id

    /**
     * Only expiration date, known digits and scheme are compared; a change in any other FormCard
     * field does not redraw the row.
     */
    override fun areContentsTheSame(oldItem: FormCard, newItem: FormCard): Boolean =
        Objects.equals(oldItem.expirationDate, newItem.expirationDate)
                && Objects.equals(oldItem.knownDigits, newItem.knownDigits)
                && Objects.equals(oldItem.scheme, newItem.scheme)

    /**
     * Add an extra element at the end of the adapter for the other payment means.
     */
    override fun getItemCount(): Int {
        val size = super.getItemCount()
        // With 3 cards the count is 4 and position 3 is the other-payment row; with no cards, no
        // extra row is shown.
        if (size > 0) return size + 1
        return size
    }

    /**
     * Change view type of last element
     */
    override fun getItemViewType(position: Int): Int {
        // super.getItemCount() is the card count, so it equals the index of the appended row.
        if (position == super.getItemCount()) return OTHER_PAYMENT_TYPE
        return super.getItemViewType(position)
    }

    interface OnClickCallback {
        fun onClickCreditCard(creditCardModelView: CreditCardModelView)
        fun onClickOtherPayment(enableOneClick: Boolean)
        fun onClickDeleteCard(creditCardModelView: CreditCardModelView)

        fun onSaveStateChanged(enable: Boolean)
    }
}
