/*
 * Binds the favourite form screen: a RelativeLayout root with eleven required children, among them
 * a toolbar and its title, an address button, marker images, a map area, a progress bar, the
 * destination icon strip and a validate button. Inflation funnels into bind, which looks up each
 * child by id in a fixed order. It either returns a holder whose final public fields reference
 * them all, or throws naming the first id it could not find.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;
import com.is.android.views.favorites.favoritedestinations.FavoriteDestinationIconsLayout;

public final class FavoriteFormActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ToolbarTitle;

  @NonNull
  public final Button adresse;

  @NonNull
  public final ImageView bigMarker;

  @NonNull
  public final MaterialButton buttonValid;

  /**
   * Typed as the app's FavoriteDestinationIconsLayout, so the favorites_icons element must be that
   * class or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FavoriteDestinationIconsLayout favoritesIcons;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout map;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View underline;

  private FavoriteFormActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ToolbarTitle, @NonNull Button adresse, @NonNull ImageView bigMarker,
      @NonNull MaterialButton buttonValid, @NonNull FavoriteDestinationIconsLayout favoritesIcons,
      @NonNull ImageView imageView, @NonNull RelativeLayout map, @NonNull RelativeLayout mapContainer,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull View underline) {
    this.rootView = rootView;
    // Only stores references; bind is the only caller and has already null-checked every child.
    this.ToolbarTitle = ToolbarTitle;
    this.adresse = adresse;
    this.bigMarker = bigMarker;
    this.buttonValid = buttonValid;
    this.favoritesIcons = favoritesIcons;
    this.imageView = imageView;
    this.map = map;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.underline = underline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteFormActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteFormActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here, since attaching is done
    // separately; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.favorite_form_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteFormActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both the title and the
      // address are absent, only the title's id is reported.
      id = R.id.ToolbarTitle;
      TextView ToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarTitle == null) {
        break missingId;
      }

      id = R.id.adresse;
      Button adresse = ViewBindings.findChildViewById(rootView, id);
      if (adresse == null) {
        break missingId;
      }

      id = R.id.bigMarker;
      ImageView bigMarker = ViewBindings.findChildViewById(rootView, id);
      if (bigMarker == null) {
        break missingId;
      }

      id = R.id.buttonValid;
      MaterialButton buttonValid = ViewBindings.findChildViewById(rootView, id);
      if (buttonValid == null) {
        break missingId;
      }

      id = R.id.favorites_icons;
      FavoriteDestinationIconsLayout favoritesIcons = ViewBindings.findChildViewById(rootView, id);
      if (favoritesIcons == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.map;
      RelativeLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout's top element
      // to be a RelativeLayout.
      return new FavoriteFormActivityBinding((RelativeLayout) rootView, ToolbarTitle, adresse,
          bigMarker, buttonValid, favoritesIcons, imageView, map, mapContainer, progressBar,
          toolbar, underline);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message,
    // e.g. one ending in id/buttonValid when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
