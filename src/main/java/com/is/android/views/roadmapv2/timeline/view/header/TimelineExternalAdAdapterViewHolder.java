/*
 * Inflates the ride-sharing ad card and looks up its views once, in the constructor, so binding a
 * recycled row needs no further lookups. The fields are final and package-private, so code in the
 * same package reads them directly.
 */
package com.is.android.views.roadmapv2.timeline.view.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.is.android.R;

/** The views of the timeline's ride-sharing ad card that TimelineExternalAdAdapterDelegate fills. */
public class TimelineExternalAdAdapterViewHolder extends RecyclerView.ViewHolder {

    final View layoutOrigin;
    final ImageView imageOrigin;
    final TextView origin;
    final View availablePlacesLayout;
    final TextView availablePlaces;
    final View matchingAdsLayout;
    final TextView matchingAds;
    final TextView priceByPlace;
    final View infoLayout;

    public TimelineExternalAdAdapterViewHolder(@NonNull ViewGroup parent) {
        // Inflated with the parent so it gets the right layout params, but not attached to it; the
        // RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.roadmap_v2_timeline_item_external_ad, parent, false));
        layoutOrigin = itemView.findViewById(R.id.layout_origin);
        imageOrigin = itemView.findViewById(R.id.image_origin);
        origin = itemView.findViewById(R.id.origin);
        availablePlacesLayout = itemView.findViewById(R.id.available_places_layout);
        availablePlaces = itemView.findViewById(R.id.available_places);
        matchingAdsLayout = itemView.findViewById(R.id.matching_ads_layout);
        matchingAds = itemView.findViewById(R.id.matching_ads);
        priceByPlace = itemView.findViewById(R.id.price_by_place);
        infoLayout = itemView.findViewById(R.id.info_layout);
    }
}
