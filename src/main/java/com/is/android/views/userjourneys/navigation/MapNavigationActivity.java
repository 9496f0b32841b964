/*
 * Shows the user journey of its intent and, only while resumed, listens through a local broadcast
 * receiver for ride-sharing updates. It rebuilds itself when the receiver asks it to update the
 * route.
 */
package com.is.android.views.userjourneys.navigation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calberio.log.Timber;
import com.is.android.views.userjourneys.UserJourneyScreenKt;

/**
 * The screen a ride-sharing user is on while navigating a user journey (opened from the push
 * notifications of FcmMessage); it shows the user journey of the push. DynamicRideShareReceiver,
 * which gets the ride-sharing pushes while it is shown, asks it to update its route once a
 * ride-sharing request was answered.
 */
public class MapNavigationActivity extends AppCompatActivity {

    private DynamicRideShareReceiver rideShareReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserJourneyScreenKt.showUserJourney(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on each resume and unregistered in onPause, so exactly one is
        // registered while the activity is in front; broadcasts sent while paused are not
        // received.
        rideShareReceiver = new DynamicRideShareReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(rideShareReceiver, DynamicRideShareReceiver.filter());
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rideShareReceiver);
        super.onPause();
    }

    /** The user journey was changed by an accepted or refused request: the screen loads it again. */
    public void updateRoute() {
        Timber.i("updateRoute");
        // recreate runs onCreate again, which reloads the journey from the same intent.
        recreate();
    }
}
