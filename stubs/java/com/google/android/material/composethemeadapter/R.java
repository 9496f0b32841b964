// Stand-in for the R class of com.google.android.material:compose-theme-adapter, which Maven
// Central does not serve. It only re-exports the Material resource ids that the app reads through
// it (the library's R class carries those of Material, which it depends on).
package com.google.android.material.composethemeadapter;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int snackbar_text = com.google.android.material.R.id.snackbar_text;
    }
}
