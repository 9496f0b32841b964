/*
 * Binds twenty child views of the stand_info_view layout. Its only inflate method requires a
 * parent and uses that parent, not a view from the layout, as the binding's root. inflate adds the
 * layout's content to parent and then runs bind on parent. bind looks up each child ID in a fixed
 * order and throws, naming the first one it cannot find. No root cast happens, so getRoot returns
 * a plain View.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class StandInfoViewBinding implements ViewBinding {
  /**
   * Typed as View because bind stores whatever view it is given without casting it; when built
   * through inflate this is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout bikeAvailableContainer;

  @NonNull
  public final Button bookNow;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView imageStandMode;

  @NonNull
  public final LinearLayout layoutAvailabilityContainer;

  @NonNull
  public final RelativeLayout layoutCapacityContainer;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final LinearLayout nowSeparatorContainer;

  @NonNull
  public final RelativeLayout standAvailableContainer;

  @NonNull
  public final TextView textBikeAvailable;

  @NonNull
  public final TextView textBikeAvailableDescription;

  @NonNull
  public final TextView textCapacity;

  @NonNull
  public final TextView textCapacityDescription;

  @NonNull
  public final TextView textCapacityLabel;

  @NonNull
  public final TextView textNow;

  @NonNull
  public final TextView textStandAvailable;

  @NonNull
  public final TextView textStandAvailableDescription;

  @NonNull
  public final TextView textStandDistanceFromTo;

  @NonNull
  public final TextView textStandName;

  @NonNull
  public final TextView textStandPrice;

  /**
   * Private; instances come only from bind, once all twenty lookups have succeeded.
   */
  private StandInfoViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout bikeAvailableContainer, @NonNull Button bookNow,
      @NonNull LinearLayout contentContainer, @NonNull ImageView imageStandMode,
      @NonNull LinearLayout layoutAvailabilityContainer,
      @NonNull RelativeLayout layoutCapacityContainer, @NonNull LinearLayout nameContainer,
      @NonNull LinearLayout nowSeparatorContainer, @NonNull RelativeLayout standAvailableContainer,
      @NonNull TextView textBikeAvailable, @NonNull TextView textBikeAvailableDescription,
      @NonNull TextView textCapacity, @NonNull TextView textCapacityDescription,
      @NonNull TextView textCapacityLabel, @NonNull TextView textNow,
      @NonNull TextView textStandAvailable, @NonNull TextView textStandAvailableDescription,
      @NonNull TextView textStandDistanceFromTo, @NonNull TextView textStandName,
      @NonNull TextView textStandPrice) {
    this.rootView = rootView;
    this.bikeAvailableContainer = bikeAvailableContainer;
    this.bookNow = bookNow;
    this.contentContainer = contentContainer;
    this.imageStandMode = imageStandMode;
    this.layoutAvailabilityContainer = layoutAvailabilityContainer;
    this.layoutCapacityContainer = layoutCapacityContainer;
    this.nameContainer = nameContainer;
    this.nowSeparatorContainer = nowSeparatorContainer;
    this.standAvailableContainer = standAvailableContainer;
    this.textBikeAvailable = textBikeAvailable;
    this.textBikeAvailableDescription = textBikeAvailableDescription;
    this.textCapacity = textCapacity;
    this.textCapacityDescription = textCapacityDescription;
    this.textCapacityLabel = textCapacityLabel;
    this.textNow = textNow;
    this.textStandAvailable = textStandAvailable;
    this.textStandAvailableDescription = textStandAvailableDescription;
    this.textStandDistanceFromTo = textStandDistanceFromTo;
    this.textStandName = textStandName;
    this.textStandPrice = textStandPrice;
  }

  /**
   * Returns the view passed to bind, which after inflate is the caller's parent rather than a view
   * from this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: the layout's content is always
   * attached to parent, so parent must be non-null.
   */
  @NonNull
  public static StandInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this check turns a null parent into a
    // NullPointerException with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent, so its
    // return value is not needed.
    inflater.inflate(R.layout.stand_info_view, parent);
    // Binding on parent means the lookups below run over the views under parent, which now include
    // the content just added.
    return bind(parent);
  }

  /**
   * As in the other bindings, id records the current ID so that the code after the labelled block
   * can report the first missing one. For example, if bike_available_container is found but
   * book_now is absent, id is R.id.book_now at the break and the remaining eighteen IDs are never
   * looked up.
   */
  @NonNull
  public static StandInfoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each success path returns inside this block; control falls out of it only through a break.
    missingId: {
      id = R.id.bike_available_container;
      RelativeLayout bikeAvailableContainer = ViewBindings.findChildViewById(rootView, id);
      if (bikeAvailableContainer == null) {
        break missingId;
      }

      id = R.id.book_now;
      // Declared as Button, so a view with this ID but of another class throws ClassCastException
      // on assignment instead of breaking out.
      Button bookNow = ViewBindings.findChildViewById(rootView, id);
      if (bookNow == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.image_stand_mode;
      ImageView imageStandMode = ViewBindings.findChildViewById(rootView, id);
      if (imageStandMode == null) {
        break missingId;
      }

      id = R.id.layout_availability_container;
      LinearLayout layoutAvailabilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailabilityContainer == null) {
        break missingId;
      }

      id = R.id.layout_capacity_container;
      RelativeLayout layoutCapacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapacityContainer == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.now_separator_container;
      LinearLayout nowSeparatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (nowSeparatorContainer == null) {
        break missingId;
      }

      id = R.id.stand_available_container;
      RelativeLayout standAvailableContainer = ViewBindings.findChildViewById(rootView, id);
      if (standAvailableContainer == null) {
        break missingId;
      }

      id = R.id.text_bike_available;
      TextView textBikeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textBikeAvailable == null) {
        break missingId;
      }

      id = R.id.text_bike_available_description;
      TextView textBikeAvailableDescription = ViewBindings.findChildViewById(rootView, id);
      if (textBikeAvailableDescription == null) {
        break missingId;
      }

      id = R.id.text_capacity;
      TextView textCapacity = ViewBindings.findChildViewById(rootView, id);
      if (textCapacity == null) {
        break missingId;
      }

      id = R.id.text_capacity_description;
      TextView textCapacityDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCapacityDescription == null) {
        break missingId;
      }

      id = R.id.text_capacity_label;
      TextView textCapacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCapacityLabel == null) {
        break missingId;
      }

      id = R.id.text_now;
      TextView textNow = ViewBindings.findChildViewById(rootView, id);
      if (textNow == null) {
        break missingId;
      }

      id = R.id.text_stand_available;
      TextView textStandAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textStandAvailable == null) {
        break missingId;
      }

      id = R.id.text_stand_available_description;
      TextView textStandAvailableDescription = ViewBindings.findChildViewById(rootView, id);
      if (textStandAvailableDescription == null) {
        break missingId;
      }

      id = R.id.text_stand_distance_from_to;
      TextView textStandDistanceFromTo = ViewBindings.findChildViewById(rootView, id);
      if (textStandDistanceFromTo == null) {
        break missingId;
      }

      id = R.id.text_stand_name;
      TextView textStandName = ViewBindings.findChildViewById(rootView, id);
      if (textStandName == null) {
        break missingId;
      }

      id = R.id.text_stand_price;
      TextView textStandPrice = ViewBindings.findChildViewById(rootView, id);
      if (textStandPrice == null) {
        break missingId;
      }

      // rootView is passed without a cast, so a root of any View type is accepted once all twenty
      // children are found.
      return new StandInfoViewBinding(rootView, bikeAvailableContainer, bookNow, contentContainer,
          imageStandMode, layoutAvailabilityContainer, layoutCapacityContainer, nameContainer,
          nowSeparatorContainer, standAvailableContainer, textBikeAvailable,
          textBikeAvailableDescription, textCapacity, textCapacityDescription, textCapacityLabel,
          textNow, textStandAvailable, textStandAvailableDescription, textStandDistanceFromTo,
          textStandName, textStandPrice);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate or bind see the failure
    // without having to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
