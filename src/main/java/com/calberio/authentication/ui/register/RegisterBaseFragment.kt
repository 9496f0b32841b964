/*
 * Each step subclass supplies its layout and its step. The registerUI hook puts the shared view
 * model on that step and listens for its next-step events. Each event is consumed once: its
 * optional message is shown as a toast, then it is mapped to a screen class that is pushed onto
 * the navigation stack.
 */
package com.calberio.authentication.ui.register

import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.calberio.authentication.ui.common.views.ValidationMode
import com.calberio.authentication.ui.register.profile.CreateProfileFragment
import com.calberio.authentication.ui.register.validate.CodeFragment
import com.calberio.authentication.ui.register.validate.PhoneFragment
import com.calberio.core.util.CoreDataFragment
import com.calberio.log.Timber
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Base of the registration step screens: inflates the step's data-binding layout and binds the
 * registration view model that all steps share (scoped to the activity, so the form keeps what the
 * earlier steps filled in), puts the flow on this screen's step and opens the screen of the next
 * step when the view model moves on.
 */
abstract class RegisterBaseFragment<B : ViewDataBinding>(@LayoutRes layoutResourceId: Int) :
    CoreDataFragment<B, RegistrationViewModel>(layoutResourceId) {

    abstract val step: RegistrationStep

    /**
     * Scoped to the activity, so every step screen gets the same instance.
     */
    override val viewModel: RegistrationViewModel by activityViewModel()

    override fun RegistrationViewModel.registerUI() {
        // Runs on each view creation, so coming back to an earlier screen puts the flow back on
        // that screen's step.
        initIndex(step)
        nextFlowEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (next, message) ->
                message?.let { Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show() }
                val screen = stepScreen(next)
                // A step with no screen here is only logged, and the flow stays on the current
                // screen.
                if (screen != null) findNavController().navigate(screen)
                else Timber.w("No registration screen for the step $next in this build")
            }
        }
    }

    /** The screen of [step] in this build (the phone validation only in the phone mode). */
    private fun stepScreen(step: RegistrationStep): KClass<out Fragment>? = when (step) {
        // In e-mail mode VALIDATE has no screen, so moving to that step only logs a warning.
        RegistrationStep.VALIDATE -> PhoneFragment::class.takeIf { viewModel.mode == ValidationMode.PHONE }
        RegistrationStep.CODE -> CodeFragment::class
        RegistrationStep.PROFILE -> CreateProfileFragment::class
        else -> null
    }
}
