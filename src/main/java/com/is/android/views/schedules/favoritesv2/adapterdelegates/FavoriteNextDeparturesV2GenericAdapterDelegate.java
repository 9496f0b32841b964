/*
 * Shows one favorite schedule as a RecyclerView row, either as a stop area or as a line-based
 * favorite with its next departures. onCreateViewHolder inflates the row, and the holder finds its
 * child views and routes clicks to the listener. onBindViewHolder stores the favorite type on the
 * holder, then hands the holder's views to the static bindFavoriteNextDeparture, which picks
 * buildStopArea or buildLineFavorite. For a line favorite whose response has results,
 * addNextDeparturesInfo turns the response's first stop area into adapter items through a shared
 * factory. It caps the direct items with getFilteredNextDepartureAdapter and appends one view per
 * item to the realtime container. The static displayLastMinutes flag is shared by every instance
 * and every static call, and each constructor call resets it to true.
 */
package com.is.android.views.schedules.favoritesv2.adapterdelegates;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.calberio.log.Timber;
import com.calberio.model.core.data.transport.Modes;
import com.is.android.R;
import com.is.android.components.layouts.LineInfoLayout;
import com.is.android.components.view.ModeIconView;
import com.is.android.domain.NextDeparturesResponse;
import com.is.android.domain.schedules.nextdepartures.NextDepartures;
import com.is.android.domain.schedules.nextdepartures.v3.SchedulesStopArea;
import com.is.android.favorites.domain.ISLine;
import com.is.android.favorites.domain.ISMode;
import com.is.android.favorites.repository.local.db.entity.FavoriteType;
import com.is.android.favorites.repository.local.domain.IFavoriteSchedule;
import com.is.android.sharedextensions.StringsKt;
import com.is.android.tools.StringTools;
import com.is.android.tools.Tools;
import com.is.android.views.schedules.favoritesv2.FavoriteNextDeparturesV2FragmentViewModel;
import com.is.android.views.schedules.nextdepartures.NextDepartureViewHolder;
import com.is.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectAdapterItem;
import com.is.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectHolder;
import com.is.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionTimeAdapterItem;
import com.is.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionTimeHolder;
import com.is.android.views.schedules.nextdeparturesv2.model.NextDepartureDisplayTimeAdapterItem;
import com.is.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface;
import com.is.android.views.schedules.nextdeparturesv2.model.factory.NextDepartureAdapterItemFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter delegate that claims every FavoriteScheduleWithNextDepartures item, because
 * isForViewType always returns true. Rows are built by inflating a single layout and rebinding it,
 * so every bind must reset whatever a recycled row showed before.
 */
public class FavoriteNextDeparturesV2GenericAdapterDelegate extends AbsListItemAdapterDelegate<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures, FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures, FavoriteNextDeparturesV2GenericAdapterDelegate.FavoriteNextDeparturesV2Holder> {

    /**
     * Maximum number of NextDepartureDirectAdapterItem entries kept per row. Items of other types
     * are never dropped by this cap.
     */
    private static final int THRESHOLD_ND_DIRECT_TO_DISPLAY = 4;
    /**
     * One factory instance is shared by all delegates and by the static bind path.
     */
    private static final NextDepartureAdapterItemFactory nextDepartureAdapterItemFactory =
            new NextDepartureAdapterItemFactory();
    /**
     * Static, so a value set through any instance, or left over from one, applies to every later
     * bind in the process. It is passed both to the item factory and to each
     * NextDepartureViewHolder builder.
     */
    private static boolean displayLastMinutes = true;
    private LayoutInflater inflater;
    private OnFavoriteNextDepartureItemListener onFavoriteNextDepartureItemListener;

    public FavoriteNextDeparturesV2GenericAdapterDelegate(LayoutInflater inflater, OnFavoriteNextDepartureItemListener onFavoriteNextDepartureItemListener) {
        this.inflater = inflater;
        this.onFavoriteNextDepartureItemListener = onFavoriteNextDepartureItemListener;

        // Resets the shared flag, so a false set earlier through another instance is lost once a
        // new delegate is constructed.
        displayLastMinutes = true;
    }

    public boolean isDisplayLastMinutes() {
        return displayLastMinutes;
    }

    /**
     * Writes the static field. Only rows bound after this call see the new value; rows already on
     * screen keep their built views until they are rebound.
     */
    public void setDisplayLastMinutes(boolean displayLastMinutes) {
        FavoriteNextDeparturesV2GenericAdapterDelegate.displayLastMinutes = displayLastMinutes;
    }

    /**
     * Always true, so this delegate takes every item of the list regardless of position or
     * favorite type.
     */
    @Override
    protected boolean isForViewType(FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures item, List<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures> items, int position) {
        return true;
    }

    @Override
    public FavoriteNextDeparturesV2Holder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new FavoriteNextDeparturesV2Holder(inflater.inflate(R.layout.favorites_next_departures_v2_generic_item, parent, false), onFavoriteNextDepartureItemListener);
    }

    @Override
    protected void onBindViewHolder(FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures item, final FavoriteNextDeparturesV2Holder viewHolder, List<Object> list) {
        final IFavoriteSchedule favoriteSchedule = item.getFavoriteSchedule();

        // The type must be set on every bind, since the click listener created once in the holder
        // routes by this field and holders are reused for rows of other types.
        viewHolder.setFavoriteType(favoriteSchedule.getFavoriteType());

        bindFavoriteNextDeparture(favoriteSchedule, item.getNextDeparture(), item.getDisruptionCategory(),
                item.getDisruptionCriticity(),
                viewHolder.modeIconView,
                viewHolder.lineInfoLayout,
                viewHolder.stopName,
                viewHolder.toLabel,
                viewHolder.toValue,
                viewHolder.realTimeLayout,
                viewHolder.favoritesStopArea,
                viewHolder.cityStopArea,
                viewHolder.showSchedule,
                viewHolder.menu,
                viewHolder.rootView,
                inflater
        );
    }

    /**
     * Public and static so the same binding can be applied to views that are not held by this
     * delegate's holder. A STOPAREA favorite with a null stop area takes neither branch, so the
     * passed views keep whatever they showed before.
     */
    public static void bindFavoriteNextDeparture(IFavoriteSchedule favoriteSchedule,
                                                 NextDeparturesResponse nextDeparturesResponse,
                                                 String disruptionCategory,
                                                 String disruptionCriticity,
                                                 ModeIconView modeIconView,
                                                 LineInfoLayout lineInfoLayout,
                                                 TextView stopName,
                                                 TextView toLabel,
                                                 TextView toValue,
                                                 LinearLayout realTimeLayout,
                                                 ImageView favoritesStopArea,
                                                 TextView cityStopArea,
                                                 Group showSchedule,
                                                 View menu,
                                                 View rootView,
                                                 LayoutInflater inflater) {

        if (favoriteSchedule.getFavoriteType() == FavoriteType.STOPAREA) {
            if (favoriteSchedule.getStopArea() != null) {
                buildStopArea(favoritesStopArea,
                        cityStopArea,
                        favoriteSchedule,
                        realTimeLayout,
                        stopName,
                        lineInfoLayout,
                        modeIconView,
                        showSchedule,
                        menu);
            }
        } else {
            // Every type other than STOPAREA, such as LINE_STOPPOINT_DIRECTION or
            // LINE_STOPAREA_TO_STOPAREA, is drawn as a line favorite.
            buildLineFavorite(favoriteSchedule,
                    nextDeparturesResponse,
                    disruptionCategory,
                    disruptionCriticity,
                    modeIconView,
                    lineInfoLayout,
                    stopName,
                    toLabel,
                    toValue,
                    realTimeLayout,
                    inflater,
                    favoritesStopArea,
                    cityStopArea,
                    showSchedule,
                    menu,
                    rootView);
        }
    }


    /**
     * Fills a row for a line-based favorite with the mode icon, line badge, stop name, optional
     * destination and either live departures, an empty placeholder or the show-schedule group.
     * Each widget is given an explicit visibility, because the recycled row may last have been
     * drawn by buildStopArea.
     */
    private static void buildLineFavorite(IFavoriteSchedule favoriteSchedule,
                                          NextDeparturesResponse nextDeparturesResponse,
                                          String disruptionCategory,
                                          String disruptionCriticity,
                                          ModeIconView modeIconView,
                                          LineInfoLayout lineInfoLayout,
                                          TextView stopName,
                                          TextView toLabel,
                                          TextView toValue,
                                          LinearLayout realTimeLayout,
                                          LayoutInflater inflater,
                                          ImageView favoritesStopArea,
                                          TextView cityStopArea,
                                          Group showSchedule,
                                          View menu,
                                          View rootView) {
        favoritesStopArea.setVisibility(View.GONE);
        cityStopArea.setVisibility(View.GONE);

        modeIconView.setVisibility(View.VISIBLE);

        // Line icon
        ISMode mode = favoriteSchedule.getLine().getMode();
        if (mode != null) {
            // The ISMode constant name is looked up as a Modes value. If the favorite has no mode
            // or the name has no match, build is not called, and the icon view stays visible with
            // its previous content.
            Modes modes = Modes.Companion.fromEnumNullable(mode.name());
            if (modes != null) {
                modeIconView.build(modes);
            }
        }

        // Line info
        ISLine line = favoriteSchedule.getLine();
        // Line colors are parsed from the line's strings, with black passed as the background
        // default and white as the text default. The two trailing booleans are fixed for every
        // favorite row.
        lineInfoLayout.build(line.getId(),
                StringsKt.parseColor(line.getColor(), Color.BLACK),
                StringsKt.parseColor(line.getTextColor(), Color.WHITE),
                line.getsName(),
                line.getImageTimestamp(),
                line.getImageName(),
                disruptionCategory,
                disruptionCriticity,
                false,
                true);
        lineInfoLayout.setVisibility(View.VISIBLE);
        // Keeps the line badge from taking focus on its own inside the row.
        lineInfoLayout.setFocusable(false);

        // Stop
        String stopNameValue = "";
        // The shown stop name is chosen in a fixed order. First comes the stop area name. Next
        // comes the stop point name, only for LINE_STOPPOINT_DIRECTION with a non-empty name. Last
        // comes the origin stop area, only for LINE_STOPAREA_TO_STOPAREA. Otherwise it is an empty
        // string, which still overwrites the recycled text.
        if (favoriteSchedule.getStopArea() != null) {
            stopNameValue = favoriteSchedule.getStopArea().getName();
        } else if (favoriteSchedule.getFavoriteType() == FavoriteType.LINE_STOPPOINT_DIRECTION && favoriteSchedule.getStopPoint() != null && StringTools.isNotEmpty(favoriteSchedule.getStopPoint().getName())) {
            stopNameValue = favoriteSchedule.getStopPoint().getName();
        } else if (favoriteSchedule.getFavoriteType() == FavoriteType.LINE_STOPAREA_TO_STOPAREA && favoriteSchedule.getFromStopArea() != null) {
            stopNameValue = favoriteSchedule.getFromStopArea().getName();
        }
        stopName.setText(stopNameValue);

        //To
        toLabel.setVisibility(View.VISIBLE);
        toValue.setVisibility(View.VISIBLE);
        // The "to" label and value are hidden together whenever there is no destination stop area
        // or its name is empty. They are shown only when a name can be filled in.
        if (favoriteSchedule.getToStopArea() == null || !StringTools.isNotEmpty(favoriteSchedule.getToStopArea().getName())) {
            toLabel.setVisibility(View.GONE);
            toValue.setVisibility(View.GONE);
        } else {
            // Builds the label from the shared "to" string resource followed by a colon, for
            // example "To:".
            toLabel.setText(toLabel.getContext().getString(com.calberio.core.R.string.to) + ":");
            toValue.setText(favoriteSchedule.getToStopArea().getName());
        }

        // Clears departures added by an earlier bind of this recycled row. Without it, the views
        // from each bind would pile up.
        realTimeLayout.removeAllViews();
        // Three cases. A response with results shows the departure rows. A response without
        // results shows the empty placeholder. A null response hides the container, and the
        // show-schedule group below becomes visible instead.
        if (nextDeparturesResponse != null && nextDeparturesResponse.hasResult()) {
            realTimeLayout.setVisibility(View.VISIBLE);
            addNextDeparturesInfo(favoriteSchedule, nextDeparturesResponse, realTimeLayout, inflater);
        } else if (nextDeparturesResponse != null && !nextDeparturesResponse.hasResult()) {
            realTimeLayout.setVisibility(View.VISIBLE);
            addEmptyNextDeparturePlaceHolder(inflater, realTimeLayout);
        } else {
            realTimeLayout.setVisibility(View.GONE);
        }

        // The schedule group is shown only when there is no next departures response
        showSchedule.setVisibility(nextDeparturesResponse != null ? View.GONE : View.VISIBLE);

        // Accessibility
        menu.setContentDescription(menu.getContext().getString(com.calberio.core.R.string.favorite_line_options, line.getsName(), stopNameValue));
        // Both descriptions use stopNameValue, so screen readers hear an empty stop part when none
        // of the stop name cases matched.
        rootView.setContentDescription(rootView.getContext().getString(com.calberio.core.R.string.favorite_line_description, line.getsName(), stopNameValue));
        // Gives the stop name its own spoken description built from the same value.
        stopName.setContentDescription(rootView.getContext().getString(com.calberio.core.R.string.favorite_line_stop_point_description, stopNameValue));

    }

    /**
     * Fills a row for a stop-area favorite. It shows the stop-area icon and the optional city,
     * hides the mode icon, line badge and realtime container, and always shows the show-schedule
     * group. The caller only reaches it after checking getStopArea() is non-null, which the city
     * lookup depends on.
     */
    private static void buildStopArea(ImageView favoritesStopArea,
                                      TextView cityStopArea,
                                      IFavoriteSchedule favoriteSchedule,
                                      LinearLayout realTimeLayout,
                                      TextView stopName,
                                      LineInfoLayout lineInfoLayout,
                                      ModeIconView modeIconView,
                                      Group showSchedule,
                                      View menu
    ) {
        modeIconView.setVisibility(View.GONE);
        favoritesStopArea.setVisibility(View.VISIBLE);

        // The city line is shown only for a non-empty city and hidden otherwise, so a recycled row
        // never keeps a stale city.
        if (!StringTools.isEmpty(favoriteSchedule.getStopArea().getCity())) {
            cityStopArea.setText(favoriteSchedule.getStopArea().getCity());
            cityStopArea.setVisibility(View.VISIBLE);
        } else {
            cityStopArea.setVisibility(View.GONE);
        }

        realTimeLayout.setVisibility(View.GONE);
        lineInfoLayout.setVisibility(View.GONE);

        // The stop area name becomes the row title and also feeds the menu's accessibility text.
        String appBarTitle = "";
        if (favoriteSchedule.getStopArea() != null) {
            appBarTitle = favoriteSchedule.getStopArea().getName();
        }
        stopName.setText(appBarTitle);

        showSchedule.setVisibility(View.VISIBLE);

        // Accessibility
        menu.setContentDescription(menu.getContext().getString(com.calberio.core.R.string.favorite_stop_options, appBarTitle));
    }


    /**
     * Appends the "no departures" layout, with a transparent background so the row's own
     * background shows through.
     */
    private static void addEmptyNextDeparturePlaceHolder(LayoutInflater inflater, LinearLayout realTimeLayout) {

        View view = inflater.inflate(R.layout.favorite_next_departures_empty_item, realTimeLayout, false);
        // Guards the add in case inflation yields no view.
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            realTimeLayout.addView(view);
        }

    }


    /**
     * Builds one child view per departure item for the first stop area of the response and appends
     * them to realTimeLayout, which the caller has already cleared and made visible.
     */
    private static void addNextDeparturesInfo(IFavoriteSchedule favoriteSchedule,
                                              NextDeparturesResponse nextDeparturesResponse,
                                              LinearLayout realTimeLayout,
                                              LayoutInflater inflater) {

        // The direction is passed to the factory as the name of the direction type enum, or null
        // when the favorite has no direction.
        String direction = favoriteSchedule.getDirection() != null ? favoriteSchedule.getDirection().getType().name() : null;
        String currentLineId = favoriteSchedule.getLine() != null ? favoriteSchedule.getLine().getId() : null;

        // With no stop areas, the container stays visible but empty. Unlike the no-result case, no
        // placeholder is added.
        if (nextDeparturesResponse.getStopAreas().isEmpty()) {
            return;
        }

        // Only the first stop area of the response is used; any further ones are ignored.
        SchedulesStopArea schedulesStopArea = nextDeparturesResponse.getStopAreas().get(0);
        List<NextDepartureAdapterInterface> nextDepartures = nextDepartureAdapterItemFactory.getAdapterItems(schedulesStopArea, currentLineId, displayLastMinutes, direction);

        for (NextDepartureAdapterInterface nextDeparture : getFilteredNextDepartureAdapter(nextDepartures)) {

            View view = null;
            // Three item kinds each get their own holder. Any other NextDepartureAdapterInterface
            // type leaves view null and is skipped.
            if (nextDeparture instanceof NextDepartureDirectAdapterItem) {
                NextDepartureDirectAdapterItem nextDepartureDirect = (NextDepartureDirectAdapterItem) nextDeparture;
                NextDepartureDirectHolder nextDepartureDirectHolder = new NextDepartureDirectHolder(inflater, realTimeLayout);
                nextDepartureDirectHolder.bindView(nextDepartureDirect);
                view = nextDepartureDirectHolder.itemView;
            } else if (nextDeparture instanceof NextDepartureDirectionTimeAdapterItem) {
                NextDepartureDirectionTimeAdapterItem nextDepartureDirectionTime = (NextDepartureDirectionTimeAdapterItem) nextDeparture;
                NextDepartureDirectionTimeHolder nextDepartureDirectionTimeHolder = new NextDepartureDirectionTimeHolder(inflater, realTimeLayout, null);
                nextDepartureDirectionTimeHolder.bindView(nextDepartureDirectionTime);
                view = nextDepartureDirectionTimeHolder.itemView;
            } else if (nextDeparture instanceof NextDepartureDisplayTimeAdapterItem) {
                NextDepartureDisplayTimeAdapterItem nextDepartureDisplayTimeAdapterItem = (NextDepartureDisplayTimeAdapterItem) nextDeparture;

                // A fresh NextDepartureViewHolder is built for each item, showing the line without
                // the traffic icon, and it uses the same shared last-minutes flag as the factory.
                NextDepartureViewHolder nextDepartureViewHolder = new NextDepartureViewHolder.Builder(inflater.inflate(R.layout.nextdepartures_item, realTimeLayout, false))
                        .showLine(true)
                        .displayLastMinutes(displayLastMinutes)
                        .showTrafficIcon(false)
                        .build();

                NextDepartures displayedNextDepartures = nextDepartureDisplayTimeAdapterItem.getNextDepartures();
                nextDepartureViewHolder.bindView(inflater.getContext(), displayedNextDepartures);
                // Keeps start, top and end padding but sets the bottom padding to 4dp, converted
                // to pixels. At a density of 2.0 this is 8px, truncated to int by the cast.
                ViewCompat.setPaddingRelative(nextDepartureViewHolder.itemView,
                        ViewCompat.getPaddingStart(nextDepartureViewHolder.itemView),
                        nextDepartureViewHolder.itemView.getPaddingTop(),
                        ViewCompat.getPaddingEnd(nextDepartureViewHolder.itemView),
                        (int) Tools.convertDpToPixel(4f, inflater.getContext()));

                view = nextDepartureViewHolder.itemView;
            }

            if (view != null) {
                // A transparent background lets the favorite row's background show under every
                // departure line.
                view.setBackgroundColor(Color.TRANSPARENT);
                realTimeLayout.addView(view);
            }
        }

    }

    /**
     * Copies the list in its original order, keeping every non-direct item and only the first four
     * direct items. For example, with the sequence D, X, D, D, D, D, X (D direct), the result is
     * D, X, D, D, D, X. The fifth D is dropped. An empty input gives an empty list.
     */
    public static List<NextDepartureAdapterInterface> getFilteredNextDepartureAdapter(List<NextDepartureAdapterInterface> tmpNextDepartures) {
        List<NextDepartureAdapterInterface> nextDepartures = new ArrayList<>();
        int ndDirectCount = 0;
        for (NextDepartureAdapterInterface item : tmpNextDepartures) {

            if (item instanceof NextDepartureDirectAdapterItem) {
                ndDirectCount++;
                // The counter keeps rising past the cap, so every direct item after the fourth is
                // skipped even when other items come between them.
                if (ndDirectCount <= THRESHOLD_ND_DIRECT_TO_DISPLAY) {
                    nextDepartures.add(item);
                }
            } else {
                nextDepartures.add(item);
            }
        }
        return nextDepartures;
    }

    /**
     * Holds the child views of one favorite row, plus the favorite type that decides which click
     * callback fires. Views are looked up once at creation and reused across binds.
     */
    static class FavoriteNextDeparturesV2Holder extends RecyclerView.ViewHolder {

        /**
         * Null until the first setFavoriteType call; row clicks do nothing while it is null.
         */
        private FavoriteType favoriteType;

        View rootView;

        ModeIconView modeIconView;
        LineInfoLayout lineInfoLayout;
        TextView stopName;
        View menu;

        TextView toLabel;
        TextView toValue;

        LinearLayout realTimeLayout;
        ImageView favoritesStopArea;
        TextView cityStopArea;
        Group showSchedule;

        FavoriteNextDeparturesV2Holder(final View itemView, final OnFavoriteNextDepartureItemListener onItemListener) {
            super(itemView);
            initViews(itemView);
            // A menu tap reports the menu view and the row's current absolute adapter position.
            menu.setOnClickListener(v -> onItemListener.onFavoriteNextDepartureItemMenuOnClick(v, getAbsoluteAdapterPosition()));

            itemView.setOnClickListener(v -> {
                int adapterPosition = getAbsoluteAdapterPosition();
                // NO_POSITION appears when the row is no longer tied to an adapter item, for
                // example during removal. The click is then only logged and no callback runs.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    Timber.w(new IllegalArgumentException("Wrong position from the adapter"), "Adapter position {} is not a valid", adapterPosition);
                } else if (favoriteType != null) {
                    // STOPAREA rows go to the stop-area callback; every other known type goes to
                    // the generic item callback.
                    if (favoriteType == FavoriteType.STOPAREA) {
                        onItemListener.onFavoriteNextDepartureStopAreaItemOnClick(v, getAbsoluteAdapterPosition());
                    } else {
                        onItemListener.onFavoriteNextDepartureItemOnClick(v, getAbsoluteAdapterPosition());
                    }
                }
            });
        }

        /**
         * Each id must exist in favorites_next_departures_v2_generic_item, since bind code calls
         * methods on every one of these fields.
         */
        private void initViews(View itemView) {
            rootView = itemView;

            modeIconView = itemView.findViewById(R.id.mode_icon_view);
            lineInfoLayout = itemView.findViewById(R.id.line_info_layout);
            stopName = itemView.findViewById(R.id.stop_name);
            menu = itemView.findViewById(R.id.menu);

            toLabel = itemView.findViewById(R.id.to_label);
            toValue = itemView.findViewById(R.id.to_value);

            realTimeLayout = itemView.findViewById(R.id.realtime_layout);
            favoritesStopArea = itemView.findViewById(R.id.favoriteStopArea);
            cityStopArea = itemView.findViewById(R.id.cityStopArea);
            showSchedule = itemView.findViewById(R.id.showScheduleGroup);
        }

        /**
         * Called on each bind so the click routing matches the item currently shown.
         */
        public void setFavoriteType(FavoriteType favoriteType) {
            this.favoriteType = favoriteType;
        }
    }

    /**
     * Receives row taps. Exactly one of the two item callbacks fires per valid row tap, chosen by
     * favorite type, while menu taps always use the menu callback.
     */
    public interface OnFavoriteNextDepartureItemListener {
        void onFavoriteNextDepartureItemOnClick(View v, int position);

        void onFavoriteNextDepartureItemMenuOnClick(View v, int position);

        void onFavoriteNextDepartureStopAreaItemOnClick(View v, int position);
    }
}
