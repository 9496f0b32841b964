package com.calberio.design.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Describes an alert dialog (title, message, custom view, buttons) before it is built; {@link #show()}
 * builds it and shows it. A button callback receives the dialog, which closes after the callback.
 *
 * @param <D> the dialog type that is built
 */
public interface AlertBuilder<D extends DialogInterface> {

    Context getCtx();

    CharSequence getTitle();

    void setTitle(CharSequence title);

    void setTitleResource(@StringRes int title);

    CharSequence getMessage();

    void setMessage(CharSequence message);

    void setMessageResource(@StringRes int message);

    View getCustomView();

    void setCustomView(View customView);

    boolean isCancelable();

    void setCancelable(boolean cancelable);

    void positiveButton(@StringRes int buttonText, Function1<? super DialogInterface, Unit> onClicked);

    void negativeButton(@StringRes int buttonText, Function1<? super DialogInterface, Unit> onClicked);

    D build();

    D show();
}
