/*
 * Inflates one layout shared by all subclasses and binds its title, input wrapper, input and
 * button to protected fields that subclasses fill in. The root view doubles as the anchor for
 * snackbars.
 */
package com.is.android.views.communities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calberio.sdk.tools.KeyboardTools;
import com.google.android.material.textfield.TextInputLayout;
import com.is.android.R;

/**
 * A screen of one field to check: a title, the field with its hint, the button that checks it, and
 * the view the snackbars are shown over. Subclasses set the texts and what the button does.
 */
public abstract class FieldValidationFragment extends Fragment {
    protected TextView title;
    protected TextInputLayout fieldWrapper;
    protected EditText validateField;
    protected Button checkButton;
    protected View snackbarPosition;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The fields are assigned only here, so subclasses must touch them after
        // super.onCreateView returns; before that they are null.
        final View view = inflater.inflate(R.layout.field_validation_fragment, container, false);
        title = view.findViewById(R.id.field_validation_title);
        fieldWrapper = view.findViewById(R.id.field_validation_wrapper);
        validateField = view.findViewById(R.id.field_validation_input);
        checkButton = view.findViewById(R.id.field_validation_check);
        // The whole root is the anchor, so any view of this screen can host a snackbar.
        snackbarPosition = view;
        return view;
    }

    protected void hideKeyboard() {
        // It passes getActivity(), so call it only while the fragment is attached to an activity.
        KeyboardTools.hideKeyboard(getActivity());
    }
}
