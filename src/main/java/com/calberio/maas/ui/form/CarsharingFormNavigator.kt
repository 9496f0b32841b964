/*
 * Suspending navigation callback that posts a one-shot fragment event to the form view model,
 * choosing a map fragment or a list fragment by a boolean preference.
 */
package com.calberio.maas.ui.form

import com.calberio.features.getFragmentWithName
import com.calberio.maas.ui.serveractionviews.carvehicledetail.map.CarVehicleMapFragment
import com.calberio.model.core.data.serveractionsviews.CarVehicleContext
import com.calberio.sdk.result.Event
import com.`is`.android.sharedextensions.bundleOf

class CarsharingFormNavigator(private val model : FormViewModel) : suspend (Any?) -> Unit {

    override suspend fun invoke(from: Any?) {
        // The preference defaults to false, so the list fragment is chosen when the key is absent.
        val isMapEnabled = model.preferences.getBoolean("pref_maas_car_result_fragment", false)
        // The map fragment receives call context and date through newInstance with an empty
        // bundle, while the list fragment receives them in its bundle.
        model._navigateToFragmentEvent.postValue(
            Event(
                if (isMapEnabled) CarVehicleMapFragment.newInstance(
                    model.formData.callContext,
                    model.formData.date
                ) to bundleOf()
                else getFragmentWithName(
                    "com.is.android.views.serveractionviews.carvehicledetail.list.CarVehicleListFragment"
                ).newInstance() to bundleOf(
                    "currentContext" to CarVehicleContext.Form,
                    "callContext" to model.formData.callContext,
                    "date" to model.formData.date
                )
            )
        )
    }
}
