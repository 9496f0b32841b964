/*
 * Binds the qr_code_operators_fragment layout, a root LinearLayout that contains a LinearLayout
 * with id operators. inflate creates the tree and passes it to bind. bind finds operators by id
 * and throws a NullPointerException carrying the resource name if it is absent.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import com.calberio.maas.R;

/**
 * View binding for qr_code_operators_fragment.xml (generated look-alike).
 */
public final class QrCodeOperatorsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout operators;

  private QrCodeOperatorsFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout operators) {
    this.rootView = rootView;
    this.operators = operators;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeOperatorsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeOperatorsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only when attachToParent is true; the
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.qr_code_operators_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeOperatorsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.calberio.maas.R.id.operators;
      LinearLayout operators = ViewBindings.findChildViewById(rootView, id);
      if (operators == null) {
        break missingId;
      }

      return new QrCodeOperatorsFragmentBinding((LinearLayout) rootView, operators);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
