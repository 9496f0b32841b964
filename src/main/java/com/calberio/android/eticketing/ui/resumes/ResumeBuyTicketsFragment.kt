/*
 * Shows the basket from its arguments and asks ResumeBuyTicketsViewModel to pay for it. The card
 * list, the payment form and the failure flag come from the view model's flows. A form either
 * opens the provider's page or shows its outcome, and a failure shows REFUSED. A form sent to the
 * provider's page waits in onProviderPage until this fragment is shown again.
 */
package com.calberio.android.eticketing.ui.resumes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.PaymentForm
import com.calberio.android.eticketing.data.PaymentState
import com.calberio.android.eticketing.databinding.ResumeBuyTicketsFragmentBinding
import com.calberio.android.eticketing.databinding.ResumeBuyTicketsItemBinding
import com.calberio.android.eticketing.ui.common.DataBoundListAdapter
import com.calberio.android.eticketing.ui.webviews.BaseContentWebViewFragment
import com.calberio.sdk.tools.Formats
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The basket before payment (resume_buy_tickets_fragment): its products and total, the card to pay
 * with, the terms to accept, then Pay. A payment not made at once goes to the provider's page
 * ([BaseContentWebViewFragment]); back from it, its outcome as known is shown
 * ([PaymentConfirmationFragment]).
 */
class ResumeBuyTicketsFragment : NavigationFragment() {

    private val viewModel: ResumeBuyTicketsViewModel by viewModel()
    private lateinit var binding: ResumeBuyTicketsFragmentBinding

    /** The payment whose provider's page is open. */
    private var onProviderPage: PaymentForm? = null

    /**
     * Read once, on first use, from the arguments set by newInstance; the non-null assertion
     * throws when they hold no basket.
     */
    private val basket: BuyBasket by lazy { BundleCompat.getParcelable(requireArguments(), ARG_BASKET, BuyBasket::class.java)!! }

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = context?.getString(R.string.mTicket_payment_resume_total_order))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ResumeBuyTicketsFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cards = CreditCardListAdapter(viewModel.cardCallback, displayOneClick = true)
        binding.resumeProductAdapter = ProductsAdapter().apply { submitList(basket.items) }
        binding.creditCardAdapter = cards
        // The currency comes from the first item, so an empty basket passes a null currency to
        // formatPrice.
        binding.totalPriceText.text = Formats.formatPrice(basket.price, basket.items.firstOrNull()?.currency)
        // Pay starts disabled and only the terms checkbox enables it, so no payment can be asked
        // for before the terms are accepted.
        binding.validateButton.isEnabled = false
        binding.acceptConditionsCheckbox.setOnCheckedChangeListener { _, checked -> binding.validateButton.isEnabled = checked }
        binding.validateButton.setOnClickListener { viewModel.pay(basket) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is STARTED and start again on each return,
            // getting each flow's current value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.cards.collect { cards.submitList(it) } }
                launch { viewModel.payment.collect { it?.let(::onPayment) } }
                launch { viewModel.failed.collect { if (it) showOutcome(PaymentState.REFUSED) } }
            }
        }
    }

    private fun onPayment(form: PaymentForm) {
        // Cleared before anything else so that a collection restarted on return from the
        // provider's page does not receive this form again.
        viewModel.payment.value = null
        // A paid form, or one with no page to open, shows its outcome at once; otherwise the
        // provider's page opens on the form's URL.
        if (form.paymentState == PaymentState.PAID || form.formUrl.isNullOrEmpty()) {
            showOutcome(form.paymentState)
        } else {
            onProviderPage = form
            findNavController().navigate(
                BaseContentWebViewFragment(),
                bundleOf(BaseContentWebViewFragment.INTENT_URL to form.formUrl),
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val form = onProviderPage
        // Runs when this fragment shows again after the provider's page; the form is cleared first
        // so that its state, as it was when the page opened, is shown once.
        if (!hidden && form != null) {
            onProviderPage = null
            showOutcome(form.paymentState)
        }
    }

    private fun showOutcome(state: PaymentState) {
        // Reset first: a StateFlow ignores an equal value, so leaving it true would hide a later
        // failure and would show REFUSED again on the next collection.
        viewModel.failed.value = false
        findNavController().navigate(PaymentConfirmationFragment.newInstance(state))
    }

    private class ProductsAdapter : DataBoundListAdapter<BasketItem, ResumeBuyTicketsItemBinding>() {
        override fun createBinding(parent: ViewGroup, viewType: Int): ResumeBuyTicketsItemBinding =
            ResumeBuyTicketsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        override fun bind(binding: ResumeBuyTicketsItemBinding, item: BasketItem, showSection: Boolean) {
            binding.product = item
        }

        override fun areItemsTheSame(oldItem: BasketItem, newItem: BasketItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: BasketItem, newItem: BasketItem) = oldItem == newItem
    }

    companion object {
        private const val ARG_BASKET = "ARG_BASKET"

        fun newInstance(basket: BuyBasket) = ResumeBuyTicketsFragment().apply { arguments = bundleOf(ARG_BASKET to basket) }
    }
}
