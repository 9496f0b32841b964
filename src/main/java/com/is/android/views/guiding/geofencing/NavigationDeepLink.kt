/*
 * Because this is a data class, two links are equal only when both the uri and the guided journey
 * match; a null journey means the link only reopens the screen.
 */
package com.`is`.android.views.guiding.geofencing

import android.net.Uri
import com.`is`.android.views.guiding.GuidingJourney

/**
 * Where a guidance notification leads back to: the deep link [uri] of the guidance screen and the
 * guided journey when there is one.
 */
data class NavigationDeepLink(val uri: Uri, val guidingJourney: GuidingJourney?) {
    companion object {
        /** The "featureName" of the guidance screen's deep link. */
        const val FEATURE_GUIDANCE = "journeyRoadmapGuidance"
    }
}
