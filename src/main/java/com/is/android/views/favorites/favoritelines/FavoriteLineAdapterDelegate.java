/*
 * Renders each favourite transit line as one RecyclerView row through the adapter-delegates
 * library. The delegate accepts every position, inflates the row layout and hands the item plus
 * four click listeners to the holder. The holder fills the mode and line icons, a title, a
 * disruption icon taken from the line's highest-priority disruption and, when time-slot alerting
 * is on, a monitoring section matched against cached line subscriptions. Listeners are stored once
 * at construction and reattached on every bind, so the same instances serve all rows.
 */
package com.is.android.views.favorites.favoritelines;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calberio.core.ui.LineIconViewV2;
import com.calberio.instantbase.model.alerting.AlertingLineSchedules;
import com.calberio.instantbase.model.alerting.AlertingSchedule;
import com.calberio.instantbase.model.disruptions.Disruption;
import com.calberio.instantbase.model.disruptions.DisruptionExtKt;
import com.calberio.instantbase.model.line.Line;
import com.calberio.model.core.data.transport.Modes;
import com.calberio.sdk.tools.Makeup;
import com.is.android.Contents;
import com.is.android.R;
import com.is.android.components.view.ModeIconView;
import com.is.android.domain.alerting.AlertingCompat;
import com.is.android.domain.network.location.line.LineExtensionsKt;
import com.is.android.favorites.repository.local.domain.IFavoriteLine;
import com.is.android.sharedextensions.StringsKt;
import com.is.android.tools.StringTools;
import com.is.android.views.disruptions.monitoring.MonitoringDaysSectionLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the inflater and the listeners shared by every row it binds; it keeps no per-row state.
 */
public class FavoriteLineAdapterDelegate extends AdapterDelegate<List<IFavoriteLine<?>>> {

  private LayoutInflater inflater;
  /**
   * The four listeners are each attached to every row, so a listener has to work out which
   * favourite was clicked from the view it receives.
   */
  private View.OnClickListener onFavoriteDisruptionsClickListener;
  private View.OnClickListener onFavoriteScheduleClickListener;
  private View.OnClickListener onFavoriteMenuClickListener;
  private View.OnClickListener onFavoriteMonitoringClickListener;

  FavoriteLineAdapterDelegate(LayoutInflater inflater, View.OnClickListener onFavoriteDisruptionsClickListener, View.OnClickListener onFavoriteScheduleClickListener, View.OnClickListener onFavoriteMenuClickListener, View.OnClickListener onFavoriteMonitoringClickListener) {
    this.inflater = inflater;
    this.onFavoriteDisruptionsClickListener = onFavoriteDisruptionsClickListener;
    this.onFavoriteScheduleClickListener = onFavoriteScheduleClickListener;
    this.onFavoriteMenuClickListener = onFavoriteMenuClickListener;
    this.onFavoriteMonitoringClickListener = onFavoriteMonitoringClickListener;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    // Passing the parent without attaching lets the inflated root get the parent's layout params,
    // while RecyclerView attaches the view itself.
    return new FavoriteLineHolder(inflater.inflate(R.layout.favorites_lines_item_line, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final List<IFavoriteLine<?>> items, final int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
    // The cast depends on this delegate having created the holder, which is the case whenever it
    // is the delegate picked for the position.
    FavoriteLineAdapterDelegate.FavoriteLineHolder favoriteLineHolder = (FavoriteLineAdapterDelegate.FavoriteLineHolder) holder;
    IFavoriteLine<?> favoriteLineInstance = items.get(position);
    // A null item returns without clearing the holder, so a recycled row keeps showing whatever it
    // was last bound to.
    if (favoriteLineInstance == null)
      return;

    favoriteLineHolder.bindView(favoriteLineInstance, this.onFavoriteMenuClickListener, this.onFavoriteDisruptionsClickListener, onFavoriteMonitoringClickListener, onFavoriteScheduleClickListener);
  }

  @Override
  public boolean isForViewType(@NonNull List<IFavoriteLine<?>> items, int position) {
    // Returns true for any position, so this delegate accepts whatever item it is asked about.
    return true;
  }

  public static class FavoriteLineHolder extends RecyclerView.ViewHolder {
    ModeIconView modeIconView;
    LineIconViewV2 lineIconViewV2;
    TextView stopName;
    ImageView disruptionsIcon;
    ImageView monitoringIcon;
    TextView monitoringLabel;
    View menuView;
    View disruptionsLayout;
    View schedulesLayout;
    View monitoringsLayout;

    FavoriteLineHolder(View itemView) {
      super(itemView);
      initViews(itemView);
    }

    private void initViews(View itemView) {
      menuView = itemView.findViewById(R.id.menu);
      modeIconView = itemView.findViewById(R.id.mode_icon_view);
      lineIconViewV2 = itemView.findViewById(R.id.line_icon_view);
      stopName = itemView.findViewById(R.id.stop_name);
      disruptionsLayout = itemView.findViewById(R.id.disruptions_layout);
      disruptionsIcon = itemView.findViewById(R.id.disruption_icon);
      monitoringsLayout = itemView.findViewById(R.id.monitorings_layout);
      monitoringIcon = itemView.findViewById(R.id.monitoring_icon);
      monitoringLabel = itemView.findViewById(R.id.monitoring_label);
      schedulesLayout = itemView.findViewById(R.id.schedules_layout);
    }

    public void bindView(IFavoriteLine<?> favoriteLine, View.OnClickListener onFavoriteMenuClickListener, View.OnClickListener onFavoriteDisruptionsClickListener, View.OnClickListener onFavoriteMonitoringClickListener, View.OnClickListener onFavoriteScheduleClickListener) {
      // The mode's enum name is mapped to a Modes value for the icon and is also joined with the
      // short name to form the accessibility description.
      modeIconView.build(Modes.Companion.fromEnum(favoriteLine.getMode().name()));
      modeIconView.setContentDescription(favoriteLine.getMode().name() + " " + favoriteLine.getsName());
      // Colour strings that cannot be parsed fall back to a light grey background and black text.
      lineIconViewV2.build(favoriteLine.getId(), StringsKt.parseColor(favoriteLine.getColor(), Color.parseColor("#E0E0E0")),
              StringsKt.parseColor(favoriteLine.getTextColor(), Color.BLACK), favoriteLine.getsName(), favoriteLine.getImageTimestamp(), favoriteLine.getImageName(), false);

      // The mode-based name wins; getTitle is used only when that returns null, and it can itself
      // return null when the long name is empty.
      String lineName = LineExtensionsKt.buildLineNameFromMode(favoriteLine.getMode().name(), favoriteLine.getsName(), stopName.getContext());
      if (lineName != null) {
        stopName.setText(lineName);
      } else {
        stopName.setText(getTitle(favoriteLine));
      }

      // Besides returning the drawable, getDisruptionIconResId sets the icon's content description
      // as a side effect.
      disruptionsIcon.setImageResource(getDisruptionIconResId(favoriteLine.getId()));

      Context context = disruptionsIcon.getContext();
      if (AlertingCompat.hasTimeSlotAlertingEnabled(context)) {
        monitoringsLayout.setVisibility(View.VISIBLE);
        monitoringsLayout.setOnClickListener(onFavoriteMonitoringClickListener);
        AlertingLineSchedules subscription = null;
        // Linear scan comparing line ids case-insensitively; the first match wins and stops the
        // loop.
        for (AlertingLineSchedules lineSubscription : AlertingCompat.getCachedSubscriptionsLineSchedules(context)) {
          if (lineSubscription.getLine().getId().equalsIgnoreCase(favoriteLine.getId())) {
            subscription = lineSubscription;
            // Overwrites the display fields of the Line held by the matched subscription with the
            // favourite's values, mutating that object rather than a copy.
            Line line = subscription.getLine();
            line.setSubnetworkname(favoriteLine.getSubnetworkName());
            line.setColor(favoriteLine.getColor());
            line.setTextcolor(favoriteLine.getTextColor());
            line.setColor(favoriteLine.getColor());
            // The mode is copied only when the favourite has one, so a missing mode leaves the
            // subscription's value as it was.
            if (favoriteLine.getMode() != null)
              line.setMode(favoriteLine.getMode().name());
            line.setSname(favoriteLine.getsName());
            line.setLname(favoriteLine.getlName());
            break;
          }
        }

        // Both branches set the label and icon, so a recycled row never keeps the previous line's
        // monitoring state.
        if (subscription != null) {
          monitoringLabel.setText(getMonitoringLabel(subscription.getSchedules()));
          monitoringIcon.setImageResource(com.calberio.design.R.drawable.ic_notifications_on);
        } else {
          monitoringLabel.setText("");
          monitoringIcon.setImageResource(com.calberio.design.R.drawable.ic_notifications_off);
        }
      } else {
        // Only visibility changes here; any listener attached in an earlier bind stays on the
        // hidden layout.
        monitoringsLayout.setVisibility(View.GONE);
      }

      menuView.setOnClickListener(onFavoriteMenuClickListener);
      disruptionsLayout.setOnClickListener(onFavoriteDisruptionsClickListener);
      schedulesLayout.setOnClickListener(onFavoriteScheduleClickListener);
    }

    /**
     * Asks the app-wide lines disruption manager for the highest-priority disruption. With none,
     * it shows the valid check icon and the no-disruption description; otherwise the drawable is
     * derived from that disruption.
     */
    private int getDisruptionIconResId(String lineId) {
      Disruption disruption = Contents.get().getLinesDisruptionManager().getSpecificHighestPriorityDisruptionByLineId(lineId);
      int resId;
      if (disruption == null) {
        disruptionsIcon.setContentDescription(itemView.getResources().getString(com.calberio.core.R.string.line_no_disruption));
        resId = com.calberio.design.R.drawable.ic_valid;
      } else {
        disruptionsIcon.setContentDescription(itemView.getResources().getString(com.calberio.core.R.string.line_disruption));
        resId = DisruptionExtKt.getDrawable(disruption);
      }
      return resId;
    }

    /**
     * Returns null for an empty list and the title of the only schedule's week string for one.
     * With several schedules it returns a whole-week title only when both the weekday and weekend
     * masks occur; otherwise it uses the first schedule alone.
     */
    private String getMonitoringLabel(List<AlertingSchedule> alertingSchedules) {
      String label = null;
      Context context = monitoringLabel.getContext();
      switch (alertingSchedules.size()) {
        case 0:
          break;
        case 1:
          label = MonitoringDaysSectionLayout.getSectionTitle(MonitoringDaysSectionLayout.toWeekString(alertingSchedules.get(0).getDays()), context);
          break;
        default:
          // A set removes duplicates. For example, schedules giving "1111100" and "0000011"
          // produce the "1111111" title, while "1111100" with "0000010" fall back to the first
          // schedule's "1111100" title.
          Set<String> weekStrings = new HashSet<>();
          for (AlertingSchedule alertingSchedule : alertingSchedules) {
            weekStrings.add(MonitoringDaysSectionLayout.toWeekString(alertingSchedule.getDays()));
          }
          // weekdays plus weekend together cover the whole week
          if (weekStrings.contains("1111100") && weekStrings.contains("0000011")) {
            label = MonitoringDaysSectionLayout.getSectionTitle("1111111", context);
          } else {
            label = MonitoringDaysSectionLayout.getSectionTitle(MonitoringDaysSectionLayout.toWeekString(alertingSchedules.get(0).getDays()), context);
          }
          break;
      }
      return label;
    }

    /**
     * Builds a spannable from the long name only. For example, long name "Airport" and subnetwork
     * "Express" become "Airport - Express", with the subnetwork part in the roadmap grey. Without
     * a subnetwork, the separator and grey part are left out, and an empty long name yields null.
     */
    private CharSequence getTitle(IFavoriteLine<?> favoriteLine) {
      Spannable spannable = null;

      if (StringTools.isNotEmpty(favoriteLine.getlName())) {
        String separator = "";
        if (StringTools.isNotEmpty(favoriteLine.getSubnetworkName())) {
          separator = " - ";
        }
        Makeup.PartialMakeup makeup = Makeup.create()
                .append(favoriteLine.getlName())
                .append(separator);
        if (StringTools.isNotEmpty(favoriteLine.getSubnetworkName())) {
          makeup.append(favoriteLine.getSubnetworkName())
                  .color(stopName.getContext().getResources().getColor(R.color.grey_roadmap));
        }
        spannable = makeup.apply();
      }

      return spannable;
    }
  }
}
