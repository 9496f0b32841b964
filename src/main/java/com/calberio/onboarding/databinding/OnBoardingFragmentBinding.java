/*
 * Binds the onboarding screen layout: a ConstraintLayout root holding next, previous and skip
 * buttons, two guidelines, a tab strip and an RtlViewPager. inflate builds the view tree and
 * passes it to bind, which looks up each child by id and returns one object holding them all.
 * getRoot returns that root for the caller to display, and the public fields give direct access to
 * the children.
 */
package com.calberio.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.calberio.core.utilities.fragment.RtlViewPager;
import com.calberio.onboarding.R;

public final class OnBoardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionNext;

  @NonNull
  public final MaterialButton actionPrevious;

  @NonNull
  public final MaterialButton actionSkip;

  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final Guideline centerTopGuideLine;

  /**
   * The same object as rootView, exposed under the root element's own id; bind obtains it by cast,
   * not by lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RtlViewPager viewPager;

  private OnBoardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionNext, @NonNull MaterialButton actionPrevious,
      @NonNull MaterialButton actionSkip, @NonNull Guideline bottomGuideLine,
      @NonNull Guideline centerTopGuideLine, @NonNull ConstraintLayout constraintLayout,
      @NonNull TabLayout tabLayout, @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.actionNext = actionNext;
    this.actionPrevious = actionPrevious;
    this.actionSkip = actionSkip;
    this.bottomGuideLine = bottomGuideLine;
    this.centerTopGuideLine = centerTopGuideLine;
    this.constraintLayout = constraintLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies the parent's layout params to the root while
    // keeping the root as the returned view; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.on_boarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so when several views are absent the exception names the
    // earliest one: if both action_skip and viewPager are missing, id holds action_skip at the
    // break and that name is reported.
    missingId: {
      id = R.id.action_next;
      MaterialButton actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.action_previous;
      MaterialButton actionPrevious = ViewBindings.findChildViewById(rootView, id);
      if (actionPrevious == null) {
        break missingId;
      }

      id = R.id.action_skip;
      MaterialButton actionSkip = ViewBindings.findChildViewById(rootView, id);
      if (actionSkip == null) {
        break missingId;
      }

      id = R.id.bottomGuideLine;
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.centerTopGuideLine;
      Guideline centerTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerTopGuideLine == null) {
        break missingId;
      }

      // id is not changed here, so it still holds centerTopGuideLine; that cannot mislead the
      // error message because this cast step never breaks and the next lookup overwrites id.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findChildViewById is generic, so a view with this id but of another type fails the
      // implicit cast with ClassCastException rather than breaking out as missing.
      RtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new OnBoardingFragmentBinding((ConstraintLayout) rootView, actionNext, actionPrevious,
          actionSkip, bottomGuideLine, centerTopGuideLine, constraintLayout, tabLayout, viewPager);
    }
    // The message carries the full resource name, package:type/entry, of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
