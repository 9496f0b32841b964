/*
 * Drives the code form's view model directly, with no server. Each test types into fields by index
 * through onTextChanged, then reads back three things: the joined code in values, the trimmed
 * field text and the one-shot focus events. The view model comes from its Koin definition in a
 * throwaway Koin application, so no global container is started or stopped.
 */
package com.calberio.maas.ui.codevalidation

import com.calberio.maas.koin.CodeValidationViewModelDefinition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The SMS code form of a provider link: one digit a field, focus follows the typing. */
@RunWith(RobolectricTestRunner::class)
class CodeValidationViewModelTest {

    /**
     * JUnit builds a new test object for each method, so every test gets a fresh instance;
     * parametersOf() passes no parameters.
     */
    private val viewModel: CodeValidationViewModel = koinApplication {
        modules(module { factory(definition = CodeValidationViewModelDefinition) })
    }.koin.get { parametersOf() }

    @Test
    fun digitsTypedInTheFieldsMakeTheCodeAndMoveFocusForward() {
        viewModel.onTextChanged(0, "4")
        // The leading space is trimmed, so the code reads "42" and field 1 holds "2".
        viewModel.onTextChanged(1, " 2")

        assertEquals("42", viewModel.values.value)
        assertEquals("2", viewModel.getText(1))
        assertEquals(Unit, viewModel.nextValueEvent.value?.getContentIfNotHandled())
        assertNull(viewModel.previousValueEvent.value)
    }

    @Test
    fun digitsTypedOutOfOrderMakeTheCodeInFieldOrder() {
        viewModel.onTextChanged(1, "2")
        viewModel.onTextChanged(0, "4")

        assertEquals("42", viewModel.values.value)
    }

    @Test
    fun clearingAFieldMovesFocusBackAndDropsItsDigit() {
        viewModel.onTextChanged(0, "4")
        viewModel.onTextChanged(1, "2")
        // A field holding only a space counts as cleared, so its digit leaves the code and focus
        // moves back.
        viewModel.onTextChanged(1, " ")

        assertEquals("4", viewModel.values.value)
        assertEquals(Unit, viewModel.previousValueEvent.value?.getContentIfNotHandled())
    }

    @Test
    fun aPastedValueLongerThanOneDigitMovesFocusNowhere() {
        // Four digits in one field are taken as a paste: all of them go into the code and neither
        // focus event fires.
        viewModel.onTextChanged(0, "1234")

        assertEquals("1234", viewModel.values.value)
        assertNull(viewModel.nextValueEvent.value)
        assertNull(viewModel.previousValueEvent.value)
    }
}
