/*
 * View binding of the profile card: it holds the RelativeLayout root, the address, e-mail and
 * phone rows with their text views, and the edit icon. inflate always inflates without attaching,
 * adds the view to the parent itself when asked, and then hands it to bind. bind looks up every
 * required child by id and builds the binding only when all of them are found; otherwise it
 * throws, naming the first id it could not find. The binding keeps nothing but these view
 * references; nothing is observed or rebound.
 */
package com.calberio.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

/** Binding for default_profile_card (the view binding that the build would generate). */
public final class DefaultProfileCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout address;

  @NonNull
  public final LinearLayout email;

  @NonNull
  public final ImageView ivProfileEdit;

  @NonNull
  public final LinearLayout phone;

  @NonNull
  public final TextView txtItemAddress;

  @NonNull
  public final TextView txtItemEmail;

  @NonNull
  public final TextView txtItemPhone;

  private DefaultProfileCardBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout address,
      @NonNull LinearLayout email, @NonNull ImageView ivProfileEdit, @NonNull LinearLayout phone,
      @NonNull TextView txtItemAddress, @NonNull TextView txtItemEmail, @NonNull TextView txtItemPhone) {
    this.rootView = rootView;
    this.address = address;
    this.email = email;
    this.ivProfileEdit = ivProfileEdit;
    this.phone = phone;
    this.txtItemAddress = txtItemAddress;
    this.txtItemEmail = txtItemEmail;
    this.txtItemPhone = txtItemPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still gives the root its layout parameters. Attaching
    // is then done by addView, so the returned binding always wraps the card itself. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.default_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultProfileCardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Every lookup breaks out of this block on null; reaching the code after the block therefore
    // means one required child is absent.
    missingId: {
      id = R.id.address;
      LinearLayout address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      id = R.id.email;
      LinearLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.iv_profile_edit;
      ImageView ivProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileEdit == null) {
        break missingId;
      }
      id = R.id.phone;
      LinearLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      id = R.id.txt_item_address;
      TextView txtItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtItemAddress == null) {
        break missingId;
      }
      id = R.id.txt_item_email;
      TextView txtItemEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtItemEmail == null) {
        break missingId;
      }
      id = R.id.txt_item_phone;
      TextView txtItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtItemPhone == null) {
        break missingId;
      }
      // The root must be a RelativeLayout, otherwise this cast throws.
      return new DefaultProfileCardBinding((RelativeLayout) rootView, address, email, ivProfileEdit, phone,
          txtItemAddress, txtItemEmail, txtItemPhone);
    }
    // If address and email are found but iv_profile_edit is not, id still holds
    // R.id.iv_profile_edit, and getResourceName puts its full resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
