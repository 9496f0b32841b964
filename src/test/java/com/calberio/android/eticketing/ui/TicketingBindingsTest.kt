/*
 * Robolectric checks of the e-ticketing module's data bindings, run under a plain Application so
 * the program's own application class is not created. Every layout is looked up by its binding tag
 * in the module's mapper, inflated under a Material theme and bound with no variables set. A
 * wallet row is then rebound through its observables. The card adapter's holders are built and
 * bound by hand to follow which payment means is chosen.
 */
package com.calberio.android.eticketing.ui

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.calberio.android.eticketing.DataBinderMapperImpl
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.SavedCard
import com.calberio.android.eticketing.data.ValidationType
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.android.eticketing.databinding.CreditCardItemBinding
import com.calberio.android.eticketing.databinding.OtherPaymentMeansBinding
import com.calberio.android.eticketing.databinding.ValidTicketItemBinding
import com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter
import com.calberio.android.eticketing.ui.resumes.CreditCardModelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The e-ticketing screens' data bindings as the app's binding registry gives them: every layout of
 * the e-ticketing mapper, a wallet row's selection rules and the payment card list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketingBindingsTest {

    /**
     * Material Components views in these layouts need a Material theme to inflate.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext<Application>(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )
    /**
     * Gives inflated roots a parent for their layout params without attaching them to it.
     */
    private val parent = FrameLayout(context)

    private fun <T : ViewDataBinding> inflate(layoutId: Int): T =
        DataBindingUtil.inflate<T>(LayoutInflater.from(context), layoutId, parent, false)

    @Test
    fun everyLayoutOfTheTicketingMapperInflatesIntoItsBinding() {
        val mapper = DataBinderMapperImpl()
        val names = listOf(
            "credit_card_item", "filters_fragment", "filters_item_divider", "filters_item_header", "filters_item_switch",
            "home_bottom_sheet_item_ticket", "line_billing_address", "loading_state", "mticket_error_view",
            "ongoing_ticket_fragment", "other_payment_means", "payment_confirmation_fragment", "profile_credit_card_item",
            "profile_credit_cards_fragment", "register_payment_means", "remaining_time", "resume_buy_tickets_fragment",
            "resume_buy_tickets_item", "subnetwork_fragment", "subnetwork_line", "valid_ticket_item",
            "valid_ticket_item_shimmer", "valid_tickets_fragment", "validation_history_header", "validation_list_item"
        )
        names.forEach { name ->
            val binding = inflate<ViewDataBinding>(mapper.getLayoutId("layout/${name}_0"))
            // The layout name is the message, so a failure tells which layout did not bind.
            assertNotNull(name, binding)
            // Bound with no variables set, so every binding expression must cope with null
            // variables.
            binding.executePendingBindings()
        }
    }

    /**
     * A wallet row item with 600 as its delay before change; only the remaining count, the support
     * and the selection vary.
     */
    private fun ticket(remaining: Int, onThisSupport: Boolean = true, selected: Boolean = false) = PortfolioItem(
        id = "1001", name = "Single trip", imgUrl = "", selected = ObservableBoolean(selected), ongoing = ObservableBoolean(false),
        validationEnabled = true, multiValidationEnabled = true, offlineValidationEnabled = false, remainingTickets = remaining,
        remainingValidations = null, validationQuantity = ObservableInt(1), validationMethod = ValidationType.SCAN_QRCODE,
        remainingTime = ObservableLong(0), onThisSupport = ObservableBoolean(onThisSupport), delayBeforeChange = 600,
        disabled = false, startDate = null, expirationDate = null, supportId = null, origin = null, destination = null,
        cityName = null, description = "", validationOptions = null, multiValidationProofs = null
    )

    @Test
    fun aWalletRowOffersQuantitiesWithinItsTicketsAndLocksATicketOfAnotherSupport() {
        val row = inflate<ValidTicketItemBinding>(R.layout.valid_ticket_item)
        val item = ticket(remaining = 3, selected = true)
        row.contract = item
        // executePendingBindings applies the new item now instead of on the next frame.
        row.executePendingBindings()
        assertEquals(View.VISIBLE, row.plusButton.visibility)
        // Quantity 1 of 3: minus is off at the lower bound, plus is on below the remaining count,
        // and there is no hourglass on this support.
        assertFalse(row.minusButton.isEnabled)
        assertTrue(row.plusButton.isEnabled)
        assertEquals(View.GONE, row.hourglass.visibility)

        // Setting the observable quantity to 3, the remaining count, flips both buttons once the
        // row is rebound.
        item.validationQuantity.set(3)
        row.executePendingBindings()
        assertTrue(row.minusButton.isEnabled)
        assertFalse(row.plusButton.isEnabled)

        // One ticket on another support: no plus button, and both the hourglass and the ongoing
        // marker show.
        row.contract = ticket(remaining = 1, onThisSupport = false)
        row.executePendingBindings()
        assertEquals(View.GONE, row.plusButton.visibility)
        assertEquals(View.VISIBLE, row.hourglass.visibility)
        assertEquals(View.VISIBLE, row.ticketOngoing.visibility)
    }

    @Test
    fun theFirstCardIsChosenUntilAnotherMeansOfPaymentIs() {
        // Records each choice the adapter reports, in order.
        val chosen = mutableListOf<String>()
        val adapter = CreditCardListAdapter(object : CreditCardListAdapter.OnClickCallback {
            override fun onClickCreditCard(creditCardModelView: CreditCardModelView) { chosen += creditCardModelView.id }
            override fun onClickOtherPayment(enableOneClick: Boolean) { chosen += "other" }
            override fun onClickDeleteCard(creditCardModelView: CreditCardModelView) {}
            override fun onSaveStateChanged(enable: Boolean) {}
        }, displayOneClick = true)
        // Two cards make three rows: the two cards, then a row for other means of payment at
        // position 2.
        adapter.submitList(listOf(SavedCard("c1", "4242", "12/30", "VISA"), SavedCard("c2", "1881", "01/29", "MASTERCARD")))
        assertEquals(3, adapter.itemCount)

        // Holders are created and bound directly, with no RecyclerView, so each click below acts
        // only on these bindings.
        val holders = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }
        val first = holders[0].binding as CreditCardItemBinding
        val other = holders[2].binding as OtherPaymentMeansBinding
        // Binding the first card already reported it as chosen, without any click.
        assertEquals(listOf("c1"), chosen)
        assertTrue(first.creditCardselected)
        // The card number is shown masked, with only its last four digits.
        assertEquals("**** **** **** 4242", first.creditCardNumber.text.toString())

        // Choosing other means reports "other", unselects the first card and shows the
        // card-registration block.
        other.otherPaymentMeansContainer.performClick()
        other.executePendingBindings()
        assertEquals(listOf("c1", "other"), chosen)
        assertFalse(first.creditCardselected)
        assertEquals(View.VISIBLE, other.registerCardContainer.root.visibility)

        (holders[1].binding as CreditCardItemBinding).creditCardItemContainer.performClick()
        // Choosing the second card reports c2 and unselects other means again.
        assertEquals(listOf("c1", "other", "c2"), chosen)
        assertFalse(other.otherPaymentMeansSelected)
    }
}
