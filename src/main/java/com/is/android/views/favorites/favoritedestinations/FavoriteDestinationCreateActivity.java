/*
 * Runs a form for creating or editing a favorite place. The user picks an icon and a location,
 * either from a search result or by panning the map, whose settled centre is reverse geocoded. The
 * launch helpers put the mode, an optional order index, a preset icon or a favorite id into the
 * intent, and onCreate reads these through bindViewByMode once the views are found. The geocode
 * observer sets addressSelected and clears poiSelected, while the search callback does the
 * opposite, and getFavoritePlaceRequest prefers the address. checkToValid enables the validate
 * button only when there is address text and a selected icon; a successful save sets result 200
 * and finishes.
 */
package com.is.android.views.favorites.favoritedestinations;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.calberio.core.util.location.FusedLocationClient;
import com.calberio.features.Search;
import com.calberio.instantbase.model.Place;
import com.calberio.instantbase.model.poi.POI;
import com.calberio.location.model.Location;
import com.calberio.maps.MapKit;
import com.calberio.maps.google.ext.LocationExtKt;
import com.calberio.maps.model.LatLng;
import com.calberio.sdk.data.commons.Resource;
import com.calberio.sdk.data.commons.Status;
import com.calberio.sdktagmanager.events.BatchEvents;
import com.calberio.sdktagmanager.events.ContentsquareEvents;
import com.is.android.Contents;
import com.is.android.R;
import com.is.android.components.view.mapevents.MapStateListener;
import com.is.android.domain.favorites.place.datasource.FavoriteDestination;
import com.is.android.favorites.domain.ISAddress;
import com.is.android.favorites.domain.ISPlace;
import com.is.android.favorites.repository.local.db.entity.FavoritePlace;
import com.is.android.favorites.repository.local.domain.IFavoritePlace;
import com.is.android.favorites.repository.remote.api.request.FavoritePlaceRequest;
import com.is.android.helper.AppNetworkHolder;
import com.is.android.tools.ComponentCallbacksExtKt;
import com.is.android.tools.ISGeocoder;
import com.is.android.tools.Tools;
import com.is.android.views.base.BaseActivity;
import com.is.android.views.base.fragments.GenericMapFragment;
import com.is.android.views.favorites.favoritedestinations.viewmodel.FavoriteDestinationCreateActivityViewModel;
import com.is.android.views.trip.search.TripSearchJavaCompatKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Unit;

public class FavoriteDestinationCreateActivity extends BaseActivity implements GenericMapFragment.MapReadyListener, IFavoriteIconSelected {
   /**
    * Request code passed to startActivityForResult by both launch helpers, so callers can match
    * the result in onActivityResult.
    */
   public static final int REQUEST_CODE = 90;
   public static final String CURRENT_ORDER_IDX = "CURRENT_ORDER_IDX";
   public static final String INTENT_MODE = "MODE_OPEN_FORM";
   public static final String ID_FAV = "ID_FAV";
   public static final String SELECTED_ICON = "SELECTED_ICON";
   /**
    * Zoom used for every camera move this screen makes: search result, favorite, or current
    * location.
    */
   private static final int ZOOM_LEVEL = 13;
   /**
    * Mode values stored under INTENT_MODE. bindViewByMode reads -1 when the extra is missing, and
    * that value falls into its default branch.
    */
   public static final int ADD = 1;
   public static final int EDIT = 2;
   private FavoriteDestinationCreateActivityViewModel viewModel;
   /**
    * Set only by readFavoriteFromExtra, so it stays null in add mode and addOrUpdate then receives
    * a null current favorite.
    */
   private LiveData<Resource<IFavoritePlace<?>>> currentFavorite;
   private FusedLocationClient locationClient;
   private GenericMapFragment map;
   private AppNetworkHolder appNetworkHolder = new AppNetworkHolder();
   private ISGeocoder geoCoder;
   private FavoriteDestinationIconsLayout favoriteDestinationIconsLayout;
   private Button addressText;
   private Button buttonValid;

   /**
    * Source of the request's id, type and address when no geocoded address is held. It is cleared
    * whenever a geocode result arrives.
    */
   private POI poiSelected;
   /**
    * Geocoded address taken from the map. fillEditText resets it to null, so a later search result
    * wins over an older map position.
    */
   private Address addressSelected;
   /**
    * Order sent with the request. Only the ADD branch assigns it, and it reads 0 when the intent
    * carries no index.
    */
   private int currentOrderIdx;

   private View spinner;
   private View icon;
   /**
    * Created in onMapReady and cancelled in onDestroy; it stays null if the map never became
    * ready.
    */
   private MapStateListener listenerMapState;

   /**
    * A negative index leaves out the extra, so the form then saves with order 0.
    */
   public static void launchActivityForResult(@NonNull FragmentActivity activity, int currentOrderIdx) {
      Intent intent = new Intent(activity, FavoriteDestinationCreateActivity.class);
      intent.putExtra(INTENT_MODE, ADD);

      if(currentOrderIdx >= 0) {
         intent.putExtra(CURRENT_ORDER_IDX, currentOrderIdx);
      }

      activity.startActivityForResult(intent, REQUEST_CODE);
   }

   /**
    * The icon travels as its string form and is turned back with valueOf in bindViewByMode, which
    * then locks the icon row. No order index is sent, so the order is 0.
    */
   public static void launchActivityAtPositionForResult(@NonNull FragmentActivity activity, FavoritePlace.Icon iconSelected) {
      Intent intent = new Intent(activity, FavoriteDestinationCreateActivity.class);
      intent.putExtra(INTENT_MODE, ADD);
      intent.putExtra(SELECTED_ICON, iconSelected.toString());
      activity.startActivityForResult(intent, REQUEST_CODE);
   }

   /**
    * With a null id no mode is written, so bindViewByMode takes its default branch and calls
    * readFavoriteFromExtra without an id.
    */
   public static Intent getIntent(@NonNull Context context, String id) {
      Intent intent = new Intent(context, FavoriteDestinationCreateActivity.class);
      if(id != null) {
         intent.putExtra(ID_FAV, id);
         intent.putExtra(INTENT_MODE, EDIT);
      }
      return intent;
   }

   /**
    * Same extras as launchActivityForResult, but hands back the intent so the caller can start it.
    */
   public static Intent getIntent(@NonNull Activity activity, int currentOrderIdx) {
      Intent intent = new Intent(activity, FavoriteDestinationCreateActivity.class);
      intent.putExtra(INTENT_MODE, ADD);

      if(currentOrderIdx >= 0) {
         intent.putExtra(CURRENT_ORDER_IDX, currentOrderIdx);
      }

      return intent;
   }

   public static Intent getIntent(@NonNull Activity activity, String id) {
      Intent intent = new Intent(activity, FavoriteDestinationCreateActivity.class);
      if(id != null) {
         intent.putExtra(ID_FAV, id);
         intent.putExtra(INTENT_MODE, EDIT);
      }
      return intent;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.favorite_form_activity);

      // Observers are registered before the views are looked up below. LiveData only delivers once
      // the activity is started, and by then spinner, icon and addressText are assigned.
      viewModel = ComponentCallbacksExtKt.getViewModel(this, null,
         FavoriteDestinationCreateActivityViewModel.class
      );
      viewModel.getAddFavoriteSuccess().observe(this, event -> {
         alertOrToast(com.calberio.core.R.string.dialog_favorite_place_success_title);
      });
      viewModel.getAddFavoriteError().observe(this, errorCode -> {
         // HTTP-style code 409 gives the "already exists" message, and any other code gives the
         // generic add error.
         String message = getString(errorCode == 409 ? com.calberio.core.R.string.favorite_already_exist : com.calberio.core.R.string.err_add_favorite);
         Tools.toast(getApplicationContext(), message);
      });
      viewModel.getUpdateFavoriteSuccess().observe(this, stringEvent -> {
         alertOrToast(com.calberio.core.R.string.favorite_updated);
      });
      viewModel.getUpdateFavoriteError().observe(this, errorcode -> {
         String message = getString(errorcode == 409 ? com.calberio.core.R.string.favorite_already_exist : com.calberio.core.R.string.error_exception);
         Tools.toast(getApplicationContext(), message);
      });
      // Builds the label from the first address line plus, when present, the second. For example
      // "1 Main St" and "Springfield" become "1 Main St Springfield". A null result is ignored.
      viewModel.getGeocodeResult().observe(this, address -> {
         if(address != null) {
            addressSelected = address;
            StringBuilder addressName = new StringBuilder();
            addressName.append(address.getAddressLine(0));
            if(address.getAddressLine(1) != null) {
               addressName.append(" ").append(address.getAddressLine(1));
            }
            // Clearing the POI makes getFavoritePlaceRequest use this geocoded address.
            poiSelected = null;
            spinner.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
            addressText.setText(addressName.toString());
            checkToValid();
         }
      });
      viewModel.isLoading().observe(this, isLoading -> {
         spinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
      });
      locationClient = new FusedLocationClient(this, appNetworkHolder.getAppNetwork());
      geoCoder = new ISGeocoder(this);

      Tools.configureToolbar(this, R.id.toolbar, com.calberio.core.R.string.favorite_destination_create_title);
      Tools.addContentDescriptionOnToolbar(this);

      GenericMapFragment.MapOptions mapOptions = new GenericMapFragment.MapOptions();
      mapOptions.setBottomBarActive(false);
      // Passing this activity as MapReadyListener is what leads to onMapReady being called.
      map = GenericMapFragment.newInstance(this, mapOptions);
      getSupportFragmentManager().beginTransaction().add(R.id.map, map).commit();

      spinner = findViewById(R.id.progressBar);
      icon = findViewById(R.id.imageView);
      icon.setOnClickListener(v -> goToMyPosition());
      addressText = findViewById(R.id.adresse);
      // Screen readers announce the address button's click action with the "update" label rather
      // than the default.
      ViewCompat.replaceAccessibilityAction(addressText, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, getString(com.calberio.core.R.string.favorite_update), null);
      buttonValid = findViewById(R.id.buttonValid);

      favoriteDestinationIconsLayout = findViewById(R.id.favorites_icons);
      favoriteDestinationIconsLayout.setListener(this);

      // Must run after all views are found: bindViewByMode uses favoriteDestinationIconsLayout,
      // and readFavoriteFromExtra uses spinner and addressText.
      listeners();
      bindViewByMode();

      trackView();
   }

   /**
    * A boolean resource picks a dialog or a toast. Either way the result is set to 200 and the
    * activity finishes, and with the dialog this happens only when its button callback runs.
    */
   private void alertOrToast(Integer toastText) {
      Context appContext = getApplicationContext();
      boolean alertEnabled = appContext.getResources().getBoolean(com.calberio.core.R.bool.favorite_save_show_alert);
      if(alertEnabled) {
         viewModel.getPaulAlerts().showAddToFavoritesSuccess(
            this,
            getString(toastText),
            getString(com.calberio.core.R.string.dialog_favorite_place_success_message),
            android.R.string.ok,
            () -> {
               setResult(200);
               finish();
               return Unit.INSTANCE;
            }
         );
      } else {
         Tools.toast(appContext, getString(toastText));
         setResult(200);
         finish();
      }
   }

   @Override
   public void onFavoriteIconSelected(FavoritePlace.Icon typeFavorite) {
      checkToValid();
   }

   /**
    * Returns null when there is no intent or the intent has no extras; callers then skip all mode
    * handling.
    */
   private Bundle getExtras() {
      Intent intentFavorite = getIntent();
      if(intentFavorite != null) {
         return intentFavorite.getExtras();
      }
      return null;
   }

   /**
    * Tracks only in ADD mode. One event goes to Contentsquare and Matomo, the other to Batch, and
    * the builder lambdas add no extra parameters.
    */
   private void trackView() {
      Bundle extras = getExtras();
      if(extras != null) {
         int mode = extras.getInt(INTENT_MODE, -1);
         if(mode == ADD) {
            viewModel.getSdkTagManager().track(ContentsquareEvents.FAVORITES_ADD_PLACE.getValue(), (trackbuilder) -> {
               trackbuilder.contentsquare(builder -> null);
               trackbuilder.matomo(builder -> null);
               return null;
            });
            viewModel.getSdkTagManager().track(BatchEvents.FAVORITES_ADD_PLACE.getValue(), (trackbuilder) -> {
               trackbuilder.batch(builder -> null);
               return null;
            });
         }
      }
   }

   private void bindViewByMode() {
      Bundle extras = getExtras();
      if(extras != null) {
         int mode = extras.getInt(INTENT_MODE, -1);
         String selectedIcon = extras.getString(SELECTED_ICON, null);
         // ADD with a preset icon locks the icon row, and ADD without one starts on STAR. EDIT
         // locks the row and then falls through, and an unknown mode (-1) only loads the favorite.
         switch(mode) {
            case ADD:
               if(selectedIcon != null) {
                  favoriteDestinationIconsLayout.disableIcons();
                  setIcon(FavoritePlace.Icon.valueOf(selectedIcon));
               } else {
                  setIcon(FavoritePlace.Icon.STAR);
               }
               // getInt returns 0 when CURRENT_ORDER_IDX is absent, for example when launched with
               // a negative index or with a preset icon.
               currentOrderIdx = extras.getInt(CURRENT_ORDER_IDX);
               break;
            case EDIT:
               favoriteDestinationIconsLayout.disableIcons();
               // falls through: edit mode also loads the stored favorite
            default:
               readFavoriteFromExtra(extras);
               break;
         }
      }
   }

   /**
    * Calls the selection callback directly so checkToValid runs after a selection made in code.
    */
   private void setIcon(FavoritePlace.Icon icon) {
      favoriteDestinationIconsLayout.select(icon);
      onFavoriteIconSelected(icon);
   }

   private void listeners() {
      addressText.setOnClickListener(v -> {
         // The chosen search result becomes the POI source, and fillEditText clears any geocoded
         // address so the request uses this POI.
         TripSearchJavaCompatKt.launchSearch(this, poi -> {
            poiSelected = POI.fromNewPoi(poi);
            fillEditText(poiSelected.getData());
            return null;
         }, Search.SearchMode.ADD_FAVORITE);
      });
   }

   /**
    * While loading, the spinner shows. On success, the form switches to update wording and moves
    * to the stored position. A null resource falls back to the device location.
    */
   private void readFavoriteFromExtra(Bundle extras) {
      String favoriteId = extras.getString(ID_FAV);
      currentFavorite = viewModel.getFavorite(favoriteId);
      currentFavorite.observe(this, resource -> {
         if(resource != null) {
            spinner.setVisibility(Status.LOADING == resource.status ? View.VISIBLE : View.GONE);
            if(resource.status == Status.SUCCESS && resource.data != null) {
               addressText.setText(resource.data.getAddressName());
               favoriteDestinationIconsLayout.select(resource.data.getPicto());
               buttonValid.setText(getResources().getString(com.calberio.core.R.string.favorite_update));
               Tools.configureToolbar(this, R.id.toolbar, com.calberio.core.R.string.favorite_destination_update_title);
               // Does nothing until the map is ready; onMapReady shows the favorite at that point.
               goToFavoritePosition(resource.data);
            }
         } else {
            goToMyPosition();
         }
      });
   }

   private void checkToValid() {
      // Because reverse geocoding empties the text first, the button stays disabled while an
      // address is pending.
      if(TextUtils.isEmpty(addressText.getText()) || !favoriteDestinationIconsLayout.isIconSelected()) {
         hideValidButton();
      } else {
         showValidButton();
      }
   }

   private void showValidButton() {
      buttonValid.setEnabled(true);
      // The click listener is set again each time, and hideValidButton removes it, so a disabled
      // button cannot submit.
      buttonValid.setOnClickListener(v -> {
         addOrUpdateFavorite();
      });
   }

   private void hideValidButton() {
      buttonValid.setEnabled(false);
      buttonValid.setOnClickListener(null);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch(item.getItemId()) {
         case android.R.id.home:
            // Leaving through the home button returns RESULT_OK, which differs from the 200 set
            // after a successful save.
            setResult(Activity.RESULT_OK);
            finish();
            return true;
      }
      return super.onOptionsItemSelected(item);
   }

   private void fillEditText(Place place) {
      // A null restricted name keeps the previous text, and the button state then depends on that
      // old text.
      if(place.getRestrictedName() != null) {
         addressText.setText(place.getRestrictedName());
      }
      addressSelected = null;
      if(map != null) {
         // This moves the camera in code, so no touch release has happened and the map listener
         // does not geocode over the search result.
         map.goToLatLngPosition(LocationExtKt.toModel(place.getPosition()), ZOOM_LEVEL);
      }
      checkToValid();
   }

   private void addOrUpdateFavorite() {
      Tools.hideKeyboard(this);
      FavoritePlaceRequest favoritePlaceRequest = getFavoritePlaceRequest();
      IFavoritePlace currentFavoriteValue = null;
      // Passes the loaded favorite, or null in add mode or before loading finishes, so the view
      // model can choose between adding and updating.
      if(currentFavorite != null && currentFavorite.getValue() != null && currentFavorite.getValue().data != null) {
         currentFavoriteValue = currentFavorite.getValue().data;
      }
      viewModel.addOrUpdate(favoritePlaceRequest, this, currentFavoriteValue);
   }

   private FavoritePlaceRequest getFavoritePlaceRequest() {
      FavoritePlace.Icon iconSelected = favoriteDestinationIconsLayout.getTypeFavoriteSelected();
      FavoritePlaceRequest favoritePlaceRequest = new FavoritePlaceRequest();
      ISAddress address = new ISAddress();
      // The id comes from the address extras "id" when extras exist, otherwise from
      // "ADDRESS|lat,lon". For example, latitude 48.85 and longitude 2.35 give
      // "ADDRESS|48.85,2.35".
      if(addressSelected != null) {
         if(addressSelected.getExtras() != null) {
            favoritePlaceRequest.setId(addressSelected.getExtras().getString("id"));
         } else {
            favoritePlaceRequest.setId(ISPlace.Type.ADDRESS.name() + "|" + addressSelected.getLatitude() + "," + addressSelected.getLongitude());
         }
         // A missing locality becomes an empty city rather than null.
         address.setCity(addressSelected.getLocality() != null ? addressSelected.getLocality() : "");
         address.setLat(addressSelected.getLatitude());
         address.setLon(addressSelected.getLongitude());
         address.setName(addressSelected.getAddressLine(0));
         address.setPostCode(addressSelected.getPostalCode());
         favoritePlaceRequest.setType(ISPlace.Type.ADDRESS);
      } else if(poiSelected != null) {
         favoritePlaceRequest.setId(poiSelected.getIdWithPrefix(this));
         address.setCity(poiSelected.getData().getCity());
         address.setLat(poiSelected.getData().getLat());
         address.setLon(poiSelected.getData().getLon());
         address.setName(poiSelected.getData().getName());
         address.setPostCode(poiSelected.getData().getPostCode());
         // The POI mode is one-based and the place type ordinal zero-based, so mode 1 maps to
         // ordinal 0.
         favoritePlaceRequest.setType(ISPlace.Type.fromOrdinal(poiSelected.getMode() - 1));
      }
      favoritePlaceRequest.setPicto(iconSelected);
      // The label is always the icon's default name, so the user cannot name the favorite here.
      favoritePlaceRequest.setLabel(getString(FavoriteDestination.getDefaultName(iconSelected)));
      favoritePlaceRequest.setOrder(currentOrderIdx);
      favoritePlaceRequest.setAddress(address);
      return favoritePlaceRequest;
   }

   @Override
   public void onMapReady(MapKit googleMap) {
      // The form's own location icon replaces the map's my-location button.
      map.getMapView().getUiSettings().setMyLocationButtonEnabled(false);
      // A favorite loaded before the map was ready is shown now. Otherwise the initial camera
      // target is geocoded once so the form starts with an address.
      if(currentFavorite != null && currentFavorite.getValue() != null && currentFavorite.getValue().data != null) {
         goToFavoritePosition(currentFavorite.getValue().data);
      } else {
         reverseGeocodePositionAndFillAddress(map.getMapView().getCameraPosition().getTarget());
      }

      // touched is set on release and consumed on settle, so a settle triggers one geocode only
      // after a release since the last settle.
      listenerMapState = new MapStateListener(map.getMapView(), map, this) {
         private boolean touched;

         @Override
         public void onMapTouched() {

         }

         @Override
         public void onMapReleased() {
            touched = true;
         }

         @Override
         public void onMapUnsettled() {

         }

         @Override
         public void onMapSettled() {
            if(touched) {
               touched = false;
               reverseGeocodePositionAndFillAddress(map.getMapView()
                  .getCameraPosition()
                  .getTarget());
            }
         }
      };
   }

   private void goToFavoritePosition(IFavoritePlace favoritePlace) {
      // If the map is not ready yet, nothing happens here. onMapReady shows the favorite once the
      // map is ready.
      if(!map.isMapReady()) {
         return;
      }

      // A favorite without a position leaves the map and address unchanged.
      if(favoritePlace.getPosition() == null) {
         return;
      }

      LatLng position = new LatLng(favoritePlace.getPosition().getLatitude(), favoritePlace.getPosition().getLongitude());

      // A 0,0 position counts as unset. It is replaced by the current place when inside bounds,
      // otherwise by the network's default position.
      if(position.latitude == 0 && position.longitude == 0) {
         Place place = Contents.get().getCurrentPlace();
         if(Contents.get().inBounds() && place != null) {
            position = LocationExtKt.toModel(place.getPosition());
         } else {
            position = Contents.get().getNetwork().getPosition();
         }
      }

      reverseGeocodePositionAndFillAddress(position.latitude, position.longitude);
      map.goToLatLngPosition(position, ZOOM_LEVEL);
      checkToValid();
   }

   @SuppressLint("MissingPermission")
   private void goToMyPosition() {
      // Without location permission nothing happens.
      if(FusedLocationClient.checkLocationPermission(this)) {
         LiveData<Location> liveData = locationClient.getLocationLiveData(false);
         // The observer removes itself on the first fix, so each tap moves the camera only once.
         liveData.observe(this, new Observer<Location>() {
            @Override
            public void onChanged(com.calberio.location.model.Location location) {
               liveData.removeObservers(FavoriteDestinationCreateActivity.this);
               LatLng myPos = new LatLng(location.getLatitude(), location.getLongitude());
               Contents.get().setLegacyLocation(location);

               map.getMapView().setMyLocationEnabled(true);
               reverseGeocodePositionAndFillAddress(myPos);
               map.goToLatLngPosition(myPos, ZOOM_LEVEL);
            }
         });
         // The listener is registered first, so a fix that arrives after the user enables location
         // in the settings prompt is still handled.
         if(!FusedLocationClient.checkLocationEnabled(this)) {
            locationClient.checkLocationSettings(this);
         }
      }
   }

   private void reverseGeocodePositionAndFillAddress(LatLng position) {
      reverseGeocodePositionAndFillAddress(position.latitude, position.longitude);
   }

   /**
    * The text is cleared and the button disabled before the bounds check. A position outside the
    * network bounds therefore leaves the form empty and unsubmittable, with only a toast shown.
    */
   private void reverseGeocodePositionAndFillAddress(double latitude, double longitude) {
      showLoading();
      addressText.setText("");
      checkToValid();

      if(!Contents.get()
         .getNetwork()
         .getBounds()
         .contains(new LatLng(latitude, longitude))) {
         Tools.toast(
            getApplicationContext(),
            getApplicationContext().getResources().getString(com.calberio.core.R.string.favorite_not_in_bounds)
         );
         return;
      }
      viewModel.reverseGeocode(latitude, longitude);
   }

   private void showLoading() {
      spinner.setVisibility(View.VISIBLE);
      icon.setVisibility(View.INVISIBLE);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if(listenerMapState != null) {
         listenerMapState.cancel();
      }
   }

   @Override
   public void onBackPressed() {
      Tools.hideKeyboard(this);
      // Back also returns RESULT_OK, matching the toolbar home button.
      setResult(Activity.RESULT_OK);
      super.onBackPressed();
   }

   /**
    * Restricts int parameters annotated with it to ADD and EDIT. With source retention it exists
    * only for lint checks.
    */
   @Retention(RetentionPolicy.SOURCE)
   @IntDef(flag = true, value = {
      EDIT,
      ADD
   })
   public @interface Def {
   }
}
