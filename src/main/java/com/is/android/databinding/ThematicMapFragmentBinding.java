/*
 * Abstract data-binding class of the thematic_map_fragment layout, holding four child views and
 * two bindable view models. A concrete subclass supplies the setters, which store the view models
 * in the protected fields that the getters read back. Neither inflate nor bind constructs this
 * class directly. Both go through ViewDataBinding and DataBindingUtil with the default binding
 * component and the layout id, which resolve to the binding for that layout.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.is.android.R;
import com.is.android.views.thematicmap.ui.ThematicGoogleMapViewModel;
import com.is.android.views.thematicmap.ui.ThematicMapViewModel;

/**
 * Binding of thematic_map_fragment: the map's container, the traffic alerts button, the loading
 * view shown while the layer's image loads, and the bottom timer (the seek bar of the prediction
 * time and its text).
 */
public abstract class ThematicMapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomTimer;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final FloatingActionButton mapTrafficAlerts;

  @NonNull
  public final AppCompatTextView tvBottomTimer;

  /**
   * Written by the subclass's setViewModel and null until a view model is set, which is why the
   * getter is nullable.
   */
  @Bindable
  protected ThematicMapViewModel mViewModel;

  /**
   * Follows the same contract for the map view model, which is written by setMapViewModel.
   */
  @Bindable
  protected ThematicGoogleMapViewModel mMapViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding. The four views are stored as they
   * are given.
   */
  protected ThematicMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottomTimer, FrameLayout map, FloatingActionButton mapTrafficAlerts,
      AppCompatTextView tvBottomTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomTimer = clBottomTimer;
    this.map = map;
    this.mapTrafficAlerts = mapTrafficAlerts;
    this.tvBottomTimer = tvBottomTimer;
  }

  public abstract void setViewModel(@Nullable ThematicMapViewModel viewModel);

  @Nullable
  public ThematicMapViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMapViewModel(@Nullable ThematicGoogleMapViewModel mapViewModel);

  @Nullable
  public ThematicGoogleMapViewModel getMapViewModel() {
    return mMapViewModel;
  }

  @NonNull
  public static ThematicMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ThematicMapFragmentBinding>inflateInternal(inflater, R.layout.thematic_map_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ThematicMapFragmentBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from thematic_map_fragment, whose layout id
    // is passed so that the library can choose the matching binding.
    return (ThematicMapFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.thematic_map_fragment);
  }
}
