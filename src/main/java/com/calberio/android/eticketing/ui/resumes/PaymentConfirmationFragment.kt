/*
 * Shows how a payment ended and leaves the screen through its one button. The state travels in the
 * arguments as the enum constant's name and becomes a PaymentState again when the view is made.
 * The button pops to the navigation root when the state is PAID and goes one step back for any
 * other state.
 */
package com.calberio.android.eticketing.ui.resumes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.calberio.android.eticketing.data.PaymentState
import com.calberio.android.eticketing.databinding.PaymentConfirmationFragmentBinding
import com.ncapdevi.fragnav.NavigationFragment

/**
 * The outcome of a payment (payment_confirmation_fragment): paid, the button goes to the wallet;
 * not paid, it goes back to the basket.
 */
class PaymentConfirmationFragment : NavigationFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the argument is missing or is not a PaymentState name, so the fragment must be
        // made by newInstance.
        val state = PaymentState.valueOf(requireArguments().getString(ARG_STATE)!!)
        val binding = PaymentConfirmationFragmentBinding.inflate(inflater, container, false)
        binding.data = state
        binding.button.setOnClickListener {
            if (state == PaymentState.PAID) findNavController().popBackToRootFragment() else findNavController().popBack()
        }
        return binding.root
    }

    companion object {
        private const val ARG_STATE = "ARG_STATE"

        fun newInstance(state: PaymentState) = PaymentConfirmationFragment().apply { arguments = bundleOf(ARG_STATE to state.name) }
    }
}
