/*
 * Filters the stop list of a StopsAdapter as the user types, in one of two modes fixed at
 * construction. In local mode performFiltering scans the adapter's stop rows on the Filter's
 * worker thread, and publishResults hands the matches back to the adapter. In remote mode the
 * local result is discarded. publishResults restarts a 300 ms timer, and when it fires the query
 * goes to the stop-area service; its answer is posted to the main thread before it replaces the
 * adapter's filtered data. The timer field is the state shared between successive calls.
 */
package com.is.android.views.schedules.stops.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Filter;

import com.calberio.core.R;
import com.calberio.instantbase.model.stop.StopArea;
import com.is.android.data.remote.InstantCoreV2Service;
import com.is.android.domain.StopAreasResponse;
import com.is.android.domain.network.NetworkIds;
import com.is.android.tools.StringTools;
import com.is.android.tools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

public class StopsFilter extends Filter {

    /**
     * Debounce wait. Each keystroke in remote mode restarts it, so only a query left unchanged for
     * 300 ms reaches the service.
     */
    private static final long DELAY = 300; // Milliseconds
    private StopsAdapter adapter;
    /**
     * Pending remote request. publishResults replaces it on every call, and null means none is
     * scheduled.
     */
    private Timer timer;
    /**
     * Read once from the network settings of the context, so the mode stays the same for the life
     * of this filter.
     */
    private boolean remoteFilter;
    private Context context;
    private InstantCoreV2Service service;
    private CoroutineScope scope;

   /**
    * Separators that a query may type as spaces. Each entry is also used as a regex by replaceAll,
    * so a new entry with a regex meaning must be escaped.
    */
   private static final String[] specialChars = {"-"};


    public StopsFilter(StopsAdapter adapter, Context context, CoroutineScope scope) {
        this.adapter = adapter;
        remoteFilter = NetworkIds.isRemoteStopAreas(context);
        this.context = context;
        // The service comes from the Koin container, so it must be registered before this filter
        // is built.
        this.service = KoinJavaComponent.get(InstantCoreV2Service.class);
        this.scope = scope;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // The query is accent-stripped and lowercased the same way as each stop name below, so the
        // comparison ignores both case and accents.
        String refinedFilter = StringTools.stripAccents(constraint.toString()).toLowerCase(Locale.getDefault());
        FilterResults filterResults = new FilterResults();

        List<StopsAdapterItem> stopsAdapterList = adapter.getStops();
        // With no stops loaded, values stays null, and publishResults then leaves the adapter
        // untouched in local mode.
        if (stopsAdapterList == null) {
            return filterResults;
        }
        final int count = stopsAdapterList.size();
        final List<StopsAdapterItem> newValues = new ArrayList<>();
        String stripped = null;
        for (int i = 0; i < count; i++) {
            final StopArea stopArea = stopsAdapterList.get(i).getStopArea();
            // Stops without a name can never match and are skipped rather than compared; so are the
            // recent stops, which the list holds again.
            if (stopArea == null || stopsAdapterList.get(i).getType() != 3 || TextUtils.isEmpty(stopArea.getName())) {
                continue;
            }

            // A hyphen in a name is compared as a space unless the query itself holds one.
            // "Saint-Jean" becomes "saint jean" and matches "saint j". A query of "saint-j" keeps
            // the hyphen and matches "saint-jean" instead.
            stripped = stopArea.getName();
            for (String specialChar : specialChars) {
                if (!constraint.toString().contains(specialChar)) {
                    stripped = stopArea.getName().replaceAll(specialChar, " ").toLowerCase(Locale.getDefault());
                }
            }

            if (StringTools.stripAccents(stripped).toLowerCase(Locale.getDefault()).contains(refinedFilter)) {
                // Each match is rebuilt as a stop row carrying the normalised query.
                newValues.add(new StopsAdapterItem(3, stopArea, refinedFilter));
            }
        }

        filterResults.values = newValues;
        filterResults.count = newValues.size();
        return filterResults;
    }

    @Override
    protected void publishResults(final CharSequence constraint, FilterResults results) {
        if (remoteFilter) {
            cancelTimer();
            // The fragment sends queries under three characters as an empty string. That empty
            // string clears the list here without calling the service.
            if (constraint.length() >= 3) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // getStopAreasByName is a suspend function called from Java. The
                        // continuation receives its outcome and completes this future.
                        CompletableFuture<Response<StopAreasResponse>> future = new CompletableFuture<>();
                        Continuation<Response<StopAreasResponse>> continuation = new Continuation<Response<StopAreasResponse>>() {
                            @Override
                            public CoroutineContext getContext() {
                                return EmptyCoroutineContext.INSTANCE;
                            }

                            @Override
                            public void resumeWith(Object result) {
                                // A failed suspension delivers a Result failure here rather than a
                                // response; it completes with null so the error branch runs.
                                future.complete(result instanceof Response ? (Response<StopAreasResponse>) result : null);
                            }
                        };
                        service.getStopAreasByName(constraint.toString(), continuation);
                        future.thenAccept((Consumer<Response>) response -> {
                            // The future completes on whatever thread resumes the continuation, so
                            // changes to the adapter are posted to the main looper.
                            Handler mHandler = new Handler(Looper.getMainLooper());
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (response != null && response.isSuccessful() && response.body() != null) {
                                        List<StopsAdapterItem> newValues = new ArrayList<>();
                                        for (StopArea area : ((StopAreasResponse) response.body()).getStopareas()) {
                                            // Remote rows carry the raw query text, while local
                                            // rows carry the normalised one.
                                            newValues.add(new StopsAdapterItem(3, area, constraint.toString()));
                                        }
                                        adapter.setFilteredData(newValues);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // A failed or empty response shows a toast and empties the
                                        // list, so results from an earlier query do not stay on
                                        // screen.
                                        Tools.toast(context, context.getString(R.string.stops_filter_remote_error));
                                        adapter.setFilteredData(Collections.emptyList());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        });
                    }
                }, DELAY);
            } else {
                adapter.setFilteredData(Collections.emptyList());
                adapter.notifyDataSetChanged();
            }
        } else if (results.values != null) {
            // Local mode shows the rows computed in performFiltering.
            adapter.setFilteredData((List<StopsAdapterItem>) results.values);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Timer.cancel drops a task that has not yet run and ends the timer's thread. A task that is
     * already running is not stopped.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
