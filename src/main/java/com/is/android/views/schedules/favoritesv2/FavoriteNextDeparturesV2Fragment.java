/*
 * Shows the user's favorite schedules as a list, each row filled in with its own next departures
 * and any disruption on its line, and keeps that data refreshed every 30 seconds while the
 * fragment is resumed. The view model supplies the favorites list; favoriteScheduleObserver wraps
 * each favorite and passes the list to refreshFavorites. refreshFavorites loads it into the
 * adapter and starts a repeating Runnable. Each tick fires one next-departures request per row
 * plus one disruptions request for all lines. Each reply is posted back to the main looper, where
 * it mutates the shared item list in place and notifies the adapter by position. Row menus reorder
 * or delete favorites through the view model, and an options-menu toggle switches the departure
 * format.
 */
package com.is.android.views.schedules.favoritesv2;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.calberio.core.data.view.DisruptionCategory;
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu;
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem;
import com.calberio.core.util.InvalidRefreshTokenException;
import com.calberio.core.util.NetworkState;
import com.calberio.design.tools.AlertBuilder;
import com.calberio.design.tools.DialogsKt;
import com.calberio.features.Authentication;
import com.calberio.instantbase.model.line.Line;
import com.calberio.log.Timber;
import com.calberio.sdk.data.commons.Resource;
import com.calberio.sdk.data.commons.Status;
import com.calberio.sdk.tools.ViewInsetterKt;
import com.calberio.sdktagmanager.SDKTagManager;
import com.is.android.Contents;
import com.is.android.R;
import com.is.android.components.itemdecoration.VerticalSpaceItemDecoration;
import com.is.android.components.layouts.NextDepartureFormatLayout;
import com.is.android.domain.LineTimeSortedLinesDisruptionsResponse;
import com.is.android.domain.NextDeparturesResponse;
import com.is.android.domain.favorites.HandleFavoriteScheduleClickUseCase;
import com.is.android.favorites.domain.ISLine;
import com.is.android.favorites.domain.ISStopArea;
import com.is.android.favorites.repository.local.db.entity.FavoriteType;
import com.is.android.favorites.repository.local.domain.IFavoriteSchedule;
import com.is.android.sharedextensions.ViewsKt;
import com.is.android.tools.ComponentCallbacksExtKt;
import com.is.android.tools.StringTools;
import com.is.android.tools.Tools;
import com.is.android.views.MainCalbeRio;
import com.is.android.views.schedules.SchedulesTabFragmentViewModel;
import com.is.android.views.schedules.favoritesv2.adapterdelegates.FavoriteNextDeparturesV2GenericAdapterDelegate;
import com.is.android.views.schedules.nextdepartures.NextDeparturesNavigationHelper;
import com.ncapdevi.fragnav.NavigationFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

/**
 * Acts as the click listener handed to the row adapter delegate and as the callback of the
 * departure-format action view in the options menu.
 */
public class FavoriteNextDeparturesV2Fragment extends NavigationFragment implements FavoriteNextDeparturesV2GenericAdapterDelegate.OnFavoriteNextDepartureItemListener, NextDepartureFormatLayout.NextDepartureFormatCallback {

    // Views
    private RecyclerView recyclerView;
    /**
     * Hidden by showLoading(true) and made visible again by showLoading(false), so the whole list
     * area stays blank until the first data arrives.
     */
    private ViewGroup listContainer;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Made visible only while a favorite deletion reports LOADING, and hidden for any other
     * status.
     */
    private ConstraintLayout spinner;
    /**
     * Placeholder shown in place of the list when the favorites list is empty; its bottom padding
     * follows the parent's bottom inset.
     */
    private FavoriteNextDepartureV2PlaceHolder emptyView;

    /**
     * Its item list is the one shared with the network callbacks, which update entries in place
     * and then notify by position.
     */
    private FavoriteNextDeparturesV2Adapter adapter;
    private FavoriteNextDeparturesV2FragmentViewModel viewModel;
    /**
     * Resolved through Koin only when getValue() is first called, which happens on the first row
     * click.
     */
    private Lazy<HandleFavoriteScheduleClickUseCase> onFavoriteItemClicked = KoinJavaComponent.inject(HandleFavoriteScheduleClickUseCase.class);

    /**
     * Created by refreshFavorites together with runnable; both stay null until favorites have
     * loaded, which onResume and stopRefreshSchedules check for.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Departure format flag, set to true by newInstance, handed to the format action view and
     * pushed to the row delegate when it changes.
     */
    private boolean displayLastMinutes;
    /**
     * Kept as a field so that a format change can be applied to the delegate that binds the rows.
     */
    private FavoriteNextDeparturesV2GenericAdapterDelegate favoriteNextDepartureAdapterDelegate;

    /**
     * Stays null when there is no parent fragment or when the lookup throws, so every use of it is
     * null-checked.
     */
    @Nullable
    private SchedulesTabFragmentViewModel parentContainerViewModel = null;
    private Lazy<SDKTagManager> sdkTagManager = KoinJavaComponent.inject(SDKTagManager.class);

    /**
     * Captured in onPrepareOptionsMenu so that onDetach can hide the item later.
     */
    private MenuItem switchDepartureFormat;

    public FavoriteNextDeparturesV2Fragment() {
        setNavigationEventsEnabled(false);
    }

    /**
     * Create a FavoriteNextDeparturesV2Fragment
     *
     * @return FavoriteNextDeparturesV2Fragment
     */
    public static FavoriteNextDeparturesV2Fragment newInstance() {
        // The arguments bundle is empty; the only configuration is the format flag, which is set
        // directly on the instance before it is returned.
        final Bundle args = new Bundle();
        FavoriteNextDeparturesV2Fragment fragment = new FavoriteNextDeparturesV2Fragment();
        fragment.setDisplayLastMinutes(true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called, which is where the
        // format toggle is added.
        setHasOptionsMenu(true);

        if (getParentFragment() != null) {
            try {
                // The view model is scoped to the parent fragment so both share one instance. A
                // failure is only logged, and the fragment then runs without reporting favorite
                // counts upward.
                parentContainerViewModel = ComponentCallbacksExtKt.getViewModel(getParentFragment(), null, SchedulesTabFragmentViewModel.class);
            } catch (Exception e) {
                Timber.w(e, "Could not retrieve a viewmodel from the parent. Is that expected ?");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorites_nextdepartures_v2_fragment, container, false);

        // Scoped to this fragment rather than its view, so the view model and its LiveData outlive
        // a destroyed and recreated view.
        viewModel = ViewModelProviders.of(this).get(FavoriteNextDeparturesV2FragmentViewModel.class);

        // Both init calls must run before the lines below, which use recyclerView, emptyView,
        // swipeLayout and adapter.
        initViews(view);
        initAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration((int) Tools.convertDpToPixel(16, getActivity())));
        recyclerView.setAdapter(adapter);

        final int padding16dp = ViewsKt.dp2px(view.getContext(), 16);

        // The bottom inset comes from the parent, which is cast to NavigationFragment; when there
        // is no parent the inset is 0.
        final int bottomHeight;
        if (getParentFragment() != null) {
            bottomHeight = ((NavigationFragment) getParentFragment()).getBotPaddingHeight();
        } else {
            bottomHeight = 0;
        }

        emptyView.setPadding(0, 0, 0, bottomHeight);

        // For example, at 3x density padding16dp is 48 px, so a bottomHeight of 150 gives a bottom
        // padding of 198 px and 48 px on the other sides.
        recyclerView.setPadding(padding16dp, padding16dp, padding16dp, bottomHeight + padding16dp);

        // Pull-to-refresh reloads the favorites themselves, and the result comes back through
        // favoriteScheduleObserver.
        swipeLayout.setOnRefreshListener(() -> viewModel.refreshData());

        // Observe favorite changes
        viewModel.getFavoriteSchedules().observe(getViewLifecycleOwner(), favoriteScheduleObserver);
        // Triggers the first load; the observer registered just above receives the result and
        // calls refreshFavorites.
        viewModel.refreshData();

        return view;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.results_list);
        emptyView = view.findViewById(R.id.emptyView);
        swipeLayout = view.findViewById(R.id.refreshLayout);
        listContainer = view.findViewById(R.id.list_container);
        spinner = view.findViewById(R.id.spinner);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observer by hand on top of the removal that the view lifecycle owner already
        // performs.
        viewModel.getFavoriteSchedules().removeObserver(favoriteScheduleObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The item belongs to the activity's options menu rather than to this fragment's views, so
        // it is hidden explicitly once the fragment detaches.
        if (switchDepartureFormat != null) {
            switchDepartureFormat.setVisible(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Hides the list container until data arrives; refreshFavorites or onRefreshFinished
        // reveal it again through showLoading(false).
        showLoading(true);
    }

    /**
     * @param bottomHeight - Height to set below the view
     */
    @Override
    public void bottomHeightSet(int bottomHeight) {
        // This uses 8dp spacing, unlike the 16dp applied in onCreateView. When this runs it
        // replaces both paddings and turns on bottom scrolling insets for the list.
        final int padding8dp = ViewsKt.dp2px(this, 8);

        emptyView.setPadding(0, 0, 0, bottomHeight);
        recyclerView.setPadding(padding8dp, padding8dp, padding8dp, bottomHeight + padding8dp);
        ViewInsetterKt.setBottomScrollingInsets(recyclerView, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the 30-second cycle while the fragment is not in the foreground; onResume restarts
        // it.
        stopRefreshSchedules();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only possible once refreshFavorites has created the handler and runnable. Pending posts
        // are removed first so only one copy is queued. The post then refreshes immediately and
        // restarts the 30-second cycle.
        if (handler != null && runnable != null) {
            stopRefreshSchedules();
            handler.post(runnable);
        }
    }

    //region to refresh next schedules data

    public void onEventMainThread(Object event) {
        // The refresh runs only while attached and while NetworkState reports the network as
        // available; events that arrive offline are dropped.
        if (getContext() != null && NetworkState.INSTANCE.currentState(getContext())) {
            viewModel.refreshData();
        }
    }

    //endregion

    private void initAdapter() {
        // A single delegate renders every row. The adapter starts with an empty list until
        // refreshFavorites supplies data.
        AdapterDelegatesManager<List<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures>> delegatesManager = new AdapterDelegatesManager<>();
        favoriteNextDepartureAdapterDelegate = new FavoriteNextDeparturesV2GenericAdapterDelegate(getLayoutInflater(), this);
        delegatesManager.addDelegate(favoriteNextDepartureAdapterDelegate);
        adapter = new FavoriteNextDeparturesV2Adapter(delegatesManager, new ArrayList<>());
    }

    public void setDisplayLastMinutes(boolean value) {
        displayLastMinutes = value;
    }

    /**
     * Receives freshly built wrappers whose next departures are null. The rows are filled in later
     * by the timer's first tick, which is posted at the end of this method.
     */
    private void refreshFavorites(List<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures> data) {
        showLoading(false);
        // An empty list shows the placeholder and does not touch the adapter, the menu or the
        // timer.
        if (data.isEmpty()) {
            // display placeholder if empty
            showError(true);
        } else {
            showError(false);
            //enable loading indicator from the adapter
            if (swipeLayout != null) {
                // The pull-to-refresh spinner stays on until onRefreshFinished finds no row still
                // refreshing and calls showLoading(false).
                swipeLayout.setRefreshing(true);
            }
            //update adapter data
            adapter.setItems(data);
            // The adapter's list is replaced as a whole. The positions used later by callApi index
            // into this new list.
            adapter.notifyDataSetChanged();

            if (getActivity() != null) {
                // The format toggle is visible only when the adapter has rows, so the menu is
                // prepared again after new data.
                getActivity().invalidateOptionsMenu();
            }

            //if needed, stop auto refresh
            stopRefreshSchedules();

            //refresh schedules every 30sec
            handler = new Handler();
            // Pending posts of the old runnable are removed before the handler is replaced;
            // otherwise the old cycle would keep firing beside the new one. new Handler() binds to
            // the calling thread's looper, which is the main thread because LiveData delivers
            // there.
            runnable = new Runnable() {
                @Override
                public void run() {
                    Timber.d("Automatically refreshing schedules.");
                    //call api for all favorites
                    callApiForAllFavorites();
                    callDisruptionsForAllFavorites();
                    // The runnable reschedules itself, giving runs at 0 s, 30 s, 60 s and so on
                    // until stopRefreshSchedules removes it.
                    handler.postDelayed(this, 30000);
                }
            };
            // Runs the first tick right away, which issues the first next-departures and
            // disruptions requests.
            handler.post(runnable);
        }
    }

    /**
     * iterate over the adapter items to call callApi for each of them
     */
    private void callApiForAllFavorites() {
        // Issues one request per row, by index, all of them in flight at once; each reply is
        // handled on its own.
        List<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures> data = adapter.getItems();

        for (int i = 0; i < data.size(); i++) {
            callApi(i);
        }
    }

    /**
     * Fetch schedules depending on which type of favorite it is
     */
    private void callApi(int position) {
        // get network id
        final int networkId = Contents.get().getNetwork().getId();
        // This is the adapter's own list instance, so the callbacks below mutate the displayed
        // items directly.
        final List<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures> data = adapter.getItems();

        FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures favScheduleWithNextDepartures = data.get(position);
        IFavoriteSchedule mFavoriteSchedule = favScheduleWithNextDepartures.getFavoriteSchedule();
        final ISLine mLine = mFavoriteSchedule.getLine();

        final FavoriteType mFavoriteType = mFavoriteSchedule.getFavoriteType();

        // The direction is sent as the enum constant's name, or as null when the favorite has no
        // direction.
        String direction = null;
        if (mFavoriteSchedule.getDirection() != null) {
            direction = mFavoriteSchedule.getDirection().getType().name();
        }

        // The service methods take a Kotlin Continuation as their last argument. This continuation
        // hands its result to the CompletableFuture, and the later stages of the call chain read
        // the reply from that future.
        CompletableFuture<Response<NextDeparturesResponse>> completableFuture = new CompletableFuture<>();
        final String finalDirection = direction;
        Continuation<Response<NextDeparturesResponse>> continuation = new Continuation<Response<NextDeparturesResponse>>() {
            @NotNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NotNull Object o) {
                // A result that is not a Response completes the future with null. resumeWith is not
                // tied to the main thread, so nothing here may touch views.
                completableFuture.complete(o instanceof Response ? (Response<NextDeparturesResponse>) o : null);
            }
        };
        // A favorite without a line is queried by stop area alone. If the stop area is also
        // missing, the row is marked done without any request.
        if (mLine == null) { //next departures without line
            if (mFavoriteSchedule.getStopArea() == null) {
                favScheduleWithNextDepartures.setRefreshing(false);
                onRefreshFinished(data);
                return;
            }
            Contents.get().getInstantCoreService().getSchedules(networkId, mFavoriteSchedule.getStopArea().getId(), finalDirection, null, null, continuation);
        } else { //next departures with line

            // A lined favorite with no type makes no request and only hides the loading state.
            if (mFavoriteType == null) {
                showLoading(false);
                return;
            }
            switch (mFavoriteType) {
                case LINE_STOPAREA_DISPLAY:
                    // Queries by line, stop area and the favorite's destination display name.
                    Contents.get().getInstantCoreService().getSchedulesWithDisplayName(networkId, mLine.getId(), mFavoriteSchedule.getStopArea().getId(), mFavoriteSchedule.getDestinationName(), continuation);
                    break;

                case LINE_STOPAREA_TO_STOPAREA:
                    if (mFavoriteSchedule.getToStopArea() == null || mFavoriteSchedule.getFromStopArea() == null) {
                        favScheduleWithNextDepartures.setRefreshing(false);
                        // next departures call shouldn't happen for this one
                        onRefreshFinished(data);
                        return;
                    }
                    // Queries the line between the from and to stop areas, passing an empty string
                    // as the final argument.
                    Contents.get().getInstantCoreService().getSchedulesDirect(networkId, mLine.getId(), mFavoriteSchedule.getFromStopArea().getId(),
                                    mFavoriteSchedule.getToStopArea().getId(), "", continuation);
                    break;

                case LINE_STOPAREA_DIRECTION:
                    Contents.get().getInstantCoreService().getSchedulesWithLine(networkId, mLine.getId(), mFavoriteSchedule.getStopArea().getId(),
                                    finalDirection, null, null, continuation);
                    break;

                case LINE_STOPAREA:
                    // Passes an empty string where the DIRECTION case passes the favorite's
                    // direction.
                    Contents.get().getInstantCoreService().getSchedulesWithLine(networkId, mLine.getId(), mFavoriteSchedule.getStopArea().getId(), "", null, null, continuation);
                    break;

                case LINE_STOPPOINT_DIRECTION:
                    // When there is no stop point, no request is made, so the thenAccept stage
                    // below does not run for this row.
                    if (mFavoriteSchedule.getStopPoint() != null) {
                        Contents.get().getInstantCoreService().getSchedulesStopPointDirection(networkId, mLine.getId(), mFavoriteSchedule.getStopPoint().getId(), finalDirection, null, null, continuation);
                    }
                    break;

                case STOPAREA:
                    if (mFavoriteSchedule.getStopArea() == null) {
                        //if there is no StopArea, next departures call shouldn't happen for this one
                        favScheduleWithNextDepartures.setRefreshing(false);
                        onRefreshFinished(data);
                        return;
                    }
                    // Uses only the stop area; direction and the two trailing arguments are null.
                    Contents.get().getInstantCoreService().getSchedules(networkId, mFavoriteSchedule.getStopArea().getId(), null, null, null, continuation);
                    break;

                default:
                    break;
            }
        }

        // thenAccept runs on whatever thread completes the future, so the work is posted to the
        // main looper before any adapter or view access.
        completableFuture.thenAccept(new Consumer<Response<NextDeparturesResponse>>() {
            @Override
            public void accept(final Response<NextDeparturesResponse> response) {
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                // Both branches clear the row's refreshing flag, redraw the row
                                // and check whether loading can end. Only a successful non-null
                                // body replaces the stored next departures, so a failed tick keeps
                                // the previous values.
                                if (response != null && response.isSuccessful() && response.body() != null) {
                                    favScheduleWithNextDepartures.setNextDeparture(response.body());
                                    favScheduleWithNextDepartures.setRefreshing(false);
                                    adapter.notifyItemChanged(position);
                                    onRefreshFinished(data);
                                } else {
                                    favScheduleWithNextDepartures.setRefreshing(false);
                                    adapter.notifyItemChanged(position);
                                    onRefreshFinished(data);
                                }
                            }
                        });
            }
        });
    }


    //region Disruptions

    private void callDisruptionsForAllFavorites() {
        // Collects each distinct line id once, in first-seen order; for rows on lines A, B and A
        // it sends "A|B". Rows without a line are skipped.
        final List<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures> myData = adapter.getItems();
        List<String> allLinesId = new ArrayList<>();
        for (int i = 0; i < myData.size(); i++) {
            ISLine favLine = adapter.getItems().get(i).getFavoriteSchedule().getLine();
            if (favLine == null) {
                continue;
            }
            String lineId = favLine.getId();
            if (!allLinesId.contains(lineId)) {
                allLinesId.add(lineId);
            }
        }

        CompletableFuture<Response<LineTimeSortedLinesDisruptionsResponse>> unsyncFuture = new CompletableFuture<>();
        Continuation<Response<LineTimeSortedLinesDisruptionsResponse>> unsyncContinuation = new Continuation<Response<LineTimeSortedLinesDisruptionsResponse>>() {
            @NotNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NotNull Object o) {
                unsyncFuture.complete(o instanceof Response ? (Response<LineTimeSortedLinesDisruptionsResponse>) o : null);
            }
        };
        // All the favorites' lines are checked in a single request for the current network.
        Contents.get().getInstantCoreService().getSpecificDisruptions(Contents.get().getNetwork().getId(), StringTools.join(allLinesId, "|"), unsyncContinuation);

        unsyncFuture.thenAccept(new Consumer<Response<LineTimeSortedLinesDisruptionsResponse>>() {
            @Override
            public void accept(final Response<LineTimeSortedLinesDisruptionsResponse> response) {
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure or an empty body, the rows' disruption fields are
                                // left as they were.
                                if (response != null && response.isSuccessful() && response.body() != null) {
                                    LineTimeSortedLinesDisruptionsResponse linesDisruptions = response.body();
                                    List<Line> linesDisrupted = linesDisruptions.getAllDisruptedLines();

                                    // Each row is matched against the disrupted lines, and then
                                    // the whole list is redrawn once.
                                    for (int i = 0; i < myData.size(); i++) {
                                        FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures fav = myData.get(i);
                                        addDisruptionForFavorites(fav, linesDisrupted);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Uses the first disrupted line with the same id whose disruptions object is non-null. This
     * method only ever sets the row's category and criticity; it never clears them.
     */
    private void addDisruptionForFavorites(FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures fav, List<Line> linesDisrupted) {
        ISLine favLine = fav.getFavoriteSchedule().getLine();
        if (favLine == null) {
            return;
        }
        for (Line line : linesDisrupted) {
            if (line.getId().equals(favLine.getId())) {
                if (line.getDisruptions() != null) {
                    String disruptionCategory = line.getDisruptions().getCategory();
                    String disruptionCriticity = line.getDisruptions().getCriticity();
                    // A null category, or one equal to NONE ignoring case, leaves the row
                    // unchanged, though the loop still stops at this line.
                    if (disruptionCategory != null && !disruptionCategory.equalsIgnoreCase(DisruptionCategory.NONE.name())) {
                        fav.setDisruptionCategory(disruptionCategory);
                        fav.setDisruptionCriticity(disruptionCriticity);
                    }
                    // Stops at the first id match that has disruptions; a match whose disruptions
                    // are null lets the loop go on.
                    break;
                }
            }
        }
    }

    /**
     * Called after the next departures fetch of a favorite has ended
     */
    private void onRefreshFinished(List<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures> data) {
        // Loading ends only once no row is still refreshing. For example, with three rows and two
        // replies in, one row is still flagged, so the spinner stays on.
        boolean still_refreshing = false;
        for (FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures fav : data) {
            if (fav.isRefreshing()) {
                still_refreshing = true;
                break;
            }
        }

        if (!still_refreshing) {
            showLoading(false);
        }
        // Reports the current row count to the parent on every finished row, not only on the last
        // one.
        if (parentContainerViewModel != null) {
            parentContainerViewModel.onFavoriteCountChanged(data.size());
        }
    }

    /**
     * Show loading animation
     */
    private void showLoading(boolean show) {
        // showLoading(true) hides the container but leaves the swipe spinner as it is;
        // showLoading(false) stops the spinner and shows the container.
        if (swipeLayout != null && !show) {
            swipeLayout.setRefreshing(false);
        }
        listContainer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Switches between the placeholder and the list. The star icon inside the placeholder is shown
     * and animated only when the resource flag is set.
     */
    private void showError(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);

        ImageView stars = emptyView.findViewById(R.id.img_star);
        if (stars != null) {
            // getContext() is used without a null check, so this relies on the fragment being
            // attached.
            if (getContext().getResources().getBoolean(R.bool.has_empty_favorite_list_with_icon)) {
                stars.setVisibility(View.VISIBLE);
                Drawable starsDrawable = stars.getDrawable();
                if (starsDrawable instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) starsDrawable).start();
                }
            } else {
                stars.setVisibility(View.GONE);
            }
        }
    }

    private void stopRefreshSchedules() {
        // Removes only the pending posts of the current runnable on the current handler.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onFavoriteNextDepartureItemMenuOnClick(View v, int position) {
        // Up is offered when the row is not first, down when it is not last, and delete always.
        // With three rows, position 0 gets down and delete, and position 2 gets up and delete; a
        // single row gets delete only.
        boolean canReorder = adapter.getItemCount() > 1;

        final List<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures> myData = adapter.getItems();

        List<BottomSheetMenuItem> options = new ArrayList<>();

        if (canReorder && position > 0) {
            options.add(new BottomSheetMenuItem(R.drawable.ic_reorder_up_black_24dp, com.calberio.core.R.string.reorder_up, com.calberio.design.R.color.black, null, null,
                    () -> {
                        // The rows are not reordered locally. swapItems saves the new order, and
                        // the refresh that follows reloads the list in that order.
                        swapItems(myData, position, position - 1);
                        return null;
                    }));
        }

        if (canReorder && position < adapter.getItems().size() - 1) {
            options.add(new BottomSheetMenuItem(R.drawable.ic_keyboard_arrow_down_black_24dp, com.calberio.core.R.string.reorder_down, com.calberio.design.R.color.black, null, null,
                    () -> {
                        swapItems(myData, position, position + 1);
                        return null;
                    }));
        }

        options.add(new BottomSheetMenuItem(com.calberio.core.R.drawable.ic_delete_black_24dp, com.calberio.core.R.string.delete, com.calberio.design.R.color.black, null, null,
                () -> {
                    // The row is removed from the shared list and the adapter before the deletion
                    // is confirmed; the LiveData result is then observed with this fragment's
                    // lifecycle.
                    FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures item = myData.remove(position);
                    adapter.notifyItemRemoved(position);

                    viewModel.deleteFavoriteSchedule(item.getFavoriteSchedule().getFavoriteId()).observe(FavoriteNextDeparturesV2Fragment.this, result -> {
                        if (result != null) {
                            // The spinner is visible only while the deletion reports LOADING.
                            if (result.status == Status.LOADING) {
                                spinner.setVisibility(View.VISIBLE);
                            } else {
                                spinner.setVisibility(View.GONE);
                            }
                            if (result.status == Status.SUCCESS) {
                                // On success the favorites are reloaded, so
                                // favoriteScheduleObserver rebuilds the rows and restarts the
                                // timer.
                                viewModel.refreshData();
                                Tools.toastShort(getActivity(), getString(com.calberio.core.R.string.favorite_deleted));
                                if (parentContainerViewModel != null) {
                                    // myData already lacks the deleted row, so the count reported
                                    // here reflects the deletion.
                                    parentContainerViewModel.onFavoriteCountChanged(myData.size());
                                }
                            }
                        }
                    });
                    return null;
                }));

        // The bottom sheet needs an AppCompatActivity; under any other activity no menu is shown.
        if (getActivity() instanceof AppCompatActivity) {
            BottomSheetMenu.show((AppCompatActivity) getActivity(), options);
        }
    }

    //  region: Menu format departure time
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorite_next_departures_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Also runs after every invalidateOptionsMenu call. The toggle is visible only when the
        // resource flag is true and the adapter has at least one row.
        switchDepartureFormat = menu.findItem(R.id.switch_departure_format);
        if (switchDepartureFormat != null) {
            boolean feature = getResources().getBoolean(R.bool.switch_departure_format_visible);
            boolean visible = adapter != null && adapter.getItemCount() > 0;
            switchDepartureFormat.setVisible(feature && visible);

            NextDepartureFormatLayout layoutFormat = (NextDepartureFormatLayout) switchDepartureFormat.getActionView();
            if (layoutFormat != null) {
                // Gives the action view this fragment as its callback and the current flag, so the
                // toggle starts in the matching state.
                layoutFormat.initView(this, displayLastMinutes);
            }
        }
    }

    @Override
    public void onChangeFormatClicked(boolean newValue) {
        // Does nothing when the value is unchanged, which avoids a needless full redraw.
        if (displayLastMinutes != newValue) {
            displayLastMinutes = newValue;

            updateDisplayLastMinutesOnItems();
        }
    }

    private void updateDisplayLastMinutesOnItems() {
        // With no rows only the field is updated; the delegate receives the value when the next
        // change happens while rows exist.
        if (adapter != null && adapter.getItemCount() > 0) {
            favoriteNextDepartureAdapterDelegate.setDisplayLastMinutes(displayLastMinutes);
            adapter.notifyDataSetChanged();
        }
    }
    //  endregion

    private void swapItems(List<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures> list, int fromPosition, int toPosition) {
        // Builds the full id order, then moves one id. For ids [a,b,c] moving from 2 to 1,
        // removing c gives [a,b], and inserting it at 1 gives [a,c,b]. The whole list is sent to
        // the view model.
        List<String> favIds = new ArrayList<>();
        for (FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures f : list) {
            favIds.add(f.getFavoriteSchedule().getFavoriteId());
        }
        String scheduleId = favIds.get(fromPosition);
        favIds.remove(fromPosition);
        favIds.add(toPosition, scheduleId);
        // The flag lets refreshData run once even if the LiveData emits SUCCESS more than once.
        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        viewModel.updateFavoriteSchedule(favIds).observe(FavoriteNextDeparturesV2Fragment.this, result -> {
            if (result != null) {
                if (result.status == Status.ERROR) {
                    // On error the adapter is told that the row moved from toPosition back to
                    // fromPosition.
                    adapter.notifyItemMoved(toPosition, fromPosition);
                }
                if (result.status == Status.SUCCESS && atomicBoolean.compareAndSet(true, false)) {
                    viewModel.refreshData();
                }
            }
        });
    }

    @Override
    public void onFavoriteNextDepartureItemOnClick(View v, int position) {
        // Returns early when detached, or when the position is negative or greater than the item
        // count.
        if (getActivity() == null || position < 0 || position > adapter.getItemCount()) {
            return;
        }

        FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures item = adapter.getItems().get(position);
        IFavoriteSchedule mFavoriteSchedule = item.getFavoriteSchedule();
        // Passes the favorite, and whether its last fetched next departures have results, to the
        // use case along with the activity cast to the app's main activity type.
        onFavoriteItemClicked.getValue().invoke(mFavoriteSchedule, item.getNextDeparture() != null && item.getNextDeparture().hasResult(), (MainCalbeRio) requireActivity());
    }

    @Override
    public void onFavoriteNextDepartureStopAreaItemOnClick(View v, int position) {
        if (getActivity() == null || position > adapter.getItemCount()) {
            return;
        }

        FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures item = adapter.getItems().get(position);
        IFavoriteSchedule mFavoriteSchedule = item.getFavoriteSchedule();

        ISStopArea mStop = mFavoriteSchedule.getStopArea();
        // Only favorites that have both a line and a stop area open the stop area's next
        // departures.
        if (mFavoriteSchedule == null || mFavoriteSchedule.getLine() == null || mStop == null) {
            return;
        }
        // Opens the next-departures screen for the stop area using its id, name and coordinates;
        // the third argument is null.
        NextDeparturesNavigationHelper.INSTANCE.launchFragment((MainCalbeRio) getActivity(), findNavController(), null, mStop.getId(),
                mStop.getName(), mStop.getLat(), mStop.getLon());
    }

    /**
     * SUCCESS with data wraps each favorite with null next departures and hands the list to
     * refreshFavorites. LOADING and other errors are ignored. An ERROR caused by
     * InvalidRefreshTokenException shows a disconnected-user alert.
     */
    private final Observer<Resource<List<IFavoriteSchedule>>> favoriteScheduleObserver = resource -> {
        if (resource != null && resource.data != null && resource.status == Status.SUCCESS) {
            List<FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures> favoriteScheduleWithNextDepartures = new ArrayList<>();
            for (IFavoriteSchedule fav : resource.data) {
                favoriteScheduleWithNextDepartures.add(new FavoriteNextDeparturesV2FragmentViewModel.FavoriteScheduleWithNextDepartures(fav, null));
            }
            refreshFavorites(favoriteScheduleWithNextDepartures);
        } else if (resource != null && resource.status == Status.ERROR && resource.apiError != null && resource.apiError.exception instanceof InvalidRefreshTokenException) {
            // launchWhenResumed delays the dialog until the view lifecycle reaches RESUMED, so it
            // is not shown while the screen is in the background.
            LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenResumed((scope, continuation) -> {
                AlertBuilder builder = DialogsKt.alert(requireContext(), null, _builder -> {
                    _builder.setTitleResource(com.calberio.core.R.string.signup_alert_user_disconnected_title);
                    _builder.setMessageResource(com.calberio.core.R.string.signup_alert_user_disconnected_body);
                    _builder.positiveButton(com.calberio.core.R.string.signup_alert_positive_button, dialog -> {
                        // The positive button navigates to the authentication entry class; the
                        // negative button only closes the dialog.
                        findNavController().navigate(Authentication.INSTANCE.getMainClass(requireContext()));
                        return Unit.INSTANCE;
                    });
                    _builder.negativeButton(com.calberio.core.R.string.close, dialog -> Unit.INSTANCE);
                    return Unit.INSTANCE;
                });

                builder.show();
                return null;
            });
        }
    };
}
