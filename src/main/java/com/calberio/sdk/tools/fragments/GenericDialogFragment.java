/*
 * Shows a dialog whose layout, title, button ids and full-screen flag come from a Bundle. The
 * nested Builder fills the Bundle and newInstance attaches it as the fragment arguments.
 * onCreateView inflates the requested layout and keeps it in a field that getView returns.
 * onViewCreated then reads the other arguments, wires the buttons, makes the dialog non-cancelable
 * and forwards creation, submit and dismiss events to the hosting activity when it implements
 * OnDialogSubmitListener. Every callback passes the layout id, so one activity can tell several
 * dialogs apart.
 */
package com.calberio.sdk.tools.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calberio.sdk.R;

public class GenericDialogFragment extends DialogFragment {

    /**
     * Builder writes these Bundle keys and the lifecycle methods read them, so the constants, not
     * their string values, are what both sides must share.
     */
    private static final String DIALOG_LAYOUT_RESOURCE = "DIALOG_LAYOUT_RESOURCE";
    private static final String DIALOG_TITLE = "DIALOG_TITLE";
    private static final String DIALOG_POSITIVE_BUTTON_ID = "DIALOG_POSITIVE_BUTTON_ID";
    private static final String DIALOG_NEGATIVE_BUTTON_ID = "DIALOG_NEGATIVE_BUTTON_ID";
    private static final String DIALOG_IS_FULLSCREEN = "DIALOG_HAS_CUSTOM_VIEWS";
    /**
     * Set only when a non-zero layout argument was given; otherwise it stays null.
     */
    private View view;
    private boolean isFullscreen;
    private int layoutId;

    /**
     * The only way to create the fragment from outside, since build is private.
     */
    public static GenericDialogFragment newInstance(Builder builder) {
        return builder.build();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getInt yields 0 for a missing key, so 0 means no custom layout and the superclass view
        // is used instead.
        if (getArguments() != null && getArguments().getInt(DIALOG_LAYOUT_RESOURCE) != 0) {
            layoutId = getArguments().getInt(DIALOG_LAYOUT_RESOURCE);
            view = inflater.inflate(layoutId, container);
            return view;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            configureArguments(view);
        }

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }


        // With both flags off, neither the back key nor a touch outside closes the dialog; it
        // closes through dismiss after a successful submit.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        // Back is reported as onDismiss; returning false leaves the key to the default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (getActivity() instanceof OnDialogSubmitListener) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((OnDialogSubmitListener) getActivity()).onDismiss(layoutId, getView());
                }
            }
            return false;
        });

        // Runs on every dismissal, including dismiss() after onSubmit returned true, so the
        // activity also gets onDismiss then.
        getDialog().setOnDismissListener(dialog -> {
            if (getActivity() instanceof OnDialogSubmitListener) {
                ((OnDialogSubmitListener) getActivity()).onDismiss(layoutId, getView());
            }

        });

        // Runs last, after the buttons are wired, so the activity receives the fully prepared
        // view.
        if (getActivity() instanceof OnDialogSubmitListener) {
            ((OnDialogSubmitListener) getActivity()).onDialogCreated(layoutId, view);
        }

    }

    /**
     * Returns the inflated custom layout rather than the fragment's own view, so it is null when
     * no layout id was given.
     */
    @Override
    public View getView() {
        return view;
    }

    private void configureArguments(View view) {
        if (getArguments() == null) {
            return;
        }

        // Falls back to the default text when the key is absent, including after title(null).
        String title = getArguments().getString(DIALOG_TITLE, "Demo mode");

        // A layout with a title TextView shows the text there; otherwise the dialog window title
        // is used.
        View findViewById = view.findViewById(R.id.title);
        if (findViewById instanceof TextView) {
            ((TextView) findViewById).setText(title);
        } else {
            getDialog().setTitle(title);
        }

        int positiveButtonId = getArguments().getInt(DIALOG_POSITIVE_BUTTON_ID);
        int negativeButtonId = getArguments().getInt(DIALOG_NEGATIVE_BUTTON_ID);

        // The id 0 is the Builder default meaning no button; an id the layout doesn't contain is
        // also skipped.
        if (positiveButtonId != 0 && getView() != null && getView().findViewById(positiveButtonId) != null) {
            getView().findViewById(positiveButtonId).setOnClickListener(v -> {
                if (getActivity() instanceof OnDialogSubmitListener) {
                    // The activity decides: true closes the dialog, false keeps it open.
                    if (((OnDialogSubmitListener) getActivity()).onSubmit(layoutId, getView())) {
                        dismiss();
                    }
                }
            });
        }

        if (negativeButtonId != 0 && getView() != null && getView().findViewById(negativeButtonId) != null) {
            // Only notifies the activity; closing is left to it.
            getView().findViewById(negativeButtonId).setOnClickListener(v -> {
                if (getActivity() instanceof OnDialogSubmitListener) {
                    ((OnDialogSubmitListener) getActivity()).onDismiss(layoutId, getView());
                }
            });
        }

        // Read here because onStart runs after onViewCreated and applies this flag.
        isFullscreen = getArguments().getBoolean(DIALOG_IS_FULLSCREEN, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // stretch the dialog over the whole screen when requested by the builder
        if (isFullscreen && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }
    }

    public interface OnDialogSubmitListener {
        void onDialogCreated(int resource, View view);

        void onDismiss(int resource, View view);

        boolean onSubmit(int resource, View view);
    }

    public static class Builder {
        private Bundle args;

        /**
         * Seeds explicit defaults, so unset buttons read as 0 and full screen as false.
         */
        public Builder() {
            args = new Bundle();
            fullscreen(false)
                    .positiveButtonId(0)
                    .negativeButtonId(0);
        }

        public Builder title(String title) {
            args.putString(DIALOG_TITLE, title);
            return this;
        }

        public Builder layoutId(int layoutId) {
            args.putInt(DIALOG_LAYOUT_RESOURCE, layoutId);
            return this;
        }

        public Builder positiveButtonId(int buttonId) {
            args.putInt(DIALOG_POSITIVE_BUTTON_ID, buttonId);
            return this;
        }

        Builder negativeButtonId(int buttonId) {
            args.putInt(DIALOG_NEGATIVE_BUTTON_ID, buttonId);
            return this;
        }

        public Builder fullscreen(boolean isFullscreen) {
            args.putBoolean(DIALOG_IS_FULLSCREEN, isFullscreen);
            return this;
        }

        /**
         * Private, so callers must go through newInstance.
         */
        private GenericDialogFragment build() {
            GenericDialogFragment fragment = new GenericDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
