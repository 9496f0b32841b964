/*
 * Binds a timeline header row for an external ride-sharing offer. It shows the operator logo, or
 * falls back to a "book on" text when there is no logo URL or the logo fails to load. It also
 * makes the origin row ask for confirmation before opening the offer's link, and fills in seats or
 * a matching-ad count plus a price, depending on whether the first result is in line ride-sharing
 * mode. onBindViewHolder stores the holder in a field that onImageNotLoaded reads, so the fallback
 * always acts on the holder from the latest bind.
 */
package com.is.android.views.roadmapv2.timeline.view.header;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.calberio.core.R;
import com.calberio.instantbase.model.ridesharing.userjourney.UserJourney;
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem;
import com.calberio.model.core.data.network.AppNetwork;
import com.calberio.sdktagmanager.SDKTagManager;
import com.is.android.Contents;
import com.is.android.views.roadmapv2.timeline.model.header.TimelineExternalAdAdapterItem;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

public class TimelineExternalAdAdapterDelegate extends AbsListItemAdapterDelegate<TimelineExternalAdAdapterItem, TimelineAdapterItem, TimelineExternalAdAdapterViewHolder> {

    private final Lazy<SDKTagManager> sdkTagManager = KoinJavaComponent.inject(SDKTagManager.class);

    /**
     * Overwritten on every bind, and read by onImageNotLoaded, which can also run later from the
     * asynchronous image-error listener.
     */
    private TimelineExternalAdAdapterViewHolder viewHolder;

    @Override
    protected boolean isForViewType(@NonNull TimelineAdapterItem item, @NonNull List<TimelineAdapterItem> items, int position) {
        // Claims only external-ad items; every other timeline item type goes to other delegates.
        return item instanceof TimelineExternalAdAdapterItem;
    }

    @NonNull
    @Override
    public TimelineExternalAdAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new TimelineExternalAdAdapterViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull final TimelineExternalAdAdapterItem item, @NonNull TimelineExternalAdAdapterViewHolder viewHolder, @NonNull List<Object> list) {

        this.viewHolder = viewHolder;
        // Looks up the brand by the journey's ride-sharing operator key and casts it to Operator.
        // If there is no entry, operator is null, which leads to the text fallback below.
        AppNetwork.Operator operator = (AppNetwork.Operator) Contents.get().getNetwork().getBrands().get(item.getJourney().getRidesharingOperator());

        String imageUrl = operator != null ? operator.getLogoUrl() : null;
        final Context context = viewHolder.itemView.getContext();
        // The first result is dereferenced below without a null check, so each bound item must
        // carry at least one user journey result.
        final UserJourney route = item.getJourney().getFirstUserJourneyResult();

        String url = null;
        if (route.getLink() != null) {
            url = route.getLink().getUrl();
        }

        final String finalUrl = url;
        // With no link the listener is set to null, so a recycled holder does not keep the
        // previous item's dialog.
        viewHolder.layoutOrigin.setOnClickListener(finalUrl != null ? v -> {

            new MaterialAlertDialogBuilder(context)
                    .setMessage(context.getString(R.string.question_book, item.getJourney().getRidesharingOperator()))
                    .setPositiveButton(context.getString(R.string.KEY_OK), (dialogInterface, i) -> {
                        // ACTION_VIEW on the parsed link lets the system choose the app that opens
                        // it.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                        context.startActivity(browserIntent);
                    })
                    .setNegativeButton(context.getString(R.string.KEY_CANCEL), (dialogInterface, i) -> dialogInterface.dismiss())
                    .create()
                    .show();
        } : null);

        if(imageUrl != null){

            // Of the four listener callbacks, only the error one (the third) does any work: it
            // swaps the logo for the text fallback. Start, cancel and success return Unit and
            // change nothing.
            ImageRequest request = new ImageRequest.Builder(context)
                    .target(viewHolder.imageOrigin)
                    .data(imageUrl)
                    .listener(
                            (request1) -> Unit.INSTANCE,
                            (request1) -> Unit.INSTANCE,
                            (request1, throwable) -> {
                                onImageNotLoaded(item, context);
                                return Unit.INSTANCE;
                            },
                            (request1, metadata) -> Unit.INSTANCE
                    )
                    .build();
            // enqueue runs the load asynchronously, so the error callback fires after this method
            // has returned.
            ImageLoader imageLoader = Coil.imageLoader(request.getContext());
            imageLoader.enqueue(request);
        }else {
            onImageNotLoaded(item, context);
        }

        // Line ride-sharing mode shows the matching-ad count and price info and hides the seat
        // count; the other mode does the reverse.
        if(route.islineRideSharingMode()){

            viewHolder.availablePlacesLayout.setVisibility(View.GONE);
            viewHolder.matchingAdsLayout.setVisibility(View.VISIBLE);

            int nbJourney = route.getNbJourneys();
            // A count below 1 hides the matching-ad row. For example, 3 selects the plural form
            // for 3 and also passes 3 as the format argument.
            if(nbJourney < 1){
                viewHolder.matchingAdsLayout.setVisibility(View.GONE);
            }else{
                Resources res = viewHolder.availablePlaces.getContext().getResources();
                String adText = res.getQuantityString(R.plurals.matching_ad_number, nbJourney, nbJourney);
                viewHolder.matchingAds.setText(adText);
            }

            String formatTotalCost = item.getJourney().getFormatTotalcost(context);

            // The "from" prefix is added only when a total cost exists; the result is prefix, a
            // space, then the formatted cost.
            if(item.getJourney().hasTotalCost()){

                String prefix = context.getResources().getString(R.string.from_price_prefix);
                formatTotalCost = TextUtils.concat(prefix, " ", formatTotalCost).toString();
            }

            viewHolder.priceByPlace.setText(formatTotalCost);
            viewHolder.infoLayout.setVisibility(View.VISIBLE);

        }else{

            viewHolder.availablePlacesLayout.setVisibility(View.VISIBLE);

            // A missing vehicle counts as 0 seats. Any count of 0 or less shows "--", while 2
            // shows "2".
            int availableSeats = route.getVehicle() != null ? route.getVehicle().getAvailableseats() : 0;
            String seats = "--";
            if(availableSeats > 0) {
                seats = String.valueOf(availableSeats);
            }
            viewHolder.availablePlaces.setText(seats);
            viewHolder.matchingAdsLayout.setVisibility(View.GONE);
            viewHolder.priceByPlace.setText(item.getJourney().getFormatTotalcost(context));
            viewHolder.infoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the logo and clears its bitmap so a recycled holder shows no stale image. Then it sets
     * the origin text to the "book on" string with the operator name.
     */
    private void onImageNotLoaded(@NonNull TimelineExternalAdAdapterItem item, @NonNull Context context) {

        viewHolder.imageOrigin.setVisibility(View.GONE);
        viewHolder.imageOrigin.setImageBitmap(null);
        viewHolder.origin.setText(context.getString(R.string.book_on, item.getJourney().getRidesharingOperator()));
    }
}
