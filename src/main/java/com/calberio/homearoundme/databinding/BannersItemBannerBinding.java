/*
 * Binds the views of a banner card under a constraint-layout root: icon, title, description, a
 * link button and a link text, with a divider on each side of the description. Both inflate paths
 * end in bind, which resolves the seven children by id and throws, naming the first missing one.
 * The root itself is also exposed as bannerRootLayout.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calberio.homearoundme.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for banners_item_banner.
 */
public final class BannersItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the root twice instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout bannerRootLayout;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView bannerDescription;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaterialButton bannerLinkButton;

  @NonNull
  public final TextView bannerLink;

  private BannersItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bannerRootLayout, @NonNull ImageView bannerIcon, @NonNull TextView bannerTitle, @NonNull View topDivider, @NonNull TextView bannerDescription, @NonNull View bottomDivider, @NonNull MaterialButton bannerLinkButton, @NonNull TextView bannerLink) {
    this.rootView = rootView;
    this.bannerRootLayout = bannerRootLayout;
    this.bannerIcon = bannerIcon;
    this.bannerTitle = bannerTitle;
    this.topDivider = topDivider;
    this.bannerDescription = bannerDescription;
    this.bottomDivider = bottomDivider;
    this.bannerLinkButton = bannerLinkButton;
    this.bannerLink = bannerLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannersItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannersItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters, then adds the view
    // when asked.
    View root = inflater.inflate(R.layout.banners_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannersItemBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the error names the first
      // of icon, title, top divider, description, bottom divider, link button and link.
      id = R.id.banner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.banner_description;
      TextView bannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (bannerDescription == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.banner_link_button;
      MaterialButton bannerLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerLinkButton == null) {
        break missingId;
      }

      id = R.id.banner_link;
      TextView bannerLink = ViewBindings.findChildViewById(rootView, id);
      if (bannerLink == null) {
        break missingId;
      }

      // Both ConstraintLayout casts throw if the inflated banner's root is of another type.
      return new BannersItemBannerBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, bannerIcon, bannerTitle, topDivider, bannerDescription, bottomDivider, bannerLinkButton, bannerLink);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
