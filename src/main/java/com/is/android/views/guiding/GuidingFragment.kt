package com.`is`.android.views.guiding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.`is`.android.R
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.guiding.utils.getGuidingStepStatus
import com.ncapdevi.fragnav.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Step-by-step guidance of the journey being guided (set with SetGuidingUseCase before it opens):
 * the current step, its place in the journey, and moving between steps; geofences move the
 * current step on by themselves.
 */
class GuidingFragment : Fragment() {

    private val viewModel: GuidingViewModel by viewModel()

    private lateinit var stepTitle: TextView
    private lateinit var stepPosition: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        stepTitle = TextView(context).apply { text = getString(R.string.trips_guiding_no_journey) }
        stepPosition = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(stepTitle)
            addView(stepPosition)
            addView(Button(context).apply {
                text = getString(R.string.trips_guiding_previous)
                setOnClickListener { viewModel.decrementStepIndex() }
            })
            addView(Button(context).apply {
                text = getString(R.string.trips_guiding_next)
                setOnClickListener { viewModel.incrementStepIndex() }
            })
            addView(Button(context).apply {
                text = getString(R.string.trips_guiding_stop)
                setOnClickListener {
                    viewModel.onStopGuiding()
                    findNavController().popBack()
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.currentStep.observe(viewLifecycleOwner) { step -> stepTitle.text = describe(step) }
        viewModel.currentStepIndex.observe(viewLifecycleOwner) { index ->
            val count = viewModel.journeySteps.value?.size ?: 0
            stepPosition.text = getString(R.string.trips_guiding_step_position, index + 1, count)
        }
        viewModel.init()
    }

    override fun onDestroyView() {
        viewModel.stopRefreshSchedules()
        super.onDestroyView()
    }

    /** "Walk to <stop>", "Get off at <stop>"...: what to do in [step] and where it ends. */
    private fun describe(step: GuidingStep): String =
        "${step.step.getGuidingStepStatus(resources)} ${step.step.to?.name.orEmpty()}".trim()
}
