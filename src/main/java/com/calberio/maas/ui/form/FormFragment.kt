/*
 * Renders a form described by the view model as plain Android views built in code. Each
 * interactionData emission clears a vertical LinearLayout and adds one input per ViewInfo again,
 * recursing through sections. Every input writes its value back through updateFieldValue under its
 * field id, so the view model holds the form state and the views only reflect it. The main button
 * appears once mainAction emits. One-shot events drive the toasts, the navigation and the pop
 * back, and location fields go through the place search, with pickingField remembering which field
 * asked.
 */
package com.calberio.maas.ui.form

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.calberio.core.data.view.ViewInfo
import com.calberio.features.Search
import com.calberio.maas.R
import com.calberio.maas.databinding.FormFragmentBinding
import com.calberio.model.core.data.place.Poi
import com.calberio.model.maas.data.Interaction
import com.calberio.sdk.result.observeEvent
import com.`is`.android.sharedextensions.toString
import com.ncapdevi.fragnav.NavListener
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import java.util.Calendar
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A provider's form (arguments: "formName", and "providerId", "poi", "date", "callContext" when
 * known): the sections of [FormViewModel.interactionData] as plain inputs, its main button that
 * submits, and what the submission opens (results, a pop back after a login form) or its error.
 */
class FormFragment : NavigationFragment() {

    private val viewModel: FormViewModel by viewModel()
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated returns early when it is
     * missing.
     */
    private var binding: FormFragmentBinding? = null
    private var title: String? = null
    /**
     * Id of the location field whose search is running. The search result delivers only a Poi, so
     * this is how the result finds its field.
     */
    private var pickingField: String? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. A cancelled search (null Poi) or no pending field changes nothing.
     */
    private val searchPlace = registerForActivityResult(Search.SearchForPoiContract()) { poi ->
        val field = pickingField ?: return@registerForActivityResult
        poi?.let { choose(field, it) }
    }

    /**
     * Reads title at call time, so once updateViewName sets it, asking the NavListener to refresh
     * makes the toolbar show the new title.
     */
    override fun hasToolbar() = ToolbarOptions(title = title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FormFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Container for the generated inputs; its padding is in raw pixels, not dp.
        val fields = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 16, 32, 16) }
        binding.formConstraintLayout.addView(fields, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Hidden until mainAction emits a button.
        binding.primaryAction.isVisible = false
        viewModel.loading.observe(viewLifecycleOwner) { binding.progress.isVisible = it == true }
        viewModel.formSentLoading.observe(viewLifecycleOwner) {
            binding.primaryActionProgress.isVisible = it == true
            // Disabled while the submission runs, so the form cannot be sent a second time
            // meanwhile; a null value counts as not loading.
            binding.primaryAction.isEnabled = it != true
        }
        viewModel.updateViewName.observeEvent(viewLifecycleOwner) {
            title = it
            (context as? NavListener)?.updateNavComponent(hasToolbar(), ToolbarOptions::class)
        }
        // Each emission replaces every input, so focus and anything the ViewInfo list does not
        // carry are reset.
        viewModel.interactionData.observe(viewLifecycleOwner) { views ->
            fields.removeAllViews()
            views.forEach { add(fields, it) }
        }
        // A later emission relabels the same button and replaces its click handler.
        viewModel.mainAction.observe(viewLifecycleOwner) { button ->
            binding.primaryAction.isVisible = true
            binding.primaryAction.text = button.label
            binding.primaryAction.setOnClickListener { click(button) }
        }
        viewModel.onError.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it.message.getString(requireContext()), Toast.LENGTH_LONG).show()
        }
        viewModel.userNotConnectedError.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), com.calberio.core.R.string.error_generic, Toast.LENGTH_LONG).show()
        }
        viewModel.providerConnectionError.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), com.calberio.core.R.string.error_generic, Toast.LENGTH_LONG).show()
        }
        // A confirmation from the position leads straight to onFormSubmit, with no prompt shown
        // here.
        viewModel.confirmFromPosition.observeEvent(viewLifecycleOwner) { viewModel.onFormSubmit() }
        // An empty args bundle is passed on as null.
        viewModel.navigateToFragmentEvent.observeEvent(viewLifecycleOwner) { (fragment, args) ->
            findNavController().navigate(fragment, args?.takeUnless { it.isEmpty })
        }
        viewModel.popBackCurrentFragmentEvent.observeEvent(viewLifecycleOwner) { findNavController().popBack() }
    }

    override fun onDestroyView() {
        // Releases the binding so the fragment keeps no destroyed views while it sits on the back
        // stack.
        binding = null
        super.onDestroyView()
    }

    /**
     * The when covers both button actions, so a new action has to be handled here. Buttons inside
     * the form share this path with the main button.
     */
    private fun click(button: ViewInfo.Button) = when (button.action) {
        ViewInfo.Button.Action.SUBMIT -> viewModel.validateForm()
        ViewInfo.Button.Action.OPEN_URL -> viewModel.onFormButtonClick(requireContext(), button)
    }

    /**
     * Stores the chosen place as a FromTo value with its id, name and coordinates, then passes the
     * Poi so the view model can update that field's data.
     */
    private fun choose(fieldId: String, poi: Poi) {
        viewModel.updateFieldValue(
            fieldId, Interaction.Form.Component.Field.FromTo(poi.id, poi.name, poi.latLng.latitude, poi.latLng.longitude)
        )
        viewModel.updateInteractionDataForField(fieldId, poi)
    }

    /** The input of one view of the form, added to [parent]. */
    private fun add(parent: LinearLayout, info: ViewInfo) {
        val context = parent.context
        // Local helper used by every branch and passed to date. It adds a TextView with 16 px of
        // vertical padding to parent and returns it, with a click handler only when onClick is
        // given.
        fun text(value: CharSequence?, onClick: (() -> Unit)? = null) = TextView(context).apply {
            text = value
            setPadding(0, 16, 0, 16)
            onClick?.let { setOnClickListener { it() } }
        }.also { parent.addView(it) }
        when (info) {
            is ViewInfo.Section -> {
                // Sections have no container of their own: an optional bold label, then their
                // children flattened into the same parent by recursion.
                info.label?.let { text(it).setTypeface(null, android.graphics.Typeface.BOLD) }
                info.data.forEach { add(parent, it) }
            }
            is ViewInfo.LocationPicker -> text(info.poi?.name ?: info.placeholder) {
                // Stored before launching so the search result can be routed back to this field.
                pickingField = info.fieldId
                searchPlace.launch(Search.intent(context, Search.SearchMode.ORIGIN))
            }
            is ViewInfo.Stepper -> LinearLayout(context).apply {
                // Starts at value, else min, else 0. E.g. with min 1, max 4 and no value, it
                // starts at 1; "-" stays at 1 and four "+" taps stop at 4.
                var value = info.value ?: info.min ?: 0
                val label = TextView(context).apply { text = "${info.label}: $value" }
                fun step(by: Int) {
                    // A missing bound leaves that side open by falling back to the Int extremes.
                    value = (value + by).coerceIn(info.min ?: Int.MIN_VALUE, info.max ?: Int.MAX_VALUE)
                    label.text = "${info.label}: $value"
                    // Every tap reports the clamped value, even when it did not change.
                    viewModel.updateFieldValue(info.id, value)
                }
                addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(context).apply { text = "-"; setOnClickListener { step(-1) } })
                addView(Button(context).apply { text = "+"; setOnClickListener { step(1) } })
            }.also { parent.addView(it) }
            is ViewInfo.Date -> date(info.date.placeholder, info.date.date, info.date.id, ::text)
            is ViewInfo.DateFromTo -> {
                date(info.from.placeholder, info.from.date, info.from.id, ::text)
                date(info.to.placeholder, info.to.date, info.to.id, ::text)
            }
            is ViewInfo.TextInput -> EditText(context).apply {
                hint = info.placeholder
                // keyboardType is matched by substring, ignoring case. When it contains both
                // "mail" and "password", the password check runs last and wins; any other type
                // keeps the default input type.
                if (info.keyboardType.contains("mail", true)) inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                if (info.keyboardType.contains("password", true)) inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                // Each edit sends the whole current text, not the change.
                doAfterTextChanged { viewModel.updateFieldValue(info.fieldId, it.toString()) }
            }.also { parent.addView(it) }
            is ViewInfo.CheckBox -> CheckBox(context).apply {
                text = info.label
                // Set before the listener is attached, so the initial state is not reported as a
                // change.
                isChecked = info.isChecked
                setOnCheckedChangeListener { _, checked -> viewModel.updateFieldValue(info.fieldId, checked) }
            }.also { parent.addView(it) }
            is ViewInfo.Dropdown -> {
                text(info.label)
                Spinner(context).apply {
                    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, info.options.map { it.label })
                    // Preselects the option whose value equals initialValue; with no match, the
                    // spinner keeps its first option.
                    info.options.indexOfFirst { it.value == info.initialValue }.takeIf { it >= 0 }?.let { setSelection(it) }
                    // Spinner usually reports its initial selection once it is laid out, so the
                    // preselected or first option also reaches the view model.
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        // position indexes options directly because the adapter was built from the
                        // same list, in the same order.
                        override fun onItemSelected(p: AdapterView<*>?, v: View?, position: Int, id: Long) =
                            viewModel.updateFieldValue(info.fieldId, info.options[position].value)

                        override fun onNothingSelected(p: AdapterView<*>?) = Unit
                    }
                }.also { parent.addView(it) }
            }
            is ViewInfo.OperatorIcon -> text(info.name)
            is ViewInfo.Button -> Button(context).apply {
                text = info.label
                setOnClickListener { click(info) }
            }.also { parent.addView(it) }
        }
    }

    /** A date input: its value, a tap picks another day at the same time. */
    private fun date(placeholder: String, value: Date, id: String, text: (CharSequence?, (() -> Unit)?) -> TextView) {
        // The pattern comes from a string resource, so it can differ per locale.
        val format = getString(com.calberio.core.R.string.maas_form_date_full_format)
        // lateinit because the click handler must update the very TextView that text() returns.
        lateinit var view: TextView
        view = text("$placeholder: ${value.toString(format)}") {
            // Each tap rebuilds the calendar from value, so the dialog opens on the date the view
            // was built with, and the time of day is kept.
            val calendar = Calendar.getInstance().apply { time = value }
            // DatePickerDialog months are zero-based like Calendar's, so they pass through
            // calendar.set unchanged.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                calendar.set(year, month, day)
                // Updates the label at once rather than waiting for interactionData to rebuild the
                // inputs.
                view.text = "$placeholder: ${calendar.time.toString(format)}"
                viewModel.updateFieldValue(id, calendar.time)
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
        }
    }
}
