/*
 * Shows a scrolling column made of a header slot followed by one text row per ride-sharing ad. The
 * header view arrives as an event and replaces whatever the slot held. The ads are read once, when
 * the view is created. A tap on a row hands the ad's first action to ActionInterop together with
 * this fragment.
 */
package com.`is`.android.views.serveractionviews.ridesharingaddetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.calberio.core.data.actions.ActionInterop
import com.calberio.core.feature.maas.RidesharingAdDetailInterface
import com.calberio.sdk.result.observeEvent
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * The ride-sharing ads answered to the ride-sharing form ([RidesharingAdDetailInterface]: the
 * form's day and hours as header, then one row per ad: driver, from and to, price); a tap on an
 * ad runs its first action.
 */
class RidesharingAdDetailFragment : NavigationFragment() {

    /**
     * Prefers an unqualified binding of the interface and falls back on the one named
     * Ride_Sharing_Ad_Detail_Default; being lazy, Koin is only asked on first use.
     */
    private val detail: RidesharingAdDetailInterface by lazy {
        getKoin().getOrNull<RidesharingAdDetailInterface>() ?: getKoin().get<RidesharingAdDetailInterface>(named("Ride_Sharing_Ad_Detail_Default"))
    }
    private val actionInterop: ActionInterop by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply {
            addView(LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These casts hold because onCreateView always returns a ScrollView whose only child is
        // the vertical LinearLayout.
        val rows = (view as ScrollView).getChildAt(0) as LinearLayout
        // The header has its own FrameLayout, added before any ad row, so it stays first even when
        // its view arrives after the rows.
        val header = FrameLayout(requireContext()).also { rows.addView(it) }
        detail.getHeaderView(layoutInflater, viewLifecycleOwner.lifecycleScope).observeEvent(viewLifecycleOwner) {
            header.removeAllViews()
            header.addView(it)
        }
        // Null entries of the ad list are skipped.
        detail.fetchRidesharingAds().filterNotNull().forEach { ad ->
            rows.addView(TextView(requireContext()).apply {
                // The price gets two decimals in the default locale, e.g. 12.5 becomes 12.50, or
                // 12,50 in a French locale.
                text = "${ad.name}\n${ad.from} → ${ad.to}\n%.2f".format(ad.price)
                setPadding(32, 24, 32, 24)
                // An ad without actions does nothing on tap.
                setOnClickListener { ad.actions.firstOrNull()?.let { actionInterop.onClick(it, this@RidesharingAdDetailFragment) } }
            })
        }
    }
}
