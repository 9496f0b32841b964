package com.is.android.views.userjourneys.navigation;

import androidx.appcompat.app.AppCompatActivity;

import com.calberio.log.Timber;

/**
 * The screen a ride-sharing user is on while navigating a user journey (opened from the push
 * notifications of FcmMessage). DynamicRideShareReceiver asks it to update its route once a
 * ride-sharing request was answered.
 */
public class MapNavigationActivity extends AppCompatActivity {

    /** The user journey was changed by an accepted or refused request: the screen loads it again. */
    public void updateRoute() {
        Timber.i("updateRoute");
        recreate();
    }
}
