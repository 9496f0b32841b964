/*
 * A vertical layout from user_vehicle_view that lists a user's vehicles as UserVehicleItem rows.
 * The row whose list position equals the stored vehicleId is checked. A no-vehicle text shows when
 * the list is empty. setVehicleId must come before setVehicle, because the check is applied only
 * while the rows are built.
 */
package com.is.android.views.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calberio.instantbase.model.user.User;
import com.calberio.instantbase.model.user.Vehicle;
import com.is.android.R;

/**
 * The vehicles of a ride-sharing driver, one {@link UserVehicleItem} each, the one at the chosen
 * position checked; with a button to add a vehicle that other users' profiles hide.
 */
@Deprecated
public class UserVehicleView extends LinearLayout {
    /**
     * A list position, not a vehicle's id; it is 0 until set, so the first vehicle is checked by
     * default.
     */
    private int vehicleId;

    public UserVehicleView(Context context) {
        this(context, null);
    }

    public UserVehicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.user_vehicle_view, this);
    }

    public void setVehicleAddButtonVisibility(boolean visible) {
        findViewById(R.id.user_vehicle_add).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The position, in the user's vehicles, of the checked one. */
    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    /** A user without vehicles shows the no-vehicle text. */
    public void setVehicle(User user) {
        ViewGroup list = findViewById(R.id.user_vehicle_list);
        // Old rows are removed, so calling setVehicle again rebuilds the list instead of adding to
        // it.
        list.removeAllViews();
        int position = 0;
        if (user.getVehicles() != null) {
            for (Vehicle vehicle : user.getVehicles()) {
                UserVehicleItem item = new UserVehicleItem(getContext());
                item.setVehicle(vehicle);
                // With vehicleId 1 and three vehicles, only the second row is checked; a negative
                // or too-large value checks none.
                item.setChecked(position == vehicleId);
                list.addView(item);
                position++;
            }
        }
        // position ends equal to the number of vehicles, so it is 0 for a null or empty list.
        findViewById(R.id.user_vehicle_none).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }
}
