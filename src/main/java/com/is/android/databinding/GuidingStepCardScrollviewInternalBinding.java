/*
 * Binds three containers of a step card's internal layout that is inflated straight into a given
 * parent, making that parent the root. inflate requires a parent, adds the layout's children to it
 * and hands the parent to bind. bind finds the header spacer, the card and the inner constraint
 * layout by id and throws if any of them is absent.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class GuidingStepCardScrollviewInternalBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view passed to bind; it is not one of the three bound
   * views.
   */
  private final View rootView;

  public final LinearLayout guidingStepInternalDumbHeaderSpace;

  public final CardView guidingStepInternalLayoutCardRoot;

  public final ConstraintLayout guidingStepInternalParentLayout;

  private GuidingStepCardScrollviewInternalBinding(View rootView,
      LinearLayout guidingStepInternalDumbHeaderSpace,
      CardView guidingStepInternalLayoutCardRoot,
      ConstraintLayout guidingStepInternalParentLayout) {
    this.rootView = rootView;
    this.guidingStepInternalDumbHeaderSpace = guidingStepInternalDumbHeaderSpace;
    this.guidingStepInternalLayoutCardRoot = guidingStepInternalLayoutCardRoot;
    this.guidingStepInternalParentLayout = guidingStepInternalParentLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GuidingStepCardScrollviewInternalBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // inflate always binds against parent, so without one there is nothing to attach the children
    // to or to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, so the lookups below find them
    // inside it.
    inflater.inflate(R.layout.guiding_step_card_scrollview_internal, parent);
    return bind(parent);
  }

  public static GuidingStepCardScrollviewInternalBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failed lookup breaks with id set to that view; e.g. if only the card is missing,
    // the spacer was found and the message names guidingStepInternalLayoutCardRoot.
    missingId: {
      id = R.id.guidingStepInternalDumbHeaderSpace;
      // The typed assignment casts the result, so a view of another class under this id throws
      // ClassCastException rather than being reported missing.
      LinearLayout guidingStepInternalDumbHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (guidingStepInternalDumbHeaderSpace == null) {
        break missingId;
      }

      id = R.id.guidingStepInternalLayoutCardRoot;
      CardView guidingStepInternalLayoutCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (guidingStepInternalLayoutCardRoot == null) {
        break missingId;
      }

      id = R.id.guidingStepInternalParentLayout;
      ConstraintLayout guidingStepInternalParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (guidingStepInternalParentLayout == null) {
        break missingId;
      }

      // All three lookups succeeded, so every field of the new binding is non-null.
      return new GuidingStepCardScrollviewInternalBinding(rootView,
          guidingStepInternalDumbHeaderSpace, guidingStepInternalLayoutCardRoot,
          guidingStepInternalParentLayout);
    }
    // Maps the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
