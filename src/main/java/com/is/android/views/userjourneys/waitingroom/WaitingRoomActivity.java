package com.is.android.views.userjourneys.waitingroom;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen a ride-sharing user waits on before the shared journey starts; the ride-sharing push
 * notifications (FcmMessage) open it when the user is not navigating yet.
 */
public class WaitingRoomActivity extends AppCompatActivity {
}
