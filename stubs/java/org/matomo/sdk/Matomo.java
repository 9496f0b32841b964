/*
 * Stand-in for the Matomo Android SDK (org.matomo.sdk), which Maven Central does not serve.
 * Only the members the app calls. It sends nothing: each tracker keeps the hits it was given in
 * memory (Tracker.getHits()) so that tests can read them.
 */
package org.matomo.sdk;

import android.content.Context;

public class Matomo {
    private static Matomo instance;
    private final Context context;

    private Matomo(Context context) {
        this.context = context;
    }

    public static synchronized Matomo getInstance(Context context) {
        if (instance == null) {
            instance = new Matomo(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
