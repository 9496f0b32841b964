/*
 * Shows the signed-in user's wallet: balance, free credit, a refund section, recent transactions,
 * fixed top-up buttons and a bank-transfer form. onCreateView wires the views and click handlers,
 * and each onResume calls refresh, which resets the screen to a loading state and fires the wallet
 * and transaction requests in parallel. A wallet reply of 404 switches to a create-wallet panel
 * whose success path calls refresh again. Top-ups open a web view at the redirect URL returned by
 * the server. Bank transfers send the typed IBAN and BIC and turn 400 error codes into dialogs.
 * Every request is keyed by the legacy user's email.
 */
package com.calberio.authentication.ui.profile.display;

import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.calberio.authentication.R;
import com.calberio.authentication.ui.profile.edit.EditUserProfileFragment;
import com.calberio.design.tools.DialogsKt;
import com.calberio.instantbase.model.responses.error.ErrorResponse;
import com.calberio.log.Timber;
import com.calberio.model.authentication.data.user.UserInfo;
import com.calberio.sdk.feature.auth.UserRepository;
import com.is.android.Contents;
import com.is.android.domain.payment.wallet.Transaction;
import com.is.android.domain.payment.wallet.Transfer;
import com.is.android.domain.payment.wallet.TransferFundBankAccountRequest;
import com.is.android.domain.payment.wallet.Wallet;
import com.is.android.domain.payment.wallet.WalletTransfer;
import com.is.android.sharedextensions.CompatsKt;
import com.is.android.tools.Tools;
import com.ncapdevi.fragnav.NavigationFragment;

import java.util.List;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBankingFragment extends NavigationFragment {

    /**
     * Error codes compared, as exact strings, with the code field parsed from a 400 reply to a
     * bank-transfer request; each one selects its own dialog in transferToBankOnClick.
     */
    public static final String DOCUMENT_REQUIRED_ERROR = "ANY";
    public static final String DOCUMENT_IN_VALIDATION_ERROR = "IN_VALIDATION_DOCUMENT";
    public static final String DOCUMENT_REFUSED_ERROR = "REFUSED_DOCUMENT";
    public static final String ADDRESS_REQUIRED_ERROR = "ADDRESS_REQUIRED";

    /**
     * Top-up amounts are in cents, so 1000 is ten euros; they are passed unchanged into Transfer
     * when a top-up button is clicked.
     */
    private static final int TEN_EUROS = 1000;
    private static final int TWENTY_EUROS = 2000;
    private static final int FIFTY_EUROS = 5000;

    /**
     * Kept so the network callbacks can show snackbars and find the IBAN/BIC fields after
     * onCreateView has returned.
     */
    private View rootView;
    /**
     * Together with createWallet, these views form the three screen states: loading, existing
     * wallet and no wallet. refresh, showWallet and showCreateWallet switch between them.
     */
    private View progressBar, walletView;

    private TextView titleCredit;

    private TextView creditedFund, creditedFreeFund;
    private AppCompatButton createWalletButton;
    private View refundLayout;
    private View createWallet;
    private LinearLayout paymentsList;

    /**
     * Assigned in onCreate, which runs before onCreateView, so it is ready when the views are
     * wired.
     */
    private UserRepository userRepository;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRepository = KoinJavaComponent.get(UserRepository.class);
        setNavigationEventsEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.authentication_profile_banking_fragment, container, false);

        walletView = rootView.findViewById(R.id.walletView);

        progressBar = rootView.findViewById(R.id.progressBar);
        // The spinner stays up until fetchWallet ends in showWallet, showCreateWallet or its
        // failure handler.
        progressBar.setVisibility(View.VISIBLE);

        creditedFund = rootView.findViewById(R.id.creditedFund);
        creditedFreeFund = rootView.findViewById(R.id.creditedFreeFund);
        refundLayout = rootView.findViewById(R.id.refund);
        createWallet = rootView.findViewById(R.id.createWallet);
        createWalletButton = rootView.findViewById(R.id.createWalletButton);
        createWalletButton.setSupportBackgroundTintList(ColorStateList.valueOf(CompatsKt.getCompatColor(getContext(), com.calberio.design.R.color.networkPrimaryColor)));

        paymentsList = rootView.findViewById(R.id.transactions);

        // Top-up buttons get a listener only if a legacy user exists when the view is built. That
        // user is captured by the listener rather than read again at click time.
        UserInfo.RideSharing legacyUser = userRepository.getLegacyUser();
        if (legacyUser != null) {
            transferFundOnClick(rootView.findViewById(R.id.transferFund10), legacyUser, TEN_EUROS);
            transferFundOnClick(rootView.findViewById(R.id.transferFund20), legacyUser, TWENTY_EUROS);
            transferFundOnClick(rootView.findViewById(R.id.transferFund50), legacyUser, FIFTY_EUROS);
        }

        // The transfer button is always wired, because it looks up the user itself on each click.
        transferToBankOnClick(rootView.findViewById(R.id.transferButton));

        titleCredit = rootView.findViewById(R.id.titleCredit);
        // An informational popup; its button has a null listener, so it only closes the dialog.
        titleCredit.setOnClickListener(view -> new MaterialAlertDialogBuilder(getContext())
                .setTitle(com.calberio.core.R.string.wallet_info_popup_title)
                .setMessage(com.calberio.core.R.string.wallet_info_popup_description)
                .setPositiveButton(com.calberio.sdk.R.string.back, null)
                .create().show());

        // One resolved color is shared by the three section titles.
        int color = Tools.color(com.calberio.design.R.color.networkPrimaryColor, requireContext());
        titleCredit.setTextColor(color);

        TextView titleTransfer = rootView.findViewById(R.id.titleTransfer);
        titleTransfer.setTextColor(color);

        TextView titleTransactions = rootView.findViewById(R.id.titleTransactions);
        titleTransactions.setTextColor(color);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first display after onCreateView, so the wallet
        // and transactions are re-fetched each time the user returns.
        refresh();
    }

    /**
     * Resets to the loading state and leaves the callbacks to reveal the right panel. With no
     * legacy user, no request is made and the spinner stays visible.
     */
    private void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        walletView.setVisibility(View.GONE);
        createWallet.setVisibility(View.GONE);
        UserInfo.RideSharing legacyUser = userRepository.getLegacyUser();
        if (legacyUser != null) {
            // The two requests run concurrently and may finish in either order. The payment list
            // is filled independently of which wallet panel ends up shown.
            fetchWallet(legacyUser);
            fetchPayments(legacyUser);
        }
    }

    /**
     * Tints the button and, on click, asks the server to credit the wallet by amount cents for the
     * given user. The user then continues in a web view at the returned redirect URL.
     */
    private void transferFundOnClick(AppCompatButton button, @NonNull UserInfo.RideSharing user, int amount) {
        button.setSupportBackgroundTintList(ColorStateList.valueOf(Tools.color(com.calberio.design.R.color.networkPrimaryColor, requireContext())));
        button.setOnClickListener(view -> {
            // A modal progress dialog blocks further clicks while the credit request is pending.
            // Each path that ends the request dismisses it.
            ProgressDialog dialog = DialogsKt.indeterminateProgressDialog(
                    UserBankingFragment.this,
                    com.calberio.core.R.string.preparing_transfer,
                    null,
                    null
            );
            Contents.get().getUserService().creditWallet(user.getEmail(), new Transfer(amount)).enqueue(new Callback<WalletTransfer>() {
                @Override
                public void onResponse(Call<WalletTransfer> call, Response<WalletTransfer> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The body's redirectUrl is the page the user completes the top-up on.
                            // The dialog is dismissed after navigation is started.
                            findNavController().navigate(TransferFundWebViewFragment.newInstance(response.body().redirectUrl));
                            dialog.dismiss();
                        }
                    } else {
                        // A non-2xx reply is routed into onFailure with the HTTP message, so both
                        // error paths share the logging and snackbar.
                        onFailure(call, new Throwable(response.message()));
                    }
                }

                @Override
                public void onFailure(Call<WalletTransfer> call, Throwable t) {
                    Timber.w(t);
                    // The callback can arrive after the fragment is detached. The UI is touched
                    // only while it is still added.
                    if (isAdded()) {
                        Tools.showSnack(rootView, com.calberio.core.R.string.error, Snackbar.LENGTH_SHORT);
                        dialog.dismiss();
                    }
                }
            });
        });
    }

    /**
     * Opens the document screen on the parent's navigation stack, not this fragment's own. It
     * requires the parent to be a UserProfileTabFragment: any other type throws
     * ClassCastException, and a null parent fails on the call.
     */
    private void openEditDocumentScreen() {
        UserProfileTabFragment parentFragment = (UserProfileTabFragment) getParentFragment();
        parentFragment.findNavController().navigate(UserDocumentFragment.Companion.newInstance());
    }

    private void transferToBankOnClick(AppCompatButton button) {
        button.setSupportBackgroundTintList(ColorStateList.valueOf(Tools.color(com.calberio.design.R.color.networkPrimaryColor, requireContext())));
        button.setOnClickListener(view -> {
            // The user is read again at click time, and nothing is sent if none is signed in.
            UserInfo.RideSharing user = userRepository.getLegacyUser();
            if (user == null) {
                return;
            }
            ProgressDialog dialog = DialogsKt.indeterminateProgressDialog(
                    UserBankingFragment.this,
                    com.calberio.core.R.string.preparing_transfer,
                    null,
                    null
            );
            // IBAN and BIC are sent exactly as typed, with no checks on this side.
            String iban = ((EditText) rootView.findViewById(R.id.iban)).getText().toString();
            String bic = ((EditText) rootView.findViewById(R.id.bic)).getText().toString();

            Contents.get().getUserService().transferFund(user.getEmail(), new TransferFundBankAccountRequest(iban, bic)).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // A reply that arrives after detachment is ignored before any view is touched.
                    if (!isAdded()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        ((EditText) rootView.findViewById(R.id.iban)).setText("");
                        ((EditText) rootView.findViewById(R.id.bic)).setText("");
                        Tools.showSnack(rootView, com.calberio.core.R.string.transfer_ok, Snackbar.LENGTH_LONG);
                        dialog.dismiss();
                    } else {
                        // Starts as an empty string so that a missing body, a parse error or a
                        // null code all fall to the default case. Switching on a null String would
                        // throw NullPointerException.
                        String code = "";
                        try {
                            if (response.errorBody() != null) {
                                Gson gson = new Gson();
                                // The error body is read once as a string and mapped to
                                // ErrorResponse. Any read or JSON failure is logged and leaves
                                // code empty.
                                ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                                code = errorResponse.getCode() != null ? errorResponse.getCode() : "";
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                        // Only a 400 status is matched against the known codes; any other status
                        // goes straight to the generic error snackbar.
                        if (response.code() == 400) {
                            // The progress dialog is closed before one of the explanatory dialogs
                            // opens.
                            dialog.dismiss();
                            switch (code) {
                                case DOCUMENT_IN_VALIDATION_ERROR:
                                    // Documents still under review can't be acted on, so this
                                    // dialog offers only Cancel.
                                    new MaterialAlertDialogBuilder(getContext())
                                            .setTitle(com.calberio.core.R.string.money_transfer_document_required_title)
                                            .setMessage(com.calberio.core.R.string.money_transfer_document_in_validation_description)
                                            .setNegativeButton(android.R.string.cancel, null)
                                            .create().show();
                                    break;
                                case DOCUMENT_REFUSED_ERROR:
                                    // A refused document can be replaced, so the positive button
                                    // opens the document upload screen.
                                    new MaterialAlertDialogBuilder(getContext())
                                            .setTitle(com.calberio.core.R.string.money_transfer_document_required_title)
                                            .setMessage(com.calberio.core.R.string.money_transfer_document_refused_description)
                                            .setPositiveButton(com.calberio.core.R.string.user_profile_add_document_upload, (dialog1, which) -> openEditDocumentScreen())
                                            .setNegativeButton(android.R.string.cancel, null)
                                            .create().show();
                                    break;
                                // For example, an error body whose code is "ANY" lands here and
                                // offers the same upload action as a refused document.
                                case DOCUMENT_REQUIRED_ERROR:
                                    new MaterialAlertDialogBuilder(getContext())
                                            .setTitle(com.calberio.core.R.string.money_transfer_document_required_title)
                                            .setMessage(com.calberio.core.R.string.money_transfer_document_required_description)
                                            .setPositiveButton(com.calberio.core.R.string.user_profile_add_document_upload, (dialog1, which) -> openEditDocumentScreen())
                                            .setNegativeButton(android.R.string.cancel, null)
                                            .create().show();
                                    break;
                                case ADDRESS_REQUIRED_ERROR:
                                    // A missing address leads to the profile editor, which opens
                                    // on this fragment's own navigation controller, unlike the
                                    // document screen.
                                    new MaterialAlertDialogBuilder(getContext())
                                            .setTitle(com.calberio.core.R.string.transfer_error)
                                            .setMessage(com.calberio.core.R.string.money_transfer_address_required)
                                            .setPositiveButton(com.calberio.core.R.string.enter_information, (dialog1, which) -> findNavController().navigate(new EditUserProfileFragment()))
                                            .setNegativeButton(android.R.string.cancel, null)
                                            .create().show();
                                    break;
                                default:
                                    // A 400 reply with an unknown or empty code is shown as a
                                    // generic transfer error.
                                    onFailure(call, new Throwable(response.message()));
                                    break;
                            }
                        } else {
                            onFailure(call, new Throwable(response.message()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Timber.w(t);
                    if (isAdded()) {
                        // Uses the transfer-specific error text, unlike the top-up path, which
                        // shows the generic error.
                        Tools.showSnack(rootView, com.calberio.core.R.string.transfer_error, Snackbar.LENGTH_SHORT);
                        dialog.dismiss();
                    }
                }
            });
        });
    }

    /**
     * Maps the wallet reply to a screen state: 2xx with a body shows the wallet, 404 means no
     * wallet yet, and a missing body or any other status counts as a failure.
     */
    private void fetchWallet(@NonNull UserInfo.RideSharing user) {
        Contents.get().getUserService().getWallet(user.getEmail()).enqueue(new Callback<Wallet>() {
            @Override
            public void onResponse(Call<Wallet> call, Response<Wallet> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        showWallet(response.body());
                    } else {
                        // A successful reply without a body is treated as an error instead of
                        // showing an empty wallet.
                        onFailure(call, new Throwable());
                    }
                } else if (response.code() == 404) {
                    showCreateWallet();
                } else {
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<Wallet> call, Throwable t) {
                Timber.w(t);
                if (isAdded()) {
                    Tools.showSnack(getView(), com.calberio.core.R.string.error, Snackbar.LENGTH_SHORT);
                    // Only the spinner is hidden. Both panels stay hidden as refresh left them, so
                    // the screen stays empty until the next resume.
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Shows the create-wallet panel and installs its click handler. setOnClickListener replaces
     * any earlier handler, so showing the panel again does not stack listeners.
     */
    private void showCreateWallet() {
        progressBar.setVisibility(View.GONE);
        walletView.setVisibility(View.GONE);
        createWallet.setVisibility(View.VISIBLE);

        createWalletButton.setOnClickListener(v -> {
            UserInfo.RideSharing user = userRepository.getLegacyUser();
            if (user == null) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            // The create request carries an empty body; the email in the request alone picks the
            // account.
            Contents.get().getUserService().createWallet(user.getEmail(), Tools.emptyBody()).enqueue(new Callback<Wallet>() {
                @Override
                public void onResponse(Call<Wallet> call, Response<Wallet> response) {
                    if (response.isSuccessful()) {
                        // After creation, refresh resets the panels and fetches the wallet and
                        // transactions again.
                        refresh();
                    } else if (response.code() == 400) {
                        // A 400 here is reported with the message about the address needed to
                        // create a wallet.
                        Tools.showSnack(rootView, com.calberio.core.R.string.message_create_wallet_address, Snackbar.LENGTH_LONG);
                    } else {
                        onFailure(call, new Throwable(response.message()));
                    }
                }

                @Override
                public void onFailure(Call<Wallet> call, Throwable t) {
                    Timber.w(t);
                    Tools.showSnack(rootView, com.calberio.core.R.string.error, Snackbar.LENGTH_SHORT);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        });
    }

    /**
     * Loads the transaction list. A network failure is only logged, so the list keeps its earlier
     * rows, while a 404 shows the generic error snackbar.
     */
    private void fetchPayments(@NonNull UserInfo.RideSharing user) {
        Contents.get().getUserService().getTransactions(user.getEmail()).enqueue(new Callback<List<Transaction>>() {
            @Override
            public void onResponse(Call<List<Transaction>> call, Response<List<Transaction>> response) {
                if (response.isSuccessful()) {
                    // A successful reply with no body leaves the list as it was.
                    if (response.body() != null) {
                        showPayments(response.body());
                    }
                } else if (response.code() == 404) {
                    Tools.showSnack(rootView, com.calberio.core.R.string.error, Snackbar.LENGTH_SHORT);
                } else {
                    // Any status other than success or 404 goes to onFailure, where it is only
                    // logged.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<List<Transaction>> call, Throwable t) {
                Timber.w(t);
            }
        });
    }

    /**
     * Rebuilds the list rows from scratch with one inflated row per transaction, showing its
     * label. It does nothing once the fragment has no context.
     */
    private void showPayments(List<Transaction> transactions) {
        if (getContext() != null) {
            // Clearing first stops repeated refreshes from duplicating rows. An empty list leaves
            // the section blank.
            paymentsList.removeAllViews();
            for (Transaction transaction : transactions) {
                View view = LayoutInflater.from(getContext()).inflate(com.is.android.R.layout.profile_banking_payments, null);
                TextView textView = view.findViewById(com.is.android.R.id.text);
                textView.setText(transaction.label);
                paymentsList.addView(view);
            }
        }
    }

    /**
     * Fills the balance views and switches from loading to the wallet panel. All amounts are in
     * cents.
     */
    private void showWallet(Wallet wallet) {
        // The refund section appears only when the non-free part of the balance is positive. For
        // example, amount 3000 and freeAmount 1000 give 2000, so it is visible; amount 1000 and
        // freeAmount 1000 give 0, so it is hidden.
        if (wallet.amount - wallet.freeAmount <= 0) {
            refundLayout.setVisibility(View.GONE);
        } else {
            refundLayout.setVisibility(View.VISIBLE);
        }
        creditedFund.setText(centsToEuros(wallet.amount));
        if (wallet.freeAmount == 0) {
            // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift when
            // there is no free credit.
            creditedFreeFund.setVisibility(View.INVISIBLE);
        } else {
            creditedFreeFund.setVisibility(View.VISIBLE);
            // The formatted free amount is inserted into the placeholder of the user_banking_free
            // string resource.
            creditedFreeFund.setText(String.format(getString(com.calberio.core.R.string.user_banking_free), centsToEuros(wallet.freeAmount)));
        }

        // The panel switch happens after the views are filled, so the wallet never appears with
        // stale values.
        progressBar.setVisibility(View.GONE);
        createWallet.setVisibility(View.GONE);
        walletView.setVisibility(View.VISIBLE);
    }

    @NonNull
    private String centsToEuros(int cents) {
        return Tools.getPrice("EUR", cents);
    }

}
