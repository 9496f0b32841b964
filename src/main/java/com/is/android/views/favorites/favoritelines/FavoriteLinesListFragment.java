/*
 * Shows the user's favorite lines as a list and lets them open a line's schedules or disruptions,
 * edit its traffic-monitoring alerts, reorder favorites or remove them. The view model supplies a
 * LiveData of Resource-wrapped favorites. The observer registered in onViewCreated toggles the
 * loading and error views, fills the adapter, then asks for fresh disruption and subscription
 * data. Each row's buttons use four shared click listeners, and each listener maps the tapped view
 * back to an adapter item. Data is refreshed when the view is created, on every resume and on
 * swipe-to-refresh, while wasInError carries the error/empty state across resumes.
 */
package com.is.android.views.favorites.favoritelines;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.calberio.instantbase.model.alerting.AlertingLineSchedules;
import com.calberio.instantbase.model.line.Line;
import com.calberio.log.Timber;
import com.calberio.sdk.data.commons.Resource;
import com.calberio.sdk.data.commons.Status;
import com.calberio.sdktagmanager.SDKTagManager;
import com.calberio.sdktagmanager.events.Events;
import com.is.android.Contents;
import com.is.android.R;
import com.is.android.components.itemdecoration.VerticalSpaceItemDecoration;
import com.is.android.components.view.menu.ReorderPopupMenu;
import com.is.android.domain.alerting.AlertingCompat;
import com.is.android.domain.disruptions.LinesDisruptionManager;
import com.is.android.domain.favorites.FavoritesFactory;
import com.is.android.favorites.repository.local.domain.IFavoriteLine;
import com.is.android.tools.ComponentCallbacksExtKt;
import com.is.android.tools.Tools;
import com.is.android.views.MainCalbeRio;
import com.is.android.views.disruptions.monitoring.EditTrafficMonitoringFragment;
import com.is.android.views.favorites.favoritelines.viewmodel.FavoriteLinesListFragmentViewModel;
import com.is.android.views.schedules.stops.LineDetailTabFragment;
import com.ncapdevi.fragnav.NavigationFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.koin.java.KoinJavaComponent;

public class FavoriteLinesListFragment extends NavigationFragment {

  private View emptyView;
  private ProgressBar loadingIndicator;
  private RecyclerView recyclerView;
  private FavoriteLinesAdapter adapter;
  private SwipeRefreshLayout swipeLayout;
  private ViewGroup listContainer;
  private ProgressDialog transparentProgressDialog;
  private FavoriteLinesListFragmentViewModel viewModel;
  /**
   * Set to true when the monitoring button starts opening the alert editor.
   */
  private Boolean wentToEditAlerts = false;
  /**
   * Injected lazily through Koin, so the tag manager is looked up only on first access.
   */
  private Lazy<SDKTagManager> sdkTagManager = KoinJavaComponent.inject(SDKTagManager.class);


  /**
   * Navigation events are turned off at construction, before any lifecycle callback runs.
   */
  public FavoriteLinesListFragment() {
    setNavigationEventsEnabled(false);
  }

  /**
   * Attaches an empty arguments bundle; the fragment takes no parameters.
   */
  public static FavoriteLinesListFragment newInstance() {
    Bundle args = new Bundle();
    FavoriteLinesListFragment fragment = new FavoriteLinesListFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Obtained in onCreate so it exists before onCreateView binds the swipe-refresh listener to
    // it.
    viewModel = ComponentCallbacksExtKt.getViewModel(this, null,
        FavoriteLinesListFragmentViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.favorites_lines_fragment, container, false);
    // Must run first: the layout manager, decoration and adapter set up below all use the views it
    // looks up.
    initView(view);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Adds a 16 dp gap between rows, converted to pixels for the current display density.
    recyclerView.addItemDecoration(new VerticalSpaceItemDecoration((int)Tools.convertDpToPixel(16, getActivity())));

    initAdapter(inflater);

    // A pull reloads through the view model; showLoading stops the spinner once a non-loading
    // resource arrives.
    swipeLayout.setOnRefreshListener(viewModel::refreshData);
    return view;
  }

  @Override
  public void onResume() {

    super.onResume();
    // Restores the error/empty view when the previous state set wasInError, before the refresh
    // below delivers new data.
    if (wasInError) {
      showError(true);
    }

    // Reloads on every resume, so returning from the alert editor or line details shows current
    // favorites.
    viewModel.refreshData();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel.refreshData();
    // Uses the view lifecycle owner, so the callback stops when the view is destroyed even if the
    // fragment lives on.
    viewModel.getFavoriteLines().observe(getViewLifecycleOwner(), listResource -> {
      if (listResource != null) {
        // Loading and error visibility are set first on every emission: a LOADING resource hides
        // the list container and shows the spinner, while an ERROR resource shows the empty view
        // in place of the recycler.
        showLoading(listResource.status == Status.LOADING);
        showError(listResource.status == Status.ERROR);
        if (listResource.data != null) {
          // Runs before setItems, so the disruption refresh iterates over the items the adapter
          // held before this emission.
          displayFavoritesAndRefreshDisruptions();
          if (listResource.data.isEmpty()) {
            setEmptyViewVisibility(true);
          } else {
            setEmptyViewVisibility(false);
          }
          adapter.setItems(listResource.data);
        }
        // On error the disruption and subscription refresh also runs with whatever items the
        // adapter already holds; if data was present too, it runs twice.
        if (listResource.status == Status.ERROR) {
          displayFavoritesAndRefreshDisruptions();
        }
      } else {
        // A null resource hides the empty view and, through setEmptyViewVisibility, also clears
        // wasInError.
        setEmptyViewVisibility(false);
      }
    });
  }

  private void initView(View rootView) {
    loadingIndicator = rootView.findViewById(R.id.loading_spinner);
    recyclerView = rootView.findViewById(R.id.results_list);
    emptyView = rootView.findViewById(R.id.emptyView);
    swipeLayout = rootView.findViewById(R.id.refreshLayout);
    listContainer = rootView.findViewById(R.id.list_container);
  }

  private void initAdapter(final LayoutInflater inflater) {
    // One delegate renders the rows and receives the four click listeners shared by all of them.
    final AdapterDelegatesManager<List<IFavoriteLine<?>>> manager = new AdapterDelegatesManager<>();

    manager.addDelegate(new FavoriteLineAdapterDelegate(inflater, onFavoriteDisruptionsClickListener,
        onFavoriteScheduleClickListener, onFavoriteMenuClickListener, onFavoriteMonitoringClickListener));

    // Starts empty; rows appear once the favorites observer calls setItems.
    adapter = new FavoriteLinesAdapter(manager, Collections.emptyList());
    recyclerView.setAdapter(adapter);
  }

  /**
   * Also writes wasInError, so an empty list is restored on resume the same way an error is.
   */
  private void setEmptyViewVisibility(boolean visible) {
    wasInError = visible;
    emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private View.OnClickListener onFavoriteScheduleClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // Maps the tapped descendant view, a button inside the row, back to its adapter position.
      int position = Tools.getItemPositionForDescendantView(recyclerView, v);
      IFavoriteLine favoriteLine = adapter.getItem(position);
      if (favoriteLine == null) {
        return;
      }
      Line line = FavoritesFactory.favoriteLineToLine(favoriteLine);
      // Navigation happens only when the host activity is a MainCalbeRio; otherwise the tap is
      // ignored.
      if (getActivity() instanceof MainCalbeRio) {
        LineDetailTabFragment.Companion.showFragment(((MainCalbeRio) getActivity()), line);
      }
    }
  };

  private View.OnClickListener onFavoriteMonitoringClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // A resource flag gates the feature; when has_edit_traffic_monitoring is false, the tap does
      // nothing.
      if (!v.getContext().getResources().getBoolean(R.bool.has_edit_traffic_monitoring)) { return; }
      int position = Tools.getItemPositionForDescendantView(recyclerView, v);
      IFavoriteLine favoriteLine = adapter.getItem(position);
      List<AlertingLineSchedules> cachedLineSchedules = AlertingCompat
          .getCachedSubscriptionsLineSchedules(requireContext());
      AlertingLineSchedules schedules = null;

      // Takes the first cached subscription whose line id matches case-insensitively, then copies
      // the favorite's subnetwork, colors, mode and names onto that line so the editor shows the
      // favorite's styling.
      for (AlertingLineSchedules cachedLineSchedule : cachedLineSchedules) {
        if (cachedLineSchedule.getLine().getId().equalsIgnoreCase(favoriteLine.getId())) {
          schedules = cachedLineSchedule;

          Line line = cachedLineSchedule.getLine();
          line.setSubnetworkname(favoriteLine.getSubnetworkName());
          line.setColor(favoriteLine.getColor());
          line.setTextcolor(favoriteLine.getTextColor());
          line.setColor(favoriteLine.getColor());
          if (favoriteLine.getMode() != null) {
            line.setMode(favoriteLine.getMode().name());
          }
          line.setSname(favoriteLine.getsName());
          line.setLname(favoriteLine.getlName());

          break;
        }

      }
      wentToEditAlerts = true;
      // With no cached subscription, a default one is created first. The callback then reads the
      // cache again, and if the schedules are still absent, nothing is opened.
      if (schedules == null) {
        addDefaultTrafficMonitoring(FavoritesFactory.favoriteLineToLine(favoriteLine),
            () -> {
              // Dismisses the dialog that addDefaultTrafficMonitoring showed before navigating.
              toggleTransparentProgress(false);
              AlertingLineSchedules alertingLineSchedules = AlertingCompat.getCachedSubscriptionsSchedulesForLine(
                  favoriteLine.getId(), requireContext());
              if (alertingLineSchedules != null) {
                FavoriteLinesListFragment.this.findNavController()
                    .navigate(EditTrafficMonitoringFragment
                .newInstance(alertingLineSchedules,
                    alertingLineSchedules.getLine(), favoriteLine.getFavoriteId()));
              }
            });
      } else {
        FavoriteLinesListFragment.this.findNavController()
            .navigate(EditTrafficMonitoringFragment
            .newInstance(schedules, schedules.getLine(), favoriteLine.getFavoriteId()));
      }
    }

    // Shows the blocking progress dialog, then passes endRunnable as the completion callback and a
    // failure lambda that toasts a generic error only while the fragment is attached.
    private void addDefaultTrafficMonitoring(final Line line, final Runnable endRunnable) {
      toggleTransparentProgress(true);

      viewModel.addDefaultTrafficMonitoring(line, endRunnable, requireContext(), () -> {
          if (isAdded()) {
            Tools.toast(getActivity(), getString(com.calberio.core.R.string.error_generic));
          }

          return Unit.INSTANCE;
      });
    }
  };

  private View.OnClickListener onFavoriteDisruptionsClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      int position = Tools.getItemPositionForDescendantView(recyclerView, v);
      Line lineFav = FavoritesFactory.favoriteLineToLine(adapter.getItem(position));
      // Records the favorites traffic-lines analytics event before opening the line detail screen.
      viewModel.getSdkTagManager().track(trackBuilder -> {
        trackBuilder.mixpanel(Events.FAVORITES_TRAFFIC_LINES.getValue(), mixpanelTrackBuilder -> Unit.INSTANCE);
        return Unit.INSTANCE;
      });
      if (getActivity() instanceof MainCalbeRio) {
        // Passes null, 2 and true as showFragment's extra arguments, unlike the schedule
        // listener's two-argument call.
        LineDetailTabFragment.Companion.showFragment(((MainCalbeRio) getActivity()), lineFav,
            null, 2, true);
      } else {
        Timber.wtf("LineDetailTabFragment should be attached to a MainCalbeRio instance");
      }
    }
  };

  private View.OnClickListener onFavoriteMenuClickListener = new View.OnClickListener() {

    @Override public void onClick(View v) {

      int position = Tools.getItemPositionForDescendantView(recyclerView, v);
      final IFavoriteLine favoriteLine = adapter.getItem(position);

      if (favoriteLine == null) {
        return;
      }

      // The popup receives the item count and the tapped position along with a listener for moves
      // and removals.
      ReorderPopupMenu menu = new ReorderPopupMenu(v.getContext(), v,
          R.menu.favorites_lines_item_menu,
          adapter.getItemCount(), position,
          new ReorderPopupMenu.OnReorderListener() {

            @Override public void onSwapItems(int from, int to) {

              // Builds the new order from favorite ids: with ids [a, b, c], from = 0 and to = 2,
              // removing then inserting gives [b, c, a], and that whole list goes to the view
              // model.
              List<String> ids = new ArrayList<>();
              for (IFavoriteLine favoriteLine : adapter.getItems()) {
                ids.add(favoriteLine.getFavoriteId());
              }

              String movedId = ids.get(from);
              ids.remove(from);
              ids.add(to, movedId);

              LiveData dataLoader = viewModel.updateFavoriteLineOrder(ids);
              // Observed with the fragment rather than the view as owner; the observer removes
              // itself after the first SUCCESS or ERROR, so it handles one result per swap.
              dataLoader.observe(FavoriteLinesListFragment.this, (Observer<Resource>) resource -> {
                // Revert List (because the update is not successful)
                if (resource != null && resource.status == Status.ERROR) {
                  // Moves the row back from to to from and tells the user the reorder failed.
                  adapter.notifyItemMoved(to, from);
                  Tools.toast(getContext(),
                      getString(com.calberio.core.R.string.error_exception));
                  dataLoader.removeObservers(FavoriteLinesListFragment.this);
                } else if (resource != null && resource.status == Status.SUCCESS) {
                  dataLoader.removeObservers(FavoriteLinesListFragment.this);
                }
              });
            }

            @Override public void onRemoveItem(int position) {
              final IFavoriteLine favoriteLine = adapter.getItem(position);
              final LiveData dataLoader = viewModel
                  .removeFavorite(favoriteLine.getId(), favoriteLine.getFavoriteId(), requireContext());
              // The row is dropped only after SUCCESS. LOADING emissions are ignored, and either
              // final status removes the observer.
              dataLoader.observe(FavoriteLinesListFragment.this, (Observer<Resource>) resource -> {
                if (resource != null) {

                  if (resource.status != Status.LOADING) {
                    if (resource.status == Status.SUCCESS) {
                      adapter.removeItem(favoriteLine);
                      Tools.toastShort(getActivity(),
                          getString(com.calberio.core.R.string.favorite_deleted));
                      dataLoader.removeObservers(FavoriteLinesListFragment.this);
                    } else if (resource.status == Status.ERROR) {
                      Tools.toast(getActivity(), getString(com.calberio.core.R.string.error_generic));
                      dataLoader.removeObservers(FavoriteLinesListFragment.this);
                    }
                  }
                }
              });
            }
          });

      menu.show();
    }
  };

  /**
   * Launches one main-thread coroutine per favorite to fetch its sorted disruptions and refreshes
   * only that row when a non-null response arrives.
   */
  private void refreshLinesDisruptionsFromAPI() {
    List<? extends IFavoriteLine<?>> linesFav = adapter.getItems();
    LinesDisruptionManager linesDisruptionManager = Contents.get().getLinesDisruptionManager();

    for (int i = 0; i < linesFav.size(); i++) {
      // A final copy of the loop index, so the callback can refresh the row at the position it had
      // at launch.
      final int finalI = i;

      IFavoriteLine lineFav = linesFav.get(i);
      // Calls the suspend fetch from Java by passing the coroutine's continuation straight
      // through.
      BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> linesDisruptionManager.fetchSpecificLineSortedDisruptions(lineFav.getId(),
          lineTimeSortedLinesDisruptionResponse -> {
            if (lineTimeSortedLinesDisruptionResponse != null) {
              adapter.notifyItemChanged(finalI);
            }
            return Unit.INSTANCE;
          }, continuation));

    }
  }

  /**
   * True while the error/empty view is showing; showError and setEmptyViewVisibility write it and
   * onResume reads it.
   */
  private boolean wasInError = false;

  private void displayFavoritesAndRefreshDisruptions() {
    refreshLinesDisruptionsFromAPI();
    refreshLinesAlertingFromAPI();
  }

  private void refreshLinesAlertingFromAPI() {
    // Fetches alerting subscriptions with a completion callback that does nothing.
    viewModel.fetchSubscriptions(requireContext(), () -> Unit.INSTANCE);
  }

  private void showLoading(boolean showLoading) {
    // This only stops the swipe spinner, never starts it; SwipeRefreshLayout starts it itself when
    // the user pulls.
    if (swipeLayout != null && !showLoading) {
      swipeLayout.setRefreshing(false);
    }

    // The spinner and the list container are always shown one at a time, never together.
    loadingIndicator.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    listContainer.setVisibility(showLoading ? View.GONE : View.VISIBLE);
  }

  private void showError(boolean showError) {
    wasInError = showError;
    emptyView.setVisibility(showError ? View.VISIBLE : View.GONE);
    // The same empty view serves both errors and empty lists and replaces the recycler while
    // shown.
    recyclerView.setVisibility(showError ? View.GONE : View.VISIBLE);

    ImageView emptyImageView = emptyView.findViewById(R.id.img_star);
    if (emptyImageView != null) {

      // A resource flag decides whether the star icon appears. When it is shown as an
      // AnimatedVectorDrawable, the animation restarts on every call, including when hiding the
      // error.
      if (getContext().getResources().getBoolean(R.bool.has_empty_favorite_list_with_icon)) {
        emptyImageView.setVisibility(View.VISIBLE);
        if (emptyImageView.getDrawable() instanceof AnimatedVectorDrawable) {
          AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) emptyImageView.getDrawable();
          animatedVectorDrawable.start();
        }
      } else {
        emptyImageView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Creates the dialog on first use and reuses it afterwards; hiding before any show does nothing.
   */
  protected void toggleTransparentProgress(boolean isInProgress) {
    if (isInProgress) {
      if (transparentProgressDialog == null) {
        transparentProgressDialog = Tools
            .createTransparentProgressDialog(getActivity());
      }
      transparentProgressDialog.show();
    } else {
      if (transparentProgressDialog != null) {
        transparentProgressDialog.dismiss();
      }
    }
  }
}
