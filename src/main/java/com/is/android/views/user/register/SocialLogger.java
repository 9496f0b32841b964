/*
 * Contract for a social sign-in implementation that needs a Context before any other use.
 */
package com.is.android.views.user.register;

import android.content.Context;

/**
 * A social sign-in API (one instance per implementation class, cached by UserManager); it is set
 * up once with the application context before use.
 */
public interface SocialLogger {

    void init(Context context);
}
