/*
 * Wraps a view tree inflated from layout item_detail_layout and hands callers direct references to
 * its eight child views. Both inflate overloads end in bind, which looks up each view by ID and
 * either builds the binding or throws a NullPointerException naming the first ID it could not
 * find. Because the constructor is private, bind is the only way to get an instance, so every
 * public field of an instance is non-null.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** View binding of layout/item_detail_layout (one product of a commercial brand: icon, texts, info, vehicles). */
public final class ItemDetailLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it so callers can add or attach
   * the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView operatorIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView detailedDescriptionTitle;

  @NonNull
  public final TextView detailedDescription;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout detailFragmentContainer;

  private ItemDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView operatorIcon, @NonNull TextView title, @NonNull TextView description, @NonNull ImageView infoIcon, @NonNull TextView detailedDescriptionTitle, @NonNull TextView detailedDescription, @NonNull RecyclerView recyclerView, @NonNull FrameLayout detailFragmentContainer) {
    this.rootView = rootView;
    this.operatorIcon = operatorIcon;
    this.title = title;
    this.description = description;
    this.infoIcon = infoIcon;
    this.detailedDescriptionTitle = detailedDescriptionTitle;
    this.detailedDescription = detailedDescription;
    this.recyclerView = recyclerView;
    this.detailFragmentContainer = detailFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to resolve the layout's root layout_*
    // attributes against, so the returned root carries no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build matching layout params while
    // the add itself stays a separate step.
    View root = inflater.inflate(R.layout.item_detail_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that a failure can report which view was missing.
    int id;
    id = R.id.operator_icon;
    // findViewById searches rootView and all of its descendants, so if an ID repeats, the first
    // match in tree order is the one kept.
    ImageView operatorIcon = rootView.findViewById(id);
    if (operatorIcon == null) {
      // Lookups run in field order, and the first view that is missing stops binding.
      throw missing(rootView, id);
    }
    id = R.id.title;
    TextView title = rootView.findViewById(id);
    if (title == null) {
      throw missing(rootView, id);
    }
    id = R.id.description;
    TextView description = rootView.findViewById(id);
    if (description == null) {
      throw missing(rootView, id);
    }
    id = R.id.info_icon;
    ImageView infoIcon = rootView.findViewById(id);
    if (infoIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.detailed_description_title;
    TextView detailedDescriptionTitle = rootView.findViewById(id);
    if (detailedDescriptionTitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.detailed_description;
    TextView detailedDescription = rootView.findViewById(id);
    if (detailedDescription == null) {
      throw missing(rootView, id);
    }
    id = R.id.recycler_view;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.detail_fragment_container;
    FrameLayout detailFragmentContainer = rootView.findViewById(id);
    if (detailFragmentContainer == null) {
      throw missing(rootView, id);
    }
    // Throws ClassCastException if the root of the bound tree is not a LinearLayout.
    return new ItemDetailLayoutBinding((LinearLayout) rootView, operatorIcon, title, description, infoIcon, detailedDescriptionTitle, detailedDescription, recyclerView, detailFragmentContainer);
  }

  private static NullPointerException missing(View rootView, int id) {
    // getResourceName turns the int into a readable package:type/name string for the message.
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
