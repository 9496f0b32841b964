/*
 * A list row for one vehicle. It inflates user_vehicle_item, binds brand, make, seat count and a
 * colour swatch from a Vehicle, and shows or hides a selection mark. The Vehicle passed to
 * setVehicle is kept so that getVehicle can hand it back to whatever owns the row. setChecked and
 * setSelectedVisibility affect only the selection image.
 */
package com.is.android.views.user.profile;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calberio.instantbase.model.user.Vehicle;
import com.is.android.R;

@Deprecated
public class UserVehicleItem extends RelativeLayout {
    /**
     * Kept so setChecked can look up its drawables.
     */
    private Context context;

    private ImageView imageVehicle;
    private TextView textViewBrand;
    private TextView textViewModel;
    private TextView textViewNbSeats;
    private ImageView selectVehicle;
    private ImageView vehicleColor;
    private Vehicle vehicle;

    public UserVehicleItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context pContext) {
        context = pContext;
        final View view = inflate(context, R.layout.user_vehicle_item, this);
        initViews(view);
    }

    private void initViews(View view) {
        imageVehicle = view.findViewById(R.id.image_vehicle);
        textViewBrand = view.findViewById(R.id.text_vehicle_brand);
        textViewModel = view.findViewById(R.id.text_vehicle_model);
        textViewNbSeats = view.findViewById(R.id.text_available_places);
        selectVehicle = view.findViewById(R.id.selected_car);
        vehicleColor = view.findViewById(R.id.iv_vehicle_color);
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        textViewBrand.setText(vehicle.getBrand());
        textViewModel.setText(vehicle.getMake());
        // String.valueOf turns the count into text, so setText does not treat the int as a string
        // resource id.
        textViewNbSeats.setText(String.valueOf(vehicle.getNbSeats()));

        int vhlColor = vehicle.getIntColor();
        // The swatch's background must be a GradientDrawable; its fill is replaced with the
        // vehicle colour.
        final GradientDrawable drawable = (GradientDrawable) vehicleColor.getBackground();
        drawable.setColor(vhlColor);
    }

    public void setChecked(boolean checked) {
        // Unchecked loads the transparent colour as the drawable, which blanks the mark but keeps
        // its space. Hiding the mark entirely is done through setSelectedVisibility.
        selectVehicle.setImageDrawable(ContextCompat.getDrawable(context, checked ? R.drawable.ic_selected_car : com.calberio.design.R.color.transparent));
    }

    public void setSelectedVisibility(boolean visible) {
        selectVehicle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Vehicle getVehicle() {

        return vehicle;
    }
}
