/*
 * Lets the user enter a community code, checks its format locally, then asks the user service to
 * validate it for the community and email found in the fragment arguments. onCreate reads those
 * arguments, and onCreateView sets up the title, field and button inherited from
 * FieldValidationFragment. A button click runs validCode, which calls callWSCheckCode. On success
 * the returned token is stored through the user manager and the listener is told through the
 * handler; failures map status codes to snackbar messages.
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

import com.google.android.material.snackbar.Snackbar;
import com.calberio.core.R;
import com.calberio.design.tools.DialogsKt;
import com.calberio.log.Timber;
import com.is.android.Contents;
import com.is.android.data.remote.request.CheckCommunityCodeRequest;
import com.is.android.data.remote.response.CheckCommunityCodeResponse;
import com.is.android.tools.FormTools;
import com.is.android.tools.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment chargé d'afficher l'interface de la validation par code
 * L'utilisateur peut, à partir de ce fragment :
 * <ul>
 * <li>Vérifier si le code est valide</li>
 * </ul>
 */
public class CommunityCodeValidationFragment extends FieldValidationFragment {
    /**
     * Read from the arguments in onCreate; passed to validateCommunityCode and used as the key for
     * the stored token.
     */
    private String communityId;
    private String communityName;
    /**
     * Sent along with the code; null when the arguments carry no "email" key.
     */
    private String email;
    /**
     * Set by newInstance. When null, a valid code still shows the success snackbar but stores no
     * token and notifies no one.
     */
    private CommunityValidationListener listener;
    /**
     * Created with the looper of the thread that builds the fragment; the listener callback is
     * posted here so it runs after the network callback has returned.
     */
    private final Handler handler = new Handler();


    /**
     * Permet de construire une instance du fragment
     *
     * @return Une nouvelle instance du fragment.
     */
    public static CommunityCodeValidationFragment newInstance(Bundle arguments, CommunityValidationListener communityValidationListener) {
        // The listener lives in a field, not in the arguments Bundle, so an instance the framework
        // recreates through the no-arg constructor has a null listener.
        final CommunityCodeValidationFragment fragment = new CommunityCodeValidationFragment();
        fragment.setListener(communityValidationListener);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setListener(CommunityValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed non-null, so the fragment must get its arguments, for example
        // through newInstance, before onCreate.
        communityId = getArguments().getString("community_id", null);
        communityName = getArguments().getString("community_name", null);
        email = getArguments().getString("email", null);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText(getString(R.string.check_code));
        fieldWrapper.setHint(getString(R.string.code));

        // Combining the text class with the password variation masks the typed code.
        validateField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                hideKeyboard();
                validCode();
            }
        });
        return view;
    }

    private void validCode() {
        boolean hasError = false;
        final String code = validateField.getText().toString();
        // An empty field passes this check and still reaches the network call. Only a non-empty
        // code rejected by FormTools.isCodeValid shows the format error, for 1000 ms.
        if (!TextUtils.isEmpty(code) && !FormTools.isCodeValid(code)) {
            Tools.showSnack(snackbarPosition, R.string.error_invalid_format_code, 1000);
            hasError = true;
        }
        if (!hasError)
            callWSCheckCode();
    }

    private void callWSCheckCode() {
        // Shown before the request is enqueued and dismissed in both callbacks.
        final ProgressDialog dialog = DialogsKt.indeterminateProgressDialog(this, R.string.process_check_code, null, null);
        final CheckCommunityCodeRequest request = new CheckCommunityCodeRequest();
        // Reads the field again rather than reusing the value checked in validCode; both reads
        // happen on the same click.
        request.code = validateField.getText().toString();
        request.email = email;
        Contents.get().getUserService().validateCommunityCode(communityId, request).enqueue(new Callback<CheckCommunityCodeResponse>() {
            @Override
            public void onResponse(final Call<CheckCommunityCodeResponse> call, final Response<CheckCommunityCodeResponse> response) {
                dialog.dismiss();
                // A 2xx response with an empty body counts as a failure and falls into the status
                // switch below.
                if (response.isSuccessful() && response.body() != null) {
                    Tools.showSnack(snackbarPosition, R.string.valid_code, Snackbar.LENGTH_SHORT);
                    if (listener != null) {
                        // The token is stored under communityId before onCodeValid is posted.
                        Contents.get().getUserManager().setCommunityCodeRequest(communityId, response.body().token);
                        handler.post(() -> listener.onCodeValid());
                    }

                } else {
                    // Example: 400 shows the invalid-code message and 404 names the community. Any
                    // other status, such as 500, goes to onFailure with the HTTP message.
                    switch (response.code()) {
                        case 404:
                            Tools.showSnack(snackbarPosition, snackbarPosition.getResources().getString(R.string.community_validation_community_error, communityName), Snackbar.LENGTH_SHORT);
                            break;
                        case 400:
                            Tools.showSnack(snackbarPosition, R.string.invalid_code, Snackbar.LENGTH_SHORT);
                            break;
                        default:
                            // Reusing onFailure logs the message through Timber and shows the
                            // generic check error.
                            onFailure(call, new Throwable(response.message()));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(final Call<CheckCommunityCodeResponse> call, final Throwable t) {
                Timber.w(t);
                dialog.dismiss();
                Tools.showSnack(snackbarPosition, R.string.error_checking_code, Snackbar.LENGTH_SHORT);
            }
        });
    }
}
