/*
 * Binds a stand panel layout that is inflated directly into a caller's container. It exposes a
 * book button and three groups, each in its own RelativeLayout, for capacity, disponibility and
 * prediction values with their descriptions, label and times. inflate appends the content to
 * parent and binds parent as the root. bind resolves the thirteen children in field order and
 * fails on the first absent id, so a binding exists only when every one of the thirteen views was
 * found under the root.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class RoadmapV2StandViewInternalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button bookNow;

  @NonNull
  public final RelativeLayout layoutCapacityContainer;

  @NonNull
  public final RelativeLayout layoutDisponibilityContainer;

  @NonNull
  public final RelativeLayout layoutPredicitionContainer;

  @NonNull
  public final TextView textCapacityDescription;

  @NonNull
  public final TextView textCapacityLabel;

  @NonNull
  public final TextView textCapacityValue;

  @NonNull
  public final TextView textDisponibilityDescription;

  @NonNull
  public final TextView textDisponibilityTime;

  @NonNull
  public final TextView textDisponibilityValue;

  @NonNull
  public final TextView textPredictionTime;

  @NonNull
  public final TextView textPredictonDescription;

  @NonNull
  public final TextView textPredictonValue;

  /**
   * Only bind calls this private constructor, and only after all thirteen lookups succeed, so
   * every field stays non-null for the binding's lifetime.
   */
  private RoadmapV2StandViewInternalBinding(@NonNull View rootView, @NonNull Button bookNow,
      @NonNull RelativeLayout layoutCapacityContainer,
      @NonNull RelativeLayout layoutDisponibilityContainer,
      @NonNull RelativeLayout layoutPredicitionContainer,
      @NonNull TextView textCapacityDescription, @NonNull TextView textCapacityLabel,
      @NonNull TextView textCapacityValue, @NonNull TextView textDisponibilityDescription,
      @NonNull TextView textDisponibilityTime, @NonNull TextView textDisponibilityValue,
      @NonNull TextView textPredictionTime, @NonNull TextView textPredictonDescription,
      @NonNull TextView textPredictonValue) {
    this.rootView = rootView;
    this.bookNow = bookNow;
    this.layoutCapacityContainer = layoutCapacityContainer;
    this.layoutDisponibilityContainer = layoutDisponibilityContainer;
    this.layoutPredicitionContainer = layoutPredicitionContainer;
    this.textCapacityDescription = textCapacityDescription;
    this.textCapacityLabel = textCapacityLabel;
    this.textCapacityValue = textCapacityValue;
    this.textDisponibilityDescription = textDisponibilityDescription;
    this.textDisponibilityTime = textDisponibilityTime;
    this.textDisponibilityValue = textDisponibilityValue;
    this.textPredictionTime = textPredictionTime;
    this.textPredictonDescription = textPredictonDescription;
    this.textPredictonValue = textPredictonValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container that was passed to inflate or bind, not a view created by this layout,
    // because the layout's content is attached into that container.
    return rootView;
  }

  @NonNull
  public static RoadmapV2StandViewInternalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null: it receives the inflated content and then serves as the root for
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null here, so the content
    // joins parent's existing children.
    inflater.inflate(R.layout.roadmap_v2_stand_view_internal, parent);
    // Binding parent rather than a separate inflated root means the lookups search parent's whole
    // subtree. If parent already holds views with the same ids, each lookup returns whichever
    // match findChildViewById reaches first among parent's children.
    return bind(parent);
  }

  @NonNull
  public static RoadmapV2StandViewInternalBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups stores its id before searching, and a break leaves that id in
    // place for the message. For example, with all views present except text_prediction_time, the
    // eleventh lookup fails and the exception names that id.
    missingId: {
      id = R.id.book_now;
      Button bookNow = ViewBindings.findChildViewById(rootView, id);
      if (bookNow == null) {
        break missingId;
      }

      id = R.id.layout_capacity_container;
      RelativeLayout layoutCapacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapacityContainer == null) {
        break missingId;
      }

      id = R.id.layout_disponibility_container;
      RelativeLayout layoutDisponibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisponibilityContainer == null) {
        break missingId;
      }

      id = R.id.layout_predicition_container;
      RelativeLayout layoutPredicitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPredicitionContainer == null) {
        break missingId;
      }

      id = R.id.text_capacity_description;
      TextView textCapacityDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCapacityDescription == null) {
        break missingId;
      }

      id = R.id.text_capacity_label;
      TextView textCapacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCapacityLabel == null) {
        break missingId;
      }

      id = R.id.text_capacity_value;
      TextView textCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (textCapacityValue == null) {
        break missingId;
      }

      id = R.id.text_disponibility_description;
      TextView textDisponibilityDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDisponibilityDescription == null) {
        break missingId;
      }

      id = R.id.text_disponibility_time;
      TextView textDisponibilityTime = ViewBindings.findChildViewById(rootView, id);
      if (textDisponibilityTime == null) {
        break missingId;
      }

      id = R.id.text_disponibility_value;
      TextView textDisponibilityValue = ViewBindings.findChildViewById(rootView, id);
      if (textDisponibilityValue == null) {
        break missingId;
      }

      id = R.id.text_prediction_time;
      TextView textPredictionTime = ViewBindings.findChildViewById(rootView, id);
      if (textPredictionTime == null) {
        break missingId;
      }

      id = R.id.text_predicton_description;
      TextView textPredictonDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPredictonDescription == null) {
        break missingId;
      }

      id = R.id.text_predicton_value;
      TextView textPredictonValue = ViewBindings.findChildViewById(rootView, id);
      if (textPredictonValue == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is passed without a cast
      // because the root is typed as a plain View.
      return new RoadmapV2StandViewInternalBinding(rootView, bookNow, layoutCapacityContainer,
          layoutDisponibilityContainer, layoutPredicitionContainer, textCapacityDescription,
          textCapacityLabel, textCapacityValue, textDisponibilityDescription, textDisponibilityTime,
          textDisponibilityValue, textPredictionTime, textPredictonDescription,
          textPredictonValue);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
