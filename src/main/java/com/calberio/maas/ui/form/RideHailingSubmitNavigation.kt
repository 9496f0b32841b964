/*
 * Opens a detail fragment, looked up by class name, that shows the submitted ride-hailing form as
 * a taxi item.
 */
package com.calberio.maas.ui.form

import com.calberio.features.getFragmentWithName
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.calberio.sdk.result.Event
import com.`is`.android.sharedextensions.bundleOf

internal suspend fun FormViewModel.navigateToRideHailingDetail(formId: String) {
    // postValue lets this run off the main thread. The posted pair is the fragment and its
    // arguments: the form id inside a taxi form item context, plus the form data's call context
    // and date.
    _navigateToFragmentEvent.postValue(
        Event(
            getFragmentWithName("com.is.android.views.serveractionviews.commercialbranditemdetail.CommercialBrandItemDetailFragment")
                .newInstance() to bundleOf(
                "itemContext" to ItemDetailContext.Form(
                    formId,
                    ItemDetailContext.Form.Vehicle.TAXI
                ),
                "callContext" to formData.callContext,
                "date" to formData.date,
            )
        )
    )
}
