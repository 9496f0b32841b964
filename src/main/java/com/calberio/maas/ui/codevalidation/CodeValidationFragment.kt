/*
 * Collects a code typed into separate digit fields and passes it up to the parent fragment's view
 * model when that view model implements CodeValidationInterface. The view model joins the digits
 * and emits focus events. This fragment observes them and moves focus through the ids the layout
 * declares. Each joined value is copied into the parent's code. The IME "done" action on the field
 * bound as fourthDigitText fires the parent's done event. Pausing hides the keyboard.
 */
package com.calberio.maas.ui.codevalidation

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.calberio.core.feature.maas.CodeValidationInterface
import com.calberio.core.util.CoreDataFragment
import com.calberio.core.util.CoreFragment
import com.calberio.maas.R
import com.calberio.maas.databinding.CodeValidationFragmentBinding
import com.calberio.sdk.result.Event
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.KeyboardTools
import org.koin.androidx.viewmodel.ext.android.viewModel

class CodeValidationFragment :
    CoreDataFragment<CodeValidationFragmentBinding, CodeValidationViewModel>(
        R.layout.code_validation_fragment,
        true,
    ) {

    override val viewModel: CodeValidationViewModel by viewModel()

    /**
     * Yields null when the parent is not a CoreFragment or its view model lacks the interface, and
     * every caller uses ?., so nothing reaches the parent then.
     */
    private fun getParentCodeValidation(): CodeValidationInterface? =
        (parentFragment as? CoreFragment<*, *>)?.viewModel as? CodeValidationInterface

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fourthDigitText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // A fresh Event is posted so the parent handles this press once; returning
                    // true consumes the action, while other actions return false and keep default
                    // handling.
                    getParentCodeValidation()?.doneEnteringCodeEvent?.value = Event(Unit)
                    true
                }
                else -> false
            }
        }
    }

    override fun CodeValidationViewModel.registerUI() {
        // Every change to the joined code overwrites the parent's code, keeping both in step.
        values.observe(viewLifecycleOwner) {
            getParentCodeValidation()?.code = it
        }
        previousValueEvent.observeEvent(viewLifecycleOwner) {
            // Moving "back" relies on the layout setting each field's nextFocusDownId to the
            // preceding digit field.
            view?.findViewById<View>(binding.root.findFocus().nextFocusDownId)?.requestFocus()
        }
        nextValueEvent.observeEvent(viewLifecycleOwner) {
            // Moving forward follows nextFocusForwardId of whichever field currently has focus.
            view?.findViewById<View>(binding.root.findFocus().nextFocusForwardId)?.requestFocus()
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            // Hiding here keeps the soft keyboard from staying open after the screen loses the
            // foreground.
            KeyboardTools.hideKeyboard(it)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Backspace released: move focus back to the previous digit
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_UP) {
            view?.findViewById<View>(binding.root.findFocus().nextFocusDownId)?.requestFocus()
            // Returning true marks the backspace as handled; other keys return false.
            return true
        }
        return false
    }
}
