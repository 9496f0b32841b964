/*
 * Declares the two text views of the remaining-time layout, a title and the time text, and the
 * ObservableLong they show. Instances are created by inflating the layout or from an inflated
 * view. setContractRemainingTime is implemented by RemainingTimeBindingImpl, which also listens to
 * the ObservableLong so the text follows later changes to its value.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.R;

/**
 * Binding of R.layout.remaining_time: the time left on a ticket in use, counting down.
 */
public abstract class RemainingTimeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView;

  /**
   * Not bound here; its text comes from the layout.
   */
  @NonNull
  public final android.widget.TextView timerTitle;

  /**
   * Last value passed to setContractRemainingTime; null until then.
   */
  @Bindable
  protected androidx.databinding.ObservableLong mContractRemainingTime;

  protected RemainingTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView, android.widget.TextView timerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.timerTitle = timerTitle;
  }

  /**
   * Also registers for changes on the given ObservableLong, so later set calls on it rebind
   * without calling this again.
   */
  public abstract void setContractRemainingTime(@Nullable androidx.databinding.ObservableLong contractRemainingTime);

  @Nullable
  public androidx.databinding.ObservableLong getContractRemainingTime() {
    return mContractRemainingTime;
  }

  @NonNull
  public static RemainingTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false the view is returned
    // unattached.
    return ViewDataBinding.<RemainingTimeBinding>inflateInternal(inflater, R.layout.remaining_time, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RemainingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container.
    return inflate(inflater, null, false);
  }

  public static RemainingTimeBinding bind(@NonNull View view) {
    // Meant for a view inflated from remaining_time; the cast relies on that.
    return (RemainingTimeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remaining_time);
  }
}
