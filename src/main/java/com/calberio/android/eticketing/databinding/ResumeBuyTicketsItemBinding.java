/*
 * Holds the name and quantity-price text views of one basket row and the BasketItem they show. The
 * item is set through setProduct, which the subclass implements, and its fields are written into
 * the two views on the next rebind. Rows are made through the static inflate methods or by
 * wrapping an inflated view with bind.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.R;

/**
 * Binding of R.layout.resume_buy_tickets_item: one product of the basket: its name, quantity and price.
 */
public abstract class ResumeBuyTicketsItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView productName;

  @NonNull
  public final android.widget.TextView productQuantityPrice;

  /**
   * Set only through setProduct so the change is flagged; null leaves both texts empty after the
   * rebind.
   */
  @Bindable
  protected com.calberio.android.eticketing.ui.resumes.BasketItem mProduct;

  protected ResumeBuyTicketsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView productName, android.widget.TextView productQuantityPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productName = productName;
    this.productQuantityPrice = productQuantityPrice;
  }

  /**
   * Implementations must store the item, flag it dirty and request a rebind.
   */
  public abstract void setProduct(@Nullable com.calberio.android.eticketing.ui.resumes.BasketItem product);

  @Nullable
  public com.calberio.android.eticketing.ui.resumes.BasketItem getProduct() {
    return mProduct;
  }

  @NonNull
  public static ResumeBuyTicketsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the row's root view.
    return ViewDataBinding.<ResumeBuyTicketsItemBinding>inflateInternal(inflater, R.layout.resume_buy_tickets_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResumeBuyTicketsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResumeBuyTicketsItemBinding bind(@NonNull View view) {
    // The cast holds only if view was inflated from resume_buy_tickets_item.
    return (ResumeBuyTicketsItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resume_buy_tickets_item);
  }
}
