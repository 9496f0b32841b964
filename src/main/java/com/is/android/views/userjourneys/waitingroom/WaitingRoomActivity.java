/*
 * Activity whose only job is to show the user journey named in its intent, through
 * showUserJourney.
 */
package com.is.android.views.userjourneys.waitingroom;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.is.android.views.userjourneys.UserJourneyScreenKt;

/**
 * The screen a ride-sharing user waits on before the shared journey starts; the ride-sharing push
 * notifications (FcmMessage) open it when the user is not navigating yet. It shows the user journey
 * of the push.
 */
public class WaitingRoomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is set up before its content view is set.
        UserJourneyScreenKt.showUserJourney(this);
    }
}
