/*
 * Shows the stop areas of a schedules tab as a list, with recently opened stops above them. The
 * user can narrow the list from a search view and open next departures by tapping a stop.
 * Lifecycle order matters: onCreateView builds the RecyclerView, and onViewCreated attaches the
 * adapter before it starts StopsPresenter. The presenter answers through the show methods, which
 * swap the adapter's rows. Typed text goes to the adapter's filter. stopAreas keeps the
 * presenter's last list so the recent section can be rebuilt after a stop is opened or removed,
 * and a scanned QR code is handed to QRCodeManager.
 */
package com.is.android.views.schedules.stops.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu;
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem;
import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.stop.StopArea;
import com.calberio.log.Timber;
import com.calberio.model.core.data.transport.Modes;
import com.calberio.sdk.tools.KeyboardTools;
import com.calberio.sdk.tools.ViewInsetterKt;
import com.calberio.sdktagmanager.SDKTagManager;
import com.calberio.sdktagmanager.events.Events;
import com.calberio.sdktagmanager.tags.BaseTag;
import com.is.android.components.itemdecoration.VerticalSpaceItemDecoration;
import com.is.android.data.local.db.entities.RecentScheduleStop;
import com.is.android.domain.network.NetworkIds;
import com.is.android.domain.network.location.Locality;
import com.is.android.domain.network.location.stop.StopAreaExtensionsKt;
import com.is.android.domain.qrcode.QRCodeManager;
import com.is.android.sharedextensions.ArraysKt;
import com.is.android.sharedextensions.ToastKt;
import com.is.android.sharedextensions.ViewsKt;
import com.is.android.views.MainCalbeRio;
import com.is.android.views.base.behaviour.SearchableFragmentBehaviour;
import com.is.android.views.schedules.base.IScheduleAdapterItem;
import com.is.android.views.schedules.base.MenuClickListener;
import com.is.android.views.schedules.base.RecentItemsManager;
import com.is.android.views.schedules.base.RecentMenuInteractionListener;
import com.is.android.views.schedules.base.ScheduleAdapterItem;
import com.is.android.views.schedules.base.ScheduleEmptySearchDelegate;
import com.is.android.views.schedules.base.ScheduleErrorDelegate;
import com.is.android.views.schedules.base.ScheduleLoadingDelegate;
import com.is.android.views.schedules.base.ScheduleSearchDelegate;
import com.is.android.views.schedules.base.ScheduleTitleSectionDelegate;
import com.is.android.views.schedules.base.SchedulesErrorClickListener;
import com.is.android.views.schedules.base.SchedulesItemClickReceiver;
import com.is.android.views.schedules.nextdepartures.NextDeparturesNavigationHelper;
import com.ncapdevi.fragnav.NavigationFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

public class StopsFragment extends NavigationFragment
        implements SearchView.OnQueryTextListener, IStopsView, SearchView.OnCloseListener, SchedulesItemClickReceiver,
        RecentMenuInteractionListener,
        SchedulesErrorClickListener {

    /**
     * Links the scanner's answer in onActivityResult to the request started from the QR code menu
     * item.
     */
    private final static int QR_CODE_ACTIVITY_REQUEST_CODE = 3001;

    /**
     * Read from the "tab_context" argument. The train value switches the search hint and hides the
     * QR code item. It stays null without arguments, and the equals checks then come out false.
     */
    private String contextType;
    private RecyclerView recyclerStops;
    private StopsAdapter<IScheduleAdapterItem> stopsAdapter;
    private StopsPresenter stopsPresenter;
    private SearchableFragmentBehaviour searchableBehaviour;
    /**
     * Single-row placeholder lists. They are built once in setRecycleView and reused by
     * showLoading, showEmptySearch and showEmptySearchResults.
     */
    private List<StopsAdapterItem> loading;
    private List<StopsAdapterItem> emptySearch;
    private List<StopsAdapterItem> search;
    /**
     * Last stop list from the presenter, kept so the whole list can be rebuilt when the recent
     * stops change.
     */
    private List<StopArea> stopAreas = new ArrayList<>();
    private static final Lazy<SDKTagManager> sdkTagManager = KoinJavaComponent.inject(SDKTagManager.class);
    /**
     * Height set by bottomHeightSet. While it is zero, onCreateView falls back to the parent's
     * bottom padding.
     */
    private int bottomPadding = 0;
    /**
     * Shorter queries are sent to the filter as an empty string, so one or two letters act like no
     * query.
     */
    private final int MIN_CHARACTERS_FOR_SEARCH = 3;

    public StopsFragment() {
        super();
        setNavigationEventsEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        // Without arguments, contextType is left null.
        if (arguments == null) {
            return;
        }
        this.contextType = arguments.getString("tab_context", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View stopsView = inflater.inflate(com.is.android.R.layout.schedules_stops_fragment, container, false);
        recyclerStops = stopsView.findViewById(com.is.android.R.id.recycleStops);
        // With clipping off, rows scroll through the padding instead of being cut at its edge.
        recyclerStops.setClipToPadding(false);

        // 8 dp serves both as the gap between rows and as the padding on every side.
        int padding = ViewsKt.dp2px(this, 8);
        recyclerStops.addItemDecoration(new VerticalSpaceItemDecoration(padding));

        int extraBottomPadding = bottomPadding;
        // The parent is assumed to be a NavigationFragment. Its bottom height is used only when
        // bottomHeightSet has not supplied one.
        if (getParentFragment() != null && extraBottomPadding == 0) {
            extraBottomPadding = ((NavigationFragment) getParentFragment()).getBotPaddingHeight();
        }

        recyclerStops.setPadding(padding, padding, padding, padding + extraBottomPadding);
        ViewInsetterKt.setBottomScrollingInsets(recyclerStops, false);

        return stopsView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Creating the menu also resets any filter, so a fresh, empty search view does not sit
        // over a filtered list.
        menu.clear();
        clearSearchFilter();
        inflater.inflate(com.is.android.R.menu.stops_menu, menu);

        int hint;
        if ("TER_SCHEDULES_STOPAREAS_V1".equals(contextType)) {
            hint = com.calberio.core.R.string.schedules_search_train_hint;
        } else {
            hint = com.calberio.core.R.string.schedules_search_stop_hint;
        }

        searchableBehaviour = new SearchableFragmentBehaviour(this, menu, hint);

        // With remote stop areas, the search view opens at once. openSearchView can only work from
        // here on, since searchableBehaviour is created just above.
        if (NetworkIds.isRemoteStopAreas(requireContext())) {
            openSearchView();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The item is hidden when the build resource turns it off, or on the train tab.
        if (!getResources().getBoolean(com.is.android.R.bool.has_schedules_stop_qr_code)
                || "TER_SCHEDULES_STOPAREAS_V1".equals(contextType)) {
            // Disabled on train
            menu.findItem(com.is.android.R.id.action_qr_code).setVisible(false);
            return;
        }

        MenuItem qrCodeItem = menu.findItem(com.is.android.R.id.action_qr_code);
        qrCodeItem.setVisible(true);
        qrCodeItem.setOnMenuItemClickListener(clickedItem -> {
            try {
                // The scanner is reached by an implicit action. If nothing on the device handles
                // it, startActivityForResult throws, and the catch logs the error and shows a
                // generic message.
                Intent intent = new Intent("com.calberio.feature.barcode.SCAN_QR_CODE");
                startActivityForResult(intent, QR_CODE_ACTIVITY_REQUEST_CODE);
            } catch (Exception e) {
                Timber.w(e);
                if (getContext() != null) {
                    ToastKt.toast(getContext(), com.calberio.core.R.string.error_generic);
                }
            }
            // Returning false lets the menu's usual click handling run after this listener.
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan that returns data is acted on, and only when the host is the main
        // activity, which QRCodeManager takes. The scanned text travels in the "BARCODE_OBJECT"
        // extra.
        if (requestCode == QR_CODE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK && getActivity() instanceof MainCalbeRio && data != null) {
            new QRCodeManager((MainCalbeRio) getActivity()).getQRCodeAction(data.getStringExtra("BARCODE_OBJECT"));
        }
    }

    /**
     * Stores the height for a later onCreateView and applies it at once. recyclerStops must
     * already exist, so this expects to run after the view is created.
     */
    @Override
    public void bottomHeightSet(int height) {
        bottomPadding = height;

        int padding = ViewsKt.dp2px(this, 8);
        recyclerStops.setPadding(padding, padding, padding, padding + height);
        ViewInsetterKt.setBottomScrollingInsets(recyclerStops, false);
    }

    /**
     * Does nothing until onCreateOptionsMenu has built the search behaviour.
     */
    private void openSearchView() {
        if (searchableBehaviour != null) {
            searchableBehaviour.show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setRecycleView();
        // The presenter is created after setRecycleView because init may call the show methods
        // straight away, and those use stopsAdapter.
        stopsPresenter = new StopsPresenter(contextType, false, requireContext());
        stopsPresenter.attachView(this);
        stopsPresenter.init();
    }

    private void setRecycleView() {
        FragmentActivity activity = getActivity();
        // Without an activity no adapter is set. The query handlers check stopsAdapter for null.
        if (activity == null) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerStops.setLayoutManager(layoutManager);

        AdapterDelegatesManager delegatesManager = new AdapterDelegatesManager<>();
        // The casts assume this fragment is hosted by the main activity; another host would throw
        // ClassCastException.
        // A stop opened joins the recent stops, listed once the user comes back (the screen stays while hidden).
        View.OnClickListener stopClickListener = getStopClickListener(this, (MainCalbeRio) getActivity());
        delegatesManager.addDelegate(new StopsDelegate(view -> {
                    stopClickListener.onClick(view);
                    // After the click, the list is rebuilt from the saved stops, which picks up
                    // the stop just added to the recents.
                    showStopAreas(stopAreas);
                },
                getStopMenuClickListener((AppCompatActivity) getActivity(), this)))
                .addDelegate(new ScheduleTitleSectionDelegate())
                .addDelegate(new ScheduleErrorDelegate(this))
                .addDelegate(new ScheduleLoadingDelegate())
                .addDelegate(new ScheduleSearchDelegate(com.calberio.core.R.string.schedules_stops_search_text, com.is.android.R.drawable.ic_directions_bus_black_24dp))
                .addDelegate(new ScheduleEmptySearchDelegate(com.calberio.core.R.string.schedules_stops_empty_search_text, com.is.android.R.drawable.ic_directions_bus_black_24dp));

        // Each placeholder list holds one row of a single view type, drawn by one of the delegates
        // registered above.
        loading = new ArrayList<>();
        loading.add(new StopsAdapterItem(12));

        search = new ArrayList<>();
        search.add(new StopsAdapterItem(14));

        emptySearch = new ArrayList<>();
        emptySearch.add(new StopsAdapterItem(15));

        stopsAdapter = new StopsAdapter(delegatesManager, this, requireContext(), LifecycleOwnerKt.getLifecycleScope(this));
        recyclerStops.setAdapter(stopsAdapter);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, because filtering already runs on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (stopsAdapter != null) {
            // For example, "ab" is filtered as "", while "abc" is filtered as typed.
            if (newText.length() < MIN_CHARACTERS_FOR_SEARCH) {
                newText = "";
            }
            stopsAdapter.setFilterText(newText);
            stopsAdapter.getFilter().filter(newText);
        }
        return false;
    }

    @Override
    public boolean onClose() {
        // Closing the search view restores the unfiltered list. Returning false keeps the search
        // view's default close behaviour.
        clearSearchFilter();
        return false;
    }

    private void clearSearchFilter() {
        if (stopsAdapter != null) {
            stopsAdapter.setFilterText("");
            stopsAdapter.getFilter().filter("");
        }
    }

    @Override
    public void showStopAreas(List<StopArea> stopAreas) {
        // Saved first, so later rebuilds after opening or removing a stop reuse this list.
        this.stopAreas = stopAreas;
        List<StopsAdapterItem> stops = new ArrayList<>();
        // The stops opened last come first, under their title, each with its menu to remove it.
        List<RecentScheduleStop> recentStops = RecentItemsManager.Companion.getInstance(requireContext()).getRecentStops();
        // Recent stops are read again on every call, so additions and removals show up. With none
        // there is no title row. Two recent stops and five stop areas give eight rows: the title,
        // two recent rows and five stop rows.
        if (!recentStops.isEmpty()) {
            stops.add(new StopsAdapterItem(10, null, null, com.is.android.R.string.schedules_recent_stops));
        }
        for (RecentScheduleStop recentStop : recentStops) {
            // Recent rows use a different type from stop rows, which is how StopsFilter leaves
            // them out of the search.
            stops.add(new StopsAdapterItem(4, recentStop.toStopArea()));
        }
        for (StopArea stopArea : stopAreas) {
            stops.add(new StopsAdapterItem(3, stopArea));
        }
        stopsAdapter.setStopsAdapterItems(stops);
        stopsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        stopsAdapter.setItems(loading);
        stopsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptySearch() {
        stopsAdapter.setItems(search);
        stopsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptySearchResults() {
        stopsAdapter.setItems(emptySearch);
        stopsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Integer resImage, Integer resText) {
        // The error row carries the image and text resources chosen by the presenter.
        List scheduleAdapterItems = new ArrayList<>();
        scheduleAdapterItems.add(new ScheduleAdapterItem(13, null, null, resImage, resText));
        stopsAdapter.setItems(scheduleAdapterItems);
        stopsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshErrorClicked() {
        // Retry restarts the presenter's initial load.
        stopsPresenter.init();
    }

    @Override
    public void onRemoveRecentClick(View view, int adapterPosition) {
        // The position comes from the row whose menu was opened. Rows without a stop area are
        // ignored, and a removal rebuilds the list from the saved stops.
        IScheduleAdapterItem item = stopsAdapter.getItem(adapterPosition);
        if (item instanceof StopsAdapterItem && ((StopsAdapterItem) item).getStopArea() != null) {
            RecentItemsManager.Companion.getInstance(requireContext()).removeStop(((StopsAdapterItem) item).getStopArea().getId());
            showStopAreas(stopAreas);
        }
    }

    /**
     * Builds a click listener that resolves the tapped row through fromView. A row without a stop
     * is logged and ignored. Otherwise the keyboard is hidden, the stop joins the recents, the tap
     * is tracked, and next departures open with the stop's id, name and coordinates.
     */
    public static View.OnClickListener getStopClickListener(final SchedulesItemClickReceiver fromView, final MainCalbeRio activity) {
        return view -> {
            final StopArea stopArea = fromView.getStopFromAdapter(view);
            if (stopArea == null) {
                Timber.i("onListItemClicked: stop null!");
                return;
            }
            KeyboardTools.Companion.hideKeyboard(activity);
            RecentItemsManager.Companion.getInstance(view.getContext()).add(stopArea);
            tagStopArea(stopArea.getName(), StopAreaExtensionsKt.getModes(stopArea), sdkTagManager.getValue());
            NextDeparturesNavigationHelper.INSTANCE.launchFragment(activity, activity.getNavController(), null, stopArea.getId(),
                    stopArea.getName(), stopArea.getLat(), stopArea.getLon());
        };
    }

    /**
     * Nothing is tracked without a name or modes. Otherwise one event carries the stop name and
     * the modes joined into one string.
     */
    private static void tagStopArea(String name, List<Modes> modes, SDKTagManager sdkTagManager) {
        if (name == null || modes == null) {
            return;
        }
        sdkTagManager.track((trackBuilder) -> {
            trackBuilder.mixpanel(Events.SCHEDULES_STOP.getValue(), mixpanelBuilder -> {
                mixpanelBuilder.setExtras(Arrays.asList(
                        new BaseTag(Events.STOP.getValue(), name),
                        new BaseTag(Events.STOP_CATEGORY.getValue(), ArraysKt.joinAsString(modes))
                ));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns a listener that opens a bottom sheet over the given activity for the row at
     * adapterPosition.
     */
    public static MenuClickListener getStopMenuClickListener(final FragmentActivity activity, final RecentMenuInteractionListener interactionListener) {
        return (view, adapterPosition) -> {
            List<BottomSheetMenuItem> itemList = new ArrayList<>();

            // The only menu entry removes the item, delegating to the listener.
            itemList.add(new BottomSheetMenuItem(com.calberio.core.R.drawable.ic_delete_black_24dp, com.calberio.core.R.string.delete, com.calberio.design.R.color.black, null, null, () -> {
                interactionListener.onRemoveRecentClick(view, adapterPosition);
                return null;
            }));

            BottomSheetMenu.show(activity, itemList);
        };
    }

    /**
     * Maps a clicked view to its row. It returns null when the view is not inside a row, the
     * adapter is missing, the position is NO_POSITION (for example while the row is being
     * removed), or the row is not a StopsAdapterItem.
     */
    private StopsAdapterItem getItemForItemView(View view) {
        RecyclerView.ViewHolder viewHolder = recyclerStops.findContainingViewHolder(view);
        if (viewHolder == null || stopsAdapter == null) {
            return null;
        }
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        IScheduleAdapterItem scheduleAdapterItem = stopsAdapter.getItem(adapterPosition);
        if (scheduleAdapterItem instanceof StopsAdapterItem) {
            return (StopsAdapterItem) scheduleAdapterItem;
        } else {
            return null;
        }
    }

    @Override
    public StopArea getStopFromAdapter(View view) {
        StopsAdapterItem stopsAdapterItem = getItemForItemView(view);
        if (stopsAdapterItem != null) {
            return stopsAdapterItem.getStopArea();
        }
        return null;
    }

    /**
     * This screen lists stops only, so lines and localities are never resolved from a row.
     */
    @Override
    public Line getLineFromAdapter(View view) {
        return null;
    }

    @Override
    public Locality getLocalityFromAdapter(View view) {
        return null;
    }
}
