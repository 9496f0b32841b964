/*
 * Holds a loading flag for the loading layout and exposes its progress bar. The subclass's
 * setIsLoading records the flag and schedules the rebind that shows or hides the whole root view.
 * Nothing in the binding drives the progress bar itself. Since the flag starts as false, the
 * layout is hidden after the first binding pass until a caller sets it to true.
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
 * Binding of R.layout.loading_state: the progress shown while a ticketing screen loads.
 */
public abstract class LoadingStateBinding extends ViewDataBinding {
  /**
   * Not written by any binding pass; it shows or hides only together with the root.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @Bindable
  protected boolean mIsLoading;

  protected LoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  /**
   * Implementations must store the flag and request a rebind; visibility changes on the next
   * binding pass, not during this call.
   */
  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LoadingStateBinding>inflateInternal(inflater, R.layout.loading_state, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingStateBinding bind(@NonNull View view) {
    return (LoadingStateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.loading_state);
  }
}
