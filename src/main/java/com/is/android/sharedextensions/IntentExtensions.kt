/*
 * Builds a chooser that offers directions between two coordinates. The maps-app intent is the
 * chooser's main target. The other intents are passed as initial intents, so the chooser lists
 * them alongside it. The mode becomes a lowercase word whose first letter also serves as the short
 * mode flag.
 */
package com.`is`.android.sharedextensions

import android.content.Intent
import android.net.Uri

fun buildNavigationIntentChooser(
    title: String,
    fromLat: Double,
    fromLng: Double,
    toLat: Double,
    toLng: Double,
    mode: NavigationMode = NavigationMode.DRIVING
): Intent {
    var intents = mutableListOf<Intent>()

    // WALKING gives "walking" and the flag 'w'.
    val modeInstance = when (mode) {
        NavigationMode.DRIVING -> "driving"
        NavigationMode.WALKING -> "walking"
        NavigationMode.BICYCLING -> "bicycling"
    }

    // Only DRIVING adds this intent; the other modes leave it out.
    if (mode == NavigationMode.DRIVING) {
        intents.add(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://waze.com/ul?ll=$toLat,$toLng&navigate=yes")
            ).apply { setPackage("com.waze") }
        )
    }

    // trimMargin strips the margins and removing newlines joins the lines into one URI, such as
    // saddr=1.0,2.0&daddr=3.0,4.0&mode=driving&dirflg=d.
    val mapsUri = """
                        |http://maps.google.com/maps?
                        |saddr=$fromLat,$fromLng
                        |&daddr=$toLat,$toLng
                        |&mode=$modeInstance
                        |&dirflg=${modeInstance.first()}
    """.trimMargin().replace("\n", "")
    val mapsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(mapsUri))
        .apply { setPackage("com.google.android.apps.maps") }

    intents.add(Intent(
        Intent.ACTION_VIEW,
        Uri.parse(
            "https://share.here.com/r/$fromLat,$fromLng/$toLat,$toLng?m=${
                modeInstance.first()
            }"
        )
    ).apply { setPackage("com.here.app.maps") })

    val chooserIntent = Intent.createChooser(
        mapsIntent,
        title
    ).apply {
        // These intents appear in the chooser together with the main target.
        putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
    }

    return chooserIntent
}
