/*
 * Shows the user's favorite destinations as a list and lets them add, edit, reorder, rename and
 * delete them. The view model supplies places as LiveData resources; onViewCreated observes them
 * and drops places of type POIJO. updateFavorites then either sorts the rest by order into the
 * adapter or shows a placeholder. Item taps and the add buttons open the create activity with
 * request code 90, and a returned RESULT_OK triggers a refresh. Each item's bottom-sheet menu
 * routes to moveFavorite, renameFavorite or deleteFavorite, which call the view model and report
 * their outcome with toasts or a dialog.
 */
package com.is.android.views.favorites.favoritedestinations;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu;
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem;
import com.calberio.core.util.InvalidRefreshTokenException;
import com.calberio.core.utilities.result.Result;
import com.calberio.design.tools.DialogsKt;
import com.calberio.features.Authentication;
import com.calberio.sdk.data.commons.Status;
import com.calberio.sdk.result.EventKt;
import com.calberio.sdktagmanager.SDKTagManager;
import com.calberio.sdktagmanager.events.Events;
import com.is.android.favorites.domain.ISPlace;
import com.is.android.favorites.repository.local.db.entity.FavoritePlace;
import com.is.android.favorites.repository.local.domain.IFavoritePlace;
import com.is.android.tools.ComponentCallbacksExtKt;
import com.is.android.tools.Tools;
import com.is.android.views.favorites.FavoriteDestinationPlaceHolderLayout;
import com.is.android.views.favorites.favoritedestinations.viewmodel.FavoriteDestinationsListViewModel;
import com.ncapdevi.fragnav.NavigationFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

public class FavoriteDestinationListFragment extends NavigationFragment {

  /**
   * Compared with the result code in onActivityResult. Its value is 200, not the platform's
   * Activity.RESULT_OK (-1), so the create activity must return exactly 200 for the list to
   * refresh.
   */
  public static final int RESULT_OK = 200;

  /**
   * Resolved lazily through Koin; getValue is first called in onCreateView, when the adapter is
   * built.
   */
  private final Lazy<SDKTagManager> sdkTagManager = KoinJavaComponent.inject(SDKTagManager.class);
  private FavoriteDestinationsListViewModel viewModel;
  private RecyclerView favoriteRecycleView;
  private Button favButton;
  private FavoriteDestinationPlaceHolderLayout favoritePlaceHolder;
  private LinearProgressIndicator loaderIndicator;
  /**
   * Set to the number of displayed places on each non-empty update and left unchanged when the
   * list is empty.
   */
  private int currentOrderIdx;
  private AsyncListDifferDelegationAdapter<IFavoritePlace> adapter;

  private ItemTouchHelper mItemTouchHelper;

  // Enforce Navigation events is disabled for this fragment
  {
    setNavigationEventsEnabled(false);
  }

  public FavoriteDestinationListFragment() {
  }

  public static FavoriteDestinationListFragment newInstance() {
    return new FavoriteDestinationListFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Obtained in onCreate so the view model exists before onViewCreated registers observers and
    // before any click handler can fire.
    viewModel = ComponentCallbacksExtKt.getViewModel(this, null, FavoriteDestinationsListViewModel.class);
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
    View rootView = inflater.inflate(com.is.android.R.layout.favorite_view_fragment, container, false);
    favoriteRecycleView = rootView.findViewById(com.is.android.R.id.container_favorite);
    favButton = rootView.findViewById(com.is.android.R.id.add_favorite_destination);
    favoritePlaceHolder = rootView.findViewById(com.is.android.R.id.favoritePlaceHolder);
    loaderIndicator = rootView.findViewById(com.is.android.R.id.loaderIndicator);

    favoriteRecycleView.setHasFixedSize(true);
    // The adapter takes Kotlin callbacks that return Unit, so each lambda forwards to a fragment
    // handler and returns Unit.INSTANCE. The second callback also carries the adapter position
    // that the bottom-sheet menu relies on.
    adapter = FavoriteDestinationAdapterKt.favoriteDestinationAdapter(
            favorite -> {
              onItemClicked(favorite);
              return Unit.INSTANCE;
            }
            , (favorite, integer) -> {
              onMenuClicked(favorite, integer);
              return Unit.INSTANCE;
            },
            sdkTagManager.getValue()
    );
    favoriteRecycleView.setAdapter(adapter);

    favoriteRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    favButton.setOnClickListener(v -> launchFavoriteDestinationActivity());
    favoritePlaceHolder.setActionButton(v -> launchFavoriteDestinationActivity());

    // The add button starts hidden; updateFavorites shows it only once at least one place is
    // displayed. In the empty case the placeholder's own action button opens the same screen.
    favButton.setVisibility(View.GONE);

    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Null and LOADING resources are ignored, so the loader stays visible until a final result
    // arrives. An error caused by InvalidRefreshTokenException shows the sign-in alert and leaves
    // the list untouched. Any other error falls through and updates with whatever data it carries,
    // or with null, which shows the placeholder.
    viewModel.getPlaces().observe(getViewLifecycleOwner(), resource -> {
        if (resource != null && resource.status != Status.LOADING) {
          if (resource.status == Status.ERROR && resource.apiError != null && resource.apiError.exception instanceof InvalidRefreshTokenException) {
            showUserNotConnectedAlert();
            return;
          }
          if (resource.data == null) {
            updateFavorites(null);
            return;
          }
          updateFavorites(resource.data.stream()
                  .filter(place -> place.getType() != ISPlace.Type.POIJO)
                  .collect(Collectors.toList()));
        }
    });
    // The refresh is requested only after the observer is registered, so its result reaches an
    // active observer.
    viewModel.refreshFavorites();

    // Any rename result other than Result.Success shows the generic error toast. On success, a
    // boolean resource chooses between an alert with a no-op OK action and a plain toast.
    EventKt.observeEvent(viewModel.getRenameResult(), getViewLifecycleOwner(), v -> {
        if (v instanceof Result.Success) {
          if (getResources().getBoolean(com.calberio.core.R.bool.favorite_save_show_alert)) {
            viewModel.getPaulAlerts().showAddToFavoritesSuccess(
                    requireContext(),
                    getString(com.calberio.core.R.string.favorite_renamed),
                    getString(com.calberio.core.R.string.dialog_favorite_place_success_message),
                    android.R.string.ok,
                    () -> {
                      return Unit.INSTANCE;
                    }
            );
          } else {
            Tools.toast(getContext(), getString(com.calberio.core.R.string.favorite_renamed));
          }
        } else {
          Tools.toast(getContext(), getString(com.calberio.core.R.string.error_exception));
        }
        return Unit.INSTANCE;
    });
  }

  private void showUserNotConnectedAlert(){
    // launchWhenResumed defers the dialog until the view lifecycle is resumed, so an error
    // delivered while the fragment is in the background appears only once it is back in the
    // foreground. The block returns null because it produces no value.
    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
    scope.launchWhenResumed((scope2, continuation) -> {

      DialogsKt.alert(this.requireContext(), null, builder -> {
        builder.setTitleResource(com.calberio.core.R.string.signup_alert_user_disconnected_title);
        builder.setMessageResource(com.calberio.core.R.string.signup_alert_user_disconnected_body);
        builder.positiveButton(com.calberio.core.R.string.signup_alert_positive_button, v -> {
          // The positive button navigates to the authentication entry screen; the negative button
          // only dismisses the dialog.
          findNavController().navigate(Authentication.INSTANCE.getMainClass(requireContext()));

          return Unit.INSTANCE;
        });
        builder.negativeButton(com.calberio.core.R.string.close, v -> Unit.INSTANCE);
        return Unit.INSTANCE;
      }).show();

      return null;

    });
  }

  private void launchFavoriteDestinationActivity() {
    // Creation passes 0 where editing passes the favorite's id. Both use request code 90, so
    // onActivityResult handles them alike. The add event is tracked after the activity is started.
    Intent intent = FavoriteDestinationCreateActivity.getIntent(getActivity(), 0);
    startActivityForResult(intent, 90);
    viewModel.getSdkTagManager().track((trackBuilder) -> {
        trackBuilder.mixpanel(Events.FAVORITES_ADD.getValue(), (mixBuilder) -> Unit.INSTANCE);
        return Unit.INSTANCE;
    });
  }

  private void launchFavoriteUpdateActivity(String favoriteId) {
    Intent intent = FavoriteDestinationCreateActivity.getIntent(getActivity(), favoriteId);
    startActivityForResult(intent, 90);
  }

  /**
   * The loader is hidden in every case. A null or empty result shows the placeholder and sets
   * wasInError, which lets onResume restart its animation.
   */
  private void updateFavorites(List<IFavoritePlace<?>> result) {
    loaderIndicator.setVisibility(View.GONE);
    if (result != null && !result.isEmpty()) {
      currentOrderIdx = result.size();
      favoritePlaceHolder.setVisibility(View.GONE);
      favButton.setVisibility(View.VISIBLE);
      favoriteRecycleView.setVisibility(View.VISIBLE);
      // The result is copied into a new list, so sorting never reorders the caller's list.
      List<IFavoritePlace> toUpdate = new ArrayList<>(result);
      // Sorts ascending by getOrder; for example, orders 3, 1, 2 are displayed as 1, 2, 3.
      Collections.sort(toUpdate, (lhs2, rhs2) -> lhs2.getOrder() - rhs2.getOrder());
      adapter.setItems(toUpdate);
    } else {
      favoriteRecycleView.setVisibility(View.GONE);
      favoritePlaceHolder.setVisibility(View.VISIBLE);
      wasInError = true;
      favButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 90 is handled, and only a result code of 200 refreshes, so a cancelled
    // screen leaves the list as it is.
    switch (requestCode) {
      case 90:
        if (resultCode == RESULT_OK) {
          viewModel.refreshFavorites();
        }
        break;

    }
  }

  /**
   * Set to true whenever the empty placeholder is shown; onResume reads it to restart the
   * placeholder animation.
   */
  private boolean wasInError = false;

  @Override
  public void onResume() {
    super.onResume();
    if (wasInError) {
      favoritePlaceHolder.restartAnimation();
    }
  }

  private enum Direction {UP, DOWN}

  /**
   * Builds the list of ids in the current adapter order, then removes the id at currentPosition
   * and reinserts it at the neighbouring index. For example, with [a, b, c], position 2 moving UP
   * gives toPosition 1: removing c leaves [a, b], and inserting at 1 gives [a, c, b].
   * onMenuClicked offers UP only when position > 0 and DOWN only when the item is not last, which
   * keeps toPosition in range. The adapter's own list is not changed here.
   */
  private void moveFavorite(int currentPosition, Direction direction) {
    int toPosition = direction == Direction.UP ? currentPosition - 1 : currentPosition + 1;
    List<String> newOrder = new ArrayList<>();
    for (IFavoritePlace f : adapter.getItems()) {
      newOrder.add(f.getFavoriteId());
    }

    String idToSwap = newOrder.get(currentPosition);
    newOrder.remove(currentPosition);
    newOrder.add(toPosition, idToSwap);

    // Null and non-error results are ignored. On ERROR the adapter is told the item moved between
    // the two positions, and the generic error toast is shown.
    viewModel.updateFavoritePlaceOrder(newOrder).observe(this.getViewLifecycleOwner(), v -> {
      if (v == null || v.status != Status.ERROR) {
        return;
      }
      adapter.notifyItemMoved(currentPosition, toPosition);
      Tools.toast(getContext(), getString(com.calberio.core.R.string.error_exception));
    });
  }

  private void renameFavorite(IFavoritePlace<?> favorite) {
    // The view model receives the activity to drive the rename. Its outcome arrives through the
    // getRenameResult observer registered in onViewCreated.
    viewModel.renameFavorite(requireActivity(), favorite);
  }

  private void deleteFavorite(IFavoritePlace<?> favorite, int position) {
    // A null value is ignored, SUCCESS shows the deleted toast and ERROR shows the
    // err_add_favorite toast. Any other status, such as LOADING, shows nothing.
    viewModel.removeFavorite(favorite.getFavoriteId()).observe(this.getViewLifecycleOwner(), v -> {
      if (v == null) {
        return;
      }
      if (v.status == Status.SUCCESS) {
        Tools.toastShort(getActivity(), getString(com.calberio.core.R.string.favorite_deleted));
      } else if (v.status == Status.ERROR) {
        Tools.toastShort(getActivity(), getString(com.calberio.core.R.string.err_add_favorite));
      }
    });
  }

  public void onItemClicked(final IFavoritePlace position) {
    // The parameter named position holds the tapped place; its favorite id opens the create
    // activity for editing.
    launchFavoriteUpdateActivity(position.getFavoriteId());
  }

  /**
   * Items are added in a fixed order: up (unless first), down (unless last), rename (only for a
   * STAR picto when the can_rename_favorites flag is set), then delete, which always appears. For
   * example, in a one-item list position 0 gets neither up nor down, only rename if allowed and
   * delete.
   */
  public void onMenuClicked(IFavoritePlace favorite, final int position) {
    List<BottomSheetMenuItem> items = new ArrayList<>();
    List<IFavoritePlace> favoritePlaces = adapter.getItems();
    if (position > 0)
      items.add(new BottomSheetMenuItem(null, com.calberio.core.R.string.reorder_up, com.calberio.design.R.color.black, null, null, () -> {
        moveFavorite(position, Direction.UP);
        return Unit.INSTANCE;
      }));
    if (position < favoritePlaces.size() - 1) {
      items.add(new BottomSheetMenuItem(null, com.calberio.core.R.string.reorder_down, com.calberio.design.R.color.black, null, null, () -> {
        moveFavorite(position, Direction.DOWN);
        return Unit.INSTANCE;
      }));
    }
    if (favorite.getPicto() == FavoritePlace.Icon.STAR && getResources().getBoolean(com.calberio.core.R.bool.can_rename_favorites)) {
      items.add(new BottomSheetMenuItem(null, com.calberio.core.R.string.rename, com.calberio.design.R.color.black, null, null, () -> {
        renameFavorite(favorite);
        return Unit.INSTANCE;
      }));
    }
    items.add(new BottomSheetMenuItem(null, com.calberio.core.R.string.delete, com.calberio.design.R.color.black, null, null, () -> {
      deleteFavorite(favorite, position);
      return Unit.INSTANCE;
    }));
    // The cast requires the host activity to be an AppCompatActivity; any other host throws
    // ClassCastException here.
    BottomSheetMenu.show((AppCompatActivity) requireActivity(), items);
  }

}
