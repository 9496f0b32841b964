/*
 * A vertical layout inflated from user_preferences_view. It fills its walking speed, cycling speed
 * and wheelchair rows from a User's trip planner preferences, and shows or hides its edit button
 * on request. setPreferences may be called again at any time, and each call rewrites every field.
 */
package com.is.android.views.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberio.instantbase.model.user.User;
import com.is.android.R;

/**
 * The travel preferences of a user (the trip planner's walking and cycling speeds and wheelchair
 * accessibility), with a button to edit them that other users' profiles hide.
 */
@Deprecated
public class UserPreferencesView extends LinearLayout {

    public UserPreferencesView(Context context) {
        // Delegates to the attribute constructor, so both constructors inflate the layout.
        this(context, null);
    }

    public UserPreferencesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as root adds the layout's views as children, so the findViewById
        // calls below find them.
        inflate(context, R.layout.user_preferences_view, this);
    }

    public void setEditPreferenceVisibility(boolean visible) {
        findViewById(R.id.user_preferences_edit).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A user without preferences shows the trip planner's defaults. */
    public void setPreferences(User user) {
        // user itself must not be null; only its preferences and trip planner may be, and then a
        // new TripPlanner supplies the defaults.
        User.TripPlanner tripPlanner = user.getPreferences() != null && user.getPreferences().getTripPlanner() != null
                ? user.getPreferences().getTripPlanner() : new User.TripPlanner();
        ((TextView) findViewById(R.id.user_preferences_walk)).setText(
                getContext().getString(R.string.user_preferences_walk, speedLabel(tripPlanner.getWalkProfile())));
        ((TextView) findViewById(R.id.user_preferences_bike)).setText(
                getContext().getString(R.string.user_preferences_bike, speedLabel(tripPlanner.getBikeProfile())));
        findViewById(R.id.user_preferences_wheelchair).setVisibility(tripPlanner.getWheelchairAccessible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Anything other than SLOW or FAST, null included, reads as normal speed.
     */
    private String speedLabel(User.Profile profile) {
        if (profile == User.Profile.SLOW) return getContext().getString(R.string.user_preferences_speed_slow);
        if (profile == User.Profile.FAST) return getContext().getString(R.string.user_preferences_speed_fast);
        return getContext().getString(R.string.user_preferences_speed_normal);
    }
}
