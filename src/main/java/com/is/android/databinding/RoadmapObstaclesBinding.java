/*
 * Gives typed access to a layout whose root is itself a RecyclerView. inflate builds the view tree
 * and passes it to bind, which wraps it, so getRoot and obstaclesRecycler return the same object.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

public final class RoadmapObstaclesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView obstaclesRecycler;

  private RoadmapObstaclesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView obstaclesRecycler) {
    this.rootView = rootView;
    this.obstaclesRecycler = obstaclesRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapObstaclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapObstaclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means parent only supplies layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.roadmap_obstacles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapObstaclesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here: the root is cast directly, so a root of another class throws
    // ClassCastException.
    RecyclerView obstaclesRecycler = (RecyclerView) rootView;

    return new RoadmapObstaclesBinding((RecyclerView) rootView, obstaclesRecycler);
  }
}
