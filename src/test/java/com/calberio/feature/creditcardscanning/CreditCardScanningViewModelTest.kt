/*
 * Tests CreditCardScanningViewModel by feeding it card reads directly through onCreditCardsRead,
 * without any camera frames. Its workflowState moves from DETECTING to DETECTED on the first read
 * that holds a card. It stays there, and ignores further reads, until setWorking(false) sends it
 * back to DETECTING. A scan error moves it to NOT_FOUND and keeps the exception's message in
 * errorName.
 */
package com.calberio.feature.creditcardscanning

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.commonservices.Task
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.vision.InputImage
import com.calberio.vision.creditcard.CreditCardInfo
import com.calberio.vision.creditcard.CreditCardScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The card scanner offers the first card read for confirmation and ignores later reads
 * until the user answers; a retry sets the scan going again, a failed read shows the error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditCardScanningViewModelTest {

    /**
     * This scanner throws if it is ever asked to process a frame. The test passes only because
     * reads are pushed into the model by hand.
     */
    private val reader = object : CreditCardScanner {
        override fun process(image: InputImage): Task<List<CreditCardInfo>> = error("no frames in this test")
        override fun close() = Unit
    }

    /**
     * Only the number varies between cards; the expiry is fixed and the last two fields are null.
     */
    private fun card(number: String) = CreditCardInfo(number, "12/30", null, null)

    @Test
    fun aReadCardIsOfferedOnceUntilTheUserAnswers() {
        val model = CreditCardScanningViewModel(ApplicationProvider.getApplicationContext(), reader)
        // The scan starts detecting (a camera that can't be bound is the screen's error, see MenuScreensTest).
        assertEquals(WorkflowState.DETECTING, model.workflowState.value)

        // A read with no card offers nothing.
        model.onCreditCardsRead(emptyList())
        assertNull(model.detectedCreditCard.value)

        model.onCreditCardsRead(listOf(card("4970101122334455")))
        // This second read arrives while a card is already offered, so it must not replace the
        // first.
        model.onCreditCardsRead(listOf(card("5100000000000000")))
        assertEquals(WorkflowState.DETECTED, model.workflowState.value)
        // The offered card is read through getContentIfNotHandled, as the screen would read it,
        // and it is the first number read.
        assertEquals("4970101122334455", model.detectedCreditCard.value?.getContentIfNotHandled()?.creditCardNumber)

        // Retry: the next card read is offered.
        model.setWorking(false)
        // setWorking(false) is the retry: the workflow returns to detecting.
        assertEquals(WorkflowState.DETECTING, model.workflowState.value)
        model.onCreditCardsRead(listOf(card("5100000000000000")))
        // After the retry, the next read is offered even though it holds the card that was ignored
        // earlier.
        assertEquals("5100000000000000", model.detectedCreditCard.value?.getContentIfNotHandled()?.creditCardNumber)

        model.onScanError(IllegalStateException("Camera unavailable"))
        // An error ends the scan in NOT_FOUND, whatever state it was in before.
        assertEquals(WorkflowState.NOT_FOUND, model.workflowState.value)
        assertEquals("Camera unavailable", model.errorName)
    }
}
