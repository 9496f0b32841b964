/*
 * Creates the concrete basket row binding and renders its BasketItem. setProduct sets bit 0,
 * notifies listeners and schedules a rebind; invalidateAll sets bit 1. executeBindings clears the
 * flags under lock and, when any was set, writes the name and a "quantity x price" string
 * formatted as currency.
 */
package com.calberio.android.eticketing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

/**
 * Data binding of R.layout.resume_buy_tickets_item. Bit i of mDirtyFlags marks the i-th variable changed, bit 1 a
 * full rebind; any set bit rebinds all the views.
 */
public class ResumeBuyTicketsItemBindingImpl extends ResumeBuyTicketsItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the name view and slot 2 the quantity-price view; slot 0 is the root.
    sViewsWithIds.put(R.id.productName, 1);
    sViewsWithIds.put(R.id.product_quantity_price, 2);
  }

  public ResumeBuyTicketsItemBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  private ResumeBuyTicketsItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 (value 2) is the full-rebind flag; bit 0 belongs to the product.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.product == variableId) {
      setProduct((com.calberio.android.eticketing.ui.resumes.BasketItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setProduct(@Nullable com.calberio.android.eticketing.ui.resumes.BasketItem product) {
    this.mProduct = product;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.product);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.calberio.android.eticketing.ui.resumes.BasketItem product = this.mProduct;
    if (dirtyFlags != 0L) {
      // A null product or name gives null text, which shows as empty.
      productName.setText(product != null ? product.getName() : null);
      if (product != null) {
        // A new currency formatter is built on each bind for the default locale, because
        // setCurrency changes the formatter's state.
        java.text.NumberFormat format = java.text.NumberFormat.getCurrencyInstance();
        // getCurrency must be an ISO 4217 code; Currency.getInstance throws
        // IllegalArgumentException for an unknown code and NullPointerException for null.
        format.setCurrency(java.util.Currency.getInstance(product.getCurrency()));
        // Price is divided by 100.0 before formatting; for example quantity 2, price 150 and
        // currency "EUR" in a US locale give "2 x €1.50".
        productQuantityPrice.setText(product.getQuantity() + " x " + format.format(product.getPrice() / 100.0));
      } else {
        productQuantityPrice.setText(null);
      }
    }
  }
}
