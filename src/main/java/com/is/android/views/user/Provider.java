/*
 * Enum of the ways an account signs in; CLASSIC is its only value.
 */
package com.is.android.views.user;

/**
 * How a user account signs in; stored as text in the user table (social login provider column).
 * CLASSIC is a login and password account of the app's own server.
 */
public enum Provider {
    CLASSIC
}
