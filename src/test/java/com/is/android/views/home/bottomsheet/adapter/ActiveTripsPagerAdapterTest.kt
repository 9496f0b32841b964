/*
 * Builds the ride-sharing page of ActiveTripsPagerAdapter for a single journey by instantiating
 * item 0 into an unattached FrameLayout, then reads the page's text, its icon and its row of
 * passenger icons. The listener is a dynamic proxy that answers every call with null. The requests
 * differ only in status, and each has an empty other user, so what the page shows depends only on
 * the role and the statuses.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.R
import com.calberio.instantbase.model.ridesharing.Request
import com.calberio.instantbase.model.ridesharing.userjourney.UserJourney
import com.calberio.instantbase.model.user.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The page of an active ride-sharing trip says where the trip stands and who asked to join. */
@RunWith(RobolectricTestRunner::class)
class ActiveTripsPagerAdapterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    // The pages only call onActiveTripItemClick, which these tests don't reach.
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeItemInteraction::class.java)) { _, _, _ -> null } as HomeItemInteraction

    /**
     * Every request gets an other user, even though it is empty.
     */
    private fun request(status: String) = Request().apply {
        setStatus(status)
        setOtherUser(User())
    }

    /**
     * instantiateItem returns the page view; position 0 is the only journey given.
     */
    private fun page(journey: UserJourney): LinearLayout =
        ActiveTripsPagerAdapter(context, listOf(journey), listener).instantiateItem(FrameLayout(context), 0) as LinearLayout

    private fun LinearLayout.text() = findViewById<TextView>(com.`is`.android.R.id.textTrip).text.toString()
    /**
     * createdFromResId reports which drawable resource the icon was loaded from, so it can be
     * compared with a resource id.
     */
    private fun LinearLayout.iconRes() = shadowOf(findViewById<ImageView>(com.`is`.android.R.id.guidingIcon).drawable).createdFromResId

    @Test
    fun aDriverAskedByPassengersSeesTheirPicturesButNotTheRefusedOnes() {
        val driving = UserJourney().apply {
            setRidesharingtype("DRIVER")
            setRequests(listOf(request("PENDING"), request("REFUSED"), request("PENDING")))
        }

        val page = page(driving)

        // The text is the plural string for a count of 3, one per request with the refused one
        // included. The icons area, though, holds only 2 views, one per pending request.
        assertEquals(context.resources.getQuantityString(R.plurals.active_trips_passengers_want_ridesharing_quantity, 3), page.text())
        // The expected icon is the ride-sharing mode icon from the core resources, not one from
        // the app's own resources.
        assertEquals(R.drawable.ic_mode_ridesharing, page.iconRes())
        assertEquals(2, page.findViewById<LinearLayout>(com.`is`.android.R.id.iconsArea).childCount)
    }

    @Test
    fun anAcceptedRideIsReadyWhateverTheRoleAndAnUnaskedDriverWaits() {
        val accepted = UserJourney().apply { setRidesharingtype("PASSENGER"); setRequests(listOf(request("ACCEPTED"))) }
        val alone = UserJourney().apply { setRidesharingtype("DRIVER"); setRequests(emptyList()) }

        // An accepted request gives the accepted text and the ready icon, even when the user is a
        // passenger.
        assertEquals(context.getString(R.string.active_trips_ridesharing_accepted), page(accepted).text())
        assertEquals(com.`is`.android.R.drawable.ic_trip_ready, page(accepted).iconRes())
        // A driver with no requests gets the waiting text and the hourglass icon.
        assertEquals(context.getString(R.string.active_trips_waiting_for_passenger), page(alone).text())
        assertEquals(com.`is`.android.R.drawable.ic_hourglass_half_empty_white, page(alone).iconRes())
    }
}
