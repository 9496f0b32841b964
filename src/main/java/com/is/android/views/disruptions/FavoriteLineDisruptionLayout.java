/*
 * Shows one image button whose icon reflects whether disruption notifications for a transit line
 * are on, muted or off, and turns clicks into add or remove requests for that line. build stores
 * the line, favorite state and favorite id and picks the icon. setListener must be called before
 * any click, because the click path uses both the listener and the tag manager. A click calls the
 * listener's remove or add method based on the current state and records an analytics event. The
 * state changes only when updateMenuIcon is later called with another icon.
 */
package com.is.android.views.disruptions;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calberio.instantbase.model.line.Line;
import com.calberio.sdktagmanager.SDKTagManager;
import com.calberio.sdktagmanager.events.Events;
import com.calberio.sdktagmanager.tags.BaseTag;
import com.is.android.R;

import java.util.Arrays;

import kotlin.Unit;

public class FavoriteLineDisruptionLayout extends LinearLayout {

    /**
     * ENABLED and SNOOZE both mean the line is a favorite; DISABLED means it is not.
     */
    public enum Icon {
        ENABLED, DISABLED, SNOOZE
    }

    /**
     * build and updateMenuIcon keep this in step with the shown icon; it decides whether a click
     * removes or adds.
     */
    private boolean isFavorite;
    /**
     * Passed back to the listener on removal; each build call with a non-null line replaces it.
     */
    private String favoriteId;
    private ImageButton favoriteLineDisruptionAdd;
    private Line line;
    private FavoriteLineActionListener lineActionListener;
    /**
     * Public flag set to true on every toggle; nothing in this class resets it.
     */
    public boolean isToggle = false;
    private SDKTagManager tagManager;

    public FavoriteLineDisruptionLayout(Context context) {
        super(context);
        init(context);
    }

    public FavoriteLineDisruptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FavoriteLineDisruptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. It inflates the layout into this view and shows a default
     * image until build picks a state icon.
     */
    private void init(Context context) {
        inflate(context, R.layout.favorite_line_disruption_layout, this);
        favoriteLineDisruptionAdd = (ImageButton) findViewById(R.id.favorite_disruption_button);
        favoriteLineDisruptionAdd.setImageResource(R.drawable.ic_bottom_bar_network_traffic);
    }

    public void build(Line line, boolean isFavorite, boolean isNotificationMuted, String favoriteId) {

        // A null line hides the button and leaves the earlier line, state and id fields as they
        // were.
        if(line == null){
            favoriteLineDisruptionAdd.setVisibility(GONE);
            return;
        }

        this.line = line;
        this.isFavorite = isFavorite;
        this.favoriteId = favoriteId;
        favoriteLineDisruptionAdd.setVisibility(VISIBLE);

        // Example: build(line, true, true, id) shows the mute icon and sets isFavorite to true.
        updateMenuIcon(getIcon(isFavorite, isNotificationMuted));
    }

    public void setListener(FavoriteLineActionListener listener, SDKTagManager tagManager) {
        this.lineActionListener = listener;
        this.tagManager = tagManager;
        // Click handling is attached only here, so taps do nothing until setListener is called.
        favoriteLineDisruptionAdd.setOnClickListener(view -> onFavoriteButtonOnClick());
    }

    private void onFavoriteButtonOnClick(){
        toggleFavorite(getContext());
    }

    /**
     * Public so callers can run the click path with their own context; lineActionListener and
     * tagManager must already be set.
     */
    public void toggleFavorite(Context context) {
        isToggle = true;
        if (isFavorite) {
            lineActionListener.onFavoriteLineRemove(this, context, line, favoriteId);
        } else {
            lineActionListener.onFavoriteLineAdd(this, context, line);
        }
        // Records the state from before the click: removing a favorite sends STATE_ON and adding
        // sends STATE_OFF.
        tagFavorite(line, isFavorite);
    }

    private void tagFavorite(Line line, boolean isOnFavoris) {
        // Builds the SCHEDULES_FAV_LINE mixpanel event with the line short name, mode and state as
        // extras. Each nested Kotlin lambda must return Unit.INSTANCE when written in Java.
        tagManager.track(trackBuilder -> {
            trackBuilder.mixpanel(Events.SCHEDULES_FAV_LINE.getValue(), mixpanelTrackBuilder -> {
                mixpanelTrackBuilder.setExtras(Arrays.asList(
                    new BaseTag(Events.LINE.getValue(), line.getSname()),
                    new BaseTag(Events.LINE_CATEGORIE.getValue(), line.getMode()),
                    new BaseTag(Events.STATE.getValue(), (isOnFavoris ? Events.STATE_ON : Events.STATE_OFF).getValue())));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
    public void updateMenuIcon(Icon icon) {
        // Accessibility is turned off while the image and description change and turned back on at
        // the end.
        favoriteLineDisruptionAdd.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        switch (icon) {
            case ENABLED:
                favoriteLineDisruptionAdd.setImageResource(com.calberio.design.R.drawable.ic_notifications_on);
                favoriteLineDisruptionAdd.setContentDescription(getContext().getString(com.calberio.core.R.string.disruption_alerte_unsubscribe));
                isFavorite = true;
                break;
            case SNOOZE:
                favoriteLineDisruptionAdd.setImageResource(com.calberio.design.R.drawable.ic_notifications_mute);
                favoriteLineDisruptionAdd.setContentDescription(getContext().getString(com.calberio.core.R.string.disruption_alerte_unsubscribe));
                isFavorite = true;
                break;
            case DISABLED:
                favoriteLineDisruptionAdd.setImageResource(com.calberio.design.R.drawable.ic_notifications_off);
                favoriteLineDisruptionAdd.setContentDescription(getContext().getString(com.calberio.core.R.string.disruption_alerte_subscribe));
                isFavorite = false;
                break;
        }
        favoriteLineDisruptionAdd.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

    }

    /**
     * Muting matters only for a favorite: (true, true) gives SNOOZE, (true, false) gives ENABLED,
     * and false gives DISABLED whatever the mute flag is.
     */
    private Icon getIcon(boolean isEnabledFavorite, boolean isNotificationMuted) {
        if (isEnabledFavorite && isNotificationMuted) {
            return Icon.SNOOZE;
        } else if (isEnabledFavorite) {
            return Icon.ENABLED;
        } else {
            return Icon.DISABLED;
        }
    }

    /**
     * Each method receives the layout itself, which gives the implementer access to
     * updateMenuIcon.
     */
    public interface FavoriteLineActionListener {
        void onFavoriteLineAdd(FavoriteLineDisruptionLayout layout, Context context, Line line);

        void onFavoriteLineRemove(FavoriteLineDisruptionLayout layout, Context context, Line line, String id);
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around the activity. It returns the
     * first AppCompatActivity found, or null if the chain ends without one.
     */
    public AppCompatActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
