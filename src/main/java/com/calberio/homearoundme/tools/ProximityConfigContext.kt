package com.calberio.homearoundme.tools

import android.content.Context
import com.calberio.features.HomeAroundMe
import com.calberio.features.hasFeature
import com.calberio.repository.proximity.data.model.ProximityContext

/**
 * The proximity context whose map options apply on this app: the home map when the app has the
 * HomeAroundMe feature, else the stand-alone around me map.
 */
val Context.proximityConfigContext: ProximityContext
    get() = if (hasFeature(HomeAroundMe)) ProximityContext.PROXIMITY_HOME else ProximityContext.PROXIMITY_AROUND_ME
