/*
 * Binds the views of the credit-card scanner layout by id: inflate turns the layout into views and
 * hands the root to bind. bind then looks up the graphic overlay, the close and flash buttons and
 * the camera preview. All four are required, and the first one missing stops the lookup and throws
 * a NullPointerException naming its resource. The root must be a FrameLayout, since bind casts it.
 */
package com.calberio.feature.recognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.feature.recognizer.R;
import com.calberio.vision.overlay.GraphicOverlay;

/** View binding of layout/credit_card_scanner_layout (the binding that the build would generate). */
public final class CreditCardScannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GraphicOverlay cameraPreviewGraphicOverlay;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final PreviewView previewView;

  private CreditCardScannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull GraphicOverlay cameraPreviewGraphicOverlay, @NonNull ImageView closeButton,
      @NonNull ImageView flashButton, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.cameraPreviewGraphicOverlay = cameraPreviewGraphicOverlay;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching is left to the addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_scanner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardScannerLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.camera_preview_graphic_overlay;
      GraphicOverlay cameraPreviewGraphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewGraphicOverlay == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      return new CreditCardScannerLayoutBinding((FrameLayout) rootView, cameraPreviewGraphicOverlay,
          closeButton, flashButton, previewView);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example,
    // the id of close_button gives a name ending in id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
