/*
 * Hosts an interactive map inside a fragment. onCreateView inflates the layout, builds the start
 * camera and swaps in a map fragment resolved through Koin, whose asynchronous onMapReady stores
 * the map, styles it and notifies the ready listener; onMapLoaded then waits one second before
 * flagging the map as created and calling the created listener. Configuration setters are read
 * only while the view is built or when the map becomes ready, so they must be called before the
 * fragment is shown. Most camera and location methods check the shared map field and do nothing
 * until it is set, and the my-location layer follows resume, pause and location permission.
 */
package com.is.android.views.base.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.calberio.core.util.location.FusedLocationClient;
import com.calberio.location.model.Location;
import com.calberio.maps.CameraUpdateFactory;
import com.calberio.maps.MapKit;
import com.calberio.maps.OnMapReadyCallback;
import com.calberio.maps.SupportNestedScrollMapFragment;
import com.calberio.maps.model.CameraPosition;
import com.calberio.maps.model.LatLng;
import com.calberio.maps.model.LatLngBounds;
import com.calberio.maps.model.MapStyleOptions;
import com.calberio.maps.model.PolylineOptions;
import com.is.android.Contents;
import com.is.android.R;
import com.is.android.components.overlay.MapOverlay;
import com.is.android.helper.AppNetworkHolder;
import com.is.android.tools.MapTools;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.java.KoinJavaComponent;

/**
 * T is the item type carried by the overlays registered in overlayLayers.
 */
public class GenericMapFragment<T> extends Fragment implements OnMapReadyCallback, GenericMapTouchableWrapperLayout.OnTouchListener, MapKit.OnMapLoadedCallback {


    /**
     * Used by initAndWrapView whenever zoomLevel is still 0, meaning setZoom was never called.
     */
    public static final int DEFAULT_MAP_ZOOM_LEVEL = 12;


    /**
     * Public, so callers may edit it directly; addOverlayLayer is the path that turns a null
     * overlay into a removal.
     */
    public Map<String, MapOverlay<T>> overlayLayers = new HashMap<>();

    /**
     * Stays null until onMapReady runs, which is why nearly every map-touching method checks it
     * first.
     */
    private MapKit map;
    private GenericMapTouchableWrapperLayout.OnTouchListener mapTouchedListener;
    private MapViewCreatedListener callback;
    private MapReadyListener callbackReady;
    private OnViewCreatedListener viewCreatedListener;
    /**
     * Read both in initAndWrapView, for the map options, and in onMapReady, to replace the map's
     * click handler.
     */
    private boolean liteMode;
    /**
     * 0 means unset; initAndWrapView replaces it with DEFAULT_MAP_ZOOM_LEVEL before building the
     * camera.
     */
    private int zoomLevel;
    /**
     * Applied in onMapReady to the zoom control buttons, not to gestures.
     */
    private boolean pinchZoom;
    /**
     * When set, only its center is used for the start camera, at zoomLevel; the bounds are not
     * fitted.
     */
    private LatLngBounds initBounds;

    private MapOptions mapOptions;

    protected boolean mapIn3D = false;

    private OnGenericMapActions listener;
    private OnCenterOnUserLocActions centerOnUserListener;
    /**
     * Set true by onTouch and false by centerToLocationPressed; callers read and reset it to tell
     * user camera moves from programmatic ones.
     */
    private boolean nextCameraChangeIsManual = false;
    private boolean isMapReady = false;
    /**
     * Becomes true only one second after onMapLoaded, so it lags isMapReady.
     */
    private boolean isMapCreated = false;

    /**
     * Created in onCreate; the location helpers below depend on it and can only be used after
     * that.
     */
    private FusedLocationClient locationClient;
    private AppNetworkHolder appNetworkHolder = new AppNetworkHolder();

    /**
     * These views are bound in initViews and stay null until onCreateView has run.
     */
    LinearLayout actionsContainer;
    GenericMapTouchableWrapperLayout touchableWrapperLayout;
    ImageButton mapTypeBtn;
    ImageButton centerToPointBtn;
    ImageButton centerToLocationBtn;
    LinearLayout additionnalInfosContainer;
    TextView additionnalInfos;

    ImageButton nextButton;
    ImageButton previousButton;


    public GenericMapFragment() {
        // Required empty public constructor
    }

    public MapKit getGoogleMap() {
        return map;
    }

    /**
     * These overloads chain to the four-argument version with liteMode false and pinchZoom true as
     * defaults.
     */
    public static GenericMapFragment newInstance(MapViewCreatedListener callback) {
        return GenericMapFragment.newInstance(callback, false, true);
    }

    public static GenericMapFragment newInstance(MapViewCreatedListener callback, boolean liteMode) {
        return GenericMapFragment.newInstance(callback, liteMode, true);
    }

    public static GenericMapFragment newInstance(MapViewCreatedListener callback, boolean liteMode, boolean pinchZoom) {
        return GenericMapFragment.newInstance(callback, liteMode, pinchZoom, true);
    }

    public static GenericMapFragment newInstance(MapViewCreatedListener callback, boolean liteMode, boolean pinchZoom, boolean pBottomActionButtons) {
        GenericMapFragment fragment = new GenericMapFragment();
        fragment.setCallback(callback);
        fragment.setLiteMode(liteMode);
        fragment.setPinchZoom(pinchZoom);
        return fragment;
    }

    /**
     * liteMode and pinchZoom keep their false field defaults here unless their setters are called;
     * MapOptions drives only the bottom bar and zoom controls in initAndWrapView.
     */
    public static GenericMapFragment newInstance(MapViewCreatedListener callback, MapOptions mapOptions) {
        GenericMapFragment fragment = new GenericMapFragment();
        fragment.setMapOptions(mapOptions);
        fragment.setCallback(callback);
        return fragment;
    }

    public static GenericMapFragment newInstance(MapReadyListener callback, MapOptions mapOptions) {
        GenericMapFragment fragment = new GenericMapFragment();
        fragment.setMapOptions(mapOptions);
        fragment.setCallbackReady(callback);
        return fragment;
    }

    public static GenericMapFragment newInstance(MapReadyListener callbackReady, MapViewCreatedListener callback, MapOptions mapOptions) {
        GenericMapFragment fragment = new GenericMapFragment();
        fragment.setMapOptions(mapOptions);
        fragment.setCallbackReady(callbackReady);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is non-null here because onCreate runs after onAttach.
        locationClient = new FusedLocationClient(getContext(), appNetworkHolder.getAppNetwork());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initViews must run before initAndWrapView, which may hide actionsContainer and puts the
        // map fragment into the touchable wrapper container.
        View view = inflater.inflate(R.layout.generic_map_fragment, container, false);
        initViews(view);
        return initAndWrapView(view);
    }

    /**
     * Subclasses that override this must still bind these fields, because other methods
     * dereference them without null checks.
     */
    protected void initViews(View view) {
        actionsContainer = view.findViewById(R.id.actions_container);
        mapTypeBtn = view.findViewById(R.id.map_satellite);
        centerToPointBtn = view.findViewById(R.id.map_center_to_point);
        centerToLocationBtn = view.findViewById(R.id.map_center_to_location);
        touchableWrapperLayout = view.findViewById(R.id.touchable_wrapper_container);
        additionnalInfosContainer = view.findViewById(R.id.additionnal_infos_container);
        additionnalInfos = view.findViewById(R.id.additionnal_infos);

        previousButton = view.findViewById(R.id.map_previous);
        nextButton = view.findViewById(R.id.map_next);


        centerToPointBtn.setOnClickListener(view1 -> centerToPointPressed());
        centerToLocationBtn.setOnClickListener(view1 -> centerToLocationPressed());
        mapTypeBtn.setOnClickListener(view12 -> satellitePressed());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewCreatedListener is only set in onAttach when the host context implements
        // OnViewCreatedListener.
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewCreated();
        }

    }

    protected Flow<Location> getLocationFlow(Boolean withLastKnownLocation) {
        return locationClient.getLocationFlow(withLastKnownLocation);
    }

    /**
     * Delegates to the location client, so it is valid only after onCreate.
     */
    protected LatLng getFastLastPositionInBounds() {
        return locationClient.getFastLastPositionInBounds();
    }


    protected View initAndWrapView(View view) {

        // setZoom(0) also ends up here, giving zoom 12.
        if (zoomLevel == 0) {
            zoomLevel = DEFAULT_MAP_ZOOM_LEVEL;
        }
        View recenterButton = view.findViewById(R.id.recenterButton);
        // The layout may lack this view, so it is hidden only when present.
        if (recenterButton != null) recenterButton.setVisibility(View.GONE);

        com.calberio.maps.MapOptions googleMapOptions = buildGoogleMapOptions();
        // Lite mode comes from the fragment field, not from MapOptions.isLiteModeActive.
        googleMapOptions.liteMode(liteMode);
        if (mapOptions != null) {
            // Reads the bottomBarActive field directly; a false value hides the action buttons
            // before the view is returned.
            if (!mapOptions.bottomBarActive) hideActionsContainer();
            googleMapOptions.zoomControlsEnabled(mapOptions.isZoomControlsActive());
        }
        // commitNow attaches the map fragment synchronously, and replace drops any map fragment
        // left in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.touchable_wrapper_container, createSupportMapFragment(googleMapOptions))
                .commitNow();


        return view;
    }

    protected Fragment createSupportMapFragment(com.calberio.maps.MapOptions googleMapOptions) {
        // The map fragment is resolved from Koin by the string qualifier, with the options passed
        // as a lazily built parameter, and getValue forces the resolution.
        SupportNestedScrollMapFragment mapFragment = (SupportNestedScrollMapFragment) KoinJavaComponent.inject(
                Fragment.class,
                new StringQualifier("SupportNestedScrollMapFragmentQualifier"),
                () -> ParametersHolderKt.parametersOf(googleMapOptions)
        ).getValue();
        // Registers this fragment for the asynchronous onMapReady callback.
        mapFragment.getMapAsync(this);
        // map is a field, so it survives when only the view is recreated; replaying onMapReady and
        // onMapLoaded reattaches the touch listener to the new wrapper and fires the listeners
        // again with the existing map.
        if (map != null) {
            onMapReady(map);
            onMapLoaded();
        }
        return (Fragment) mapFragment;
    }

    protected com.calberio.maps.MapOptions buildGoogleMapOptions() {

        com.calberio.maps.MapOptions googleMapOptions = null;
        // With bounds set, the camera starts at their center; otherwise it starts at the current
        // network's position, both at zoomLevel and with the map toolbar off.
        if (initBounds != null)
            googleMapOptions = new com.calberio.maps.MapOptions().camera(CameraPosition.fromLatLngZoom(initBounds.getCenter(), zoomLevel)).mapToolbarEnabled(false);
        else
            googleMapOptions = new com.calberio.maps.MapOptions().camera(CameraPosition.fromLatLngZoom(Contents.get().getNetwork().getPosition(), zoomLevel)).mapToolbarEnabled(false);

        return googleMapOptions;
    }

    /**
     * Requires initViews to have run, since actionsContainer is used without a null check.
     */
    public void hideActionsContainer() {
        actionsContainer.setVisibility(View.GONE);
    }

    public void showActionsContainer() {
        if(map!=null) {
            // The built-in my-location button is turned off while this container, which holds its
            // own center-on-location button, is shown.
            map.getUiSettings().setMyLocationButtonEnabled(false);
        }
        if (actionsContainer != null) {
            actionsContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setBuildingsEnabled(boolean enabled) {
        // The flag is stored even when the map is not ready yet; only the map call is skipped.
        mapIn3D = enabled;
        MapKit map = getMapView();
        if (map == null)
            return;
        map.setBuildingsEnabled(enabled);
    }

    public void animateMapTilt(boolean tiltIt) {
        MapKit map = getMapView();
        if (map == null)
            return;
        CameraPosition currentCameraPosition = map.getCameraPosition();
        // Tilting jumps to zoom 18 with a 60 degree tilt; untilting keeps the current zoom and
        // sets tilt 0. Target and bearing are kept in both cases.
        if (tiltIt)
            map.animateCamera(CameraUpdateFactory.newTilt(currentCameraPosition.getTarget(), currentCameraPosition.getBearing(), 18f, 60F));
        else
            map.animateCamera(CameraUpdateFactory.newTilt(currentCameraPosition.getTarget(), currentCameraPosition.getBearing(), currentCameraPosition.getZoom(), 0F));
    }

    public LinearLayout getActionsContainer() {
        return actionsContainer;
    }

    // ---------------------------- OPTIONS BUILD
    public void setZoom(int pZoom) {
        this.zoomLevel = pZoom;
    }

    public void setLiteMode(boolean liteMode) {
        this.liteMode = liteMode;
    }

    public void setInitBounds(LatLngBounds pInitBounds) {
        initBounds = pInitBounds;
    }


    /**
     * Only to be called after onMapReady has set map, since it is used without a check.
     */
    protected void addPolyline(PolylineOptions polylineOptions) {
        map.addPolyline(polylineOptions);
    }


    // ---------------------------- LISTENERS

    public void setCallback(MapViewCreatedListener pCallback) {
        this.callback = pCallback;
    }


    public void setOnActionsListener(OnGenericMapActions pListener) {
        this.listener = pListener;
    }

    public void setCenterOnUserListener(OnCenterOnUserLocActions pListener) {
        this.centerOnUserListener = pListener;
    }

    public void setOnTouchListener(GenericMapTouchableWrapperLayout.OnTouchListener pListener) {
        this.mapTouchedListener = pListener;
    }

    public void addAdditionnalInfos(String pInfos) {
        // Null or empty text leaves the info container as it was; nothing here hides it again.
        if (!TextUtils.isEmpty(pInfos)) {
            additionnalInfos.setText(pInfos);
            additionnalInfosContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnViewCreatedListener) {
            viewCreatedListener = (OnViewCreatedListener) context;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the my-location layer on if permission is granted; the map may not be ready yet.
        refreshUseLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns the layer off so location updates stop while the fragment is paused.
        pauseUseLocation();

    }

    public MapKit getMapView() {
        return map;
    }

    private void refreshUseLocation() {
        if (checkLocationPermission()) {
            enableMyLocationEnabled(true);
        }
    }

    private boolean checkLocationPermission() {
        // Either fine or coarse location permission is enough; a detached fragment counts as no
        // permission.
        return getActivity() != null && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * This does nothing before the map is ready or without a permission. refreshUseLocation
     * therefore has no effect on the first resume if the map is not ready yet; onMapReady applies
     * it then.
     */
    private void enableMyLocationEnabled(boolean pValue) {
        if (map != null && checkLocationPermission()) {
            map.setMyLocationEnabled(pValue);
        }
    }

    private void pauseUseLocation() {
        if (checkLocationPermission()) {
            enableMyLocationEnabled(false);
        }
    }


    //   utils methods

    public LatLng getLatLng(android.location.Location pLegacyGeoPoint) {
        // Only latitude and longitude are kept.
        return new LatLng(pLegacyGeoPoint.getLatitude(), pLegacyGeoPoint.getLongitude());
    }


    public void goToLocation(android.location.Location pLocation, int pZoom) {
        goToLatLngPosition(getLatLng(pLocation), pZoom);
    }

    public void goToLatLngPosition(LatLng position, int pZoom) {
        if (map != null) {
            // Animates to the target with bearing reset to north; tilt is not set on the builder.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(

                    new CameraPosition.Builder()
                            .target(position) // Sets the center of the map
                            .zoom(pZoom) // Sets the zoom
                            .bearing(0) // Sets the orientation of the camera to north
                            .build()
            ));
        }
    }

    public void goToLatLngPosition(LatLng position, int pZoom, boolean pAnimation) {
        if (map != null) {
            // pAnimation picks animateCamera or an instant moveCamera; both build the same
            // position.
            if (pAnimation) {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(position) // Sets the center of the map
                        .zoom(pZoom) // Sets the zoom
                        .bearing(0) // Sets the orientation of the camera to north
                        .build()));
            } else {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(position) // Sets the center of the map
                        .zoom(pZoom) // Sets the zoom
                        .bearing(0) // Sets the orientation of the camera to north
                        .build()));
            }
        }
    }


    public void goToLatLngPosition2(LatLng position, int pZoom) {
        if (map != null) {

            // Moves instantly and, unlike the other variants, sets a 25 degree tilt.
            map.moveCamera(CameraUpdateFactory.newCameraPosition(

                    new CameraPosition.Builder()
                            .target(position) // Sets the center of the map
                            .zoom(pZoom) // Sets the zoom
                            .bearing(0) // Sets the orientation of the camera to north
                            .tilt(25)
                            .build()
            ));
        }
    }

    //	Overlay fonctions
    public void addOverlayLayer(String key, MapOverlay<T> pOverlay) {
        // A null overlay removes the key; a repeated key replaces the earlier overlay.
        if (pOverlay == null) {
            overlayLayers.remove(key);
        } else {
            overlayLayers.put(key, pOverlay);
        }
    }

    public void refreshOverlay(int pCurrentMarker, int pZoom, boolean pAnimating) {
        // Each overlay moves the camera in turn, so with several overlays the last one visited
        // decides the final view, and HashMap iteration order is not defined.
        for (MapOverlay<T> overlay : overlayLayers.values()) {
            MapTools.goToOverlayItems(overlay, map, pZoom, pCurrentMarker, pAnimating);
        }
    }


    // map callbacks


    @Override
    public void onMapReady(@NonNull final MapKit googleMap) {
        map = googleMap;
        // The ready flag is set before the null check, so it reads true even if a null map were
        // delivered.
        isMapReady = true;
        // The wrapper's touches come back through onTouch and onRelease, which record manual moves
        // before forwarding.
        touchableWrapperLayout.setTouchListener(this);
        if (map != null) {
            if (liteMode) {
                disableOpenGoogleMapsOnClick(map);
            }
            // This runs after the map options were built, so pinchZoom decides the zoom buttons
            // over MapOptions.isZoomControlsActive.
            map.getUiSettings().setZoomControlsEnabled(pinchZoom);
            // Registers onMapLoaded, which later flags the map as created.
            map.setOnMapLoadedCallback(this);
            // requireContext throws if the fragment is no longer attached when the map becomes
            // ready.
            map.setMapStyle(
                    MapStyleOptions.Companion.loadRawResourceStyle(
                            requireContext(),
                            com.calberio.maps.R.raw.instant_core_map_style
                    )
            );
            // A map that becomes ready while the fragment is resumed gets the my-location layer
            // that onResume could not turn on yet.
            if (isResumed()) {
                refreshUseLocation();
            }
        }

        if (callbackReady != null) {
            callbackReady.onMapReady(map);
        }
    }

    @Override
    public void onMapLoaded() {
        // The handler posts to the looper of the calling thread; the created flag and callback
        // come 1000 ms after loading.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            isMapCreated = true;
            if (callback != null) {
                callback.onMapCreated(map);
            }
        }, 1000);

    }

    private void disableOpenGoogleMapsOnClick(MapKit googleMap) {
        if (googleMap == null) {
            return;
        }
        // Installs a click listener that does nothing, replacing whatever click handler the map
        // had.
        googleMap.setOnMapClickListener(lng -> {
        });
    }

    @Override
    public void onDestroy() {
        // Same permission test as checkLocationPermission; without permission the map is left
        // uncleared.
        if (this.getMapView() != null
                && getActivity() != null
                && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            this.getMapView().setMyLocationEnabled(false);
            this.getMapView().clear();
        }
        super.onDestroy();
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    @Override
    public void onTouch() {
        // Any touch marks the next camera change as manual before the outside listener is told.
        nextCameraChangeIsManual = true;
        if (mapTouchedListener != null) {
            mapTouchedListener.onTouch();
        }
    }

    @Override
    public void onRelease() {
        if (mapTouchedListener != null) {
            mapTouchedListener.onRelease();
        }
    }

    public void setMapOptions(MapOptions pOptions) {
        mapOptions = pOptions;
    }

    /**
     * After this, touches no longer reach onTouch, so nextCameraChangeIsManual stops being set by
     * touch.
     */
    public void removeTouchableWrapperListener() {
        if (touchableWrapperLayout != null) {
            touchableWrapperLayout.setTouchListener(null);
        }
    }

    public ViewGroup getRealMapParentViewGroup() {
        return touchableWrapperLayout;
    }

    public boolean isMapReady() {
        return isMapReady;
    }

    public boolean isMapCreated() {
        return isMapCreated;
    }

    public boolean isNextCameraChangeIsManual() {
        return nextCameraChangeIsManual;
    }

    public void setNextCameraChangeIsManual(boolean pNextCameraChangeIsManual) {
        this.nextCameraChangeIsManual = pNextCameraChangeIsManual;
    }

    //    ACTIONS

    private void centerToPointPressed() {
        if (listener != null) {
            listener.onCenterActionClick();
        }
    }

    private void centerToLocationPressed() {
        // Reset so the coming camera move counts as programmatic.
        nextCameraChangeIsManual = false;
        if (map != null && getContext()!=null && (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // The layer is turned off while the location is fetched; centerToLocation turns it
            // back on.
            map.setMyLocationEnabled(false);
            Location location = locationClient.getLastLocation();

            // The last known location is stored globally even when it is null.
            Contents.get().setLegacyLocation(location);
            // Either coordinate within 1e-7 of zero counts as no fix: a location at (0.0, 2.35)
            // also falls back to a fresh request.
            if (location == null || Math.abs(location.getLatitude() - 0d) <= 1.0E-7f || Math.abs(location.getLongitude() - 0d) <= 1.0E-7f) { // gps provider has failed to get location
                // false asks for a fresh location without the last known one.
                LiveData<Location> liveData = locationClient.getLocationLiveData(false);
                liveData.observe(getViewLifecycleOwner(), legacyLocation -> {
                    // The observer removes itself on the first value, so the camera centers only
                    // once; it is tied to the view lifecycle and is dropped if the view goes away
                    // first.
                    liveData.removeObservers(getViewLifecycleOwner());
                    Contents.get().setLegacyLocation(legacyLocation);
                    centerToLocation(legacyLocation);
                });
            } else {
                centerToLocation(location);
            }
        }
    }


    private void centerToLocation(Location legacyLocation) {
        // The listener is told before the null check, so it hears "done" even when no location
        // arrived.
        if (centerOnUserListener != null) {
            centerOnUserListener.onCenterOnUserLocDone();
        }

        if (checkLocationPermission()) {
            enableMyLocationEnabled(true);
        }

        if (legacyLocation == null) return;

        LatLng latLng = new LatLng(legacyLocation.getLatitude(), legacyLocation.getLongitude());
        // Zooms to the user's position with animation through the map helper.
        MapTools.zoomToPosition(latLng, getMapView(), true);
    }

    private void satellitePressed() {
        switchMapType();
    }

    // map type 1 is normal, 2 is satellite
    private void switchMapType() {
        if (map != null) {
            // Toggles between the two types, and the icon shows the type the next press switches
            // to: from 2 the map becomes 1 and shows the earth icon.
            if (map.getMapType() == 2) {
                map.setMapType(1);
                mapTypeBtn.setImageResource(R.drawable.ic_earth_white_24dp);
            } else {
                map.setMapType(2);
                mapTypeBtn.setImageResource(R.drawable.ic_map_white_24dp);
            }

        }
    }


    /**
     * The previous and next buttons become visible only through this call, each with its click
     * listener.
     */
    public void setNavigationListeners(View.OnClickListener pPrevious, View.OnClickListener pNext) {
        if (previousButton != null) {
            previousButton.setVisibility(View.VISIBLE);
            previousButton.setOnClickListener(pPrevious);
        }
        if (nextButton != null) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(pNext);
        }
    }

    /**
     * A disabled button is dimmed to 30% opacity; a null Boolean throws on unboxing.
     */
    public void enableMapPrevious(Boolean pEnabled) {
        previousButton.setEnabled(pEnabled);
        previousButton.setAlpha(pEnabled ? 1 : 0.3f);
    }

    /**
     * Same rule as enableMapPrevious, applied to the next button.
     */
    public void enableMapNext(Boolean pEnabled) {
        nextButton.setEnabled(pEnabled);
        nextButton.setAlpha(pEnabled ? 1 : 0.3f);
    }

    /**
     * INNER CLASS
     */

    public static class MapOptions {
        private boolean liteModeActive;
        private boolean pinchZoomActive;
        /**
         * Read directly by the fragment in initAndWrapView to hide or keep the bottom action bar.
         */
        private boolean bottomBarActive;
        /**
         * Passed into the map options as zoomControlsEnabled, though onMapReady later sets the
         * zoom buttons from pinchZoom.
         */
        private boolean zoomControlsActive;
        private boolean customLocationButton;

        /**
         * The defaults keep the bar and zoom controls on, lite mode off and pinch zoom on.
         */
        public MapOptions() {
            this.liteModeActive = false;
            this.pinchZoomActive = true;
            this.bottomBarActive = true;
            this.zoomControlsActive = true;
            this.customLocationButton = false;
        }

        /**
         * customLocationButton is not assigned here, so it keeps the Java default false.
         */
        public MapOptions(boolean pLiteModeActive, boolean pPinchZoomActive, boolean pBottomBarActive, boolean pZoomControlsActive) {
            this.liteModeActive = pLiteModeActive;
            this.pinchZoomActive = pPinchZoomActive;
            this.bottomBarActive = pBottomBarActive;
            this.zoomControlsActive = pZoomControlsActive;
        }

        public boolean isLiteModeActive() {
            return liteModeActive;
        }

        public void setLiteModeActive(boolean pLiteModeActive) {
            this.liteModeActive = pLiteModeActive;
        }

        public boolean isPinchZoomActive() {
            return pinchZoomActive;
        }

        public void setPinchZoomActive(boolean pPinchZoomActive) {
            this.pinchZoomActive = pPinchZoomActive;
        }

        public boolean isBottomBarActive() {
            return bottomBarActive;
        }

        public void setBottomBarActive(boolean pBottomBarActive) {
            this.bottomBarActive = pBottomBarActive;
        }

        public boolean isZoomControlsActive() {
            return zoomControlsActive;
        }

        public void setZoomControlsActive(boolean pZoomControlsActive) {
            this.zoomControlsActive = pZoomControlsActive;
        }

        public boolean isCustomLocationButton() {
            return customLocationButton;
        }

        public void setCustomLocationButton(boolean pCustomLocationButton) {
            this.customLocationButton = pCustomLocationButton;
        }
    }

    /**
     * Called one second after the map has loaded, once isMapCreated is true.
     */
    public interface MapViewCreatedListener {
        void onMapCreated(MapKit googleMap);
    }

    public interface OnGenericMapActions {
        void onCenterActionClick();
    }

    public interface OnViewCreatedListener {
        void onViewCreated();
    }

    public interface OnCenterOnUserLocActions {
        void onCenterOnUserLocDone();
    }

    /**
     * Called from onMapReady as soon as the map exists, before loading finishes.
     */
    public interface MapReadyListener {
        void onMapReady(MapKit googleMap);
    }

    /**
     * Must be set before the map becomes ready, or the ready event is missed unless onMapReady is
     * replayed when the view is rebuilt.
     */
    public void setCallbackReady(MapReadyListener pCallbackReady) {
        this.callbackReady = pCallbackReady;
    }
}
