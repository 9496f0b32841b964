/*
 * Checks the loading flag of SigningFragmentViewModel as a plain JVM test: true on creation, false
 * after onPageFinished, and true again once onPageStarted reports a new page.
 */
package com.calberio.maas.booking.ui.termsofuse

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The terms-of-use page opened when a booking fails on unsigned terms (error 476). */
class SigningFragmentViewModelTest {

    @Test
    fun theLoaderShowsUntilThePageHasLoadedAndAgainOnTheNextPage() {
        val viewModel = SigningFragmentViewModel()
        assertTrue(viewModel.isLoading.value)

        viewModel.onPageFinished()
        assertFalse(viewModel.isLoading.value)

        viewModel.onPageStarted()
        assertTrue(viewModel.isLoading.value)
    }
}
