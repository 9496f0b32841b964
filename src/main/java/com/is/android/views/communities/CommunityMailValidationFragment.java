/*
 * Collects an email address, validates it locally and asks the user service to send a verification
 * code for the community named in the arguments. onCreate reads the community id and name, and
 * onCreateView sets up the inherited field and button and shows which community was chosen. A
 * click runs validEmail and then sendCode. sendCode builds the progress text and calls
 * callWSSendMail, which on success passes the address to the listener; error statuses map to
 * snackbar messages.
 */
package com.is.android.views.communities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calberio.core.R;
import com.calberio.log.Timber;
import com.is.android.Contents;
import com.is.android.data.remote.request.SendCommunityCodeRequest;
import com.is.android.tools.FormTools;
import com.is.android.tools.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment chargé d'afficher l'interface de l'envoi du mail
 * L'utilisateur peut, à partir de ce fragment :
 * <ul>
 * <li>Entrer un mail et l'envoyé au serveur de validation de communauté</li>
 * </ul>
 */
public class CommunityMailValidationFragment extends FieldValidationFragment {
    /**
     * communityId goes to sendCommunityCodeVerification; communityName is only shown in the
     * snackbar at view creation.
     */
    private String communityId;
    private String communityName;
    /**
     * When null, a successful send shows no message and notifies nobody.
     */
    private CommunityValidationListener listener;
    /**
     * Posting the listener callback through this handler delays it until after the network
     * callback returns.
     */
    private final Handler handler = new Handler();


    /**
     * Permet de construire une instance du fragment
     *
     * @return Une nouvelle instance du fragment.
     */
    public static CommunityMailValidationFragment newInstance(Bundle arguments, CommunityValidationListener communityValidationListener) {
        // The listener is held in a field rather than the Bundle, so an instance the framework
        // recreates without this method has a null listener.
        final CommunityMailValidationFragment fragment = new CommunityMailValidationFragment();
        fragment.setListener(communityValidationListener);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setListener(CommunityValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText(R.string.email_validation);
        fieldWrapper.setHint(getString(R.string.pro_prompt_email));

        validateField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // Runs each time the view is created, showing the chosen community for 2000 ms.
        // communityName is already set because onCreate runs before onCreateView.
        Tools.showSnack(snackbarPosition, getString(R.string.community_validation_chosen, communityName), 2000);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The keyboard is hidden and the request sent only when validEmail accepts the
                // text; otherwise the field keeps its inline error.
                if (validEmail(validateField)) {
                    hideKeyboard();
                    sendCode();
                }
            }
        });
        return view;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        communityId = getArguments().getString("community_id", null);
        communityName = getArguments().getString("community_name", null);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns true for a non-empty address accepted by FormTools.isEmailValid and clears any
     * earlier error. An empty field gets the required-field error, and a malformed one gets the
     * invalid-email error.
     */
    private boolean validEmail(final EditText mEmailView) {
        boolean cancel = false;
        final String email = mEmailView.getText().toString();
        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
            cancel = true;
        } else if (!FormTools.isEmailValid(email)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            cancel = true;
        } else {
            mEmailView.setError(null);
        }
        return !cancel;
    }

    private void sendCode() {
        // Clears the inline error again before the request, although validEmail already does this
        // on the accepted path.
        validateField.setError(null);
        String mail = validateField.getText().toString();
        // send_code_mail is a format template whose placeholder takes the address, giving the
        // dialog message; the same address goes into the request.
        callWSSendMail(String.format(getContext().getResources().getString(R.string.send_code_mail), mail), mail);
    }

    private void callWSSendMail(String content, String mail) {

        // An indeterminate dialog with an empty title; both callbacks dismiss it first.
        final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", content, true);
        final SendCommunityCodeRequest request = new SendCommunityCodeRequest();
        request.email = mail;
        Contents.get().getUserService().sendCommunityCodeVerification(request, communityId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // Both the success message and the callback need a listener to be present.
                    if (listener != null) {
                        Tools.showSnack(snackbarPosition, R.string.code_sent_mail, 1000);
                        // The lambda captures mail, so the listener gets the address the code was
                        // sent to.
                        handler.post(() -> listener.onMailValid(mail));
                    }
                } else {
                    // Each of 400, 403 and 404 maps to its own message, shown for 1000 ms.
                    switch (response.code()) {
                        case 400:
                            Tools.showSnack(snackbarPosition, R.string.community_error400, 1000);
                            break;
                        case 403:
                            Tools.showSnack(snackbarPosition, R.string.community_error403, 1000);
                            break;
                        case 404:
                            Tools.showSnack(snackbarPosition, R.string.community_error404, 1000);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Reached for network or conversion errors: the error is logged as a warning, then
                // the generic check-code error is shown.
                Timber.w(t);
                dialog.dismiss();
                Tools.showSnack(snackbarPosition, getString(R.string.error_checking_code), 1000);
            }
        });


    }

}
