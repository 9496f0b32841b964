/*
 * Gives typed, non-null references to the views of the place detail sheet. inflate builds the
 * layout, optionally adds it to a parent, and hands the root to bind. bind finds each view below
 * the root by id in field order, stops with a NullPointerException naming the first id it can't
 * find, and only then calls the private constructor. A view of the wrong class fails earlier, with
 * a ClassCastException at its own lookup.
 */
package com.calberio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the bottom_sheet_detail_modular layout, the detail sheet of a place around me; the
 * root card is also exposed as cardView.
 */
public final class BottomSheetDetailModularBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * bind passes rootView here instead of searching, so this field can never fail the missing-view
   * check.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * The first view bind looks up; if it is missing, bind stops before any other lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView icon;

  /**
   * Declared as View, so any view class with the moreInfoClickZone id binds here without a cast
   * error.
   */
  @NonNull
  public final View moreInfoClickZone;

  @NonNull
  public final TextView title;

  /**
   * title and type share the TextView type, so if the layout swapped their ids, bind would still
   * succeed with the two texts exchanged.
   */
  @NonNull
  public final TextView type;

  /**
   * A plain View as well: any class passes, so bind only checks that the id exists.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView moreInfoButton;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView addAsFavoriteButton;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView copyAddress;

  @NonNull
  public final TextView description;

  /**
   * A LinearLayout is required; if the layout used another container class for this id, bind would
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout flowLayoutBlocks;

  /**
   * Bound as a RecyclerView only; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView lineDetailRecycler;

  @NonNull
  public final LinearLayout flowLayoutLines;

  /**
   * A plain View, so only the id is checked.
   */
  @NonNull
  public final View secondaryButtonsDivider;

  @NonNull
  public final LinearLayout secondaryButtonsLayout;

  /**
   * Private, so every instance comes from bind after all eighteen lookups succeed; the argument
   * order must match the fields.
   */
  private BottomSheetDetailModularBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ProgressBar progress,
      @NonNull ImageView icon,
      @NonNull View moreInfoClickZone,
      @NonNull TextView title,
      @NonNull TextView type,
      @NonNull View headerDivider,
      @NonNull ImageView moreInfoButton,
      @NonNull TextView distance,
      @NonNull ImageView addAsFavoriteButton,
      @NonNull TextView address,
      @NonNull ImageView copyAddress,
      @NonNull TextView description,
      @NonNull LinearLayout flowLayoutBlocks,
      @NonNull RecyclerView lineDetailRecycler,
      @NonNull LinearLayout flowLayoutLines,
      @NonNull View secondaryButtonsDivider,
      @NonNull LinearLayout secondaryButtonsLayout) {
    // Only references are stored, so changing a field's view changes what the sheet shows.
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.progress = progress;
    this.icon = icon;
    this.moreInfoClickZone = moreInfoClickZone;
    this.title = title;
    this.type = type;
    this.headerDivider = headerDivider;
    this.moreInfoButton = moreInfoButton;
    this.distance = distance;
    this.addAsFavoriteButton = addAsFavoriteButton;
    this.address = address;
    this.copyAddress = copyAddress;
    this.description = description;
    this.flowLayoutBlocks = flowLayoutBlocks;
    this.lineDetailRecycler = lineDetailRecycler;
    this.flowLayoutLines = flowLayoutLines;
    this.secondaryButtonsDivider = secondaryButtonsDivider;
    this.secondaryButtonsLayout = secondaryButtonsLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_width and layout_height from the XML are dropped; the
   * container it is later added to supplies default params.
   */
  @NonNull
  public static BottomSheetDetailModularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDetailModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from the root's
    // layout_ attributes for that parent's type, without adding the view.
    View root = inflater.inflate(R.layout.bottom_sheet_detail_modular, parent, false);
    // Adding is done here by hand, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDetailModularBinding bind(@NonNull View rootView) {
    // One id variable is reused for every lookup, so each error message names the id that just
    // failed.
    int id;
    id = R.id.constraintLayout;
    // The declared type sets the generic type of findChildViewById, so a view of another class
    // throws ClassCastException here, before the null check; the search covers only views below
    // rootView.
    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (constraintLayout == null) {
      // getResourceName gives the full package:id/name form, e.g. <package>:id/constraintLayout.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Lookups follow field order, so when several views are missing, only the earliest one is
    // reported.
    id = R.id.progress;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.moreInfoClickZone;
    View moreInfoClickZone = ViewBindings.findChildViewById(rootView, id);
    if (moreInfoClickZone == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.type;
    TextView type = ViewBindings.findChildViewById(rootView, id);
    if (type == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.headerDivider;
    View headerDivider = ViewBindings.findChildViewById(rootView, id);
    if (headerDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.moreInfoButton;
    ImageView moreInfoButton = ViewBindings.findChildViewById(rootView, id);
    if (moreInfoButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.distance;
    TextView distance = ViewBindings.findChildViewById(rootView, id);
    if (distance == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.addAsFavoriteButton;
    ImageView addAsFavoriteButton = ViewBindings.findChildViewById(rootView, id);
    if (addAsFavoriteButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.address;
    TextView address = ViewBindings.findChildViewById(rootView, id);
    if (address == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.copyAddress;
    ImageView copyAddress = ViewBindings.findChildViewById(rootView, id);
    if (copyAddress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.flowLayoutBlocks;
    LinearLayout flowLayoutBlocks = ViewBindings.findChildViewById(rootView, id);
    if (flowLayoutBlocks == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.lineDetailRecycler;
    RecyclerView lineDetailRecycler = ViewBindings.findChildViewById(rootView, id);
    if (lineDetailRecycler == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.flowLayoutLines;
    LinearLayout flowLayoutLines = ViewBindings.findChildViewById(rootView, id);
    if (flowLayoutLines == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.secondaryButtonsDivider;
    View secondaryButtonsDivider = ViewBindings.findChildViewById(rootView, id);
    if (secondaryButtonsDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The last lookup; the binding is built only after it succeeds.
    id = R.id.secondaryButtonsLayout;
    LinearLayout secondaryButtonsLayout = ViewBindings.findChildViewById(rootView, id);
    if (secondaryButtonsLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // rootView is cast to MaterialCardView once for each of the first two parameters, so a root of
    // another class fails here, after all the lookups.
    return new BottomSheetDetailModularBinding((MaterialCardView) rootView, (MaterialCardView) rootView, constraintLayout, progress, icon, moreInfoClickZone, title, type, headerDivider, moreInfoButton, distance, addAsFavoriteButton, address, copyAddress, description, flowLayoutBlocks, lineDetailRecycler, flowLayoutLines, secondaryButtonsDivider, secondaryButtonsLayout);
  }
}
