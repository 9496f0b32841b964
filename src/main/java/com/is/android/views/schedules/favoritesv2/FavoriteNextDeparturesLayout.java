/*
 * A layout with a favorite button for next departures. Candidate schedules are fed in with
 * setFavoriteSchedulesCandidates and saved favorites with setFavoriteSchedules. Both methods match
 * entries with areContentsTheSame and copy favorite ids onto the candidates; a candidate with a
 * non-empty id counts as a favorite. Clicking the layout hands the candidate straight to the
 * callback when there is exactly one, otherwise it opens a popup list backed by the same adapter.
 * After each change, updateMenuIcon sets the button icon and content description from the
 * candidates' favorite ids.
 */
package com.is.android.views.schedules.favoritesv2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;

import com.calberio.core.ui.LineIconViewV2;
import com.calberio.sdktagmanager.SDKTagManager;
import com.is.android.R;
import com.is.android.favorites.domain.ISLine;
import com.is.android.favorites.repository.local.domain.IFavoriteSchedule;
import com.is.android.sharedextensions.StringsKt;
import com.is.android.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class FavoriteNextDeparturesLayout extends LinearLayout {
    /**
     * When null, selections still update favoriteSchedule but nothing else is told.
     */
    private OnFavoriteSelectedCallback callback;
    private ImageView favoriteNextDepartureAdd;
    /**
     * Holds the current candidates; it drives the popup rows, the icon state and the
     * single-or-list click choice.
     */
    private ArrayAdapter<IFavoriteSchedule> adapter;
    /**
     * A separate list that is refilled in place by setFavoriteSchedules and then read by
     * setFavoriteSchedulesCandidates.
     */
    private List<IFavoriteSchedule> favoriteSchedules;
    private IFavoriteSchedule favoriteSchedule;

    private final Lazy<SDKTagManager> sdkTagManager = KoinJavaComponent.inject(SDKTagManager.class);

    /**
     * Builds an initially empty adapter. Each row shows the line badge, the destination and a
     * filled or empty star, chosen by whether the item has a favorite id.
     */
    private ArrayAdapter<IFavoriteSchedule> getSpinnerAdapter() {
        return new ArrayAdapter<IFavoriteSchedule>(this.getContext(), R.layout.next_departures_favorite_selection_item, new ArrayList<>()) {

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

                View rowView = convertView;
                // Inflates a row only when there is no recycled view to reuse.
                if (rowView == null) {
                    LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    rowView = inflater.inflate(R.layout.next_departures_favorite_selection_item, parent, false);
                }

                LineIconViewV2 lineIconViewV2 = rowView.findViewById(R.id.line_icon_view);
                TextView destinationName = rowView.findViewById(R.id.destination_text);
                ImageView favorite = rowView.findViewById(R.id.favorite_image);

                IFavoriteSchedule item = this.getItem(position);
                if (item != null) {
                    ISLine line = item.getLine();
                    // Passes black and white as the defaults for the line's background and text
                    // colors.
                    lineIconViewV2.build(line.getId(), StringsKt.parseColor(line.getColor(), Color.BLACK), StringsKt.parseColor(line.getTextColor(), Color.WHITE), line.getsName(), line.getImageTimestamp(), line.getImageName(), true);
                    destinationName.setText(item.getDestinationName());

                    // A non-empty favorite id marks the schedule as saved, so the star is filled
                    // and the description offers removal.
                    if (!TextUtils.isEmpty(item.getFavoriteId())) {
                        favorite.setImageResource(com.calberio.design.R.drawable.ic_add_fav_on);
                        favorite.setContentDescription(getResources().getString(com.calberio.core.R.string.remove_schedule_to_favorite));
                    } else {
                        favorite.setImageResource(com.calberio.design.R.drawable.ic_add_fav_off);
                        favorite.setContentDescription(getResources().getString(com.calberio.core.R.string.add_schedule_to_favorite));
                    }
                }
                return rowView;
            }
        };
    }

    public FavoriteNextDeparturesLayout(Context context) {
        super(context);
        this.init(context);
    }

    public FavoriteNextDeparturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public FavoriteNextDeparturesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        this.inflate(context, R.layout.favorite_next_departure_layout, this);
        this.favoriteNextDepartureAdd = findViewById(R.id.favorite_next_departure_button);
        // The listener sits on the whole layout, so a tap anywhere on it, not only on the button,
        // triggers selection.
        this.setOnClickListener(view -> onFavoriteButtonOnClick());
        this.adapter = this.getSpinnerAdapter();
        this.favoriteSchedules = new ArrayList<>();
    }

    public void setCallback(OnFavoriteSelectedCallback callback) {
        this.callback = callback;
    }

    public void refresh() {
        updateMenuIcon();
    }

    private void updateMenuIcon() {

        boolean favorite = false;
        // Stops at the first candidate with a non-empty favorite id; one such candidate is enough
        // to show the filled icon.
        for (int i = 0; i < adapter.getCount(); i++) {
            IFavoriteSchedule item = adapter.getItem(i);
            if (item != null && !TextUtils.isEmpty(item.getFavoriteId())) {
                favorite = true;
                break;
            }
        }

        if (favorite) {
            favoriteNextDepartureAdd.setImageResource(com.calberio.design.R.drawable.ic_add_fav_on);
            // With one candidate the description names that single action. Any other count,
            // including zero, gets "manage favorites".
            if(adapter.getCount() == 1) {
                setContentDescription(getResources().getString(com.calberio.core.R.string.remove_schedule_to_favorite));
            }else{
                setContentDescription(getResources().getString(com.calberio.core.R.string.manage_favorites));
            }
        } else {
            favoriteNextDepartureAdd.setImageResource(com.calberio.design.R.drawable.ic_add_fav_off);

            if(adapter.getCount() == 1) {
                setContentDescription(getResources().getString(com.calberio.core.R.string.schedule_to_favorite));
            }else{
                setContentDescription(getResources().getString(com.calberio.core.R.string.manage_favorites));
            }
        }
    }

    private void onFavoriteButtonOnClick() {

        // Exactly one candidate skips the popup and goes straight to the callback. Zero or several
        // open the list, and with zero the list is empty.
        if(adapter.getCount() == 1){

            IFavoriteSchedule item = adapter.getItem(0);
            favoriteSchedule = item;
            if(callback != null){
                this.callback.onFavoriteScheduleSelected(item);
            }
            invalidate();

        }else{

            displayFavoritesList();
        }
    }

    private void displayFavoritesList() {

        Context context = getContext();

        // A ContextThemeWrapper that is not an AppCompatActivity is unwrapped to its base context
        // before the popup is built.
        if(!(context instanceof AppCompatActivity) && (context instanceof ContextThemeWrapper)){
            context = ((ContextThemeWrapper)context).getBaseContext();
        }

        final ListPopupWindow listWindow = new ListPopupWindow(context);
        listWindow.setAdapter(adapter);
        listWindow.setOnItemClickListener((adapterView, view, position, id) -> {
            IFavoriteSchedule item = adapter.getItem(position);
            favoriteSchedule = item;

            if (callback != null) {
                callback.onFavoriteScheduleSelected(item);
            }
            listWindow.dismiss();
        });

        listWindow.setWidth(ListPopupWindow.WRAP_CONTENT);

        // The WRAP_CONTENT width above is replaced by a fixed 300dp converted to pixels, for
        // example 900 px at a density of 3.
        int measuredWidth = (int) Tools.convertDpToPixel(300f, getContext());
        listWindow.setWidth(measuredWidth);

        listWindow.setModal(true);
        // The popup is anchored under the add button, found again by its id.
        listWindow.setAnchorView(findViewById(favoriteNextDepartureAdd.getId()));
        listWindow.show();
    }

    public void setFavoriteSchedules(List<IFavoriteSchedule> favoriteSchedules) {

        // Replaces the stored favorites with the given ones; the argument must not be null.
        this.favoriteSchedules.clear();
        this.favoriteSchedules.addAll(favoriteSchedules);

        for (int i = 0; i < this.adapter.getCount(); i++) {

            IFavoriteSchedule item = this.adapter.getItem(i);
            if (item != null) {

                // Resets the id first, so a candidate no longer among the favorites loses its
                // star. If several favorites match, the last match's id wins.
                item.setFavoriteId(null);
                for (IFavoriteSchedule favoriteSchedule : this.favoriteSchedules) {
                    if (favoriteSchedule.areContentsTheSame(item)) {
                        item.setFavoriteId(favoriteSchedule.getFavoriteId());
                    }
                }
            }
        }

        this.adapter.notifyDataSetChanged();
        this.updateMenuIcon();
    }

    public void setFavoriteSchedulesCandidates(List<IFavoriteSchedule> favoriteSchedules) {

        // Matches against the favorites from the latest setFavoriteSchedules call. Candidates with
        // no match keep whatever id they already carry, because their ids are not reset.
        for (IFavoriteSchedule alreadyFavorite : this.favoriteSchedules) {

            for (IFavoriteSchedule candidate : favoriteSchedules) {

                if (alreadyFavorite.areContentsTheSame(candidate)) {
                    candidate.setFavoriteId(alreadyFavorite.getFavoriteId());
                }
            }
        }

        this.adapter.clear();
        this.adapter.addAll(favoriteSchedules);
        this.adapter.notifyDataSetChanged();
        // The button is hidden whenever there are no candidates.
        this.favoriteNextDepartureAdd.setVisibility(this.adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        this.updateMenuIcon();
    }

    /**
     * Receives the candidate picked by a direct click or from the popup list.
     */
    public interface OnFavoriteSelectedCallback {
        void onFavoriteScheduleSelected(IFavoriteSchedule favoriteSchedule);
    }
}
