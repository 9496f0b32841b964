/*
 * A two-callback contract called in order: onMailValid with the address, then onCodeValid with no
 * payload.
 */
package com.is.android.views.communities;

/**
 * Told by the community validation screens when a step succeeds: the e-mail that received the
 * code ({@link CommunityMailValidationFragment}), then the code ({@link CommunityCodeValidationFragment}).
 */
public interface CommunityValidationListener {
    void onMailValid(String email);

    void onCodeValid();
}
