/*
 * Static format checks for form fields. Both checks trim the input first and return false for
 * null.
 */
package com.is.android.tools;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Format checks of the fields that the forms send.
 */
public final class FormTools {

    /** A community code: 4 to 12 letters or digits. */
    private static final String CODE_PATTERN = "^[A-Za-z0-9]{4,12}$";

    private FormTools() {
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isCodeValid(String code) {
        // Example: " ab12 " trims to "ab12" and passes. "ab1" is too short, and "ab-12" fails
        // because of its hyphen.
        return code != null && code.trim().matches(CODE_PATTERN);
    }
}
