/*
 * Binds one portfolio ticket row: a PortfolioItem contract and a ButtonCallback are pushed into
 * the row's views, including name, caption, expiration, image, remaining-ticket text, a quantity
 * stepper, check marks and a multi-validation panel. Setters and observable callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * recomputes only the values whose inputs changed, and writes them to the views. Four observables
 * of the contract (ongoing, onThisSupport, validationQuantity, selected) are registered under
 * local ids 0 to 3, so their changes come back through onFieldChange and mark bits 0x1, 0x2, 0x4
 * and 0x8. Bit 0x10 marks a new contract, 0x20 a new callback, and 0x40 a full invalidation.
 */
package com.calberio.android.eticketing.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.data.porfolio.PortfolioItem;
import com.calberio.android.eticketing.ui.portfolio.PortfolioDataBindingAdapters;
import com.calberio.sdk.adapters.BindingAdapters;
import com.calberio.sdk.tools.ButtonCallback;

import java.util.Date;

public class ValidTicketItemBindingImpl
  extends ValidTicketItemBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The single entry maps the imageView id to slot 18 of the bindings array, which the constructor
   * hands to the base class as a FrameLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * The all-ones start value is replaced by 0x40 when the constructor calls invalidateAll; every
   * read and write of this field happens inside a synchronized block.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;
  private final ImageView mboundView1;
  private final AppCompatImageView mboundView2;
  private final AppCompatImageView mboundView3;
  private final Button mboundView8;
  private final ConstraintLayout mboundView9;
  /**
   * Cached click adapter, created on the first rebind that has a non-null callback and reused
   * afterwards with only its target swapped.
   */
  private OnClickListenerImpl ticketSelectCallbackListener;
  
  static
  {
    sViewsWithIds.put(R.id.imageView, 18);
  }
  
  public ValidTicketItemBindingImpl(DataBindingComponent component, View view)
  {
    // Finds the 19 views of the layout (indices 0 to 18) and passes them to the private
    // constructor as an Object array.
    this(component, view, mapBindings(component, view, 19, sIncludes, sViewsWithIds));
  }
  
  private ValidTicketItemBindingImpl(DataBindingComponent component, View view, Object[] bindings)
  {
    // Views are picked by fixed array index; the 4 is the number of observable slots, matching
    // updateRegistration ids 0 to 3.
    super(component, view, 4, (AppCompatImageView)bindings[4], (AppCompatImageView)bindings[5], (FrameLayout)bindings[18], (Button)bindings[11], (MaterialTextView)bindings[10], (Button)bindings[13], (MaterialTextView)bindings[12], (MaterialTextView)bindings[16], (MaterialTextView)bindings[17], (MaterialTextView)bindings[15], (MaterialTextView)bindings[14], (MaterialTextView)bindings[7], (MaterialTextView)bindings[6]);
    this.check.setTag(null);
    this.hourglass.setTag(null);
    this.mboundView0 = ((ConstraintLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((ImageView)bindings[1]);
    this.mboundView1.setTag(null);
    this.mboundView2 = ((AppCompatImageView)bindings[2]);
    this.mboundView2.setTag(null);
    this.mboundView3 = ((AppCompatImageView)bindings[3]);
    this.mboundView3.setTag(null);
    this.mboundView8 = ((Button)bindings[8]);
    this.mboundView8.setTag(null);
    this.mboundView9 = ((ConstraintLayout)bindings[9]);
    this.mboundView9.setTag(null);
    this.minusButton.setTag(null);
    this.nbPassengers.setTag(null);
    this.plusButton.setTag(null);
    this.quantity.setTag(null);
    this.ticketCaption.setTag(null);
    this.ticketExpiration.setTag(null);
    this.ticketInfo.setTag(null);
    this.ticketName.setTag(null);
    this.ticketOngoing.setTag(null);
    this.ticketSelection.setTag(null);
    // Links the root view to this binding, then invalidateAll schedules the first full bind.
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigning instead of OR-ing is enough because 0x40 is part of every mask in
      // executeBindings, so this one bit forces every value to be recomputed and every view to be
      // written.
      this.mDirtyFlags = 64L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return this.mDirtyFlags != 0L;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object value)
  {
    // Returns false for variable ids this layout does not declare, so the caller can tell the
    // value was ignored; a value of the wrong type for a known id fails the cast.
    boolean bool = true;
    if (BR.contract == variableId) {
      setContract((PortfolioItem)value);
    } else if (BR.ticketSelectCallback == variableId) {
      setTicketSelectCallback((ButtonCallback)value);
    } else {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public void setContract(PortfolioItem contract)
  {
    // The field is written before the dirty bit is set, so the rebind sees the new contract;
    // observables of the previous contract are swapped out later when executeBindings calls
    // updateRegistration.
    this.mContract = contract;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x10;
    }
    notifyPropertyChanged(BR.contract);
    super.requestRebind();
  }
  
  @Override
  public void setTicketSelectCallback(ButtonCallback ticketSelectCallback)
  {
    this.mTicketSelectCallback = ticketSelectCallback;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x20;
    }
    notifyPropertyChanged(BR.ticketSelectCallback);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Routes by the local id given to updateRegistration (0 ongoing, 1 onThisSupport, 2
    // validationQuantity, 3 selected); the result tells the base class whether a rebind is needed.
    if (localFieldId != 0)
    {
      if (localFieldId != 1)
      {
        if (localFieldId != 2)
        {
          if (localFieldId != 3) {
            return false;
          }
          return onChangeContractSelected((ObservableBoolean)object, fieldId);
        }
        return onChangeContractValidationQuantity((ObservableInt)object, fieldId);
      }
      return onChangeContractOnThisSupport((ObservableBoolean)object, fieldId);
    }
    return onChangeContractOngoing((ObservableBoolean)object, fieldId);
  }
  
  private boolean onChangeContractOngoing(ObservableBoolean ongoing, int fieldId)
  {
    // Only a whole-value change (BR._all, which ObservableBoolean.set sends) marks the row dirty;
    // any other property id returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeContractOnThisSupport(ObservableBoolean onThisSupport, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeContractValidationQuantity(ObservableInt validationQuantity, int fieldId)
  {
    // Same rule as for ongoing, marking bit 0x4 so only the quantity-dependent views are
    // recomputed.
    if (fieldId == BR._all) {
      synchronized (this)
      {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeContractSelected(ObservableBoolean selected, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Flags are copied and cleared under the lock, so a setter or observable that fires during
      // this pass marks bits for the next pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PortfolioItem contract = this.mContract;
    ButtonCallback ticketSelectCallback = this.mTicketSelectCallback;
    boolean showQuantityButtons;
    Spanned ticketInfoText;
    int expirationVisibility;
    boolean multiValidationEnabled;
    int captionVisibility;
    String quantityText;
    boolean notConsumable;
    boolean canIncrease;
    boolean canDecrease;
    Date expirationDate;
    float plusAlpha;
    boolean hasRemainingTickets;
    String imgUrl;
    int remainingTickets;
    String caption;
    float minusAlpha;
    String name;
    boolean selected;
    // Bit 0x20 is left out of this mask, so a callback change alone skips all contract-derived
    // work and leaves these locals at their defaults.
    if ((dirtyFlags & 0x5F) != 0L)
    {
      // Quantity values depend on the quantity observable, the contract and full invalidation
      // (0x4, 0x10, 0x40).
      long quantityDirty = dirtyFlags & 0x54;
      if (quantityDirty != 0L)
      {
        ObservableInt validationQuantity;
        if (contract != null)
        {
          remainingTickets = contract.getRemainingTickets();
          validationQuantity = contract.getValidationQuantity();
        }
        else
        {
          remainingTickets = 0;
          validationQuantity = null;
        }
        // Registering slot 2 here replaces any observable from a previous contract, so the old
        // quantity no longer drives this row; a null contract unregisters it.
        updateRegistration(2, validationQuantity);
        if ((dirtyFlags & 0x50) != 0L)
        {
          // The plus and minus buttons only appear when more than one ticket remains; with exactly
          // 1 remaining both are hidden.
          showQuantityButtons = remainingTickets > 1;
          hasRemainingTickets = remainingTickets > 0;
          this.ticketInfo.getResources().getQuantityString(R.plurals.mTicket_available_tickets_cell_availablevalue, remainingTickets, new Object[] { Integer.valueOf(remainingTickets) });
          // The plural form is chosen from remainingTickets and the same count fills the
          // placeholder; the text is then parsed as HTML so markup in the resource is rendered.
          String availableText = this.ticketInfo.getResources().getQuantityString(R.plurals.mTicket_available_tickets_cell_availablevalue, remainingTickets, new Object[] { Integer.valueOf(remainingTickets) });
          Html.fromHtml(availableText);
          ticketInfoText = Html.fromHtml(availableText);
        }
        else
        {
          showQuantityButtons = false;
          hasRemainingTickets = false;
          ticketInfoText = null;
        }
        int quantityValue;
        if (validationQuantity != null) {
          quantityValue = validationQuantity.get();
        } else {
          quantityValue = 0;
        }
        // The stepper keeps quantity between 1 and remainingTickets. With 3 remaining and quantity
        // 1, minus is disabled at half alpha and plus is enabled at full alpha; at quantity 3 it
        // is the reverse.
        canDecrease = quantityValue > 1;
        canIncrease = quantityValue < remainingTickets;
        quantityText = String.valueOf(quantityValue);
        if (quantityDirty != 0L) {
          if (canDecrease) {
            // The high bits record which branch was taken; they live only in this local copy and
            // steer later steps of the same pass.
            dirtyFlags |= 4096L;
          } else {
            dirtyFlags |= 2048L;
          }
        }
        if ((dirtyFlags & 0x54) != 0L) {
          if (canIncrease) {
            dirtyFlags |= 262144L;
          } else {
            dirtyFlags |= 131072L;
          }
        }
        if (canDecrease) {
          minusAlpha = 1.0F;
        } else {
          minusAlpha = 0.5F;
        }
        if (canIncrease) {
          plusAlpha = 1.0F;
        } else {
          plusAlpha = 0.5F;
        }
      }
      else
      {
        ticketInfoText = null;
        quantityText = null;
        plusAlpha = 0.0F;
        canDecrease = false;
        canIncrease = false;
        hasRemainingTickets = false;
        showQuantityButtons = false;
        remainingTickets = 0;
        minusAlpha = 0.0F;
      }
      long contractDirty = dirtyFlags & 0x50;
      if (contractDirty != 0L)
      {
        boolean canBeConsumed;
        if (contract != null)
        {
          imgUrl = contract.getImgUrl();
          caption = contract.getCaption();
          canBeConsumed = contract.getCanBeConsumed();
          name = contract.getName();
          expirationDate = contract.getExpirationDate();
        }
        else
        {
          imgUrl = null;
          caption = null;
          name = null;
          expirationDate = null;
          canBeConsumed = false;
        }
        // The caption and expiration rows use View.VISIBLE (0) when a value exists and View.GONE
        // (8) when it is null, so a missing value takes no space.
        boolean hasCaption = caption != null;
        notConsumable = !canBeConsumed;
        boolean hasExpiration = expirationDate != null;
        if (contractDirty != 0L) {
          if (hasCaption) {
            dirtyFlags |= 16777216L;
          } else {
            dirtyFlags |= 8388608L;
          }
        }
        if ((dirtyFlags & 0x50) != 0L) {
          if (hasExpiration) {
            dirtyFlags |= 65536L;
          } else {
            dirtyFlags |= 32768L;
          }
        }
        if (hasCaption) {
          captionVisibility = 0;
        } else {
          captionVisibility = 8;
        }
        if (hasExpiration) {
          expirationVisibility = 0;
        } else {
          expirationVisibility = 8;
        }
      }
      else
      {
        imgUrl = null;
        caption = null;
        name = null;
        expirationDate = null;
        expirationVisibility = 0;
        notConsumable = false;
        captionVisibility = 0;
      }
      // multiValidationEnabled is re-read whenever selection may have changed (0x8), since the
      // multi-validation panel depends on both.
      long multiValidationDirty = dirtyFlags & 0x58;
      if (multiValidationDirty != 0L)
      {
        if (contract != null) {
          multiValidationEnabled = contract.getMultiValidationEnabled();
        } else {
          multiValidationEnabled = false;
        }
        if (multiValidationDirty != 0L)
        {
          if (multiValidationEnabled) {
            dirtyFlags |= 1024L;
          } else {
            dirtyFlags |= 512L;
          }
        }
      }
      else
      {
        multiValidationEnabled = false;
      }
      if ((dirtyFlags & 0x5B) != 0L)
      {
        ObservableBoolean selectedObservable;
        if (contract != null) {
          selectedObservable = contract.getSelected();
        } else {
          selectedObservable = null;
        }
        // Slot 3 now follows the current contract's selected observable; a null contract
        // unregisters it and counts as not selected.
        updateRegistration(3, selectedObservable);
        if (selectedObservable != null) {
          selected = selectedObservable.get();
        } else {
          selected = false;
        }
        if ((dirtyFlags & 0x59) != 0L)
        {
          if (selected) {
            // 256 means selected and 128 means not selected; 256 and the 2097152 set below for not
            // selected are both in the mask that reads the ongoing observable.
            dirtyFlags |= 256L;
          } else {
            dirtyFlags |= 128L;
          }
        }
        if ((dirtyFlags & 0x5B) != 0L)
        {
          if (selected) {
            dirtyFlags |= 4194304L;
          } else {
            dirtyFlags |= 2097152L;
          }
        }
      }
      else
      {
        selected = false;
      }
    }
    else
    {
      ticketInfoText = null;
      expirationDate = null;
      name = null;
      imgUrl = null;
      caption = null;
      quantityText = null;
      notConsumable = false;
      minusAlpha = 0.0F;
      showQuantityButtons = false;
      expirationVisibility = 0;
      selected = false;
      captionVisibility = 0;
      hasRemainingTickets = false;
      remainingTickets = 0;
      canIncrease = false;
      canDecrease = false;
      plusAlpha = 0.0F;
      multiValidationEnabled = false;
    }
    OnClickListenerImpl clickListener;
    // A listener is built only when the callback or full invalidation is dirty and a callback is
    // set; otherwise null is passed on, which clears the button's click handler when 0x60 is
    // dirty.
    if (((dirtyFlags & 0x60) != 0L) && (ticketSelectCallback != null))
    {
      OnClickListenerImpl listener = this.ticketSelectCallbackListener;
      if (listener == null)
      {
        listener = new OnClickListenerImpl();
        this.ticketSelectCallbackListener = listener;
      }
      // setValue returns null for a null callback, so the cached adapter is never attached without
      // a target.
      clickListener = listener.setValue(ticketSelectCallback);
    }
    else
    {
      clickListener = null;
    }
    boolean showCheck;
    boolean ongoing;
    boolean notOngoing;
    // The ongoing observable is read whenever selection was evaluated in this pass, whether it
    // came out true (256) or false (2097152); slot 0 is registered here.
    if ((dirtyFlags & 0x200100) != 0L)
    {
      ObservableBoolean ongoingObservable;
      if (contract != null) {
        ongoingObservable = contract.getOngoing();
      } else {
        ongoingObservable = null;
      }
      showCheck = false;
      updateRegistration(0, ongoingObservable);
      if (ongoingObservable != null) {
        ongoing = ongoingObservable.get();
      } else {
        ongoing = false;
      }
      // notOngoing is only computed when the ticket is selected, because the check mark needs both
      // conditions.
      if ((dirtyFlags & 0x100) != 0L) {
        notOngoing = !ongoing;
      } else {
        notOngoing = false;
      }
    }
    else
    {
      showCheck = false;
      ongoing = false;
      notOngoing = false;
    }
    // The check mark shows only for a selected ticket that is not ongoing: selected true with
    // ongoing false gives true, and any other pair gives false.
    long checkDirty = dirtyFlags & 0x59;
    if (checkDirty != 0L)
    {
      if (!selected) {
        notOngoing = false;
      }
      if (checkDirty != 0L) {
        if (notOngoing) {
          dirtyFlags |= 1048576L;
        } else {
          dirtyFlags |= 524288L;
        }
      }
      showCheck = notOngoing;
    }
    // Support icon stays visible while the ticket is selected or ongoing
    boolean selectedOrOngoing;
    long supportDirty = dirtyFlags & 0x5B;
    if (supportDirty != 0L)
    {
      selectedOrOngoing = selected || ongoing;
      if (supportDirty != 0L) {
        if (selectedOrOngoing) {
          dirtyFlags |= 16384L;
        } else {
          dirtyFlags |= 8192L;
        }
      }
    }
    else
    {
      selectedOrOngoing = false;
    }
    boolean showTicketInfo;
    boolean showSupportIcon;
    // onThisSupport is only consulted when the ticket is neither selected nor ongoing (bit 8192);
    // then the support icon shows when the observable is missing or false.
    if ((dirtyFlags & 0x2000) != 0L)
    {
      ObservableBoolean onThisSupport;
      if (contract != null) {
        onThisSupport = contract.getOnThisSupport();
      } else {
        onThisSupport = null;
      }
      showTicketInfo = true;
      updateRegistration(1, onThisSupport);
      showSupportIcon = !(onThisSupport != null && onThisSupport.get());
    }
    else
    {
      showTicketInfo = true;
      showSupportIcon = false;
    }
    boolean notMultiValidation;
    // Bit 1048576 means the check mark is shown; only then does multi-validation decide whether
    // the selection marker is shown too.
    if ((dirtyFlags & 0x100000) != 0L)
    {
      if (contract != null) {
        multiValidationEnabled = contract.getMultiValidationEnabled();
      }
      if ((dirtyFlags & 0x58) != 0L)
      {
        if (multiValidationEnabled) {
          dirtyFlags |= 1024L;
        } else {
          dirtyFlags |= 512L;
        }
      }
      notMultiValidation = !multiValidationEnabled;
    }
    else
    {
      notMultiValidation = false;
    }
    // Being selected or ongoing forces the support icon on, whatever onThisSupport says.
    if ((dirtyFlags & 0x5B) != 0L)
    {
      if (selectedOrOngoing) {
        showSupportIcon = true;
      }
    }
    else
    {
      showSupportIcon = false;
    }
    // The selection marker needs the check mark and multi-validation turned off, e.g. selected,
    // not ongoing, single validation.
    boolean showSelection = ((dirtyFlags & 0x59) != 0L) && showCheck && notMultiValidation;
    boolean multiSelected;
    long multiSelectDirty = dirtyFlags & 0x58;
    if (multiSelectDirty != 0L)
    {
      // Multi-selected means selected with multi-validation enabled; only then can the
      // multi-validation panel open.
      multiSelected = multiValidationEnabled && selected;
      if (multiSelectDirty != 0L) {
        if (multiSelected) {
          dirtyFlags |= 67108864L;
        } else {
          dirtyFlags |= 33554432L;
        }
      }
    }
    else
    {
      multiSelected = false;
    }
    // When multi-selected, ticket info stays visible unless the contract reports zero or fewer
    // remaining tickets; otherwise it follows hasRemainingTickets from the quantity step.
    if ((dirtyFlags & 67108864L) != 0L)
    {
      int ticketsLeft;
      if (contract != null) {
        ticketsLeft = contract.getRemainingTickets();
      } else {
        ticketsLeft = remainingTickets;
      }
      if (ticketsLeft <= 0) {
        showTicketInfo = false;
      }
    }
    else
    {
      showTicketInfo = hasRemainingTickets;
    }
    long multiValidationViewDirty = dirtyFlags & 0x58;
    // The panel is shown only for a multi-selected ticket that still has tickets left.
    boolean showMultiValidation = (multiValidationViewDirty != 0L) && multiSelected && showTicketInfo;
    if ((0x59 & dirtyFlags) != 0L)
    {
      BindingAdapters.showHide(this.check, showCheck);
      BindingAdapters.showHide(this.ticketSelection, showSelection);
    }
    // Contract-level views are written only when the contract changed or everything was
    // invalidated; the lock, enable and locked-message adapters receive the whole contract, which
    // may be null.
    if ((dirtyFlags & 0x50) != 0L)
    {
      com.calberio.android.eticketing.binding.BindingAdapters.displayLock(this.hourglass, contract);
      com.calberio.android.eticketing.binding.BindingAdapters.setImageDrawable(this.mboundView1, imgUrl, this.mboundView1.getResources().getDimension(R.dimen.ticket_image_corner_radius));
      BindingAdapters.showHide(this.mboundView3, notConsumable);
      com.calberio.android.eticketing.binding.BindingAdapters.enableContract(this.mboundView8, contract);
      BindingAdapters.showHide(this.minusButton, showQuantityButtons);
      BindingAdapters.showHide(this.plusButton, showQuantityButtons);
      this.ticketCaption.setVisibility(captionVisibility);
      TextViewBindingAdapter.setText(this.ticketCaption, caption);
      this.ticketExpiration.setVisibility(expirationVisibility);
      PortfolioDataBindingAdapters.bindProductExpiration(this.ticketExpiration, expirationDate);
      TextViewBindingAdapter.setText(this.ticketInfo, ticketInfoText);
      BindingAdapters.showHide(this.ticketInfo, showTicketInfo);
      TextViewBindingAdapter.setText(this.ticketName, name);
      com.calberio.android.eticketing.binding.BindingAdapters.displayLockedMessage(this.ticketOngoing, contract);
    }
    if ((dirtyFlags & 0x5B) != 0L) {
      BindingAdapters.showHide(this.mboundView2, showSupportIcon);
    }
    if ((0x60 & dirtyFlags) != 0L) {
      this.mboundView8.setOnClickListener(clickListener);
    }
    if (multiValidationViewDirty != 0L) {
      BindingAdapters.showHide(this.mboundView9, showMultiValidation);
    }
    // Alpha, enabled state and the displayed count are written together, so the stepper always
    // matches the same quantity value.
    if ((0x54 & dirtyFlags) != 0L)
    {
      // setAlpha is only called from API 11 on, where View.setAlpha exists; enabled state is
      // applied on any level.
      if (getBuildSdkInt() >= 11)
      {
        this.minusButton.setAlpha(minusAlpha);
        this.plusButton.setAlpha(plusAlpha);
      }
      this.minusButton.setEnabled(canDecrease);
      this.plusButton.setEnabled(canIncrease);
      TextViewBindingAdapter.setText(this.quantity, quantityText);
    }
    if ((0x40 & dirtyFlags) != 0L) {
      // The passenger label comes from a fixed string resource, so it is only written on a full
      // invalidation.
      com.calberio.android.eticketing.binding.BindingAdapters.setText(this.nbPassengers, this.nbPassengers.getResources().getString(R.string.mTicket_selected_for_validation_number_of_tickets));
    }
  }
  
  /**
   * Forwards clicks to a ButtonCallback; one instance is kept per binding and retargeted on each
   * rebind.
   */
  public static class OnClickListenerImpl
    implements View.OnClickListener
  {
    private ButtonCallback value;
    
    /**
     * Returning null instead of this for a null callback means an attached instance always has a
     * non-null target when onClick runs.
     */
    public OnClickListenerImpl setValue(ButtonCallback value)
    {
      this.value = value;
      return value == null ? null : this;
    }
    
    @Override
    public void onClick(View view)
    {
      this.value.onClick(view);
    }
  }
}
