/*
 * Maps this module's data-bound layouts to their binding classes for the androidx data binding
 * library, and names the binding variable ids. A layout resource id is first turned by
 * INTERNAL_LAYOUT_ID_LOOKUP into a local index from 1 to 25. getDataBinder then switches on that
 * index, checks the root view's tag string and builds the matching binding class. getLayoutId runs
 * the other way, from a tag string back to the resource id, and convertBrIdToString turns a
 * variable id into its name. All tables are static and filled once in static initializers, and
 * collectDependencies returns six further mappers from other packages.
 */
package com.calberio.android.eticketing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.databinding.CreditCardItemBindingImpl;
import com.calberio.android.eticketing.databinding.FiltersFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.FiltersItemDividerBindingImpl;
import com.calberio.android.eticketing.databinding.FiltersItemHeaderBindingImpl;
import com.calberio.android.eticketing.databinding.FiltersItemSwitchBindingImpl;
import com.calberio.android.eticketing.databinding.HomeBottomSheetItemTicketBindingImpl;
import com.calberio.android.eticketing.databinding.LineBillingAddressBindingImpl;
import com.calberio.android.eticketing.databinding.LoadingStateBindingImpl;
import com.calberio.android.eticketing.databinding.MticketErrorViewBindingImpl;
import com.calberio.android.eticketing.databinding.OngoingTicketFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.OtherPaymentMeansBindingImpl;
import com.calberio.android.eticketing.databinding.PaymentConfirmationFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.ProfileCreditCardItemBindingImpl;
import com.calberio.android.eticketing.databinding.ProfileCreditCardsFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.RegisterPaymentMeansBindingImpl;
import com.calberio.android.eticketing.databinding.RemainingTimeBindingImpl;
import com.calberio.android.eticketing.databinding.ResumeBuyTicketsFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.ResumeBuyTicketsItemBindingImpl;
import com.calberio.android.eticketing.databinding.SubnetworkFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.SubnetworkLineBindingImpl;
import com.calberio.android.eticketing.databinding.ValidTicketItemBindingImpl;
import com.calberio.android.eticketing.databinding.ValidTicketItemShimmerBindingImpl;
import com.calberio.android.eticketing.databinding.ValidTicketsFragmentBindingImpl;
import com.calberio.android.eticketing.databinding.ValidationHistoryHeaderBindingImpl;
import com.calberio.android.eticketing.databinding.ValidationListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each supported layout appears in five places that must be kept in step: a LAYOUT_ constant, an
 * entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, an entry in
 * InnerLayoutIdLookup, and the import of its binding class. If the table entry or the case is
 * missing, the single-view getDataBinder returns null for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 25 with no gaps and must stay above zero. SparseIntArray.get
   * yields 0 for an absent key, and getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_CREDITCARDITEM = 1;

  private static final int LAYOUT_FILTERSFRAGMENT = 2;

  private static final int LAYOUT_FILTERSITEMDIVIDER = 3;

  private static final int LAYOUT_FILTERSITEMHEADER = 4;

  private static final int LAYOUT_FILTERSITEMSWITCH = 5;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMTICKET = 6;

  private static final int LAYOUT_LINEBILLINGADDRESS = 7;

  private static final int LAYOUT_LOADINGSTATE = 8;

  private static final int LAYOUT_MTICKETERRORVIEW = 9;

  private static final int LAYOUT_ONGOINGTICKETFRAGMENT = 10;

  private static final int LAYOUT_OTHERPAYMENTMEANS = 11;

  private static final int LAYOUT_PAYMENTCONFIRMATIONFRAGMENT = 12;

  private static final int LAYOUT_PROFILECREDITCARDITEM = 13;

  private static final int LAYOUT_PROFILECREDITCARDSFRAGMENT = 14;

  private static final int LAYOUT_REGISTERPAYMENTMEANS = 15;

  private static final int LAYOUT_REMAININGTIME = 16;

  private static final int LAYOUT_RESUMEBUYTICKETSFRAGMENT = 17;

  private static final int LAYOUT_RESUMEBUYTICKETSITEM = 18;

  private static final int LAYOUT_SUBNETWORKFRAGMENT = 19;

  private static final int LAYOUT_SUBNETWORKLINE = 20;

  private static final int LAYOUT_VALIDTICKETITEM = 21;

  private static final int LAYOUT_VALIDTICKETITEMSHIMMER = 22;

  private static final int LAYOUT_VALIDTICKETSFRAGMENT = 23;

  private static final int LAYOUT_VALIDATIONHISTORYHEADER = 24;

  private static final int LAYOUT_VALIDATIONLISTITEM = 25;

  /**
   * Keys are R.layout resource ids and values are the local indices above. The initial capacity of
   * 25 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // There is one put per layout. A resource id left out here makes both getDataBinder overloads
    // return null for it, even if a case exists for its index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_item, LAYOUT_CREDITCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_fragment, LAYOUT_FILTERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_item_divider, LAYOUT_FILTERSITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_item_header, LAYOUT_FILTERSITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_item_switch, LAYOUT_FILTERSITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_ticket, LAYOUT_HOMEBOTTOMSHEETITEMTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_billing_address, LAYOUT_LINEBILLINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_state, LAYOUT_LOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mticket_error_view, LAYOUT_MTICKETERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ongoing_ticket_fragment, LAYOUT_ONGOINGTICKETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_payment_means, LAYOUT_OTHERPAYMENTMEANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_confirmation_fragment, LAYOUT_PAYMENTCONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_credit_card_item, LAYOUT_PROFILECREDITCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_credit_cards_fragment, LAYOUT_PROFILECREDITCARDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_payment_means, LAYOUT_REGISTERPAYMENTMEANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remaining_time, LAYOUT_REMAININGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resume_buy_tickets_fragment, LAYOUT_RESUMEBUYTICKETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resume_buy_tickets_item, LAYOUT_RESUMEBUYTICKETSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subnetwork_fragment, LAYOUT_SUBNETWORKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subnetwork_line, LAYOUT_SUBNETWORKLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valid_ticket_item, LAYOUT_VALIDTICKETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valid_ticket_item_shimmer, LAYOUT_VALIDTICKETITEMSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valid_tickets_fragment, LAYOUT_VALIDTICKETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.validation_history_header, LAYOUT_VALIDATIONHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.validation_list_item, LAYOUT_VALIDATIONLISTITEM);
  }

  /**
   * Returns the binding for a root view inflated from one of the 25 layouts, or null for any other
   * layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.loading_state gives 8, which selects LAYOUT_LOADINGSTATE below. Any
    // layout id not in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check and fall through to return null, so an untagged view is
    // only rejected for layouts listed here.
    if(localizedLayoutId > 0) {
      // Only the tag of the view passed in is read; child views are not inspected here.
      final Object tag = view.getTag();
      // A known layout whose view has no tag is rejected with a RuntimeException before any
      // binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, "layout/" plus the layout name plus "_0". The
      // tag is compared with String.equals, so a tag that is not a String never matches. A match
      // constructs the binding with the given component and view, and any other tag throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_CREDITCARDITEM: {
          // With index 1, a view tagged "layout/credit_card_item_0" yields a
          // CreditCardItemBindingImpl. A tag such as "layout/filters_fragment_0" throws here, even
          // though it is accepted by another case.
          if ("layout/credit_card_item_0".equals(tag)) {
            return new CreditCardItemBindingImpl(component, view);
          }
          // The message names the expected layout and includes the received tag, which shows which
          // layout the view actually came from.
          throw new IllegalArgumentException("The tag for credit_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSFRAGMENT: {
          if ("layout/filters_fragment_0".equals(tag)) {
            return new FiltersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSITEMDIVIDER: {
          if ("layout/filters_item_divider_0".equals(tag)) {
            return new FiltersItemDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_item_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSITEMHEADER: {
          if ("layout/filters_item_header_0".equals(tag)) {
            return new FiltersItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSITEMSWITCH: {
          if ("layout/filters_item_switch_0".equals(tag)) {
            return new FiltersItemSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_item_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBOTTOMSHEETITEMTICKET: {
          if ("layout/home_bottom_sheet_item_ticket_0".equals(tag)) {
            return new HomeBottomSheetItemTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_bottom_sheet_item_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEBILLINGADDRESS: {
          if ("layout/line_billing_address_0".equals(tag)) {
            return new LineBillingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for line_billing_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGSTATE: {
          if ("layout/loading_state_0".equals(tag)) {
            return new LoadingStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_MTICKETERRORVIEW: {
          if ("layout/mticket_error_view_0".equals(tag)) {
            return new MticketErrorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mticket_error_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ONGOINGTICKETFRAGMENT: {
          if ("layout/ongoing_ticket_fragment_0".equals(tag)) {
            return new OngoingTicketFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ongoing_ticket_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERPAYMENTMEANS: {
          if ("layout/other_payment_means_0".equals(tag)) {
            return new OtherPaymentMeansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_payment_means is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTCONFIRMATIONFRAGMENT: {
          if ("layout/payment_confirmation_fragment_0".equals(tag)) {
            return new PaymentConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_confirmation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILECREDITCARDITEM: {
          if ("layout/profile_credit_card_item_0".equals(tag)) {
            return new ProfileCreditCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_credit_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILECREDITCARDSFRAGMENT: {
          if ("layout/profile_credit_cards_fragment_0".equals(tag)) {
            return new ProfileCreditCardsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_credit_cards_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERPAYMENTMEANS: {
          if ("layout/register_payment_means_0".equals(tag)) {
            return new RegisterPaymentMeansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_payment_means is invalid. Received: " + tag);
        }
        case  LAYOUT_REMAININGTIME: {
          if ("layout/remaining_time_0".equals(tag)) {
            return new RemainingTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remaining_time is invalid. Received: " + tag);
        }
        case  LAYOUT_RESUMEBUYTICKETSFRAGMENT: {
          if ("layout/resume_buy_tickets_fragment_0".equals(tag)) {
            return new ResumeBuyTicketsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resume_buy_tickets_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RESUMEBUYTICKETSITEM: {
          if ("layout/resume_buy_tickets_item_0".equals(tag)) {
            return new ResumeBuyTicketsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resume_buy_tickets_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBNETWORKFRAGMENT: {
          if ("layout/subnetwork_fragment_0".equals(tag)) {
            return new SubnetworkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subnetwork_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBNETWORKLINE: {
          if ("layout/subnetwork_line_0".equals(tag)) {
            return new SubnetworkLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subnetwork_line is invalid. Received: " + tag);
        }
        case  LAYOUT_VALIDTICKETITEM: {
          if ("layout/valid_ticket_item_0".equals(tag)) {
            return new ValidTicketItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for valid_ticket_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VALIDTICKETITEMSHIMMER: {
          if ("layout/valid_ticket_item_shimmer_0".equals(tag)) {
            return new ValidTicketItemShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for valid_ticket_item_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_VALIDTICKETSFRAGMENT: {
          if ("layout/valid_tickets_fragment_0".equals(tag)) {
            return new ValidTicketsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for valid_tickets_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VALIDATIONHISTORYHEADER: {
          if ("layout/validation_history_header_0".equals(tag)) {
            return new ValidationHistoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for validation_history_header is invalid. Received: " + tag);
        }
        // Every index from 1 to 25 has a case, so an index found in the table never falls out of
        // the switch.
        case  LAYOUT_VALIDATIONLISTITEM: {
          if ("layout/validation_list_item_0".equals(tag)) {
            return new ValidationListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for validation_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws.
    return null;
  }

  /**
   * This overload, for several root views, has no switch of its own, so every call that does not
   * throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read; otherwise that read would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and only for layout ids in the table. A missing tag
    // throws a RuntimeException, as in the single-view overload.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverses the tag checks above, mapping a tag such as "layout/remaining_time_0" to
   * R.layout.remaining_time.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without a map lookup, the same result as a tag absent from the map.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is loaded, and its map filled, on the first call that reaches this line.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id: for example, 15 gives "isLoading" and 0 gives
   * "_all". Ids outside 0 to 30 yield null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here triggers InnerBrLookup's static initializer, which fills the table
    // before the lookup runs.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of six new mapper instances on every call, in the order of the adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 equals the number of adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry is the data binding library's base adapters mapper; the other five come from
    // other com.calberio packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calberio.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.core.DataBinderMapperImpl());
    result.add(new com.calberio.core.utilities.uicomponents.DataBinderMapperImpl());
    result.add(new com.calberio.model.eticketing.DataBinderMapperImpl());
    result.add(new com.calberio.sdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class whose table is built, under Java's class initialization rules, only when sKeys
   * is first used.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 30 are contiguous, and the capacity of 31 matches the 31 puts. After "_all", the
     * names appear in character-code order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomButtonCallback");
      sKeys.put(2, "callback");
      sKeys.put(3, "card");
      sKeys.put(4, "contract");
      sKeys.put(5, "contractRemainingTime");
      sKeys.put(6, "creditCardAdapter");
      sKeys.put(7, "creditCardModelView");
      sKeys.put(8, "creditCardselected");
      sKeys.put(9, "currentContract");
      sKeys.put(10, "data");
      sKeys.put(11, "displayOneClick");
      sKeys.put(12, "fields");
      sKeys.put(13, "handler");
      sKeys.put(14, "hideWhenWebLogin");
      sKeys.put(15, "isLoading");
      sKeys.put(16, "item");
      sKeys.put(17, "listSeparator");
      sKeys.put(18, "listener");
      sKeys.put(19, "liveService");
      sKeys.put(20, "mapViewModel");
      sKeys.put(21, "mustHide");
      sKeys.put(22, "otherPaymentMeansSelected");
      sKeys.put(23, "product");
      sKeys.put(24, "resumeProductAdapter");
      sKeys.put(25, "schedule");
      sKeys.put(26, "text");
      sKeys.put(27, "ticketError");
      sKeys.put(28, "ticketSelectCallback");
      sKeys.put(29, "validation");
      sKeys.put(30, "viewModel");
    }
  }

  /**
   * A holder class for getLayoutId, initialized on first use of sKeys. Its keys are the same tag
   * strings that getDataBinder compares against, so the two must be edited together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry per supported layout, 25 in all, matching INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key is "layout/" plus the layout name plus "_0". Each value is that layout's resource
      // id, the same id used as the key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/credit_card_item_0", R.layout.credit_card_item);
      sKeys.put("layout/filters_fragment_0", R.layout.filters_fragment);
      sKeys.put("layout/filters_item_divider_0", R.layout.filters_item_divider);
      sKeys.put("layout/filters_item_header_0", R.layout.filters_item_header);
      sKeys.put("layout/filters_item_switch_0", R.layout.filters_item_switch);
      sKeys.put("layout/home_bottom_sheet_item_ticket_0", R.layout.home_bottom_sheet_item_ticket);
      sKeys.put("layout/line_billing_address_0", R.layout.line_billing_address);
      sKeys.put("layout/loading_state_0", R.layout.loading_state);
      sKeys.put("layout/mticket_error_view_0", R.layout.mticket_error_view);
      sKeys.put("layout/ongoing_ticket_fragment_0", R.layout.ongoing_ticket_fragment);
      sKeys.put("layout/other_payment_means_0", R.layout.other_payment_means);
      sKeys.put("layout/payment_confirmation_fragment_0", R.layout.payment_confirmation_fragment);
      sKeys.put("layout/profile_credit_card_item_0", R.layout.profile_credit_card_item);
      sKeys.put("layout/profile_credit_cards_fragment_0", R.layout.profile_credit_cards_fragment);
      sKeys.put("layout/register_payment_means_0", R.layout.register_payment_means);
      sKeys.put("layout/remaining_time_0", R.layout.remaining_time);
      sKeys.put("layout/resume_buy_tickets_fragment_0", R.layout.resume_buy_tickets_fragment);
      sKeys.put("layout/resume_buy_tickets_item_0", R.layout.resume_buy_tickets_item);
      sKeys.put("layout/subnetwork_fragment_0", R.layout.subnetwork_fragment);
      sKeys.put("layout/subnetwork_line_0", R.layout.subnetwork_line);
      sKeys.put("layout/valid_ticket_item_0", R.layout.valid_ticket_item);
      sKeys.put("layout/valid_ticket_item_shimmer_0", R.layout.valid_ticket_item_shimmer);
      sKeys.put("layout/valid_tickets_fragment_0", R.layout.valid_tickets_fragment);
      sKeys.put("layout/validation_history_header_0", R.layout.validation_history_header);
      sKeys.put("layout/validation_list_item_0", R.layout.validation_list_item);
    }
  }
}
