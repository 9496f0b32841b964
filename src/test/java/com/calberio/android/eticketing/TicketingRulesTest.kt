/*
 * Plain JVM tests of two model rules: which wallet item a contract becomes, and which payment mode
 * a payment form picks. One contract, active with three tickets left on this support, is copied
 * with one or two fields changed for each case.
 */
package com.calberio.android.eticketing

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.PaymentForm
import com.calberio.android.eticketing.data.PaymentResponseType
import com.calberio.android.eticketing.data.PaymentState
import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.Product
import com.calberio.android.eticketing.data.ProductType
import com.calberio.android.eticketing.data.StatusType
import com.calberio.android.eticketing.data.ValidationType
import com.calberio.android.eticketing.data.contract.WalletContractItem
import com.calberio.android.eticketing.data.contract.toWalletContractItem
import com.calberio.android.eticketing.data.updateRemainingTime
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The wallet's and the payment's rules on their own: which state a contract shows, how a payment page is given. */
class TicketingRulesTest {

    private val contract = Contract(
        creationDate = null, freeTransferRemaining = false, id = "1", onThisSupport = true,
        product = Product(
            "P", "CITY", "Single trip", "", "", ProductType.TICKET, PriceIncludingTaxes(170, "EUR"), 1, 1, 10, 1,
            validationEnabled = true, multiValidationEnabled = false, offlineValidationEnabled = false, dateCreated = Date(),
            originName = "Gare", destinationName = "Port",
        ),
        remainingTickets = 3, remainingValidations = null, showNotification = false, startDate = null,
        status = StatusType.ACTIVE, validationMethod = ValidationType.SCAN_QRCODE, activeTickets = 0,
        delayBeforeChange = null, expirationDate = null, supportId = null, validationOptions = null, multiValidationProofs = null,
    )

    @Test
    fun aRunningValidationWinsOverTheSupportLockThenUsedUpTicketsAreConsumed() {
        // On another support, with 600 as its delay before change, the contract is locked unless a
        // validation is running.
        val locked = contract.copy(onThisSupport = false, delayBeforeChange = 600)

        // After updateRemainingTime(120, 1) the contract shows as ongoing despite the lock.
        assertTrue(locked.updateRemainingTime(120, 1).toWalletContractItem() is WalletContractItem.OngoingContract)
        assertTrue(locked.toWalletContractItem() is WalletContractItem.LockedContract)
        // With 0 tickets left, an otherwise active contract shows as consumed.
        assertTrue(contract.copy(remainingTickets = 0).toWalletContractItem() is WalletContractItem.ConsumedContract)
        // A plain contract takes its destination from the product's destinationName.
        assertEquals("Port", (contract.toWalletContractItem() as WalletContractItem.Contract).destination)
    }

    @Test
    fun thePaymentPageIsItsHtmlBeforeItsUrl() {
        val form = PaymentForm(PaymentState.PENDING, "<form/>", "http://psp/form", null, null, null, null)

        // HTML content wins over the URL when both are given.
        assertEquals(PaymentResponseType.HTML, form.mode)
        // With the HTML content emptied, the URL is used.
        assertEquals(PaymentResponseType.URL, form.copy(htmlContent = "").mode)
        // With neither given, the mode is UNKNOWN.
        assertEquals(PaymentResponseType.UNKNOWN, form.copy(htmlContent = null, formUrl = null).mode)
    }
}
