/*
 * Binds the roadmap_v2_timeline_footer_item_fare_details_internal layout, which this binding
 * inflates into a required parent instead of giving it a root of its own. inflate places the
 * layout's content in parent and then binds parent itself, so getRoot returns that parent when
 * reached through inflate. bind fetches nine views by id: an ImageView, a ConstraintLayout, a
 * LinearLayout and six TextViews. It returns an instance only when all were found and otherwise
 * throws naming the first missing id.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class RoadmapV2TimelineFooterItemFareDetailsInternalBinding implements
    ViewBinding {
  /**
   * Declared as View because bind stores its argument without any cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ConstraintLayout importantInfoCard;

  @NonNull
  public final TextView importantInfoLink;

  @NonNull
  public final TextView importantInfoMessage;

  @NonNull
  public final LinearLayout ticketsContainer;

  @NonNull
  public final TextView ticketsInfoLink;

  @NonNull
  public final TextView tvTicketsBottomInfo;

  @NonNull
  public final TextView tvTicketsDetailTitle;

  @NonNull
  public final TextView tvTicketsPricesInfo;

  private RoadmapV2TimelineFooterItemFareDetailsInternalBinding(@NonNull View rootView,
      @NonNull ImageView icInfo, @NonNull ConstraintLayout importantInfoCard,
      @NonNull TextView importantInfoLink, @NonNull TextView importantInfoMessage,
      @NonNull LinearLayout ticketsContainer, @NonNull TextView ticketsInfoLink,
      @NonNull TextView tvTicketsBottomInfo, @NonNull TextView tvTicketsDetailTitle,
      @NonNull TextView tvTicketsPricesInfo) {
    this.rootView = rootView;
    this.icInfo = icInfo;
    this.importantInfoCard = importantInfoCard;
    this.importantInfoLink = importantInfoLink;
    this.importantInfoMessage = importantInfoMessage;
    this.ticketsContainer = ticketsContainer;
    this.ticketsInfoLink = ticketsInfoLink;
    this.tvTicketsBottomInfo = tvTicketsBottomInfo;
    this.tvTicketsDetailTitle = tvTicketsDetailTitle;
    this.tvTicketsPricesInfo = tvTicketsPricesInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemFareDetailsInternalBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the parameter explicitly, failing with "parent" as the message before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the content to parent. Binding parent then searches
    // all of its children, so an earlier child of parent that reuses one of these ids could be
    // found in place of the new view.
    inflater.inflate(R.layout.roadmap_v2_timeline_footer_item_fare_details_internal, parent);
    return bind(parent);
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemFareDetailsInternalBinding bind(
      @NonNull View rootView) {
    int id;
    // Each null result breaks out of the block with id left at the failing resource, so the order
    // of these lookups decides which missing view is reported.
    missingId: {
      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.important_info_card;
      ConstraintLayout importantInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (importantInfoCard == null) {
        break missingId;
      }

      id = R.id.important_info_link;
      TextView importantInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (importantInfoLink == null) {
        break missingId;
      }

      id = R.id.important_info_message;
      TextView importantInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (importantInfoMessage == null) {
        break missingId;
      }

      id = R.id.tickets_container;
      LinearLayout ticketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContainer == null) {
        break missingId;
      }

      id = R.id.tickets_info_link;
      TextView ticketsInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsInfoLink == null) {
        break missingId;
      }

      id = R.id.tv_tickets_bottom_info;
      TextView tvTicketsBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketsBottomInfo == null) {
        break missingId;
      }

      id = R.id.tv_tickets_detail_title;
      TextView tvTicketsDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketsDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_tickets_prices_info;
      TextView tvTicketsPricesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketsPricesInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; rootView is passed through unchanged
      // as the stored root.
      return new RoadmapV2TimelineFooterItemFareDetailsInternalBinding(rootView, icInfo,
          importantInfoCard, importantInfoLink, importantInfoMessage, ticketsContainer,
          ticketsInfoLink, tvTicketsBottomInfo, tvTicketsDetailTitle, tvTicketsPricesInfo);
    }
    // Runs only after a failed lookup, turning the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
