/*
 * Finds the radio, profile id, name and edit views of one profile row by id and keeps them in
 * final fields. It has no data variables or rebinding, so the caller fills the texts and attaches
 * listeners itself. bind checks the views in a fixed order and stops at the first one missing.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.android.eticketing.R;

/**
 * Binds the views of R.layout.ticketing_profile_card_item: one traveller profile to choose (its
 * support number, name, choice button and edit button).
 */
public final class TicketingProfileCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView profileId;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton edit;

  private TicketingProfileCardItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radio,
      @NonNull TextView profileId, @NonNull TextView name, @NonNull ImageButton edit) {
    this.rootView = rootView;
    this.radio = radio;
    this.profileId = profileId;
    this.name = name;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingProfileCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingProfileCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for its layout parameters but never attaches through the inflater;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ticketing_profile_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingProfileCardItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the error below names the first view not found.
    int id = R.id.radio;
    RadioButton radio = ViewBindings.findChildViewById(rootView, id);
    if (radio != null) {
      id = R.id.profileId;
      TextView profileId = ViewBindings.findChildViewById(rootView, id);
      if (profileId != null) {
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name != null) {
          id = R.id.edit;
          ImageButton edit = ViewBindings.findChildViewById(rootView, id);
          if (edit != null) {
            // Reached only when all four views exist; a root that is not a LinearLayout fails this
            // cast.
            return new TicketingProfileCardItemBinding((LinearLayout) rootView, radio, profileId, name, edit);
          }
        }
      }
    }
    // For example, if the edit button is absent, the message ends with the resource name of
    // R.id.edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
