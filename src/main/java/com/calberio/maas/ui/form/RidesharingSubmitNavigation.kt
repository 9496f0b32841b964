/*
 * Opens the ridesharing ad detail fragment, looked up by class name.
 */
package com.calberio.maas.ui.form

import com.calberio.features.getFragmentWithName
import com.calberio.sdk.result.Event
import com.`is`.android.sharedextensions.bundleOf

internal suspend fun FormViewModel.navigateToRidesharingAdDetail() {
    // The bundle is empty, so unlike the ride-hailing path no form id, call context or date is
    // passed.
    _navigateToFragmentEvent.postValue(
        Event(
            getFragmentWithName("com.is.android.views.serveractionviews.ridesharingaddetail.RidesharingAdDetailFragment")
                .newInstance() to bundleOf()
        )
    )
}
