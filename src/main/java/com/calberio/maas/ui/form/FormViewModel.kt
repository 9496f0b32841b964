/*
 * Runs a dynamic form screen. On creation it loads an interaction through helper classes, and on
 * success turns the form's sections into ViewInfo lists that the UI observes. The components of
 * the built form are kept in a private set, so edits from the view are written onto their Field
 * objects by path, and values pre-filled under SavedStateHandle keys are applied once the views
 * exist. On submit, the edited values are copied into interactionForm and stored through
 * updateInteractions, and the form name then picks a ride-sharing, car-sharing, ride-hailing or
 * login flow. Results reach the UI only through LiveData, most of it wrapped in Event.
 */
package com.calberio.maas.ui.form

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.data.view.ViewInfo
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.core.util.coroutines.task
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.maas.domain.form.GetInteractionUseCase
import com.calberio.maas.domain.form.UpdateInteractionUseCase
import com.calberio.maas.domain.form.login.SendLoginFormInteractionPostUseCase
import com.calberio.maas.domain.form.providers.SetLoginMadeForProviderUseCase
import com.calberio.maas.domain.form.ridesharing.SendCarSharingInteractionPostUseCase
import com.calberio.maas.domain.form.ridesharing.SendRideHailingInteractionPostUseCase
import com.calberio.maas.domain.form.ridesharing.SendRideSharingInteractionPostUseCase
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.Interaction
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.Event
import com.`is`.android.sharedextensions.toDateFromIso8601Expanded
import com.`is`.android.sharedextensions.toString
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Members marked internal are reachable from the helper classes in this module that are built with
 * this@FormViewModel, such as the loader, handlers, submitters and navigators used by the tasks
 * below.
 */
class FormViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val getInteractions: GetInteractionUseCase,
    private val updateInteractions: UpdateInteractionUseCase,
    internal val postCarsharingForm: SendCarSharingInteractionPostUseCase,
    internal val postRidesharingForm: SendRideSharingInteractionPostUseCase,
    internal val postRideHailingForm: SendRideHailingInteractionPostUseCase,
    internal val postLoginForm: SendLoginFormInteractionPostUseCase,
    internal val updateProviderLogin: SetLoginMadeForProviderUseCase,
    private val maasRepository: MaasRepository,
    private val appNetworkManager: AppNetworkManager,
    internal val preferences: SharedPreferences,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * Read by updateCurrentInteractions but never assigned in this class, so it must be set before
     * any submit; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var interactionForm: Interaction.Form

    /**
     * Built once from navigation arguments. The !! on "formName" makes construction throw
     * NullPointerException when that key is absent, while the other four values may be null.
     */
    internal val formData: FormData = FormData(
        savedStateHandle["formName"]!!,
        savedStateHandle["callContext"],
        savedStateHandle["date"],
        savedStateHandle["providerId"],
        savedStateHandle["poi"]
    )

    /**
     * Handed to the initial loading task, whereas _formSentLoading is handed to every submit task,
     * so the UI can tell loading the form apart from sending it.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _formSentLoading = MutableLiveData<Boolean>()
    val formSentLoading: LiveData<Boolean> get() = _formSentLoading

    /**
     * Internal so that helper navigators can post fragment changes with an optional argument
     * Bundle.
     */
    internal val _navigateToFragmentEvent = MutableLiveData<Event<Pair<NavigationFragment, Bundle?>>>()
    val navigateToFragmentEvent: LiveData<Event<Pair<NavigationFragment, Bundle?>>> = _navigateToFragmentEvent
    /**
     * Emitted by validateForm instead of submitting when a ride-hailing form already has a "from"
     * value.
     */
    private val _confirmFromPosition = MutableLiveData<Event<Unit>>()
    val confirmFromPosition: LiveData<Event<Unit>> = _confirmFromPosition

    internal val _popBackCurrentFragmentEvent = MutableLiveData<Event<Unit>>()
    val popBackCurrentFragmentEvent: LiveData<Event<Unit>> = _popBackCurrentFragmentEvent

    private val _onError = MutableLiveData<Event<FormError>>()
    val onError: LiveData<Event<FormError>> = _onError

    private val _providerConnectionError = MutableLiveData<Event<Unit>>()
    val providerConnectionError: LiveData<Event<Unit>> = _providerConnectionError

    private val _userNotConnectedError = MutableLiveData<Event<Unit>>()
    val userNotConnectedError: LiveData<Event<Unit>> = _userNotConnectedError

    private val _interactionData = MutableLiveData<List<ViewInfo>>()
    val interactionData: LiveData<List<ViewInfo>> get() = _interactionData

    private val _updateViewName = MutableLiveData<Event<String>>()
    val updateViewName: LiveData<Event<String>> get() = _updateViewName

    private val _mainAction = MutableLiveData<ViewInfo.Button>()
    val mainAction: LiveData<ViewInfo.Button> get() = _mainAction

    /**
     * Components of the last form built by createFormWithData, kept in insertion order; getFields
     * derives every editable Field from this set, so it is empty until a form has been built.
     */
    private val components = mutableSetOf<Interaction.Form.Component>()

    init {
        println("init putain")
        println("what is getInteractions ? $getInteractions")
        println("what is context ? $coroutinesDispatcherProvider")
        // Loading starts as soon as the view model is created, on the io dispatcher; request,
        // success and error each delegate to a helper object that receives this view model.
        viewModelScope.task(
            loading = _loading,
            context = coroutinesDispatcherProvider.io
        ) {
            request { FormViewModelInteractionLoader(this@FormViewModel)() }
            success { FormViewModelInteractionHandler(this@FormViewModel)(it) }
            error { FormViewModelInteractionErrorHandler(this@FormViewModel)(it) }
        }
    }

    /**
     * Applies a value stored under "INTENT_PRE_FILL_" plus the field path, so a field with path
     * "from" reads the key "INTENT_PRE_FILL_from". Any exception raised while applying it is
     * swallowed by runCatching.
     */
    private fun findInHandleAndUpdate(field: Interaction.Form.Component.Field) {
        runCatching {
            val key = "INTENT_PRE_FILL_${field.path}"
            if (!savedStateHandle.contains(key)) {
                // Because runCatching is inline, this return leaves findInHandleAndUpdate itself
                // when the key is absent.
                return
            }
            savedStateHandle.get<Any>(key)?.let { value ->
                when (field.type) {
                    // Address fields accept only a Poi; a value of any other type fails the safe
                    // cast and is skipped. The FromTo copies the Poi's id, name and coordinates.
                    Interaction.Form.Component.Field.Type.ADDRESS -> (value as? Poi)?.let { poi ->
                        updateFieldValue(
                            field.path,
                            Interaction.Form.Component.Field.FromTo(
                                poi.id,
                                poi.name,
                                poi.latLng.latitude,
                                poi.latLng.longitude
                            )
                        )
                        // Both the model field and the displayed view are updated, so the
                        // submitted value and what the user sees stay the same.
                        updateInteractionDataForField(field.path, poi)
                    }
                    // Date fields expect an ISO-8601 string; a value that is not a String, or that
                    // cannot be parsed, yields null and leaves the field unchanged.
                    Interaction.Form.Component.Field.Type.DATE -> (value as? String)?.toDateFromIso8601Expanded()?.let { date ->
                        updateFieldValue(field.path, date)
                        updateInteractionDataForField(field.path, date)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Returns a new list rather than mutating. Sections are always recursed into, so nested
     * pickers are reached. A Poi replaces matching LocationPicker entries, while a Date replaces
     * the date inside ViewInfo.Date entries.
     */
    private fun List<ViewInfo>.update(id: String, value: Any?): List<ViewInfo> = map {
        when (value) {
            is Poi -> {
                when (it) {
                    is ViewInfo.LocationPicker -> {
                        if (it.fieldId == id) {
                            // The id is rebuilt from the Poi, e.g. type "X" at 48.85, 2.35 gives
                            // "X|48.85,2.35".
                            it.copy(id = "${value.type}|${value.latLng.latitude},${value.latLng.longitude}", poi = value)
                        } else {
                            it
                        }
                    }
                    is ViewInfo.Section -> {
                        it.copy(data = it.data.update(id, value))
                    }
                    else -> it
                }
            }
            is Date -> {
                when (it) {
                    is ViewInfo.Date -> {
                        it.copy(date = it.date.copy(date = value))
                    }
                    is ViewInfo.Section -> {
                        it.copy(data = it.data.update(id, value))
                    }
                    else -> it
                }
            }
            else -> {
                // Values that are neither Poi nor Date change no leaf view; only the sections are
                // rebuilt.
                when (it) {
                    is ViewInfo.Section -> {
                        it.copy(data = it.data.update(id, value))
                    }
                    else -> {
                        it
                    }
                }
            }
        }
    }

    fun updateInteractionDataForField(id: String, value: Any?) {
        // A missing current list counts as empty, so calling this before a form is built posts an
        // empty list.
        val data = (_interactionData.value ?: listOf()).update(id, value)
        // postValue allows this to run from a background dispatcher.
        _interactionData.postValue(data)
    }

    /**
     * Non-Form interactions leave the screen unchanged apart from clearing components, which also
     * empties getFields.
     */
    internal fun createFormWithData(interaction: Interaction) {
        components.clear()
        (interaction as? Interaction.Form)?.let { form ->
            println("Did post the new view name: ${form.label}")
            _updateViewName.postValue(Event(form.label))
            // Build the section views and collect the form components
            _interactionData.setValue(
                form.sections.map { section ->
                    ViewInfo.Section(
                        label = section.label,
                        data = section.components.mapNotNull { component ->
                            components.add(component)
                            // Components are added even when toViewInfo returns null, as for
                            // Hidden, so their fields still take part in getFields and the post
                            // body.
                            component.toViewInfo()
                        }
                    )
                }
            )
            // The primary action is published only when it maps to a Button; any other mapping is
            // logged and no main action is shown.
            form.primaryAction?.toViewInfo()?.let { viewInfo ->
                if (viewInfo is ViewInfo.Button) {
                    _mainAction.postValue(viewInfo)
                } else {
                    Timber.w(Exception("MainActionViewInfo was not of button type"))
                }
            }

            // Pre-fill runs after the views exist, and only for location inputs and single date
            // pickers.
            form.sections.forEach { section ->
                section.components.forEach { component ->
                    when (component) {
                        is Interaction.Form.Component.LocationInput -> {
                            findInHandleAndUpdate(component.field)
                        }
                        is Interaction.Form.Component.DatePicker -> {
                            findInHandleAndUpdate(component.date.second)
                        }
                        else -> {
                            // nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each component kind to its view model. A null result means the component has no view.
     */
    private fun Interaction.Form.Component.toViewInfo(): ViewInfo? {
        return when (this) {
            is Interaction.Form.Component.LocationInput -> {
                ViewInfo.LocationPicker(
                    placeholder = property.placeholder,
                    iconRes = if (property.initialValue == Interaction.Form.Component.LocationInput.Property.userLocation) {
                        com.calberio.core.R.drawable.ic_user_position_circle
                    } else {
                        com.calberio.design.R.drawable.circle_poi_layer
                    },
                    fieldId = field.path,
                    isUserLocation = property.initialValue == Interaction.Form.Component.LocationInput.Property.userLocation,
                    poi = formData.poi
                )
            }
            is Interaction.Form.Component.Stepper -> {
                ViewInfo.Stepper(
                    value = property.initialValue ?: property.minValue,
                    label = label,
                    min = property.minValue,
                    max = property.maxValue,
                    id = field.path
                )
            }
            is Interaction.Form.Component.DatePicker -> {
                ViewInfo.Date(
                    ViewInfo.Date.Date(
                        date = date.second.value as Date,
                        placeholder = date.first.placeholder,
                        currentValue = date.second.value as Date,
                        id = date.second.path
                    )
                )
            }
            is Interaction.Form.Component.RangeDatePicker -> {
                ViewInfo.DateFromTo(
                    from = ViewInfo.DateFromTo.Date(
                        date = this.from.second.value as Date,
                        placeholder = from.first.placeholder,
                        currentValue = this.from.second.value as Date,
                        minuteDelta = this.from.first.deltaInMinutes ?: 0,
                        id = this.from.second.path,
                    ),
                    to = ViewInfo.DateFromTo.Date(
                        date = this.to.second.value as Date,
                        placeholder = to.first.placeholder,
                        currentValue = this.to.second.value as Date,
                        minuteDelta = this.to.first.deltaInMinutes ?: 0,
                        id = this.to.second.path,
                    )
                )
            }
            is Interaction.Form.Component.TextInput -> {
                ViewInfo.TextInput(
                    placeholder = property.placeholder,
                    fieldId = field.path,
                    keyboardType = property.keyboardType
                )
            }
            is Interaction.Form.Component.OperatorIcon -> {
                // The icon is looked up in the network brands by formData.providerId. If the brand
                // is missing or is not an Operator, the component has no view; a null logoUrl
                // throws on !!, while a missing name becomes "".
                val icon = (appNetworkManager.network.brands[formData.providerId] as? AppNetwork.Operator)?.let {
                    ViewInfo.OperatorIcon(
                        logoUrl = it.logoUrl!!,
                        name = it.name ?: ""
                    )
                }
                return icon
            }
            is Interaction.Form.Component.Button -> {
                ViewInfo.Button(
                    label = label,
                    action = ViewInfo.Button.Action.valueOf(property.action.uppercase()),
                    url = property.url
                )
            }
            is Interaction.Form.Component.CheckBox -> {
                // The field value must be an Int; the box is checked only when it equals 1.
                ViewInfo.CheckBox(field.path, label, field.value as Int == 1)
            }
            is Interaction.Form.Component.Dropdown -> {
                ViewInfo.Dropdown(
                    field.path,
                    property.initialValue,
                    label,
                    property.placeholder,
                    property.options.map {
                        ViewInfo.Dropdown.Option(it.value, it.label)
                    }
                )
            }
            is Interaction.Form.Component.Hidden -> {
                // Hidden components have no view and are dropped by mapNotNull in
                // createFormWithData.
                null
            }
        }
    }

    fun getFields(): List<Interaction.Form.Component.Field> {
        // A range picker yields two fields, from then to; Button and OperatorIcon yield none.
        // Fields keep the insertion order of components.
        return components.flatMap { component ->
            when (component) {
                is Interaction.Form.Component.LocationInput -> listOf(component.field)
                is Interaction.Form.Component.Stepper -> listOf(component.field)
                is Interaction.Form.Component.DatePicker -> listOf(component.date.second)
                is Interaction.Form.Component.RangeDatePicker -> {
                    listOf(component.from.second, component.to.second)
                }
                is Interaction.Form.Component.TextInput -> listOf(component.field)
                is Interaction.Form.Component.CheckBox -> listOf(component.field)
                is Interaction.Form.Component.Dropdown -> listOf(component.field)
                is Interaction.Form.Component.Hidden -> listOf(component.field)
                is Interaction.Form.Component.Button -> {
                    Timber.d("Nothing can be done with $component")
                    emptyList()
                }
                is Interaction.Form.Component.OperatorIcon -> {
                    Timber.d("Nothing can be done with $component")
                    emptyList()
                }
            }
        }
    }

    fun tryGetCurrentFrom(): Interaction.Form.Component.Field.FromTo? {
        return getFields().firstOrNull {
            // Finds the first field whose path is "from" and returns its value only if it is a
            // FromTo, otherwise null.
            it.path == "from"
        }?.value as? Interaction.Form.Component.Field.FromTo
    }

    fun updateFieldValue(id: String, newValue: Any) {
        // Mutates the Field object in place; with no field for the path nothing happens.
        getFields().firstOrNull { it.path == id }?.let { it.value = newValue }
    }

    fun onFormButtonClick(context: Context, buttonInfo: ViewInfo.Button) {
        when (buttonInfo.action) {
            ViewInfo.Button.Action.SUBMIT -> {
                // Submits directly, bypassing the ride-hailing position confirmation in
                // validateForm.
                onFormSubmit()
            }
            ViewInfo.Button.Action.OPEN_URL -> {
                try {
                    // A button without a url does nothing.
                    buttonInfo.url?.let { url ->
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        )

                    }
                } catch (anf: ActivityNotFoundException) {
                    // The failure is only logged; the user gets no error event.
                    Timber.w(Exception("No application found to open this uri : ${buttonInfo.url}"))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Runs on the io dispatcher. The edited values are stored first, so each submit flow starts
     * from the updated interaction, and a form name with no branch is only logged.
     */
    fun onFormSubmit() = viewModelScope.launch(coroutinesDispatcherProvider.io) {
        updateCurrentInteractions()
        when (formData.formName) {
            "search-ride-sharing" -> onRidesharingFormSubmit()
            "search-car-sharing" -> onCarsharingFormSubmit()
            "search-ride-hailing" -> onRideHailingFormSubmit()
            "basic-login-form" -> onLoginFormSubmit()
            else -> {
                Timber.w(IllegalStateException("Form : ${formData.formName} does not have an action"))
            }
        }
    }

    /**
     * Update local saved usermade changes within edit form to the ongoing interaction state.
     */
    private suspend fun updateCurrentInteractions() {
        val fields = getFields()
        fields.forEach { it.path }
        fun Interaction.Form.Component.Field.mapValueFromDisplay() {
            this.value = fields.find { it.path == path }?.value
        }

        interactionForm.sections.forEach { section ->
            section.components.forEach {
                when (it) {
                    is Interaction.Form.Component.Button,
                    is Interaction.Form.Component.OperatorIcon,
                    is Interaction.Form.Component.Hidden -> {
                        // no op
                    }
                    is Interaction.Form.Component.CheckBox -> it.field.mapValueFromDisplay()
                    is Interaction.Form.Component.DatePicker -> it.date.second.mapValueFromDisplay()
                    is Interaction.Form.Component.Dropdown -> it.field.mapValueFromDisplay()
                    is Interaction.Form.Component.LocationInput -> it.field.mapValueFromDisplay()
                    is Interaction.Form.Component.RangeDatePicker -> {
                        it.from.second.mapValueFromDisplay()
                        it.to.second.mapValueFromDisplay()
                    }
                    is Interaction.Form.Component.Stepper -> it.field.mapValueFromDisplay()
                    is Interaction.Form.Component.TextInput -> it.field.mapValueFromDisplay()
                }
            }
        }
        // Persists the edited form under its form name. Any failure thrown here ends the launched
        // coroutine before a submit flow starts.
        updateInteractions(formData.formName, interactionForm)
    }

    private fun onRideHailingFormSubmit() {
        // Ride hailing is sent through sendRideHailingForm, and its result is passed to
        // navigateToRideHailingDetail.
        viewModelScope.task(loading = _formSentLoading, context = coroutinesDispatcherProvider.io) {
            request { sendRideHailingForm() }
            success { navigateToRideHailingDetail(it) }
            error { handleRideHailingSubmitError(it) }
        }
    }

    fun validateForm() {
        val from = tryGetCurrentFrom()
        // Only ride-hailing forms that already hold a "from" value ask the UI to confirm the
        // position; every other case submits at once.
        if (from != null && formData.formName == "search-ride-hailing") {
            _confirmFromPosition.postValue(Event(Unit))
        } else {
            onFormSubmit()
        }
    }

    private fun onRidesharingFormSubmit() {
        // Unlike ride hailing, the ride-sharing success path ignores the result value when
        // navigating.
        viewModelScope.task(loading = _formSentLoading, context = coroutinesDispatcherProvider.io) {
            request { sendRidesharingForm() }
            success { navigateToRidesharingAdDetail() }
            error { handleRidesharingSubmitError(it) }
        }
    }

    private fun onCarsharingFormSubmit() {
        viewModelScope.task(loading = _formSentLoading, context = coroutinesDispatcherProvider.io) {
            request { CarsharingFormSubmitter(this@FormViewModel)() }
            success { CarsharingFormNavigator(this@FormViewModel)(it) }
            error { CarsharingFormErrorHandler(this@FormViewModel)(it) }
        }
    }

    private fun onLoginFormSubmit() {
        viewModelScope.task(loading = _formSentLoading, context = coroutinesDispatcherProvider.io) {
            request { LoginFormSubmitter(this@FormViewModel)() }
            success { LoginFormSuccessHandler(this@FormViewModel)(it) }
            error { LoginFormErrorHandler(this@FormViewModel)(it) }
        }
    }

    internal fun onFormError(res: Result.Error) {
        // Maps an error result to one UI event, and at most one event is posted per call.
        println("nope, error in form: $res")
        when {
            // A 401 is reported as the user not being connected.
            res.code == 401 -> {
                _userNotConnectedError.postValue(Event(Unit))
            }
            // Codes 403 and 470 both post the provider connection error.
            res.code == 403 || res.code == 470 -> {
                _providerConnectionError.postValue(Event(Unit))
            }
            res.code == 400 -> {
                // For a 400, the error type string picks the view. For example,
                // "SAME_ORIGIN_DESTINATION" always uses the fixed message, while the other 400
                // cases prefer the response body as text when one is present.
                if (res.type == "SAME_ORIGIN_DESTINATION") {
                    _onError.postValue(
                        Event(
                            FormError(
                                StringResource(com.calberio.core.R.string.error_same_origin_destination),
                                FormSameOriginDestinationErrorView
                            )
                        )
                    )
                } else if (res.type == "MINIMUM_DEPARTURE_TOO_SOON") {
                    _onError.postValue(
                        Event(
                            FormError(
                                res.body?.let { StringResource(it) }
                                    ?: StringResource(com.calberio.core.R.string.error_generic),
                                FormDepartureTooSoonErrorView,
                            )
                        )
                    )
                } else {
                    _onError.postValue(
                        Event(
                            FormError(
                                res.body?.let { StringResource(it) }
                                    ?: StringResource(com.calberio.maas.R.string.maas_error_form_field_required),
                                FormFieldRequiredErrorView
                            )
                        )
                    )
                }
            }
            else -> {
                _onError.postValue(
                    // Send a custom error to our consumer
                    when (res.exception) {
                        is RequireFieldEmptyException -> {
                            Event(FormError(StringResource(com.calberio.maas.R.string.maas_error_form_field_required)))
                        }
                        is NoDataException -> {
                            Event(FormError(StringResource(com.calberio.core.R.string.maas_form_no_results), FormNoResultsErrorView))
                        }
                        else -> {
                            Event(FormError(StringResource(com.calberio.core.R.string.error_generic)))
                        }
                    }
                )
            }
        }
    }

    internal fun setLoginMadeFor(provider: String?) {
        // A null provider returns at once without starting a task.
        provider ?: return
        viewModelScope.task(context = coroutinesDispatcherProvider.io) {
            request { updateLoginMadeFor(provider) }
        }
    }

    /**
     * Builds the request parameters from every field. It throws RequireFieldEmptyException on the
     * first required field whose value is null, before any later field is read.
     */
    @Throws(RequireFieldEmptyException::class)
    fun getPostBodyWithFields(): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        getFields().forEach { field ->
            if (field.required && field.value == null) {
                Timber.d("Required field is missing : $field")
                throw RequireFieldEmptyException()
            }
            val fieldValue = when {
                field.multiple -> {
                    (field.value as String?)?.split(',')
                }
                else -> when (field.type) {
                    Interaction.Form.Component.Field.Type.ADDRESS -> field.value as Interaction.Form.Component.Field.FromTo?
                    Interaction.Form.Component.Field.Type.DATE -> {
                        val date = field.value as Date?
                        val format = field.format ?: "yyyy-MM-dd'T'HH:mm:ssZ"
                        date?.toString(format)
                    }
                    Interaction.Form.Component.Field.Type.OTHER -> field.value
                }
            }
            // Null values are left out of the body rather than sent as null.
            if (fieldValue != null) {
                params[field.path] = fieldValue
            }
        }
        return params
    }

    fun onBackPressed() {
        // Only the login form clears the stored provider login state when the user goes back.
        when (formData.formName) {
            "basic-login-form" -> {
                maasRepository.clearProviderLoginState()
            }
            else -> {
                // no op
            }
        }
    }
}
