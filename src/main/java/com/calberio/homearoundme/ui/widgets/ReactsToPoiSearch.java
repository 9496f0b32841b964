/*
 * Lets code that holds a home fragment reach the launcher that opens the place search and returns
 * the chosen result to that fragment.
 */
package com.calberio.homearoundme.ui.widgets;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * A home fragment that can open the place search and react to the picked place. Kotlin callers
 * read the launcher as the property {@code searchForPoiContract}.
 */
public interface ReactsToPoiSearch {
    ActivityResultLauncher<Intent> getSearchForPoiContract();
}
