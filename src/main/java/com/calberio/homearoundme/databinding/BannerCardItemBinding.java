/*
 * Binds a banner card layout rooted at a ConstraintLayout with a dismiss button, icon, title and
 * subtitle. Callers inflate it through an inflate overload or bind an existing view. bind resolves
 * all four children by id in a fixed order and only then constructs the binding. Otherwise it
 * throws with the first missing child's resource name.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.homearoundme.R;

public final class BannerCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageButton, so bind assigns the found view to that type. A view of another class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final ImageButton bannerCardDismiss;

  @NonNull
  public final ImageView bannerCardIcon;

  @NonNull
  public final TextView bannerCardSubtitle;

  @NonNull
  public final TextView bannerCardTitle;

  private BannerCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton bannerCardDismiss, @NonNull ImageView bannerCardIcon,
      @NonNull TextView bannerCardSubtitle, @NonNull TextView bannerCardTitle) {
    this.rootView = rootView;
    this.bannerCardDismiss = bannerCardDismiss;
    this.bannerCardIcon = bannerCardIcon;
    this.bannerCardSubtitle = bannerCardSubtitle;
    this.bannerCardTitle = bannerCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is dismiss, icon, subtitle, title. If both subtitle and title are absent, id
    // ends as R.id.banner_card_subtitle and that name is reported.
    missingId: {
      id = R.id.banner_card_dismiss;
      ImageButton bannerCardDismiss = ViewBindings.findChildViewById(rootView, id);
      if (bannerCardDismiss == null) {
        break missingId;
      }

      id = R.id.banner_card_icon;
      ImageView bannerCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerCardIcon == null) {
        break missingId;
      }

      id = R.id.banner_card_subtitle;
      TextView bannerCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerCardSubtitle == null) {
        break missingId;
      }

      id = R.id.banner_card_title;
      TextView bannerCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerCardTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a wrong root type surfaces
      // as ClassCastException rather than the missing-view error.
      return new BannerCardItemBinding((ConstraintLayout) rootView, bannerCardDismiss,
          bannerCardIcon, bannerCardSubtitle, bannerCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
