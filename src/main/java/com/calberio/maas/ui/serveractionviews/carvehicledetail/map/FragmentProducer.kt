/*
 * A no-argument function that always returns the fragment it was built with.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.fragment.app.Fragment

class FragmentProducer(private val thisViewModel: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModel
    }
}
